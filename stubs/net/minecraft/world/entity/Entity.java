// Stand-in for Minecraft's entity: level, position, rotation and id.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Entity {
    protected Level level;
    protected double x, y, z;
    protected float yRot, xRot;
    private final UUID uuid;
    private boolean removed;

    public Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.server : null;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public boolean m_213877_() {
        return removed;
    }

    /**
     * Only a flag is set here; Minecraft's discard also takes the entity out of its level.
     */
    public void m_146870_() {
        removed = true;
    }
}

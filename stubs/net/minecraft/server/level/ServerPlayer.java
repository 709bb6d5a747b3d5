// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yaw;
        this.xRot = pitch;
    }

    /**
     * keepEverything is ignored here; Minecraft copies the inventory only when it is true or the
     * keepInventory rule is on.
     */
    public void m_9015_(ServerPlayer old, boolean keepEverything) {
        m_8999_(old.m_284548_(), old.x, old.y, old.z, old.yRot, old.xRot);
        for (int i = 0; i < inventory.m_6643_(); i++) inventory.m_6836_(i, old.inventory.m_8020_(i));
        for (int i = 0; i < enderChest.m_6643_(); i++) enderChest.m_6836_(i, old.enderChest.m_8020_(i));
    }
}

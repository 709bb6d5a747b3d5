/*
 * Runs warp teleports, either at once or after a delay. startTeleport teleports directly when
 * teleportDelayTicks is 0 or less; otherwise it stores a TeleportTask under the player's UUID in
 * ACTIVE_TELEPORTS. Each tickPlayer call advances that task by one step: it drops the task on
 * death or removal, cancels it on movement, draws particles and sounds, and when the count reaches
 * zero removes the task and calls executeTeleport. onPlayerHurt and cancel remove a task early
 * with a message. executeTeleport resolves the target level, plays effects at both ends, moves the
 * player and sets the crystal cooldown.
 */
package galnevan.net.simplywarps.teleport;

import galnevan.net.simplywarps.ModItems;
import galnevan.net.simplywarps.config.SimplyWarpsConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class TeleportManager {
    // Only for players currently teleporting
    private static final Map<UUID, TeleportTask> ACTIVE_TELEPORTS = new ConcurrentHashMap<>();

    /**
     * The start position is read from the player when the task is built, so movement is measured
     * from where startTeleport was called.
     */
    private static class TeleportTask {
        final ServerPlayer player;
        final double startX, startY, startZ;
        final double targetX, targetY, targetZ;
        final float targetYaw, targetPitch;
        final String targetDimension;
        final String warpName;
        /**
         * The only mutable field, decremented once per tickPlayer call.
         */
        int ticksRemaining;

        TeleportTask(ServerPlayer player,
                     double tx, double ty, double tz,
                     float tyaw, float tpitch,
                     String targetDimension,
                     String warpName,
                     int ticks) {
            this.player = player;
            this.startX = player.m_20185_();
            this.startY = player.m_20186_();
            this.startZ = player.m_20189_();
            this.targetX = tx;
            this.targetY = ty;
            this.targetZ = tz;
            this.targetYaw = tyaw;
            this.targetPitch = tpitch;
            this.targetDimension = targetDimension;
            this.warpName = warpName;
            this.ticksRemaining = ticks;
        }
    }

    /**
     * The delay is read once here, so later config changes do not alter a pending task.
     */
    public static void startTeleport(ServerPlayer player,
                                     double x, double y, double z,
                                     float yaw, float pitch,
                                     String targetDimension,
                                     String warpName) {
        int delayTicks = SimplyWarpsConfig.DATA.teleportDelayTicks;
        // With no delay there is no task, so movement and damage cancellation never apply.
        if (delayTicks <= 0) {
            executeTeleport(player, x, y, z, yaw, pitch, targetDimension, warpName);
            return;
        }

        ACTIVE_TELEPORTS.put(player.m_20148_(), new TeleportTask(player, x, y, z, yaw, pitch, targetDimension, warpName, delayTicks));
        player.m_5661_(
                Component.m_237110_("message.simplywarps.teleport_starting", warpName, delayTicks / 20),
                true
        );
    }

    public static void tickPlayer(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        TeleportTask task = ACTIVE_TELEPORTS.get(uuid);
        if (task == null) return;

        // Drop the task on death/removal
        if (task.player.m_213877_() || task.player.m_21224_()) {
            ACTIVE_TELEPORTS.remove(uuid);
            return;
        }

        // Cancel on movement
        if (SimplyWarpsConfig.DATA.cancelOnMovement) {
            double dx = task.player.m_20185_() - task.startX;
            double dy = task.player.m_20186_() - task.startY;
            double dz = task.player.m_20189_() - task.startZ;
            // This compares squared distance, so a move of more than 0.5 blocks in any direction
            // cancels: 0.4 in x plus 0.4 in z gives 0.32, which is over 0.25.
            if (dx * dx + dy * dy + dz * dz > 0.25) {
                cancel(uuid, Component.m_237115_("message.simplywarps.teleport_cancelled_movement"));
                return;
            }
        }

        // Visuals
        // Helix of particles circling and rising around the player
        ServerLevel world = task.player.m_284548_();
        // The point turns 0.4 radians each tick as the count falls, a full circle about every 16
        // ticks (2π / 0.4 ≈ 15.7).
        double angle = task.ticksRemaining * 0.4 % (2 * Math.PI); // speed/tightness factor
        double radius = 0.8;
        double dx = Math.cos(angle) * radius;
        double dz = Math.sin(angle) * radius;
        // Helix climbs 0.1 blocks per tick
        double dyHelix = Math.floorMod(60 - task.ticksRemaining, 20) * 0.1; // resets every 1s for repeat pulse
        double px = task.player.m_20185_() + dx;
        double py = task.player.m_20186_() + dyHelix;
        double pz = task.player.m_20189_() + dz;

        world.m_8767_(
                ParticleTypes.f_123760_,
                px, py, pz,
                3,
                0.0, 0.0, 0.0,
                0.0
        );

        // Ambient burst every 5 ticks
        if (task.ticksRemaining % 5 == 0) {
            world.m_8767_(
                    ParticleTypes.f_123810_,
                    task.player.m_20185_(),
                    task.player.m_20186_() + 1.0,
                    task.player.m_20189_(),
                    2,
                    0.2,
                    0.4,
                    0.2,
                    0.01
            );
        }

        // Subtle chime every second
        if (task.ticksRemaining % 20 == 0) {
            world.m_6263_(null,
                    task.player.m_20185_(), task.player.m_20186_(), task.player.m_20189_(),
                    SoundEvents.f_12286_,
                    SoundSource.PLAYERS,
                    0.4f,
                    1.2f);
        }

        // Decrementing after the effects means a delay of N gives exactly N calls with effects,
        // and the teleport fires on the Nth.
        task.ticksRemaining--;

        if (task.ticksRemaining <= 0) {
            // The task is removed before executeTeleport, so a failed dimension lookup leaves no
            // task behind and is not retried.
            ACTIVE_TELEPORTS.remove(uuid);
            executeTeleport(task.player, task.targetX, task.targetY, task.targetZ, task.targetYaw, task.targetPitch, task.targetDimension, task.warpName);
        }
    }

    public static void onPlayerHurt(ServerPlayer player) {
        // With cancelOnDamage off, damage never cancels.
        if (!SimplyWarpsConfig.DATA.cancelOnDamage) return;
        if (ACTIVE_TELEPORTS.containsKey(player.m_20148_())) {
            cancel(player.m_20148_(), Component.m_237115_("message.simplywarps.teleport_cancelled_damage"));
        }
    }

    public static void cancel(UUID uuid, Component reason) {
        // remove both fetches and deletes, so repeated cancels message the player only once; an
        // unknown UUID does nothing.
        TeleportTask task = ACTIVE_TELEPORTS.remove(uuid);
        if (task != null) {
            task.player.m_5661_(reason, true);
            task.player.m_284548_().m_6263_(null,
                    task.player.m_20185_(), task.player.m_20186_(), task.player.m_20189_(),
                    SoundEvents.f_11850_,
                    SoundSource.PLAYERS,
                    0.5f,
                    1.5f);
        }
    }

    /**
     * Shared by the immediate and delayed paths.
     */
    private static void executeTeleport(ServerPlayer player,
                                        double x, double y, double z,
                                        float yaw, float pitch,
                                        String dimension,
                                        String warpName) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        ResourceKey<Level> target = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
        ServerLevel targetWorld = server.m_129880_(target);
        // A well-formed id with no loaded level ends here with error_dim, so no cooldown is set.
        if (targetWorld == null) {
            player.m_5661_(Component.m_237115_("message.simplywarps.error_dim"), false);
            return;
        }

        // Disappearance visuals at origin
        player.m_284548_().m_8767_(ParticleTypes.f_123760_,
                player.m_20185_(),
                player.m_20186_() + 1.0,
                player.m_20189_(),
                30,
                0.5,
                0.8,
                0.5,
                0.1);
        // Both departure effects read the player's level and position, so they must run before the
        // move below.
        player.m_284548_().m_6263_(null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11852_,
                SoundSource.PLAYERS,
                1.0f,
                1.0f);

        // Teleport, possibly across dimensions
        player.m_8999_(targetWorld, x, y, z, yaw, pitch);

        // Arrival visuals at target
        targetWorld.m_8767_(ParticleTypes.f_123760_,
                x, y + 1.0, z,
                40,
                0.5,
                0.8,
                0.5,
                0.2);
        targetWorld.m_8767_(ParticleTypes.f_123810_,
                x, y + 1.0, z,
                10,
                0.3,
                0.5,
                0.3,
                0.05);
        targetWorld.m_6263_(null,
                x, y, z,
                SoundEvents.f_11757_,
                SoundSource.PLAYERS,
                1.0f,
                1.0f);

        // Set item cooldown
        player.m_36335_().m_41524_(ModItems.WARP_CRYSTAL.get(), SimplyWarpsConfig.DATA.cooldownTicks);

        // This point is reached only after the move, so cancelled or failed teleports never start
        // the crystal cooldown.
        player.m_5661_(Component.m_237110_("message.simplywarps.teleported", warpName), true);
    }
}

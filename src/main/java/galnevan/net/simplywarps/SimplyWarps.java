/*
 * Serves as the common entry point: init() logs, loads SimplyWarpsConfig, registers the items,
 * then the creative tab, then the commands, and hooks a post-tick player event that forwards each
 * ticking player to TeleportManager.tickPlayer.
 */
package galnevan.net.simplywarps;

import galnevan.net.simplywarps.command.WarpCommands;
import galnevan.net.simplywarps.config.SimplyWarpsConfig;
import galnevan.net.simplywarps.teleport.TeleportManager;

import dev.architectury.event.events.common.TickEvent;

import net.minecraft.server.level.ServerPlayer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SimplyWarps {
    public static final String MOD_ID = "simplywarps";
    public static final Logger LOGGER = LogManager.getLogger("Simply Warps");

    public static void init() {
        LOGGER.info("Initializing Simply Warps...");

        SimplyWarpsConfig.load();

        ModItems.register();
        ModTabs.register();

        WarpCommands.register();

        // Players that are not ServerPlayer instances are skipped, so TeleportManager.tickPlayer
        // is only ever handed server-side players.
        TickEvent.PLAYER_POST.register(player -> {
            if (player instanceof ServerPlayer serverPlayer) {
                TeleportManager.tickPlayer(serverPlayer);
            }
        });
    }
}

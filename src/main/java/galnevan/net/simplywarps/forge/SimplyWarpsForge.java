/*
 * Forge entry point for the mod id SimplyWarps.MOD_ID: the constructor gives the Forge mod event
 * bus to Architectury's EventBuses, then runs the shared SimplyWarps.init().
 */
package galnevan.net.simplywarps.forge;

import galnevan.net.simplywarps.SimplyWarps;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SimplyWarps.MOD_ID)
public final class SimplyWarpsForge {
    public SimplyWarpsForge() {
        EventBuses.registerModEventBus(SimplyWarps.MOD_ID, FMLJavaModLoadingContext.get().getModEventBus());
        SimplyWarps.init();
    }
}

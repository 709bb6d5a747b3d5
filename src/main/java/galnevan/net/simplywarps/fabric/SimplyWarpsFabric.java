/*
 * Fabric's common entrypoint; when the loader initializes mods, it only calls SimplyWarps.init.
 */
package galnevan.net.simplywarps.fabric;

import galnevan.net.simplywarps.SimplyWarps;

import net.fabricmc.api.ModInitializer;

public final class SimplyWarpsFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        SimplyWarps.init();
    }
}

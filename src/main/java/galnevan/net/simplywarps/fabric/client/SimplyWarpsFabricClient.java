/*
 * Fabric client entrypoint whose initialization hook is empty, so no client setup runs.
 */
package galnevan.net.simplywarps.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class SimplyWarpsFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}

/*
 * Holds the mod's item registry in the SimplyWarps.MOD_ID namespace with one entry, warp_crystal,
 * built by WarpCrystalItem::new; register() submits the deferred entries and is called from
 * SimplyWarps.init.
 */
package galnevan.net.simplywarps;

import galnevan.net.simplywarps.item.WarpCrystalItem;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(SimplyWarps.MOD_ID, Registries.f_256913_);

    public static final RegistrySupplier<Item> WARP_CRYSTAL = ITEMS.register("warp_crystal", WarpCrystalItem::new);

    public static void register() {
        ITEMS.register();
    }
}

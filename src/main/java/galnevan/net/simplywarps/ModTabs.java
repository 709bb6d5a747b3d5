/*
 * Registers one creative-mode tab, simply_warps_tab, through a deferred register in the mod's
 * namespace; register() is called from SimplyWarps.init right after ModItems.register().
 */
package galnevan.net.simplywarps;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(SimplyWarps.MOD_ID, Registries.f_279569_);

    /**
     * The builder lambda calls ModItems.WARP_CRYSTAL.get() for both the tab icon and the single
     * displayed entry, so the tab depends on the warp crystal item entry resolving when the tab is
     * built.
     */
    public static final RegistrySupplier<CreativeModeTab> SIMPLY_WARPS_TAB = TABS.register("simply_warps_tab",
            () -> CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 0)
                    .m_257941_(Component.m_237115_("itemGroup.simplywarps.tab"))
                    .m_257737_(() -> new ItemStack(ModItems.WARP_CRYSTAL.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.WARP_CRYSTAL.get());
                    }).m_257652_());

    public static void register() {
        TABS.register();
    }
}

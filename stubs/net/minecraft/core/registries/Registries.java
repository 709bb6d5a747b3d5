// Stand-in for Minecraft's registries: each registry's key, and its entries by id in registration order.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public final class Registries {
    private static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> ENTRIES = new HashMap<>();
    public static final ResourceKey<Item> f_256913_ = key("item");
    public static final ResourceKey<CreativeModeTab> f_279569_ = key("creative_mode_tab");
    public static final ResourceKey<Level> f_256858_ = key("dimension");

    private static <T> ResourceKey<T> key(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }

    /**
     * Minecraft's Registries has no such method; here each registry's entries live in one map,
     * created empty on first request.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<ResourceLocation, T> entries(ResourceKey<T> registry) {
        return (Map<ResourceLocation, T>) ENTRIES.computeIfAbsent(registry, k -> new LinkedHashMap<>());
    }
}

// Stand-in for Minecraft's item: its properties and the hooks that items override.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    public final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>("PASS", player.m_21120_(hand));
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
    }

    /**
     * Always false here; Minecraft gives true for enchanted stacks.
     */
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    public Component m_7626_(ItemStack stack) {
        for (Map.Entry<?, Item> entry : Registries.entries(Registries.f_256913_).entrySet()) {
            if (entry.getValue() == this) return Component.m_237115_("item." + entry.getKey().toString().replace(':', '.'));
        }
        return Component.m_237113_("unregistered item");
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public static class Properties {
        public Rarity rarity = Rarity.COMMON;

        /**
         * The size is ignored here; Minecraft stores it as the stack limit.
         */
        public Properties m_41487_(int maxStackSize) {
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}

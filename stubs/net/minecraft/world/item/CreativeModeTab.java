// Stand-in for Minecraft's creative tab, built in place: a title, an icon and the items it lists.
package net.minecraft.world.item;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    public Component title;
    public Supplier<ItemStack> icon;
    public BiConsumer<Object, Output> displayItems;

    /**
     * Row and column are ignored; the tab is its own builder, where Minecraft returns a separate
     * Builder.
     */
    public static CreativeModeTab m_257815_(Row row, int column) {
        return new CreativeModeTab();
    }

    public CreativeModeTab m_257941_(Component title) {
        this.title = title;
        return this;
    }

    public CreativeModeTab m_257737_(Supplier<ItemStack> icon) {
        this.icon = icon;
        return this;
    }

    public CreativeModeTab m_257501_(BiConsumer<Object, Output> displayItems) {
        this.displayItems = displayItems;
        return this;
    }

    public CreativeModeTab m_257652_() {
        return this;
    }

    public enum Row {
        TOP
    }

    public interface Output {
        void m_246326_(Item item);
    }
}

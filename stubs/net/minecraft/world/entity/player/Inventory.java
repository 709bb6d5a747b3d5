// Stand-in for Minecraft's player inventory: 36 slots and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public int f_35977_;

    public Inventory() {
        super(36);
    }
}

// Stand-in for Minecraft's player: health, inventory, ender chest, item cooldowns and messages.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final String name;
    private float health = 20;
    protected final Inventory inventory = new Inventory();
    protected final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, String name, UUID uuid) {
        super(level, uuid);
        this.name = name;
    }

    /**
     * Damage is subtracted in full here and true always returned, with no armor, invulnerability
     * or clamping at zero as in Minecraft.
     */
    public boolean hurt(DamageSource source, float amount) {
        health -= amount;
        return true;
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /**
     * The hand is ignored: always the selected slot.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.m_8020_(inventory.f_35977_);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public PlayerEnderChestContainer m_36327_() {
        return enderChest;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public void m_36176_(ItemStack stack, boolean randomly) {
        System.out.printf("[drop] %s at %.1f %.1f %.1f%n", stack.m_41786_().getString(), x, y, z);
    }
}

/*
 * Warp crystal item whose destination is the "WarpName" string in the stack tag; a stack without
 * that key is unbound. Using a bound crystal looks the name up in WarpStorage, applies the
 * cross-dimension setting and the item cooldown, then passes the stored position to
 * TeleportManager.startTeleport, which sets the cooldown only once a teleport actually executes.
 * The slot callback m_6883_ sets the count of any bound stack whose name no longer resolves to
 * zero. The name, m_5812_ and tooltip overrides all use the same bound test, and the tooltip adds
 * the remaining cooldown in seconds.
 */
package galnevan.net.simplywarps.item;

import galnevan.net.simplywarps.WarpStorage;
import galnevan.net.simplywarps.config.SimplyWarpsConfig;
import galnevan.net.simplywarps.teleport.TeleportManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class WarpCrystalItem extends Item {

    public WarpCrystalItem() {
        super(new Properties()
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
        );
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.m_21120_(hand);
        // Storage lookups and the ServerPlayer cast below run only when world.m_5776_() is false.
        if (world.m_5776_())
            return InteractionResultHolder.m_19092_(stack, world.m_5776_());

        //验证基础状态
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("WarpName")) {
            // A stack with no tag, or a tag without WarpName, gets the unactivated message and an
            // m_19100_ result, and the stack is left as it is.
            user.m_5661_(Component.m_237115_("tooltip.simplywarps.unactivated"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        String warpName = stack.m_41783_().m_128461_("WarpName");

        // 从服务端存储中获取传送点
        ServerPlayer serverPlayer = (ServerPlayer) user;
        WarpStorage store = WarpStorage.get(serverPlayer.f_8924_);
        WarpStorage.WarpLocation loc = store.getWarp(warpName);

        if (loc == null) {
            // A bound name that is missing from storage destroys the crystal by setting its count
            // to 0 before the no_warp message.
            stack.m_41764_(0);
            user.m_5661_(Component.m_237110_("message.simplywarps.no_warp", warpName), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // 维度检查
        String targetDim = loc.dimension;
        String currentDim = world.m_46472_().m_135782_().toString();
        // Dimensions are compared as exact id strings, so the stored id must have the same text as
        // the current level's key; the check is skipped when allowCrossDimension is true.
        if (!SimplyWarpsConfig.DATA.allowCrossDimension && !targetDim.equals(currentDim)) {
            user.m_5661_(Component.m_237115_("message.simplywarps.wrong_dimension"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // 冷却检查（静默）
        if (user.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // 启动传送
        TeleportManager.startTeleport(serverPlayer, loc.x, loc.y, loc.z, loc.yaw, loc.pitch, targetDim, warpName);

        // The stack is never shrunk on success, so a crystal can be reused, limited only by the
        // cooldown.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Runs only when level.m_5776_() is false, for a Player holding a bound stack; unbound
        // crystals are not checked.
        if (!level.m_5776_() && entity instanceof Player player
                && stack.m_41782_() && stack.m_41783_().m_128441_("WarpName")) {
            String warpName = stack.m_41783_().m_128461_("WarpName");
            WarpStorage store = WarpStorage.get(player.m_20194_());
            // 如果服务端找不到该传送点，视为无效
            if (store.getWarp(warpName) == null) {
                // This clears crystals for vanished warps without them being used, matching the
                // no_warp case in m_7203_.
                stack.m_41764_(0);
            }
        }
        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // True exactly for bound stacks, the same test the other overrides use.
        return stack.m_41782_() && stack.m_41783_().m_128441_("WarpName");
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("WarpName")) {
            String warpName = stack.m_41783_().m_128461_("WarpName");
            return Component.m_237110_("item.simplywarps.warp_crystal.bound", warpName);
        }
        return super.m_7626_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag context) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("WarpName")) {
            String warpName = stack.m_41783_().m_128461_("WarpName");
            tooltip.add(Component.m_237110_("tooltip.simplywarps.bound", warpName)
                    .m_130940_(ChatFormatting.GREEN));
        } else {
            tooltip.add(Component.m_237115_("tooltip.simplywarps.unactivated")
                    .m_130940_(ChatFormatting.GRAY));
        }

        // 检查客户端激活冷却时间
        Player player = null;
        // The cooldown line needs the local player from Minecraft.m_91087_(), taken only when
        // world.m_5776_() is true; with a null world the section is skipped.
        if (world != null && world.m_5776_()) {
            player = Minecraft.m_91087_().f_91074_;
        }
        if (player != null && player.m_36335_().m_41519_(this)) {
            // 将冷却百分比（0..1）换算为剩余刻度以显示
            float percent = player.m_36335_().m_41521_(this, 0f);
            int totalTicks = SimplyWarpsConfig.DATA.cooldownTicks;
            // Example: percent 0.5 with cooldownTicks 100 gives remainingTicks 50, and at 20 ticks
            // per second that is 2.5, shown as "2.5".
            int remainingTicks = Math.round(percent * totalTicks);
            double seconds = remainingTicks / 20.0;
            tooltip.add(Component.m_237110_("tooltip.simplywarps.cooldown", String.format("%.1f", seconds)).m_130940_(ChatFormatting.RED));
        }

        super.m_7373_(stack, world, tooltip, context);
    }
}

/*
 * Mixin into Player that injects at the head of hurt, before any of its own checks run, and
 * forwards server players to TeleportManager.onPlayerHurt so a pending teleport can be cancelled.
 */
package galnevan.net.simplywarps.mixin;

import galnevan.net.simplywarps.teleport.TeleportManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin {

    @Inject(method = "hurt", at = @At("HEAD"))
    private void simplywarps$onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        Player self = (Player) (Object) this;
        // Because this is the head of hurt, every call counts, including ones where the body then
        // deals no damage.
        if (!self.m_9236_().m_5776_() && self instanceof ServerPlayer sp) {
            TeleportManager.onPlayerHurt(sp);
        }
    }
}

/*
 * Hides any player who has the STUN effect by cancelling the player renderer's method_4215 call at
 * its head. The local player is the only exception, and only when the perspective check on
 * field_1690 passes. In that case the method returns early and the normal render goes ahead.
 */
package com.miterix.mixin;

import com.miterix.init.ModEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class PlayerRendererMixin {

    @Inject(method = "method_4215(Lnet/minecraft/class_742;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At("HEAD"),
            cancellable = true)
    private void phoenix$hidePlayer(class_742 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (entity.method_6059(ModEffects.STUN)) {
            class_310 client = class_310.method_1551();
            // The local player in first person is still rendered
            if (client.field_1724 != null && entity.method_5667().equals(client.field_1724.method_5667()) && client.field_1690.method_31044().method_31034()) {
                return;
            }
            // Cancelling at HEAD skips the whole render body for this entity in this frame only.
            // The check runs again on every later call.
            ci.cancel();
        }
    }
}

/*
 * Hooks into an Apoli server-side packet handler so that a player under the mod's STUN effect
 * cannot trigger active powers, with the check running before the handler's own code.
 */
package com.miterix.mixin;

import com.miterix.init.ModEffects;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The target is named by a string path with remap = false, so the class and method names are used
 * exactly as written.
 */
@Mixin(targets = "io/github/apace100/apoli/networking/ModPacketsC2S", remap = false)
public class OriginsPacketsMixin {

    /**
     * Cancels activation of ACTIVE powers when the player has the stun effect.
     */
    @Inject(method = "useActivePowers", at = @At("HEAD"), cancellable = true, remap = false)
    private static void phoenix$blockUseActivePowers(MinecraftServer minecraftServer, class_3222 player, class_3244 handler, class_2540 buf, PacketSender sender, CallbackInfo ci) {
        // With no player there is nothing to check, so the packet is left to the original handler.
        if (player == null) return;
        if (player.method_6059(ModEffects.STUN)) {
            // Cancelling at HEAD skips the whole original method, so the packet has no effect.
            ci.cancel();
        }
    }
}

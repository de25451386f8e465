/*
 * Intercepts Apoli's client-to-server handler for active power use. When the player passes the
 * method_5805 check and has the STUN effect, it resyncs that player's powers to the client and
 * cancels the handler, so nothing else in the handler runs for that packet.
 */
package com.miterix.mixin;

import com.miterix.init.ModEffects;

import io.github.apace100.apoli.component.PowerHolderComponent;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "io/github/apace100/apoli/networking/ModPacketsC2S", remap = false)
public class OriginsPacketsMixin {

    @Inject(
            method = "useActivePowers",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void phoenix$blockUseActivePowers(
            MinecraftServer server,
            class_3222 player,
            class_3244 handler,
            class_2540 buf,
            PacketSender responseSender,
            CallbackInfo ci) {
        if (player != null && player.method_5805() && player.method_6059(ModEffects.STUN)) {
            // The sync comes before the cancel so that the client's view of its powers is reset to
            // the server's state after the use is refused.
            PowerHolderComponent.sync(player);
            ci.cancel();
        }
    }
}

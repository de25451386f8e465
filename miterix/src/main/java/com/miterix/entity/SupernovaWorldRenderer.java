/*
 * Adds one listener to the after-entities world render event that walks the client world's
 * entities. For each supernova it draws a bar quad whose width follows the share of hits left.
 * Positions become camera-relative by subtracting the camera position, and each call to register
 * adds another listener.
 */
package com.miterix.entity;

import com.miterix.PhoenixMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

/** Draws a gauge of the hits left above each supernova. */
@Environment(EnvType.CLIENT)
public class SupernovaWorldRenderer {

    private static final class_2960 TEXTURE = PhoenixMod.id("textures/entity/supernova_gauge.png");

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            class_243 camera = context.camera().method_19326();
            class_4587 matrices = context.matrixStack();
            // One buffer is fetched per frame and shared by every gauge quad drawn in that frame.
            class_4588 buffer = context.consumers().getBuffer(class_1921.method_23580(TEXTURE));
            for (class_1297 entity : context.world().method_18112()) {
                if (entity instanceof SupernovaEntity supernova) {
                    // Hits left below 0 clamp to an empty bar. For example, 12 hits left of 15
                    // gives fill 0.8 and a bar from -2 to 1.2.
                    float fill = Math.max(supernova.getHitsLeft(), 0) / (float) supernova.getMaxHits();
                    matrices.method_22903();
                    // 4 blocks wide when full, a block above the hitbox.
                    matrices.method_22904(entity.method_23317() - camera.field_1352,
                            entity.method_23318() + 2.0 * supernova.getAnimScale() + 1.0 - camera.field_1351,
                            entity.method_23321() - camera.field_1350);
                    // The bar lies flat in the world XY plane and is not turned toward the camera;
                    // it is 0.4 blocks tall.
                    SupernovaRenderer.quad(buffer, matrices.method_23760(), -2.0f, 0.0f, -2.0f + 4.0f * fill, 0.4f, 1.0f);
                    matrices.method_22909();
                }
            }
        });
    }
}

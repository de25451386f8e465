/*
 * Draws the explosion entity on the client. Each frame it turns the entity's age plus the partial
 * tick into a progress from 0 to 1. It scales SupernovaRenderer's crossed-quad star by that
 * progress and lowers the star's alpha as it grows.
 */
package com.miterix.entity;

import com.miterix.PhoenixMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class ExplosionRenderer extends class_897<ExplosionEntity> {

    private static final class_2960 TEXTURE = PhoenixMod.id("textures/entity/explosion.png");

    public ExplosionRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(ExplosionEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) {
        // It grows to the blast's 20-block reach over its life, fading.
        float progress = Math.min((entity.getAge() + tickDelta) / ExplosionEntity.LIFETIME, 1.0f);
        // The star's quads span -1 to 1, so size is the half-width: 2 at spawn and 20 at full
        // progress. For example, age 9 with tickDelta 0.5 gives progress 0.475 and size 2 + 0.475
        // * 18 = 10.55.
        float size = 2.0f + progress * 18.0f;
        matrices.method_22903();
        matrices.method_22905(size, size, size);
        // With alpha 1 - progress, the star is opaque at spawn, half transparent at progress 0.5
        // and invisible at the end.
        SupernovaRenderer.star(matrices, consumers.getBuffer(class_1921.method_23580(TEXTURE)), 1.0f - progress);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, consumers, light);
    }

    @Override
    public class_2960 method_3931(ExplosionEntity entity) {
        return TEXTURE;
    }
}

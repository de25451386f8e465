/*
 * Draws the supernova on the client and provides the quad helpers that other renderers share. Each
 * frame the entity's animation rotation and scale are applied to the matrices, and star then draws
 * two crossed quads at full alpha. ExplosionRenderer reuses star with a fading alpha, and
 * SupernovaWorldRenderer reuses quad for its gauge, so a change to the vertex layout here changes
 * all three drawings.
 */
package com.miterix.entity;

import com.miterix.PhoenixMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class SupernovaRenderer extends class_897<SupernovaEntity> {

    private static final class_2960 TEXTURE = PhoenixMod.id("textures/entity/supernova.png");

    public SupernovaRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(SupernovaEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) {
        // As far out as the hitbox.
        float size = 2.0f * entity.getAnimScale();
        matrices.method_22903();
        // The star turns about the same axis that star uses for its second quad. Because the scale
        // is uniform, the order of rotation and scale doesn't change the shape.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(entity.getAnimRotation()));
        matrices.method_22905(size, size, size);
        star(matrices, consumers.getBuffer(class_1921.method_23580(TEXTURE)), 1.0f);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, consumers, light);
    }

    @Override
    public class_2960 method_3931(SupernovaEntity entity) {
        return TEXTURE;
    }

    /** Two unit quads crossed on the Y axis, so it shows from every side. */
    static void star(class_4587 matrices, class_4588 buffer, float alpha) {
        quad(buffer, matrices.method_23760(), -1.0f, -1.0f, 1.0f, 1.0f, alpha);
        // This turn stays on matrices after star returns, which is why each caller brackets the
        // call with method_22903 and method_22909.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0f));
        // The entry is fetched again after the turn so that the second quad picks up the 90
        // degrees.
        quad(buffer, matrices.method_23760(), -1.0f, -1.0f, 1.0f, 1.0f, alpha);
    }

    /** A full-bright textured quad in the XY plane, from (x0, y0) to (x1, y1). */
    static void quad(class_4588 buffer, class_4587.class_4665 entry, float x0, float y0, float x1, float y1, float alpha) {
        // Each row holds x, y, u and v. The corners run counter-clockwise when seen from +Z, which
        // matches the normal (0, 0, 1) given to each vertex.
        float[][] corners = {{x0, y0, 0, 1}, {x1, y0, 1, 1}, {x1, y1, 1, 0}, {x0, y1, 0, 0}};
        for (float[] c : corners) {
            // Every vertex gets a white tint, so only alpha changes the texture. Light comes from
            // the constant class_765.field_32767 rather than from the light passed to the
            // renderer, and the normal goes through the entry's normal matrix.
            buffer.method_22918(entry.method_23761(), c[0], c[1], 0.0f).method_22915(1.0f, 1.0f, 1.0f, alpha).method_22913(c[2], c[3])
                    .method_22922(class_4608.field_21444).method_22916(class_765.field_32767).method_23763(entry.method_23762(), 0.0f, 0.0f, 1.0f).method_1344();
        }
    }
}

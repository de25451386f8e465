// Stand-in for Minecraft's VertexConsumer; only positions are kept.
package net.minecraft;

import org.joml.*;

public interface class_4588 {
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);
    /**
     * Color, texture, overlay, light, normal and next do nothing here, while Minecraft's consumers
     * record them.
     */
    default class_4588 method_22915(float r, float g, float b, float a) { return this; }
    default class_4588 method_22913(float u, float v) { return this; }
    default class_4588 method_22922(int overlay) { return this; }
    default class_4588 method_22916(int light) { return this; }
    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) { return this; }
    default void method_1344() {}
}

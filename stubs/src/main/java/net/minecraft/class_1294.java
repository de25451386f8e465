// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5905 = register("invisibility"), field_5907 = register("resistance");

    private static class_1291 register(String id) {
        // Colors are all 0, unlike Minecraft's.
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", id), new class_1291(class_4081.field_18271, 0));
    }
}

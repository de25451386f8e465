// Stand-in for Minecraft's ParticleTypes.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11226 = new class_2400("entity_effect"), field_11240 = new class_2400("flame"),
            field_17909 = new class_2400("flash"), field_17430 = new class_2400("campfire_cosy_smoke");
}

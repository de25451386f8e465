/*
 * Registers the stun effect when the class initializes. The effect's hook zeroes its bearer's
 * velocity, and init has an empty body, so calling it only forces that registration.
 */
package com.miterix.init;

import com.miterix.PhoenixMod;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public class ModEffects {

    /** Harmful, so the end explosion's clean-up takes it off the creator; it holds its bearer still. */
    public static final class_1291 STUN = class_2378.method_10230(class_7923.field_41174, PhoenixMod.id("stun"),
            new class_1291(class_4081.field_18272, 0xFFD700) {
                @Override
                public boolean method_5552(int duration, int amplifier) {
                    // This returns true for every duration, so the velocity is cleared on each
                    // tick the effect lasts.
                    return true;
                }

                @Override
                public void method_5572(class_1309 entity, int amplifier) {
                    entity.method_18800(0.0, 0.0, 0.0);
                }
            });

    public static void init() {
    }
}

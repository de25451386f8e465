/*
 * Keeps a flash entity alive for a fixed span. The position constructor places it, and each tick
 * update raises age and removes the entity once age reaches LIFETIME. Age is saved under the Age
 * key, and ExplosionRenderer reads getAge every frame to size and fade the flash.
 */
package com.miterix.entity;

import com.miterix.init.ModEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;

/** The flash of a supernova's end: it lives LIFETIME ticks. */
public class ExplosionEntity extends class_1297 {

    public static final int LIFETIME = 20;
    private int age = 0;

    public ExplosionEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5985 = true;
    }

    public ExplosionEntity(class_1937 level, class_243 pos) {
        this(ModEntities.EXPLOSION, level);
        this.method_33574(pos);
    }

    public int getAge() {
        return age;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The increment comes before the test, so the 20th update lifts age to 20 and removes the
        // entity after exactly LIFETIME updates.
        if (++age >= LIFETIME) {
            this.method_31472();
        }
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 tag) {
        // Reading age back lets a reloaded flash finish its remaining life instead of restarting
        // from 0.
        this.age = tag.method_10550("Age");
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10569("Age", this.age);
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }
}

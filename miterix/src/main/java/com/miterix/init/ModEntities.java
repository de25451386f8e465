/*
 * Registers the supernova entity type (4 by 4 blocks) and the explosion entity type (1 by 1) under
 * the mod's ids when the class initializes. The register method has an empty body, so calling it
 * only triggers that initialization, which must happen before anything uses either field.
 */
package com.miterix.init;

import com.miterix.PhoenixMod;
import com.miterix.entity.ExplosionEntity;
import com.miterix.entity.SupernovaEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class ModEntities {

    public static final class_1299<SupernovaEntity> SUPERNOVA = class_2378.method_10230(class_7923.field_41177, PhoenixMod.id("supernova"),
            class_1299.class_1300.<SupernovaEntity>method_5903(SupernovaEntity::new, class_1311.field_17715).method_17687(4.0f, 4.0f).method_5905("supernova"));

    public static final class_1299<ExplosionEntity> EXPLOSION = class_2378.method_10230(class_7923.field_41177, PhoenixMod.id("explosion"),
            class_1299.class_1300.<ExplosionEntity>method_5903(ExplosionEntity::new, class_1311.field_17715).method_17687(1.0f, 1.0f).method_5905("explosion"));

    public static void register() {
    }
}

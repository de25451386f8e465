// Stand-in for Apoli's PowerHolderComponent; a sync is a packet to the player.
package io.github.apace100.apoli.component;

import net.minecraft.class_1297;
import net.minecraft.class_2596;
import net.minecraft.class_3222;

public interface PowerHolderComponent {
    static void sync(class_1297 entity) {
        if (entity instanceof class_3222 player) player.field_13987.method_14364(new PowerSync());
    }

    record PowerSync() implements class_2596<Object> {}
}

// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.*;

public abstract class class_1309 extends class_1297 {
    private float health = 20.0f;
    Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    @Override
    public void method_5773() {
        if (!method_37908().method_8608()) effects.values().removeIf(effect -> !effect.update(this));
        class_243 v = method_18798();
        method_5859(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_29504()) return false;
        method_6033(health - amount);
        return true;
    }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }
    public boolean method_29504() { return health <= 0; }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    /**
     * This is fixed at 20, while Minecraft reads the max health attribute.
     */
    public final float method_6063() { return 20.0f; }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    public Collection<class_1293> method_6026() { return effects.values(); }
    public final boolean method_6092(class_1293 effect) { return effects.put(effect.method_5579(), effect) != effect; }
}

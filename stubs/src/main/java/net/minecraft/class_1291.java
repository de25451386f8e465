// Stand-in for Minecraft's StatusEffect.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;

    /**
     * The color is dropped here; Minecraft's StatusEffect keeps it.
     */
    protected class_1291(class_4081 category, int color) { this.category = category; }

    public boolean method_5573() { return category == class_4081.field_18271; }
    public boolean method_5552(int duration, int amplifier) { return false; }
    public void method_5572(class_1309 entity, int amplifier) {}
    @Override public String toString() { return String.valueOf(class_7923.field_41174.method_10221(this)); }
}

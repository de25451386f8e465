// Stand-in for Minecraft's BlockState.
package net.minecraft;

public record class_2680(class_2248 method_26204, class_3610 method_26227) {
    /**
     * Only plain air counts; Minecraft's isAir also holds for cave and void air.
     */
    public boolean method_26215() { return method_26204 == class_2246.field_10124; }
    public boolean method_51367() { return method_26204.solid(); }
}

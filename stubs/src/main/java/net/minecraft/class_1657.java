// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final String name;
    public boolean creative;
    private final class_1702 hunger = new class_1702();

    public class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    public boolean method_7337() { return creative; }
    public class_1702 method_7344() { return hunger; }
    /**
     * This always deals 1 damage, while Minecraft's attack uses the attack damage attribute.
     */
    public void method_7324(class_1297 target) { target.method_5643(new class_1282("player", this), 1.0f); }
    @Override protected void method_5693() {}
    @Override protected void method_5749(class_2487 tag) {}
    @Override protected void method_5652(class_2487 tag) {}
    @Override public class_2596<class_2602> method_18002() { return new class_2604(this); }
    @Override public boolean method_5863() { return true; }
}

// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;
    private final boolean showIcon;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.showIcon = showIcon;
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) { this(type, duration, amplifier, ambient, visible, visible); }

    public class_1291 method_5579() { return type; }

    boolean update(class_1309 entity) {
        // A duration of -1 ends the effect here, while Minecraft treats it as infinite.
        if (duration > 0 && type.method_5552(duration--, amplifier)) type.method_5572(entity, amplifier);
        return duration > 0;
    }

    @Override public String toString() { return type + " " + duration + "t x" + amplifier + (showIcon ? " icon" : ""); }
}

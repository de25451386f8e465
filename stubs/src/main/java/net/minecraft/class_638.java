// Stand-in for Minecraft's ClientWorld; it counts the particles asked for.
package net.minecraft;

import java.util.*;

public class class_638 extends class_1937 {
    public final Map<String, Integer> particles = new TreeMap<>();

    public class_638() { super(true, pos -> class_2246.field_10124); }

    public Iterable<class_1297> method_18112() { return entities; }

    @Override
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        // Only counts calls per particle text, while Minecraft spawns the particle.
        particles.merge(particle.toString(), 1, Integer::sum);
    }
}

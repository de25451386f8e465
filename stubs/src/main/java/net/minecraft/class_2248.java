// Stand-in for Minecraft's Block.
package net.minecraft;

public record class_2248(String id, float method_36555, boolean solid, boolean fluid) {
    public class_2680 method_9564() { return new class_2680(this, new class_3610(!fluid)); }
    /**
     * Prints minecraft:id, where Minecraft's Block prints Block{minecraft:id}.
     */
    @Override public String toString() { return "minecraft:" + id; }
}

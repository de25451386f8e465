// Stand-in for Minecraft's Blocks.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", 0, false, false),
            field_9987 = new class_2248("bedrock", -1, true, false),
            field_10340 = new class_2248("stone", 1.5f, true, false),
            field_10219 = new class_2248("grass_block", 0.6f, true, false),
            field_10382 = new class_2248("water", 100, false, true),
            field_10036 = new class_2248("fire", 0, false, false),
            field_10540 = new class_2248("obsidian", 50, true, false),
            field_22423 = new class_2248("crying_obsidian", 50, true, false),
            field_22108 = new class_2248("netherite_block", 50, true, false),
            field_22109 = new class_2248("ancient_debris", 30, true, false);
}

// Stand-in for Minecraft's StopSoundS2CPacket.
package net.minecraft;

public record class_2770(class_2960 soundId, class_3419 category) implements class_2596<class_2602> {}

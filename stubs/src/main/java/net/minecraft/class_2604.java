// Stand-in for Minecraft's EntitySpawnS2CPacket.
package net.minecraft;

import java.util.UUID;

/**
 * Carries only id, UUID and type; Minecraft's packet also carries position, rotation and velocity.
 */
public record class_2604(int id, UUID uuid, class_1299<?> type) implements class_2596<class_2602> {
    public class_2604(class_1297 entity) { this(entity.method_5628(), entity.method_5667(), entity.method_5864()); }
}

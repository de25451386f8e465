// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.ArrayList;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    private final int permissionLevel;

    public class_3222(class_3218 world, String name, int permissionLevel) {
        super(world, name);
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    /**
     * Errors go to a fresh list, not to the player.
     */
    public class_2168 method_5671() {
        return new class_2168(method_51469(), method_19538(), this, permissionLevel, false, new ArrayList<>());
    }
}

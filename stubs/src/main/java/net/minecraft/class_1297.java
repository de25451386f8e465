// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int lastId;
    private final class_1299<?> type;
    private final class_1937 world;
    private int id = ++lastId;
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = pos;
    private class_238 box;
    private boolean removed;
    protected final class_5819 field_5974 = new java.util.Random()::nextFloat;
    protected final class_2945 field_6011 = new class_2945();
    public boolean field_5985, field_23807;
    public float field_6017;
    public int field_6008;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
        method_33574(pos);
    }

    protected abstract void method_5693();
    protected abstract void method_5749(class_2487 tag);
    protected abstract void method_5652(class_2487 tag);
    public abstract class_2596<class_2602> method_18002();
    /**
     * This does nothing here, while Minecraft's Entity.tick runs the base entity tick.
     */
    public void method_5773() {}
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5863() { return false; }
    public boolean method_30948() { return false; }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_2945 method_5841() { return field_6011; }
    public class_8109 method_48923() { return new class_8109(); }
    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public final class_243 method_19538() { return pos; }
    public final double method_23317() { return pos.field_1352; }
    public final double method_23318() { return pos.field_1351; }
    public final double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321())); }

    public final void method_33574(class_243 pos) {
        this.pos = pos;
        float w = type.width() / 2;
        box = new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + type.height(), pos.field_1350 + w);
    }

    public void method_5859(double x, double y, double z) { method_33574(new class_243(x, y, z)); }
    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public final class_238 method_5829() { return box; }
    public final void method_5857(class_238 box) { this.box = box; }

    /**
     * This writes only id, UUID and Pos, as plain objects, while Minecraft's writeNbt also stores
     * motion, rotation, fire and more, as NBT elements.
     */
    public class_2487 method_5647(class_2487 tag) {
        tag.put("id", type);
        tag.put("UUID", uuid);
        tag.put("Pos", pos);
        method_5652(tag);
        return tag;
    }

    public void method_5651(class_2487 tag) {
        uuid = (UUID) tag.get("UUID");
        method_33574((class_243) tag.get("Pos"));
        method_5749(tag);
    }
}

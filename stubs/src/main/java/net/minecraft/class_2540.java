// Stand-in for Minecraft's PacketByteBuf.
package net.minecraft;

import java.util.ArrayDeque;

public class class_2540 extends ArrayDeque<Object> {
    public class_2540 writeInt(int value) { add(value); return this; }
    /**
     * This takes the next queued object, not bytes.
     */
    public int readInt() { return (Integer) poll(); }
    public class_2540 method_10812(class_2960 id) { add(id); return this; }
    public class_2960 method_10810() { return (class_2960) poll(); }
}

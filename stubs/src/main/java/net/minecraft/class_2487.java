// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.LinkedHashMap;

public class class_2487 extends LinkedHashMap<String, Object> {
    /**
     * Only an Integer value counts here; Minecraft's getInt also reads other numeric tags.
     */
    public int method_10550(String key) { return get(key) instanceof Integer i ? i : 0; }
    public void method_10569(String key, int value) { put(key, value); }
}

// Stand-in for Minecraft's EntityType.
package net.minecraft;

public record class_1299<T extends class_1297>(class_4049<T> factory, float width, float height) {
    public static final class_1299<class_1657> field_6097 = class_2378.method_10230(class_7923.field_41177,
            new class_2960("minecraft", "player"), new class_1299<>(null, 0.6f, 1.8f));

    public T method_5883(class_1937 world) { return factory.create(this, world); }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 1.0f, height = 1.0f;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        /**
         * The spawn group is ignored, though Minecraft's EntityType.Builder keeps it.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory); }

        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }

        /**
         * The id is ignored, though Minecraft uses it for a data fixer lookup.
         */
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, width, height); }
    }
}

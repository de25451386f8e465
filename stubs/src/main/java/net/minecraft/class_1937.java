// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.*;
import java.util.function.*;

public abstract class class_1937 {
    /** Live, as the game's: an entity that goes while the list is walked breaks the walk. */
    final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> changed = new HashMap<>();
    public final List<String> sounds = new ArrayList<>();
    private final Function<class_2338, class_2248> terrain;
    private final boolean client;
    private long time, timeOfDay;
    public boolean raining, thundering;

    protected class_1937(boolean client, Function<class_2338, class_2248> terrain) {
        this.client = client;
        this.terrain = terrain;
    }

    /** Players tick last. */
    public void tick() {
        time++;
        timeOfDay++;
        entities.stream().sorted(Comparator.comparing(e -> e instanceof class_1657)).forEach(e -> {
            if (!e.method_31481()) e.method_5773();
        });
    }

    public boolean method_8608() { return client; }
    /**
     * This is fixed at -64, while Minecraft takes the bottom from the dimension.
     */
    public int method_31607() { return -64; }
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public boolean method_8419() { return raining; }
    public boolean method_8546() { return thundering; }
    public class_2680 method_8320(class_2338 pos) { return changed.getOrDefault(pos, terrain.apply(pos).method_9564()); }

    /**
     * The flags are ignored and no neighbor updates are sent, unlike Minecraft.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_8320(pos).equals(state)) return false;
        changed.put(pos, state);
        return true;
    }

    /**
     * The drop flag is ignored, so no items drop.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        return !method_8320(pos).method_26215() && method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }
    public Iterable<class_1297> method_27909() { return entities; }
    public class_1297 byId(int id) { return entities.stream().filter(e -> e.method_5628() == id).findFirst().orElse(null); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.method_5829().method_994(box) && predicate.test(e)).toList();
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> true); }

    /**
     * Only the sound id is recorded, and position, volume and pitch are ignored.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.method_14833().toString());
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}
}

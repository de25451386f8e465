// Stand-in for Minecraft's client, beside the server as in single player; frames go to a recorder.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.server.MinecraftServer;
import org.joml.*;

public class class_310 {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public final class_638 world = new class_638();
    public class_746 field_1724;
    public final List<String> drawnPlayers = new ArrayList<>();
    private final MinecraftServer server;
    private final UUID self;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_1007 playerRenderer = new class_1007(null);

    public class_310(MinecraftServer server, UUID self) {
        this.server = server;
        this.self = self;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    /** Copies come from spawn packets, follow their entity and go with it. */
    public void tick() {
        // Server entities are copied directly on each tick instead of arriving through Minecraft's
        // entity packets.
        List<class_1297> live = server.method_30002().entities;
        world.entities.stream().filter(c -> live.stream().noneMatch(e -> e.method_5628() == c.method_5628())).toList().forEach(class_1297::method_31472);
        for (class_1297 entity : live) {
            class_1297 copy = world.byId(entity.method_5628());
            if (copy == null) copy = spawn((class_2604) entity.method_18002());
            copy.method_33574(entity.method_19538());
            copy.field_6011.values.putAll(entity.field_6011.values);
            if (copy instanceof class_1309 living) living.effects = new LinkedHashMap<>(((class_1309) entity).effects);
        }
        world.tick();
    }

    private class_1297 spawn(class_2604 packet) {
        String name = packet.type() == class_1299.field_6097 ? server.method_3760().method_14602(packet.uuid()).name : null;
        class_1297 copy = name == null ? packet.type().method_5883(world)
                : packet.uuid().equals(self) ? (field_1724 = new class_746(world, name)) : new class_742(world, name);
        copy.method_5838(packet.id());
        copy.method_5826(packet.uuid());
        world.method_8649(copy);
        return copy;
    }

    /** Entities by their renderers, the world render event, then the players. */
    public Map<String, Drawn> render() {
        class_243 eye = field_1724.method_19538();
        class_4184 camera = new class_4184(new class_243(eye.field_1352, eye.field_1351 + 1.62, eye.field_1350));
        Recorder recorder = new Recorder(camera.method_19326());
        drawnPlayers.clear();
        for (class_1297 entity : world.entities) {
            // Players are held back until after the world render event, while Minecraft draws them
            // with the other entities before AFTER_ENTITIES fires.
            if (entity instanceof class_1657) continue;
            class_897 renderer = renderers.computeIfAbsent(entity.method_5864(), t -> EntityRendererRegistry.FACTORIES.get(t).create(null));
            recorder.drawer = renderer.getClass().getSimpleName();
            // tickDelta is always 1 here, while Minecraft passes the frame's partial tick.
            recorder.draw(entity, m -> renderer.method_3936(entity, 0, 1.0f, m, recorder, class_765.field_32767));
        }
        recorder.drawer = "world render event";
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new Context(recorder.matrices, recorder, 1.0f, camera, world));
        for (class_1297 entity : world.entities) {
            if (entity instanceof class_742 p) recorder.draw(p, m -> playerRenderer.method_4215(p, 0, 1.0f, m, recorder, class_765.field_32767));
        }
        return recorder.drawn;
    }

    public static class Drawn {
        public int vertices;
        public final Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);

        @Override public String toString() { return vertices + " vertices from " + new class_243(min.x, min.y, min.z) + " to " + new class_243(max.x, max.y, max.z); }
    }

    /** Keeps each drawer's vertex count and bounds. */
    private static class Recorder implements class_4597, class_4588 {
        final Map<String, Drawn> drawn = new LinkedHashMap<>();
        final class_4587 matrices = new class_4587();
        final Vector3f camera;
        String drawer;

        Recorder(class_243 at) { camera = new Vector3f((float) at.field_1352, (float) at.field_1351, (float) at.field_1350); }

        void draw(class_1297 entity, java.util.function.Consumer<class_4587> renderer) {
            matrices.method_22903();
            matrices.method_22904(entity.method_23317() - camera.x, entity.method_23318() - camera.y, entity.method_23321() - camera.z);
            renderer.accept(matrices);
            matrices.method_22909();
        }

        /**
         * One consumer is returned for every layer, and the layer is ignored.
         */
        public class_4588 getBuffer(class_1921 layer) { return this; }

        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            Vector3f v = matrix.transformPosition(x, y, z, new Vector3f()).add(camera);
            Drawn d = drawn.computeIfAbsent(drawer, k -> new Drawn());
            d.vertices++;
            d.min.min(v);
            d.max.max(v);
            return this;
        }
    }

    private record Context(class_4587 matrixStack, class_4597 consumers, float tickDelta, class_4184 camera, class_638 world) implements WorldRenderContext {}
}

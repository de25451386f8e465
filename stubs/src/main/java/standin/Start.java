// The stand-in host's start: the mod, a flat world, two players, a client, then verbs from stdin (README).
package standin;

import io.github.apace100.apoli.networking.ModPacketsC2S;
import java.io.*;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Start {
    private static final class_2248[] ROW = {class_2246.field_10540, class_2246.field_22423, class_2246.field_22108, class_2246.field_22109, class_2246.field_10382, class_2246.field_9987};
    public final MinecraftServer server = new MinecraftServer(Start::flat);
    public final class_3218 world = server.method_30002();
    public final class_3222 op, other;
    public final class_310 client;
    private final PrintStream out;

    public Start(PrintStream out) throws Exception {
        this.out = out;
        ModPacketsC2S.register();
        op = server.join("Op", 4, new class_243(0.5, -57, 0.5));
        other = server.join("Other", 0, new class_243(10.5, -57, 0.5));
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null, class_2170.class_5364.INTEGRATED);
        client = new class_310(server, op.method_5667());
        client.tick();
    }

    public static void main(String[] args) throws Exception {
        Start start = new Start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                start.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("failed: " + e);
            }
        }
    }

    private static class_2248 flat(class_2338 p) {
        if (p.y() == -59 && p.z() == 2 && p.x() >= -3 && p.x() < 3) return ROW[p.x() + 3];
        return p.y() < -64 || p.y() > -58 ? class_2246.field_10124 : p.y() == -64 ? class_2246.field_9987 : p.y() < -60 ? class_2246.field_10340 : class_2246.field_10219;
    }

    public void run(String line) {
        String[] words = line.split(" ", 2);
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "/" -> command(op, line);
            case "as" -> {
                String[] rest = words[1].split(" ", 2);
                command(rest[0].equals("console") ? null : server.method_3760().players.stream().filter(p -> p.name.equals(rest[0])).findFirst().orElseThrow(), rest[1]);
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.method_3748();
                    client.tick();
                }
            }
            case "attack" -> attack();
            case "power" -> op.field_13987.receive(ModPacketsC2S.USE_ACTIVE_POWERS, new class_2540().writeInt(1).method_10812(new class_2960("example", "power")));
            case "leave" -> server.leave(op);
            case "save" -> save();
            case "status" -> status();
            case "render" -> {
                client.render().forEach((drawer, drawn) -> out.println(drawer + ": " + drawn));
                client.world.method_18112().forEach(e -> {
                    if (e instanceof class_742 p) out.println(p.name + (client.drawnPlayers.contains(p.name) ? " drawn" : " hidden"));
                });
            }
            case "f5" -> client.field_1690.perspective = client.field_1690.perspective.method_31034() ? class_5498.field_26665 : class_5498.field_26664;
            default -> out.println("unknown verb: " + words[0]);
        }
    }

    private void command(class_3222 player, String command) {
        class_2168 source = player == null ? server.method_3739() : player.method_5671();
        server.method_3734().method_44252(source, command);
        source.errors().forEach(error -> out.println("error: " + error));
    }

    /** Op hits the nearest hittable entity, its client the copy. */
    private void attack() {
        class_1297 target = null;
        for (class_1297 e : world.method_27909()) {
            if (e.method_5863() && !(e instanceof class_1657) && (target == null || distance(e) < distance(target))) target = e;
        }
        op.method_7324(target);
        client.field_1724.method_7324(client.world.byId(target.method_5628()));
    }

    private double distance(class_1297 entity) {
        return entity.method_19538().method_1022(op.method_19538());
    }

    /** As a world reload does. */
    private void save() {
        for (class_1297 entity : com.google.common.collect.Lists.newArrayList(world.method_27909())) {
            if (entity instanceof class_1657) continue;
            class_2487 tag = entity.method_5647(new class_2487());
            entity.method_31472();
            class_1297 loaded = entity.method_5864().method_5883(world);
            loaded.method_5651(tag);
            world.method_8649(loaded);
            out.println("saved " + tag);
        }
    }

    private void status() {
        out.printf("time of day %d, weather %s, blocks changed %d%n", world.method_8532(), world.method_8546() ? "thunder" : world.method_8419() ? "rain" : "clear", world.changed.size());
        world.method_27909().forEach(e -> out.println(describe(e)));
        out.println("sounds played " + world.sounds + "\npowers used " + ModPacketsC2S.USED + "\nclient world:");
        client.world.method_18112().forEach(e -> out.println("  " + describe(e)));
        out.println("  particles " + client.world.particles);
    }

    private static String describe(class_1297 e) {
        String text = "#" + e.method_5628() + " " + e.method_5864() + " at " + e.method_19538();
        if (!(e instanceof class_1657 p)) return text + " tracked " + e.method_5841();
        text += " " + p.name + " health " + p.method_6032() + " food " + p.method_7344().method_7586() + " effects " + p.method_6026();
        return p instanceof class_3222 s ? text + " packets " + s.field_13987.sent : text;
    }
}

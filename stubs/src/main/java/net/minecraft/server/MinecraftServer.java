// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.function.Function;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();

    public MinecraftServer(Function<class_2338, class_2248> terrain) {
        this.overworld = new class_3218(this, terrain);
    }

    public class_3218 method_30002() { return overworld; }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 method_3734() { return commandManager; }
    public class_2168 method_3739() { return new class_2168(overworld, new class_243(0, 0, 0), null, 4, false, new ArrayList<>()); }
    /**
     * Ticks only the overworld, while Minecraft's server tick also runs other worlds, connections
     * and scheduled tasks.
     */
    public void method_3748() { overworld.tick(); }

    public class_3222 join(String name, int permissionLevel, class_243 pos) {
        class_3222 player = new class_3222(overworld, name, permissionLevel);
        player.method_33574(pos);
        playerManager.players.add(player);
        overworld.method_8649(player);
        return player;
    }

    /** DISCONNECT fires while the player is listed. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.players.remove(player);
        player.method_31472();
    }
}

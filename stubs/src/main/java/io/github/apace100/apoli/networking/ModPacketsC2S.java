// Stand-in for Apoli's ModPacketsC2S; it notes the powers used.
package io.github.apace100.apoli.networking;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class ModPacketsC2S {
    public static final class_2960 USE_ACTIVE_POWERS = new class_2960("apoli", "use_active_powers");
    public static final List<String> USED = new ArrayList<>();

    public static void register() { ServerPlayNetworking.registerGlobalReceiver(USE_ACTIVE_POWERS, ModPacketsC2S::useActivePowers); }

    private static void useActivePowers(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender sender) {
        // Nothing is activated here; Apoli's handler triggers each named active power.
        for (int i = buf.readInt(); i > 0; i--) USED.add(player.name + ": " + buf.method_10810());
    }
}

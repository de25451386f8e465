// Stand-in for Minecraft's ServerPlayNetworkHandler; it keeps what it is sent.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.*;

public class class_3244 implements PacketSender {
    public final List<class_2596<?>> sent = new ArrayList<>();
    private final class_3222 player;

    public class_3244(class_3222 player) { this.player = player; }

    public class_3222 method_32311() { return player; }
    /**
     * Packets are only appended to sent here, while Minecraft's handler writes them to the
     * player's connection.
     */
    public void method_14364(class_2596<?> packet) { sent.add(packet); }

    public void receive(class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.RECEIVERS.get(channel).receive(player.method_51469().method_8503(), player, this, buf, this);
    }
}

// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.List;
import java.util.function.Function;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, Function<class_2338, class_2248> terrain) {
        super(false, terrain);
        this.server = server;
    }

    public MinecraftServer method_8503() { return server; }
    /**
     * Builds a new unmodifiable list per call, unlike Minecraft, which returns the world's live
     * player list.
     */
    public List<class_3222> method_18456() { return entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList(); }
}

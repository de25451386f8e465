// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

public record class_2168(class_3218 method_9225, class_243 method_9222, class_3222 player, int level, boolean silent, List<String> errors) {
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public class_2168 method_9217() { return new class_2168(method_9225, method_9222, player, level, true, errors); }
    public boolean method_9259(int level) { return this.level >= level; }

    public void method_9213(String message) {
        // Errors are collected in the list instead of going to an output.
        if (!silent) errors.add(message);
    }
}

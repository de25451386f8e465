// Stand-in for Minecraft's CommandManager; it runs the vanilla time set and weather itself.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); }
    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        String[] words = line.split(" ");
        class_3218 world = source.method_9225();
        try {
            // Only a plain tick count is taken, while Minecraft's time set also takes day, night
            // and units.
            if (line.startsWith("time set ")) {
                world.method_29199(Long.parseLong(words[2]));
            } else if (words[0].equals("weather") && words.length > 1) {
                // Any word but clear starts rain, and no duration is set.
                world.raining = !words[1].equals("clear");
                world.thundering = words[1].equals("thunder");
            } else {
                return dispatcher.execute(line, source);
            }
            return 1;
        } catch (CommandSyntaxException e) {
            source.method_9213(e.getMessage());
            return 0;
        }
    }

    public enum class_5364 { INTEGRATED }
}

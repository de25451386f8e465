// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { commands.put(command.name, command); }
    public boolean has(String name) { return commands.containsKey(name); }

    /** A command whose requirement fails is unknown. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // The whole input must equal a registered name; Brigadier instead parses the input into
        // arguments and subcommands.
        LiteralArgumentBuilder<S> command = commands.get(input);
        if (command == null || command.command == null || !command.requirement.test(source)) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.command.run(new CommandContext<>(source));
    }
}

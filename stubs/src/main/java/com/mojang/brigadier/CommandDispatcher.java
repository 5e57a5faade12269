// Stand-in for Brigadier com.mojang.brigadier.CommandDispatcher: the registered command trees; runs typed commands.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Runs space-separated literal words (a leading '/' is ignored); returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Strips a leading '/', which Brigadier's own dispatcher does not do.
        String line = input.startsWith("/") ? input.substring(1) : input;
        List<ArgumentBuilder<S, ?>> level = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : line.trim().split("\\s+")) {
            node = null;
            // Only literal children ever match, unlike Brigadier, which also parses argument
            // nodes.
            for (ArgumentBuilder<S, ?> child : level)
                if (child instanceof LiteralArgumentBuilder<?> lit && lit.getLiteral().equals(word)) node = child;
            if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            level = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}

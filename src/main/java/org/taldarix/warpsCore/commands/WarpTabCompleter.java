/*
 * Suggests completions for /warp. On the first argument it offers the subcommand words and then
 * the stored warp names. On a second argument after delete or rename it offers warp names only,
 * and anywhere else it offers nothing. The candidates are filtered against the last typed word
 * with case ignored, and they keep their own case. Names are read from the warp manager on every
 * call, so a warp set a moment ago is offered at once.
 */
package org.taldarix.warpsCore.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.taldarix.warpsCore.WarpsCore;

/**
 * Suggests /warp's subcommands and the stored warp names that start with what is typed.
 */
public class WarpTabCompleter implements TabCompleter {
    // The words that WarpCommand's switch handles.
    private static final List<String> SUBCOMMANDS = List.of("help", "list", "set", "delete", "rename", "cooldown", "delay", "info");

    private final WarpsCore plugin;

    public WarpTabCompleter(WarpsCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) {
            options.addAll(SUBCOMMANDS);
            options.addAll(plugin.getWarpManager().getWarps());
        } else if (args.length == 2 && (args[0].equalsIgnoreCase("delete") || args[0].equalsIgnoreCase("rename"))) {
            // Only delete and rename take an existing warp as their second word, so for "rename a
            // c" the third word gets nothing.
            options.addAll(plugin.getWarpManager().getWarps());
        }
        // A trailing space leaves an empty last word, which matches every option. For example
        // "/warp H" keeps "help" and "home".
        return startingWith(options, args.length == 0 ? "" : args[args.length - 1]);
    }

    private static List<String> startingWith(Collection<String> options, String typed) {
        List<String> matches = new ArrayList<>();
        for (String option : options) {
            if (option.toLowerCase().startsWith(typed.toLowerCase())) { matches.add(option); }
        }
        return matches;
    }
}

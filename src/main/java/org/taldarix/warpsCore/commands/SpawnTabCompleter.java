package org.taldarix.warpsCore.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * /spawn takes no argument, so nothing is suggested.
 */
public class SpawnTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // An empty list rather than null, which would let the server suggest player names.
        return new ArrayList<>();
    }
}

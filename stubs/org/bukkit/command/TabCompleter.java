// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

import java.util.List;

/** Suggests the argument being typed. */
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}

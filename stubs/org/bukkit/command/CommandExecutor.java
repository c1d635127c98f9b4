// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

/** Runs a typed command. */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

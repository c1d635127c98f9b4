// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

/** A command from plugin.yml, with the executor and completer that the plug-in registers. */
public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
    public CommandExecutor getExecutor() { return executor; }
    public TabCompleter getTabCompleter() { return completer; }
}

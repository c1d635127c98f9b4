// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

/** A command that the server knows; the plug-in's code only passes it on. */
public class Command {
}

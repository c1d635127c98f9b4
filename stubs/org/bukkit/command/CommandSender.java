// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

/** Anyone who can type a command and read the answer. */
public interface CommandSender {
    void sendMessage(String message);
}

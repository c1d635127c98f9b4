// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

/** Chat colours; each prints as its § code. */
public enum ChatColor {
    GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "§" + code; }
}

// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/** A player in the game. */
public interface Player extends CommandSender {
    boolean hasPermission(String node);
    void teleport(Location location);
    Location getLocation();
    UUID getUniqueId();
}

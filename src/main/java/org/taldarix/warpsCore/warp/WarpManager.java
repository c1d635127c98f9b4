/*
 * Stores named teleport locations in a YAML file in the plugin's data folder, with one section per
 * lower-cased name holding world name, coordinates, yaw and pitch. The constructor creates the
 * file if needed and loads it into memory. setWarp and deleteWarp change that in-memory copy and
 * save it at once, while reads use memory only. reload rereads the file, replacing the in-memory
 * copy.
 */
package org.taldarix.warpsCore.warp;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class WarpManager {

    private final JavaPlugin plugin;
    private File warpsFile;
    private FileConfiguration warps;

    public WarpManager(JavaPlugin plugin) {
        this.plugin = plugin;
        createWarpsFile();
    }

    private void createWarpsFile() {
        warpsFile = new File(plugin.getDataFolder(), "warps.yml");
        if (!warpsFile.exists()) {
            try {
                // createNewFile fails when the data folder does not exist yet, so the folders are
                // made first.
                plugin.getDataFolder().mkdirs();
                warpsFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        warps = YamlConfiguration.loadConfiguration(warpsFile);
    }

    public void save() {
        try {
            warps.save(warpsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reload() {
        warps = YamlConfiguration.loadConfiguration(warpsFile);
    }

    public boolean exists(String name) {
        // Only the top-level key is checked, so a section missing its coordinates still counts as
        // existing.
        return warps.contains(name.toLowerCase());
    }

    public void setWarp(String name, Location location) {
        name = name.toLowerCase();
        warps.set(name + ".world", location.getWorld().getName());
        warps.set(name + ".x", location.getX());
        warps.set(name + ".y", location.getY());
        warps.set(name + ".z", location.getZ());
        warps.set(name + ".yaw", location.getYaw());
        warps.set(name + ".pitch", location.getPitch());
        save();
    }

    public Location getWarp(String name) {
        name = name.toLowerCase();
        if (!exists(name)) return null;

        // Both an unknown name and an unloaded world give null, so callers cannot tell the two
        // apart.
        World world = Bukkit.getWorld(warps.getString(name + ".world"));
        if (world == null) return null;

        double x = warps.getDouble(name + ".x");
        double y = warps.getDouble(name + ".y");
        double z = warps.getDouble(name + ".z");
        // Yaw and pitch are written as floats but read back through getDouble, then narrowed to
        // float again.
        float yaw = (float) warps.getDouble(name + ".yaw");
        float pitch = (float) warps.getDouble(name + ".pitch");

        return new Location(world, x, y, z, yaw, pitch);
    }

    public void deleteWarp(String name) {
        // Setting the section to null removes all six child values together.
        warps.set(name.toLowerCase(), null);
        save();
    }

    public boolean renameWarp(String oldName, String newName) {
        oldName = oldName.toLowerCase();
        newName = newName.toLowerCase();
        // Returns false when the target name is taken, so a rename never overwrites another warp.
        if (!exists(oldName) || exists(newName)) return false;

        Location location = getWarp(oldName);
        // The warp's world may not be loaded; keep the old entry instead of losing it
        if (location == null) return false;
        // deleteWarp and setWarp each save, so the file is written twice per rename.
        deleteWarp(oldName);
        setWarp(newName, location);
        return true;
    }

    public Set<String> getWarps() {
        // Passing false limits the keys to warp names and leaves out child keys such as x. The
        // copy is a separate set that callers can change.
        return new HashSet<>(warps.getKeys(false));
    }
}

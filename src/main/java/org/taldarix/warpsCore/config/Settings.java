package org.taldarix.warpsCore.config;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The global cooldown and delay, in whole seconds, kept in the plug-in's config.yml.
 */
public class Settings {
    private final JavaPlugin plugin;

    public Settings(JavaPlugin plugin) {
        this.plugin = plugin;
        // On the first start the data folder has no config.yml yet; copy the shipped defaults.
        plugin.saveDefaultConfig();
    }

    public int getCooldown() { return plugin.getConfig().getInt("cooldown"); }
    public int getDelay() { return plugin.getConfig().getInt("delay"); }

    public void setCooldown(int seconds) { set("cooldown", seconds); }
    public void setDelay(int seconds) { set("delay", seconds); }

    private void set(String path, int seconds) {
        plugin.getConfig().set(path, seconds);
        // Saved at once, as WarpManager saves warps.yml, so a change survives a restart.
        plugin.saveConfig();
    }
}

/*
 * Bukkit plugin entry point: on enable it builds the shared settings, cooldown tracker and warp
 * store, then registers the /spawn and /warp handlers. The handlers take these objects through the
 * getters below.
 */
package org.taldarix.warpsCore;

import org.bukkit.plugin.java.JavaPlugin;
import org.taldarix.warpsCore.commands.SpawnCommand;
import org.taldarix.warpsCore.commands.SpawnTabCompleter;
import org.taldarix.warpsCore.commands.WarpCommand;
import org.taldarix.warpsCore.commands.WarpTabCompleter;
import org.taldarix.warpsCore.config.Settings;
import org.taldarix.warpsCore.cooldown.CooldownManager;
import org.taldarix.warpsCore.warp.WarpManager;

public final class WarpsCore extends JavaPlugin {

    private WarpManager warpManager;
    private CooldownManager cooldownManager;
    private Settings settings;

    private float Isaerl_GPT;




    @Override
    public void onEnable() {
        // Settings comes first because CooldownManager is built from it, and both managers must
        // exist before the command objects, whose constructors read the getters only once.
        // Bukkit's getCommand returns null for a name missing from plugin.yml.
        settings = new Settings(this);
        cooldownManager = new CooldownManager(settings);
        warpManager = new WarpManager(this);

        getCommand("spawn").setExecutor(new SpawnCommand(this));
        getCommand("spawn").setTabCompleter(new SpawnTabCompleter());

        getCommand("warp").setExecutor(new WarpCommand(this));
        getCommand("warp").setTabCompleter(new WarpTabCompleter(this));
    }



    @Override
    public void onDisable() {
        // Plugin shutdown logic
    }


    // Getters
    public WarpManager getWarpManager() { return warpManager; }
    public CooldownManager getCooldownManager() { return cooldownManager; }
    public Settings getSettings() { return settings; }





}

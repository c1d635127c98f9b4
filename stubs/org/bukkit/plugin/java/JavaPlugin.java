// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** A plug-in's main class, handed its data folder and commands by the server that loads it. */
public abstract class JavaPlugin {
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called once by the server, before onEnable. */
    public final void init(File dataFolder, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {}
    public void onDisable() {}

    /** Null for a command that plugin.yml does not list. */
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public File getDataFolder() { return dataFolder; }

    public FileConfiguration getConfig() {
        if (config == null) { config = YamlConfiguration.loadConfiguration(configFile()); }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the jar's config.yml into the data folder, unless one is there already. */
    public void saveDefaultConfig() {
        if (configFile().exists()) { return; }
        try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(defaults, configFile().toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File configFile() { return new File(dataFolder, "config.yml"); }
}

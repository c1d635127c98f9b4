// Stand-in for a Bukkit server: no registry here serves one. It loads the plug-in from plugin.yml
// and reads typed commands, for one player and the console.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml names into plugins/&lt;name&gt;/ under its folder, then runs
 * typed lines: "/cmd args" as the player (ending in a Tab, it asks for completions), "tp x y z"
 * to move the player, and anything else as the console.
 */
public class StandInServer {
    public final Player player;
    private final JavaPlugin plugin;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PrintStream out;
    private final CommandSender console;

    /** Null permissions make the player an op, who holds every node. */
    @SuppressWarnings("unchecked")
    public StandInServer(File folder, PrintStream out, Set<String> permissions) throws Exception {
        this.out = out;
        console = this::print;
        World world = new World("world");
        Bukkit.worlds.put(world.getName(), world);
        player = new TypingPlayer(new Location(world, 0, 64, 0, 0, 0), permissions);

        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public void type(String line) {
        boolean complete = line.endsWith("\t");
        String[] words = (complete ? line.substring(0, line.length() - 1) : line.strip()).split(" ", -1);
        if (words[0].equals("tp")) {
            player.teleport(new Location(Bukkit.getWorld("world"), Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0, 0));
            return;
        }
        CommandSender sender = line.startsWith("/") ? player : console;
        String label = words[0].replaceFirst("^/", "");
        PluginCommand command = commands.get(label);
        if (command == null) { sender.sendMessage("Unknown command."); return; }

        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (complete) {
            command.getTabCompleter().onTabComplete(sender, command, label, args).forEach(out::println);
        } else {
            command.getExecutor().onCommand(sender, command, label, args);
        }
    }

    public void stop() { plugin.onDisable(); }

    /** Messages are read as plain lines, without their colour codes. */
    private void print(String message) { out.println(message.replaceAll("§.", "")); }

    /** Arguments, when given, are the only permission nodes that the player holds. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out, args.length == 0 ? null : Set.of(args));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) { server.type(in.nextLine()); }
        server.stop();
    }

    /** The one player, typing at this server. */
    private class TypingPlayer implements Player {
        private final UUID id = UUID.randomUUID();
        private final Set<String> permissions;
        private volatile Location location;

        TypingPlayer(Location location, Set<String> permissions) {
            this.location = location;
            this.permissions = permissions;
        }

        @Override public void sendMessage(String message) { print(message); }
        @Override public boolean hasPermission(String node) { return permissions == null || permissions.contains(node); }
        @Override public void teleport(Location location) { this.location = location; }
        @Override public Location getLocation() { return location; }
        @Override public UUID getUniqueId() { return id; }
    }
}

/*
 * Handles /warp. The first argument picks a subcommand (help, list, set, delete, rename, cooldown,
 * delay, info), and any other word is taken as a warp name to teleport to. Each subcommand checks
 * its own permission node and argument count before touching the WarpManager or the Settings it
 * shares with /spawn. Errors go to the player in chat, and onCommand always returns true, so
 * Bukkit never prints the command's usage text.
 */
package org.taldarix.warpsCore.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.taldarix.warpsCore.WarpsCore;
import org.taldarix.warpsCore.config.Settings;
import org.taldarix.warpsCore.cooldown.CooldownManager;
import org.taldarix.warpsCore.warp.WarpManager;
import org.taldarix.warpsCore.warp.WarpTask;

public class WarpCommand implements CommandExecutor {
    private final WarpsCore plugin;
    private final WarpManager warpManager;
    private final CooldownManager cooldownManager;
    private final Settings settings;

    /**
     * Managers and settings are read once here, so the plugin must have created them first, as
     * onEnable does.
     */
    public WarpCommand(WarpsCore plugin) {
        this.plugin = plugin;
        this.warpManager = plugin.getWarpManager();
        this.cooldownManager = plugin.getCooldownManager();
        this.settings = plugin.getSettings();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) { sender.sendMessage(ChatColor.RED + "Only players may use this command."); return true; }
        // This node gates every subcommand, so admins need it as well as the specific set, delete
        // or other node.
        if (!player.hasPermission("warpscore.warp.use")) { player.sendMessage(ChatColor.RED + "You do not have permission."); return true; }
        if (args.length == 0) { sendHelp(player); return true; }


        // Subcommand words match case-insensitively, so /warp LIST lists warps. A warp whose name
        // equals one of these words, such as list, cannot be reached by /warp <name>.
        switch (args[0].toLowerCase()) {
            case "help" -> sendHelp(player);
            case "list" -> listWarps(player);
            case "set" -> setWarp(player, args);
            case "delete" -> deleteWarp(player, args);
            case "rename" -> renameWarp(player, args);
            case "cooldown" -> setCooldown(player, args);
            case "delay" -> setDelay(player, args);
            case "info" -> {
                sender.sendMessage(ChatColor.GOLD + "----- WarpsCore -----");
                sender.sendMessage(ChatColor.YELLOW + "Cooldown: " + settings.getCooldown());
                sender.sendMessage(ChatColor.YELLOW + "Delay: " + settings.getDelay());
            }
            // The name keeps its original case, and any words after it are ignored.
            default -> warp(player, args[0]);
        }

        return true;
    }




    /**
     * Existence is checked before the cooldown, so an unknown name never reports a wait time.
     */
    private void warp(Player player, String name) {
        Location location = warpManager.getWarp(name);
        if (location == null) { player.sendMessage(ChatColor.RED + "That warp does not exist."); return; }

        // Handle Cooldown
        if (cooldownManager.hasCooldown(player)) { player.sendMessage(ChatColor.RED + "You must wait " + cooldownManager.getRemaining(player) + " seconds before warping again."); return; }

        // With delay 5 and no bypass node, a WarpTask gets 5. A delay of 0, or holding
        // warpscore.bypass.delay, teleports straight away.
        if (settings.getDelay() > 0 && !player.hasPermission("warpscore.bypass.delay")) {
            new WarpTask(plugin, player, location, settings.getDelay()).start();
        }else {
            player.teleport(location);
            player.sendMessage(ChatColor.GREEN + "Teleported!");
        }


        // Unlike /spawn, the cooldown starts after the teleport or task is dispatched. Holders of
        // warpscore.bypass.cooldown never start one, but the hasCooldown check above still runs
        // for them, so a cooldown begun by /spawn blocks them here too.
        if (!player.hasPermission("warpscore.bypass.cooldown")) { cooldownManager.startCooldown(player); }
    }




    private void listWarps(Player player) {
        if (!player.hasPermission("warpscore.warp.list")) { player.sendMessage(ChatColor.RED + "You do not have permission."); return; }
        // Copying into a new list means sorting never reorders the manager's own collection.
        List<String> warps = new ArrayList<>(warpManager.getWarps());
        if (warps.isEmpty()) { player.sendMessage(ChatColor.YELLOW + "There are no warps."); return; }

        // Natural String order puts uppercase before lowercase: Zoo sorts before apple.
        Collections.sort(warps);
        player.sendMessage(ChatColor.GOLD + "Warps:");
        // The gray comma separator re-applies yellow after itself, so [a, b] prints as yellow a,
        // gray comma, yellow b.
        player.sendMessage(ChatColor.YELLOW + String.join(ChatColor.GRAY + ", " + ChatColor.YELLOW, warps));
    }

    private void setWarp(Player player, String[] args) {
        if (!player.hasPermission("warpscore.warp.set")) { player.sendMessage(ChatColor.RED + "You do not have permission."); return; }
        // Exactly two arguments are required, so a warp name cannot contain spaces.
        if (args.length != 2) { player.sendMessage(ChatColor.RED + "Usage: /warp set <name>"); return; }

        // The warp stores the player's current location, including world and facing.
        warpManager.setWarp(args[1], player.getLocation());
        player.sendMessage(ChatColor.GREEN + "Warp '" + args[1] + "' has been created.");
    }

    private void deleteWarp(Player player, String[] args) {
        if (!player.hasPermission("warpscore.warp.delete")) { player.sendMessage(ChatColor.RED + "You do not have permission."); return; }
        if (args.length != 2) { player.sendMessage(ChatColor.RED + "Usage: /warp delete <name>"); return; }
        // Checking here gives a specific message, and deleteWarp is reached only for a name that
        // exists.
        if (!warpManager.exists(args[1])) { player.sendMessage(ChatColor.RED + "That warp does not exist."); return; }

        warpManager.deleteWarp(args[1]);
        player.sendMessage(ChatColor.GREEN + "Warp deleted.");
    }

    private void renameWarp(Player player, String[] args) {
        if (!player.hasPermission("warpscore.warp.rename")) { player.sendMessage(ChatColor.RED + "You do not have permission."); return; }
        if (args.length != 3) { player.sendMessage(ChatColor.RED + "Usage: /warp rename <old> <new>"); return; }

        // renameWarp reports failure only through its boolean, so every failure gets the same
        // message.
        boolean success = warpManager.renameWarp(args[1], args[2]);
        if (success) { player.sendMessage(ChatColor.GREEN + "Warp renamed."); }else { player.sendMessage(ChatColor.RED + "Unable to rename warp."); }
    }






    private void setCooldown(Player player, String[] args) {
        if (!player.hasPermission("warpscore.warp.cooldown")) { player.sendMessage(ChatColor.RED + "You do not have permission."); return; }
        if (args.length != 2) { player.sendMessage(ChatColor.RED + "Usage: /warp cooldown <seconds>"); return; }

        try {
            // parseInt throws NumberFormatException for decimals or values outside int range, such
            // as 1.5 or 3000000000. These land in the catch below.
            final int cooldownSeconds = Integer.parseInt(args[1]);
            if (cooldownSeconds < 0) { player.sendMessage(ChatColor.RED + "Cooldown cannot be negative."); return; }

            // The change applies to /spawn too, because both handlers hold the same Settings
            // object from the plugin.
            settings.setCooldown(cooldownSeconds);
            player.sendMessage(ChatColor.GREEN + "Warp cooldown set to " + cooldownSeconds + " second(s).");
        } catch (NumberFormatException ex) { player.sendMessage(ChatColor.RED + "Please enter a valid number."); }
    }

    private void setDelay(Player player, String[] args) {
        if (!player.hasPermission("warpscore.warp.delay")) { player.sendMessage(ChatColor.RED + "You do not have permission."); return; }
        if (args.length != 2) { player.sendMessage(ChatColor.RED + "Usage: /warp delay <seconds>"); return; }

        try {
            final int delaySeconds = Integer.parseInt(args[1]);
            // 0 is allowed and makes both /warp and /spawn teleport at once, since they start a
            // WarpTask only when the delay is above 0.
            if (delaySeconds < 0) { player.sendMessage(ChatColor.RED + "Delay cannot be negative."); return; }

            settings.setDelay(delaySeconds);
            player.sendMessage(ChatColor.GREEN + "Warp delay set to " + delaySeconds + " second(s).");
        } catch (NumberFormatException ex) { player.sendMessage(ChatColor.RED + "Please enter a valid number."); }
    }








    /**
     * Lines for admin subcommands appear only when the player holds the matching node, so each
     * player sees a different list.
     */
    private void sendHelp(Player player) {
        player.sendMessage(ChatColor.GOLD + "========== Warps ==========");
        player.sendMessage(ChatColor.YELLOW + "/warp <name>" + ChatColor.GRAY + " - Teleport to a warp.");
        player.sendMessage(ChatColor.YELLOW + "/warp list" + ChatColor.GRAY + " - List all warps.");
        if (player.hasPermission("warpscore.warp.set")) { player.sendMessage(ChatColor.YELLOW + "/warp set <name>" + ChatColor.GRAY + " - Create a warp."); }
        if (player.hasPermission("warpscore.warp.delete")) { player.sendMessage(ChatColor.YELLOW + "/warp delete <name>" + ChatColor.GRAY + " - Delete a warp."); }
        if (player.hasPermission("warpscore.warp.rename")) { player.sendMessage(ChatColor.YELLOW + "/warp rename <old> <new>" + ChatColor.GRAY + " - Rename a warp."); }
        if (player.hasPermission("warpscore.warp.cooldown")) { player.sendMessage(ChatColor.YELLOW + "/warp cooldown <seconds>" + ChatColor.GRAY + " - Change the global cooldown."); }
        if (player.hasPermission("warpscore.warp.delay")) { player.sendMessage(ChatColor.YELLOW + "/warp delay <seconds>" + ChatColor.GRAY + " - Change the global delay."); }
    }


}

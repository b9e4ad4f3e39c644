/*
 * Lets staff view another online player's warning counts. It reads that player's "<uuid>.yml" file
 * from the data folder and sends each category total and the overall warning points back to the
 * player who asked. CheckCommand forwards single-argument calls here, so this code usually runs
 * through that command.
 */
package com.evvilor.plugins;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class StaffCheckCommand implements CommandExecutor {
    /**
     * Looks up the running plugin instance by class, which is why no constructor argument is
     * needed.
     */
    Plugin plugin = SpecificWarn.getPlugin(SpecificWarn.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Needs exactly one argument, a player sender and "specificWarn.viewOtherWarnings". Any
        // other case returns true with no message.
        if(args.length == 1) {
            if(sender instanceof Player) {
                if (sender.hasPermission("specificWarn.viewOtherWarnings")) {
                    // The lookup is exact and online-only, so an offline player's file is never
                    // read, even if it exists.
                    Player check = Bukkit.getPlayerExact(args[0]);
                    if(check == null) {
                        sender.sendMessage(ChatColor.RED + "That player does not exist or is not online!");
                        return true;
                    }

                    String uuid = check.getUniqueId().toString();

                    File playerData = new File(plugin.getDataFolder(), uuid + ".yml");
                    FileConfiguration players = YamlConfiguration.loadConfiguration(playerData);
                    // Missing keys read as 0, so a player who has never been warned shows zeros
                    // everywhere.
                    int warningPoints = players.getInt(uuid + ".warnings");
                    int swearing = players.getInt(uuid + ".swearing");
                    int scamming = players.getInt(uuid + ".scamming");
                    int spam = players.getInt(uuid + ".spam");
                    int discrimination = players.getInt(uuid + ".discrimination");
                    int mischief = players.getInt(uuid + ".mischief");
                    int cheating = players.getInt(uuid + ".cheating");

                    // Results go to the requesting sender; the target player is not told.
                    sender.sendMessage(ChatColor.RED + "Swearing: " + swearing);
                    sender.sendMessage(ChatColor.RED + "Scamming: " + scamming);
                    sender.sendMessage(ChatColor.RED + "Spam: " + spam);
                    sender.sendMessage(ChatColor.RED + "Discrimination: " + discrimination);
                    sender.sendMessage(ChatColor.RED + "Mischief: " + mischief);
                    sender.sendMessage(ChatColor.RED + "Cheating: " + cheating);
                    sender.sendMessage(ChatColor.RED + "Overall warning points: " + warningPoints);
                }
            }
        }

        return true;
    }
}

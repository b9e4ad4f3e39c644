package com.evvilor.plugins;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class Pardon implements CommandExecutor {
    SpecificWarn plugin = SpecificWarn.getPlugin(SpecificWarn.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        CommandSender player = sender;
        if(args.length == 0) {
            player.sendMessage(ChatColor.RED + "Incorrect usage; /unmute [PlayerName].");
            return true;
        }
        String target = args[0];

        if(player.hasPermission("specificWarn.pardon")) {
            if(Bukkit.getPlayerExact(target) != null) {
                String uuid = Bukkit.getPlayer(target).getUniqueId().toString();

                File punishmentManager = plugin.punishmentManagerFile;
                FileConfiguration punishData = plugin.punishmentManager;

                if (punishData.contains(uuid)) {
                    punishData.set(uuid + ".punishmentExpiry", null);
                    punishData.set(uuid, null);
                    player.sendMessage("You have pardoned " + target + ".");

                    try {
                        punishData.save(punishmentManager);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else
            player.sendMessage(ChatColor.RED + "You do not have permission to perform this command.");

        return true;
    }
}

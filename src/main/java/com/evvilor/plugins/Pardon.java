/*
 * Lifts a chat mute by deleting the named online player's section from the punishment manager file
 * and then saving that file. It needs the "specificWarn.pardon" permission. UnwarnCommand also
 * calls it directly with its own arguments, so args[0] is always read as the player name.
 */
package com.evvilor.plugins;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Pardon implements CommandExecutor {
    SpecificWarn plugin = SpecificWarn.getPlugin(SpecificWarn.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The usage text names "/unmute", which is the command this executor is registered for.
        if(args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Incorrect usage; /unmute [PlayerName].");
            return true;
        }
        String target = args[0];

        if(sender.hasPermission("specificWarn.pardon")) {
            // Only online players with an exact name match are handled. Offline players, and
            // players with no punishment entry, get no reply at all.
            if(Bukkit.getPlayerExact(target) != null) {
                String uuid = Bukkit.getPlayer(target).getUniqueId().toString();

                if (plugin.punishmentManager.contains(uuid)) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", null);
                    // Removing the whole uuid section also removes the expiry under it. Without
                    // it, PunishmentManager's contains check fails and chat is allowed.
                    plugin.punishmentManager.set(uuid, null);
                    sender.sendMessage("You have pardoned " + target + ".");

                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else
            sender.sendMessage(ChatColor.RED + "You do not have permission to perform this command.");

        return true;
    }
}

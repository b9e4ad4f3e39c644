/*
 * Adds one warning of a named type to an online player. It increments that type's count in the
 * player's "<uuid>.yml" file. For every tier list in the main config that names the type, it adds
 * that tier's points to the overall warnings, saves, and calls the shared punishments object for
 * the player. The type key must already exist in the player's file, and the player is told they
 * were warned.
 */
package com.evvilor.plugins;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WarnCommand implements CommandExecutor {
    /**
     * Shared plugin instance, giving access to the main config with its tier lists and tier
     * points, the data folder, and the punishments object.
     */
    SpecificWarn plugin;

    public WarnCommand(SpecificWarn plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, String label, String[] args) {
        // Console senders fall through to the final return with no message.
        if(sender instanceof Player) {
            if(args.length == 2) { // /warn [PlayerName] [Warn Type]
                Player warnee = Bukkit.getPlayerExact(args[0]);

                if (warnee != null) {
                    String uuid = warnee.getUniqueId().toString();

                    File playerData = new File(plugin.getDataFolder(), uuid + ".yml");

                    FileConfiguration players = YamlConfiguration.loadConfiguration(playerData);
                    // Lowercasing makes the file key and the tier comparison case-insensitive on
                    // input, but tier entries must be written in lowercase to match.
                    String warnType = args[1].toLowerCase();
                    String warnTypePath = uuid + "." + warnType;

                    // Nothing here creates a type key, so warning a player on a type absent from
                    // their file gives "That warning type does not exist."
                    if (players.contains(warnTypePath)) {
                        // Example: a player whose "cheating" count is 1 has it raised to 2 before
                        // the tier lists are checked.
                        players.set(warnTypePath, players.getInt(warnTypePath) + 1); // Adds 1 point warning to that player

                        // Checks if the warnType matches with anything in tier1 variables
                        List<String> tier1WarnTypes = plugin.getConfig().getStringList("tiers.tier1");

                        for(int i = 0; i < tier1WarnTypes.size(); i++) {
                            if(warnType.equals(tier1WarnTypes.get(i))) {
                                // Worked example: warnings 2, "cheating" listed under tiers.tier1
                                // and tierPoints.tier1 = 5 gives warnings 7. The save comes before
                                // the punishments call, so punishments runs against the updated
                                // file.
                                players.set(uuid + ".warnings", players.getInt(uuid + ".warnings") + plugin.getConfig().getInt("tierPoints.tier1"));
                                plugin.saveConfig();

                                try {
                                    players.save(playerData);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // Called once for each tier entry that matches, so a type listed
                                // under two tiers triggers it twice.
                                plugin.punishments.punishments(warnee);
                            }
                        }

                        // Checks if the warnType matches with anything in tier2 variables
                        List<String> tier2WarnTypes = plugin.getConfig().getStringList("tiers.tier2");

                        for(int i = 0; i < tier2WarnTypes.size(); i++) {
                            if(warnType.equals(tier2WarnTypes.get(i))) {
                                // Same addition as in tier 1, using tierPoints.tier2. Points pile
                                // up across tiers when a type appears in several lists.
                                players.set(uuid + ".warnings", players.getInt(uuid + ".warnings") + plugin.getConfig().getInt("tierPoints.tier2"));
                                plugin.saveConfig();

                                try {
                                    players.save(playerData);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                plugin.punishments.punishments(warnee);
                            }
                        }

                        // Checks if the warnType matches with anything in tier3 variables
                        List<String> tier3WarnTypes = plugin.getConfig().getStringList("tiers.tier3");

                        for(int i = 0; i < tier3WarnTypes.size(); i++) {
                            if(warnType.equals(tier3WarnTypes.get(i))) {
                                // Same addition using tierPoints.tier3. A missing tierPoints key
                                // reads as 0 and adds nothing.
                                players.set(uuid + ".warnings", players.getInt(uuid + ".warnings") + plugin.getConfig().getInt("tierPoints.tier3"));
                                plugin.saveConfig();

                                try {
                                    players.save(playerData);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                plugin.punishments.punishments(warnee);
                            }
                        }

                        try {
                            // Saves the single-point increment even when no tier lists the type,
                            // because the tier loops only save on a match.
                            players.save(playerData);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Only the warned player gets this message; the sender gets no
                        // confirmation.
                        warnee.sendMessage(ChatColor.RED + "You have been warned.");



                        return true;
                    }

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat warning type does not exist."));

                    return true;
                }

                // Also covers offline players, because getPlayerExact only finds players who are
                // online.
                sender.sendMessage(ChatColor.RED + "That player does not exist or is not online!");

                return true;
            }

            sender.sendMessage(ChatColor.RED + "Incorrect usage; /warn [PlayerName] [WarnType].");

            return true;
        }

        return true;
    }
}

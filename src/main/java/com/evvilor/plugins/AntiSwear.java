/*
 * Listens to chat and blocks any message that contains an entry from the loaded swear list,
 * case-insensitively and as a substring. When the main config enables "antiSwear.addsPoints", it
 * loads the speaker's per-player YAML file, adds one to the swearing count, and adds tier points
 * for every tier list that names "swearing". After each change it calls the shared punishments
 * object. The swear list, the main config and the punishments object all come from the plugin
 * instance passed in at construction.
 */
package com.evvilor.plugins;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSwear implements Listener {
    /**
     * Shared plugin instance, used for the main config, the data folder, the swear-word
     * configuration and its file, and the punishments object.
     */
    SpecificWarn plugin;

    public AntiSwear(SpecificWarn plugin) {
        this.plugin = plugin;
    }

    @EventHandler // On chat
    public void antiSwear(AsyncPlayerChatEvent e) {
        try {
            // Writes the in-memory swear list back to swearwords.yml on every chat event, before
            // the enabled check runs. A failed write is only printed, and the chat check still
            // goes ahead.
            plugin.swearWords.save(plugin.swearWordFile);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        if(plugin.getConfig().getBoolean("antiSwear.enabled")) {
            Player player = e.getPlayer();

            // Both the message and each entry are lowercased, so matching ignores case and works
            // on substrings. For example, the entry "HeLL" becomes "hell" and matches inside
            // "hello".
            String message = e.getMessage().toLowerCase();

            List<String> swearWords = plugin.swearWords.getStringList("swearWords");

            // The loop does not stop at the first match, so each matching entry repeats the whole
            // pass. A message containing two listed entries gets two "Do not swear!" replies and
            // two swearing points.
            for(String swear : swearWords) {
                if(message.contains(swear.toLowerCase())) {
                    // Cancelling the event keeps the message from being shown to other players.
                    e.setCancelled(true);

                    player.sendMessage(ChatColor.RED + "Do not swear!");

                    if(plugin.getConfig().getBoolean("antiSwear.addsPoints")) {
                        String uuid = player.getUniqueId().toString();
                        // Per-player data is stored in "<uuid>.yml" in the plugin's data folder,
                        // and every key inside it is prefixed with the same uuid.
                        File playerData = new File(plugin.getDataFolder(), uuid + ".yml");

                        FileConfiguration players = YamlConfiguration.loadConfiguration(playerData);
                        String swearing = uuid + ".swearing";

                        // Points are counted only if the file already has the swearing key, and
                        // nothing here creates that key. Without it the player gets no points, but
                        // the punishments call further down still runs.
                        if (players.contains(swearing)) {
                            players.set(swearing, players.getInt(swearing) + 1); // Adds 1 point warning to that player

                            plugin.punishments.punishments(player);

                            List<String> tier1WarnTypes = plugin.getConfig().getStringList("tiers.tier1");

                            for(int i = 0; i < tier1WarnTypes.size(); i++) {
                                if("swearing".equals(tier1WarnTypes.get(i))) {
                                    // Worked example: with warnings at 4, "swearing" listed under
                                    // tiers.tier1 and tierPoints.tier1 set to 2, warnings becomes
                                    // 6. If "swearing" appears in several tier lists, or more than
                                    // once in one list, each occurrence adds its tier's points.
                                    players.set(uuid + ".warnings", players.getInt(uuid + ".warnings") + plugin.getConfig().getInt("tierPoints.tier1"));
                                    plugin.saveConfig();

                                    try {
                                        players.save(playerData);
                                    } catch (IOException exception) {
                                        exception.printStackTrace();
                                    }

                                    plugin.punishments.punishments(player);
                                }
                            }

                            List<String> tier2WarnTypes = plugin.getConfig().getStringList("tiers.tier2");

                            for(int i = 0; i < tier2WarnTypes.size(); i++) {
                                if("swearing".equals(tier2WarnTypes.get(i))) {
                                    players.set(uuid + ".warnings", players.getInt(uuid + ".warnings") + plugin.getConfig().getInt("tierPoints.tier2"));
                                    plugin.saveConfig();

                                    try {
                                        players.save(playerData);
                                    } catch (IOException exception) {
                                        exception.printStackTrace();
                                    }

                                    plugin.punishments.punishments(player);
                                }
                            }

                            List<String> tier3WarnTypes = plugin.getConfig().getStringList("tiers.tier3");

                            for(int i = 0; i < tier3WarnTypes.size(); i++) {
                                if("swearing".equals(tier3WarnTypes.get(i))) {
                                    players.set(uuid + ".warnings", players.getInt(uuid + ".warnings") + plugin.getConfig().getInt("tierPoints.tier3"));
                                    plugin.saveConfig();

                                    try {
                                        players.save(playerData);
                                    } catch (IOException exception) {
                                        exception.printStackTrace();
                                    }

                                    plugin.punishments.punishments(player);
                                }
                            }

                            // This final save keeps the swearing increment even when "swearing"
                            // appears in no tier list, because the tier loops only save when an
                            // entry matches.
                            try {
                                players.save(playerData);
                            } catch(Exception exception) {
                                exception.printStackTrace();
                            }

                            player.sendMessage(ChatColor.RED + "You have been warned.");
                        }

                        // Runs on every match while addsPoints is on, whether or not a point was
                        // counted. Players who were counted therefore get the punishments call at
                        // least twice for one match.
                        plugin.punishments.punishments(player);
                    }

                }
            }

        }
    }
}

/*
 * On each player join, makes sure the player has a YAML warning record in the plugin's data
 * folder. If the file is missing, createPlayerYML creates it. The file is then loaded, filled with
 * seven counters keyed under the UUID, and saved.
 */
package com.evvilor.plugins;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class FileSetup implements Listener {

    /**
     * Nothing assigns these fields, so each keeps Java's default 0 and every new record starts
     * with all counters at zero.
     */
    int warnings, swearing, scamming, discrimination, cheating, mischief, spam;

    private Plugin plugin = SpecificWarn.getPlugin(SpecificWarn.class);

    @EventHandler
    public void joinEvent(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        String uuid = player.getUniqueId().toString();
        // A player with UUID u maps to u.yml, so on later joins the exists check skips setup.
        File playerData = new File(plugin.getDataFolder(), uuid + ".yml");
        if (playerData.exists() == true) {
        } else {
            boolean fileCreated = createPlayerYML(player, playerData, false);
            if (fileCreated == true) {
                System.out.println("Player warning record has successfully been created.");
                FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(playerData);
                // Keys are nested under the UUID, so "<uuid>.swearing" saves as uuid → swearing: 0
                // in the YAML.
                playerConfig.set(uuid + ".warnings", warnings);
                playerConfig.set(uuid + ".swearing", swearing);
                playerConfig.set(uuid + ".scamming", scamming);
                playerConfig.set(uuid + ".discrimination", discrimination);
                playerConfig.set(uuid + ".cheating", cheating);
                playerConfig.set(uuid + ".spam", spam);
                playerConfig.set(uuid + ".mischief", mischief);
                try {
                    playerConfig.save(playerData);
                    System.out.println("File has been saved.");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                System.out.println("File was not created.");
            }
        }
    }

    /**
     * Returns false only when createNewFile throws IOException; otherwise true.
     */
    public boolean createPlayerYML(Player player, File playerData, boolean online) {
        try {
            playerData.createNewFile();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

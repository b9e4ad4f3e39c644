/*
 * Blocks chat for players who have a section in the punishment manager file. A stored expiry Date
 * is checked against the current time on each chat attempt. Once it has passed, the entry is
 * deleted and saved, and that message goes through.
 */
package com.evvilor.plugins;

import java.util.Date;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PunishmentManager implements Listener {
    SpecificWarn plugin;

    public PunishmentManager(SpecificWarn plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void attemptToChat(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();

        String uuid = player.getUniqueId().toString();

        if(plugin.punishmentManager.contains(uuid)) {
            // getLong gives -1 only when -1 itself is stored, and that value means no expiry, so
            // chat stays blocked. Any other value is cast to a Date, so the key must hold a Date.
            if(plugin.punishmentManager.getLong(uuid + ".punishmentExpiry") != -1) {
                Date expiryDate = (Date) plugin.punishmentManager.get(uuid + ".punishmentExpiry");
                Date now = new Date();

                // Expiry is checked lazily, so an expired entry stays in the file until the
                // player's next chat attempt.
                if(expiryDate.before(now)) {
                    plugin.punishmentManager.set(uuid, null);
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch(Exception exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
            }

            e.setCancelled(true);
            player.sendMessage(ChatColor.RED + "You are not permitted to speak.");
        }
    }
}

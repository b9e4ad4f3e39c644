// Stand-in for Bukkit's Player: an online player of the stand-in server, in offline mode.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Printed as [NAME] message while the player is online. */
    @Override
    public void sendMessage(String message) {
        if (Bukkit.getPlayerExact(name) == this) {
            System.out.println("[" + name + "] " + ChatColor.stripColor(message));
        }
    }

    /** An operator has every permission; nobody else has any. */
    @Override
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().isOp(name);
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().kick(this, message);
    }
}

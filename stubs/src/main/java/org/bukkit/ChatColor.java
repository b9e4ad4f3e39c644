// Stand-in for Bukkit's ChatColor: hands on to bungeecord-chat's ChatColor.
package org.bukkit;

public enum ChatColor {
    RED;

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}

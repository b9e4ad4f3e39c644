// Stand-in for Bukkit's BanList: the banned names with their reasons; a banned name cannot join.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type { NAME }

    final Map<String, String> bans = new HashMap<>();

    public void addBan(String target, String reason, Date expires, String source) {
        // Expiry is ignored here. Bukkit lifts a ban once it expires.
        bans.put(target.toLowerCase(), reason);
    }
}

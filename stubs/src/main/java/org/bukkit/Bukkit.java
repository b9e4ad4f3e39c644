// Stand-in for Bukkit's static entry point: hands each call on to the one Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }

    public static Player getPlayer(String name) {
        // Exact name here. Bukkit's getPlayer also matches a name prefix.
        return server.getPlayerExact(name);
    }

    public static BanList getBanList(BanList.Type type) {
        return server.banList;
    }
}

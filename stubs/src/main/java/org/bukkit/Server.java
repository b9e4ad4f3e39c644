// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names, and lets players
// join, be made operators, chat and run commands, and the console run commands, one typed line
// at a time.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Set<String> operators = new HashSet<>();
    final BanList banList = new BanList();
    /** The console: has every permission, and its messages are printed as they are. */
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(net.md_5.bungee.api.ChatColor.stripColor(message));
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    public boolean isOp(String name) {
        return operators.contains(name.toLowerCase());
    }

    /** Creates the plug-in that plugin.yml names and enables it. */
    public JavaPlugin enable() throws ReflectiveOperationException {
        String main = YamlConfiguration.loadConfiguration(new InputStreamReader(
                Server.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)).getString("main");
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        // Bukkit calls onLoad before onEnable; this stub calls only onEnable.
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    /** One console line: join NAME, op NAME, /COMMAND, or NAME: TEXT. */
    public void handle(String line) {
        int colon = line.indexOf(": ");
        Player player = colon > 0 ? getPlayerExact(line.substring(0, colon)) : null;
        if (line.startsWith("join ")) {
            join(line.substring(5).trim());
        } else if (line.startsWith("op ")) {
            operators.add(line.substring(3).trim().toLowerCase());
            System.out.println("Made " + line.substring(3).trim() + " a server operator");
        } else if (line.startsWith("/")) {
            command(console, line.substring(1));
        } else if (player == null) {
            System.out.println("Type join NAME, op NAME, /COMMAND, NAME: TEXT (NAME online) or stop.");
        } else if (line.startsWith("/", colon + 2)) {
            command(player, line.substring(colon + 3));
        } else {
            // Bukkit fires this event off the main thread; here listeners run synchronously on the
            // thread calling handle.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.substring(colon + 2));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                System.out.println("<" + player.getName() + "> " + event.getMessage());
            }
        }
    }

    private void join(String name) {
        if (banList.bans.containsKey(name.toLowerCase())) {
            System.out.println(name + " was refused: " + banList.bans.get(name.toLowerCase()));
            return;
        }
        Player player = new Player(name);
        players.put(name.toLowerCase(), player);
        System.out.println(name + " joined the game");
        // Joining with a name already online replaces that player silently and fires the event
        // again, where Bukkit would first kick the old session.
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.trim().split(" +");
        Command command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The boolean result is ignored, so a command returning false prints no usage text,
            // unlike Bukkit, which sends the plugin.yml usage.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            System.out.println("Unhandled exception executing command '" + words[0] + "'");
            e.printStackTrace(System.out);
        }
    }

    /** Removes a player who is online and prints the reason. */
    public void kick(Player player, String reason) {
        if (players.remove(player.getName().toLowerCase(), player)) {
            System.out.println(player.getName() + " was kicked: " + net.md_5.bungee.api.ChatColor.stripColor(reason));
        }
    }
}

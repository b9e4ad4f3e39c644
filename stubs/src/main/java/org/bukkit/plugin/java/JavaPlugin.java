// Stand-in for Bukkit's JavaPlugin: the plug-in's data folder, configuration, resources and
// commands, read from the plugin.yml and config.yml that it ships.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    // Set before the subclass's fields are initialised, as they call getDataFolder().
    private final FileConfiguration description = YamlConfiguration.loadConfiguration(resource("plugin.yml"));
    private final File dataFolder = new File(Bukkit.getServer().getPluginsFolder(), description.getString("name"));
    private final File configFile = new File(dataFolder, "config.yml");
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() {
        plugins.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(plugins.get(type));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** A command declared in plugin.yml, or null. */
    public Command getCommand(String name) {
        return description.contains("commands." + name) ? commands.computeIfAbsent(name, declared -> new Command()) : null;
    }

    /** config.yml of the data folder, or the plug-in's own while the data folder has none. */
    public FileConfiguration getConfig() {
        if (config == null) {
            // No defaults from the shipped config.yml are added here. Bukkit's getConfig falls
            // back to them for missing keys.
            config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : YamlConfiguration.loadConfiguration(resource("config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    /** Copies one of the plug-in's resources into the data folder. */
    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        if (file.exists() && !replace) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            Files.write(file.toPath(), in.readAllBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Reader resource(String path) {
        return new InputStreamReader(getClass().getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8);
    }
}

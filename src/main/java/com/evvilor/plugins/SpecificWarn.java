/*
 * Main plugin class. On enable, it makes sure the swear-list and punishment YAML files exist,
 * loads both into public configurations, registers the warn, view, unwarn and unmute commands, and
 * registers three chat and setup listeners. Commands and listeners reach the shared files, configs
 * and punishments object through this instance.
 */
package com.evvilor.plugins;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SpecificWarn extends JavaPlugin
{
    /**
     * Both file paths are resolved against the data folder when the object is constructed.
     */
    File punishmentManagerFile = new File(getDataFolder(), "punishmentmanager.yml");
    File swearWordFile = new File(getDataFolder(), "swearwords.yml");

    public FileConfiguration punishmentManager;
    public FileConfiguration swearWords;

    /**
     * Built at construction and passed this instance, before onEnable has loaded any
     * configuration.
     */
    Punishments punishments = new Punishments(this);
    WarnCommand warnCommand = new WarnCommand(this);


    @Override
    public void onEnable()
    {
        // Must run before swearWords is loaded so the bundled copy is already on disk.
        // saveResource with false leaves an existing file untouched.
        createCustomConfig();

        saveDefaultConfig();


        // Creates an empty punishment file if none exists, so the load below and later saves have
        // a file to work with.
        if (!punishmentManagerFile.exists()) {
            try {
                punishmentManagerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        punishmentManager = YamlConfiguration.loadConfiguration(punishmentManagerFile);
        swearWords = YamlConfiguration.loadConfiguration(swearWordFile);

        getCommand("warn").setExecutor(new WarnCommand(this));
        getCommand("warnings").setExecutor(new CheckCommand());
        getCommand("unwarn").setExecutor(new UnwarnCommand(this));
        getCommand("unmute").setExecutor(new Pardon());


        getServer().getPluginManager().registerEvents(new FileSetup(), this);
        getServer().getPluginManager().registerEvents(new PunishmentManager(this), this);
        getServer().getPluginManager().registerEvents(new AntiSwear(this), this);
    }

    public void createCustomConfig() {
        swearWordFile = new File(getDataFolder(), "swearwords.yml");

        if (!swearWordFile.exists()) {
            swearWordFile.getParentFile().mkdirs();
            saveResource("swearwords.yml", false);
        }
    }

    @Override
    public void onDisable()
    {

    }
}

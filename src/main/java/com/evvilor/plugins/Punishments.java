/*
 * Turns a player's stored offence counts into punishment records. It reads the player's own YAML
 * file, compares each category's count with three configured point thresholds, and writes an
 * expiry and a mute-or-ban type for that player into the plugin's shared punishmentManager, saving
 * it to punishmentManagerFile after every write. Before the stage checks it also bans and kicks
 * the player by name once their warning total reaches the configured maximum. The plugin reference
 * is the only state held, and all settings come from its config on each call. Stages are tested in
 * a fixed order and each met stage overwrites the same two keys, so the last met stage in that
 * order decides what remains stored.
 */
package com.evvilor.plugins;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Has no state of its own beyond the plugin reference. Nothing here enforces the recorded mutes or
 * bans; it only decides and stores them, apart from the immediate warning-cap ban.
 */
public class Punishments {

    /**
     * Source of the config, the data folder, and the shared punishmentManager configuration and
     * its file; assigned once by the constructor and read on every call.
     */
    SpecificWarn plugin;

    /**
     * punishmentManager and punishmentManagerFile on the plugin must be set before punishments
     * runs, because any met stage writes to them and saves them.
     */
    public Punishments(SpecificWarn plugin) {
        this.plugin = plugin;
    }

    /**
     * Reads every setting and count afresh, applies the warning-cap ban, then tests eighteen
     * stages: cheating, mischief, spam, discrimination, scamming and swearing, each from first to
     * third. Results are side effects only: a ban list entry, a kick, and keys written and saved
     * in punishmentManager.
     */
    public void punishments(Player player) {

        // The UUID string names the player's file and is also the top-level key inside that file
        // and inside punishmentManager.
        String uuid = player.getUniqueId().toString();
        // Each player has a separate file, named after the UUID with a .yml suffix, directly in
        // the plugin's data folder.
        File playerData = new File(plugin.getDataFolder(), uuid + ".yml");
        // The file is read fresh on every call; when it does not exist the configuration is empty
        // and every count below reads as 0.
        FileConfiguration players = YamlConfiguration.loadConfiguration(playerData);

        // Expiry dates for each punishment stage; the configured durations are in seconds.

        long spamLength1 = plugin.getConfig().getInt("spam.firstPunishment.duration");
        // getInt widens to long before the multiply, so the product is formed in long arithmetic;
        // a duration of 86400 gives 86,400,000 ms, an expiry one day after the current time.
        Date spamDate1 = new Date(spamLength1 * 1000 + System.currentTimeMillis());

        // All eighteen dates are built on every call, even for categories whose thresholds are not
        // met; a date is only used if its stage is reached and its duration is not -1.
        long spamLength2 = plugin.getConfig().getInt("spam.secondPunishment.duration");
        Date spamDate2 = new Date(spamLength2 * 1000 + System.currentTimeMillis());

        // Each date takes its own currentTimeMillis() reading, so two stages with equal durations
        // can get expiries a few milliseconds apart.
        long spamLength3 = plugin.getConfig().getInt("spam.thirdPunishment.duration");
        Date spamDate3 = new Date(spamLength3 * 1000 + System.currentTimeMillis());

        // Even Integer.MAX_VALUE seconds fits: 2,147,483,647 × 1000 is about 2.1 trillion ms,
        // roughly 68 years, well inside long range.
        long scamLength1 = plugin.getConfig().getInt("scamming.firstPunishment.duration");
        Date scamDate1 = new Date(scamLength1 * 1000 + System.currentTimeMillis());

        // A missing duration key reads as 0, which yields the current time as expiry and still
        // takes the dated branch because 0 is not -1.
        long scamLength2 = plugin.getConfig().getInt("scamming.secondPunishment.duration");
        Date scamDate2 = new Date(scamLength2 * 1000 + System.currentTimeMillis());

        // A duration of -1 yields a date one second in the past, but that date is never stored,
        // since a -1 length routes the stage to the else branch.
        long scamLength3 = plugin.getConfig().getInt("scamming.thirdPunishment.duration");
        Date scamDate3 = new Date(scamLength3 * 1000 + System.currentTimeMillis());

        // Negative durations other than -1 produce expiries already in the past, e.g. -60 gives
        // one minute ago, and are stored as such.
        long mischiefLength1 = plugin.getConfig().getInt("mischief.firstPunishment.duration");
        Date mischiefDate1 = new Date(mischiefLength1 * 1000 + System.currentTimeMillis());

        long mischiefLength2 = plugin.getConfig().getInt("mischief.secondPunishment.duration");
        Date mischiefDate2 = new Date(mischiefLength2 * 1000 + System.currentTimeMillis());

        long mischiefLength3 = plugin.getConfig().getInt("mischief.thirdPunishment.duration");
        Date mischiefDate3 = new Date(mischiefLength3 * 1000 + System.currentTimeMillis());

        // Durations are read once here; the pointsNeeded and punishmentType settings, by contrast,
        // are read inside each check below.
        long discriminationLength1 = plugin.getConfig().getInt("discrimination.firstPunishment.duration");
        Date discriminationDate1 = new Date(discriminationLength1 * 1000 + System.currentTimeMillis());

        long discriminationLength2 = plugin.getConfig().getInt("discrimination.secondPunishment.duration");
        Date discriminationDate2 = new Date(discriminationLength2 * 1000 + System.currentTimeMillis());

        long discriminationLength3 = plugin.getConfig().getInt("discrimination.thirdPunishment.duration");
        Date discriminationDate3 = new Date(discriminationLength3 * 1000 + System.currentTimeMillis());

        long cheatingLength1 = plugin.getConfig().getInt("cheating.firstPunishment.duration");
        Date cheatingDate1 = new Date(cheatingLength1 * 1000 + System.currentTimeMillis());

        long cheatingLength2 = plugin.getConfig().getInt("cheating.secondPunishment.duration");
        Date cheatingDate2 = new Date(cheatingLength2 * 1000 + System.currentTimeMillis());

        long cheatingLength3 = plugin.getConfig().getInt("cheating.thirdPunishment.duration");
        Date cheatingDate3 = new Date(cheatingLength3 * 1000 + System.currentTimeMillis());

        long swearingLength1 = plugin.getConfig().getInt("swearing.firstPunishment.duration");
        Date swearingDate1 = new Date(swearingLength1 * 1000 + System.currentTimeMillis());

        long swearingLength2 = plugin.getConfig().getInt("swearing.secondPunishment.duration");
        Date swearingDate2 = new Date(swearingLength2 * 1000 + System.currentTimeMillis());

        long swearingLength3 = plugin.getConfig().getInt("swearing.thirdPunishment.duration");
        Date swearingDate3 = new Date(swearingLength3 * 1000 + System.currentTimeMillis());

        // The negated < is a >= test: with maxWarningPoints 10, a count of 10 or more triggers the
        // ban. An absent maxWarningPoints key reads as 0, which any count meets, including an
        // absent one.
        if (!(players.getInt(uuid + ".warnings") < plugin.getConfig().getInt("maxWarnings.maxWarningPoints"))) {
            // The ban is keyed by player name, with the configured banMessage as reason, a null
            // expiry, which Bukkit treats as permanent, and a null source.
            Bukkit.getBanList(BanList.Type.NAME).addBan(player.getName(), plugin.getConfig().getString("maxWarnings.banMessage"), null, null);
            // Adding the ban entry does not disconnect a player who is already online, hence the
            // kick with the same message. The method does not return here, so the stage checks
            // below still run for the banned player.
            player.kickPlayer(plugin.getConfig().getString("maxWarnings.banMessage"));

        }

        // Stages compare with >=, so when thresholds ascend a high count meets every lower stage
        // too, and each met block overwrites the one before. With thresholds 2, 4 and 6 and 5
        // cheating points, stages one and two run and the second's values remain.
        if ((players.getInt(uuid + ".cheating") >= plugin.getConfig().getInt("cheating.firstPunishment.pointsNeeded"))) {
            // -1 is the only duration that takes the else branch; every other value, including 0
            // from a missing key, records a dated punishment.
            if (!(cheatingLength1 == -1)) {


                // A true punishmentType setting records a mute; false, or an absent key, which
                // getBoolean reads as false, records a ban.
                if (plugin.getConfig().getBoolean("cheating.firstPunishment.punishmentType")) {
                    // Keys are nested under the player's UUID, so the one punishmentManager file
                    // holds entries for many players; the stored Date is the one computed above
                    // from the first-stage duration.
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", cheatingDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        // Saving straight after the two sets writes the whole punishmentManager
                        // file, so the disk copy reflects this stage before the next check runs. A
                        // call that meets many stages therefore saves many times.
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        // A failed save is only printed. The values stay set in memory, and any
                        // later successful save, in this call or another, writes them out.
                        ex.printStackTrace();
                    }
                }
                // This test negates the one above, so with the config unchanged between the two
                // reads exactly one of the two branches writes.
                if (!plugin.getConfig().getBoolean("cheating.firstPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", cheatingDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // Only the expiry is replaced, by the number -1. punishmentType keeps whatever an
                // earlier stage of this call or an earlier call stored there, or stays absent.
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Runs whatever the first stage did, so when both thresholds are met this stage's expiry
        // and type replace the first stage's.
        if ((players.getInt(uuid + ".cheating") >= plugin.getConfig().getInt("cheating.secondPunishment.pointsNeeded"))) {
            // With a second-stage duration of 604800, the stored expiry is 604,800,000 ms, seven
            // days, after the time read at the top of the method.
            if (!(cheatingLength2 == -1)) {

                if (plugin.getConfig().getBoolean("cheating.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", cheatingDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (!plugin.getConfig().getBoolean("cheating.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", cheatingDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // This is the last cheating write, but any mischief stage met further down replaces both
        // keys again, even one with a shorter or milder punishment.
        if ((players.getInt(uuid + ".cheating") >= plugin.getConfig().getInt("cheating.thirdPunishment.pointsNeeded"))) {
            if (!(cheatingLength3 == -1)) {


                // Being the third stage does not force a ban; the type still comes from this
                // stage's own punishmentType setting.
                if (plugin.getConfig().getBoolean("cheating.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", cheatingDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (!plugin.getConfig().getBoolean("cheating.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", cheatingDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // If this stage has duration -1 and the second stage was met with a ban, the
                // stored result is expiry -1 with type ban, the type left over from the second
                // stage.
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The blocks from here on follow the same stage pattern.
        if ((players.getInt(uuid + ".mischief") >= plugin.getConfig().getInt("mischief.firstPunishment.pointsNeeded"))) {
            // Mischief points come from the uuid.mischief key of the player file; a pointsNeeded
            // of 0 is met by any count of 0 or more, an absent key included.
            if (!(mischiefLength1 == -1)) {

                if (plugin.getConfig().getBoolean("mischief.firstPunishment.punishmentType")) {
                    // This date replaces any cheating expiry stored earlier in the call,
                    // regardless of which expiry is later.
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", mischiefDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (!plugin.getConfig().getBoolean("mischief.firstPunishment.punishmentType")) {
                    // A ban here likewise replaces a mute recorded by a cheating stage, and the
                    // mute branch above does the reverse.
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", mischiefDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // The -1 branch also overwrites: a cheating expiry stored earlier in this call
                // becomes -1 while its type is kept.
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Thresholds are not checked against each other; if the second stage's pointsNeeded is
        // lower than the first's, a count can meet the second stage without the first.
        if ((players.getInt(uuid + ".mischief") >= plugin.getConfig().getInt("mischief.secondPunishment.pointsNeeded"))) {
            if (!(mischiefLength2 == -1)) {

                if (plugin.getConfig().getBoolean("mischief.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", mischiefDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (!plugin.getConfig().getBoolean("mischief.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", mischiefDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Example: thresholds 3, 6 and 9 with 9 mischief points meet all three mischief stages,
        // leaving mischiefDate3 and its type unless a later category writes.
        if ((players.getInt(uuid + ".mischief") >= plugin.getConfig().getInt("mischief.thirdPunishment.pointsNeeded"))) {
            if (!(mischiefLength3 == -1)) {
                if (plugin.getConfig().getBoolean("mischief.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", mischiefDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (!plugin.getConfig().getBoolean("mischief.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", mischiefDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Spam stages come after mischief, so a met spam stage replaces whatever the mischief
        // stages stored.
        if ((players.getInt(uuid + ".spam") >= plugin.getConfig().getInt("spam.firstPunishment.pointsNeeded"))) {
            if (!(spamLength1 == -1)) {


                // Mute or ban is chosen per stage, so a configuration can mute at the first spam
                // stage and ban at the second, or the reverse.
                if (plugin.getConfig().getBoolean("spam.firstPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", spamDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }


                }
                if (!plugin.getConfig().getBoolean("spam.firstPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", spamDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
            } else {
                // Stage checks keep running after this -1 write; a later met stage with a real
                // duration replaces the -1.
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }


        // The count is read from the player file again for each check, but nothing in this method
        // changes it, so all spam checks see the same value.
        if ((players.getInt(uuid + ".spam") >= plugin.getConfig().getInt("spam.secondPunishment.pointsNeeded"))) {
            if (!(spamLength2 == -1)) {


                if (plugin.getConfig().getBoolean("spam.secondPunishment.punishmentType")) {
                    // A second-stage spam duration of 1800 gives 1,800,000 ms, an expiry thirty
                    // minutes after the time read at the top.
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", spamDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }


                }
                if (!plugin.getConfig().getBoolean("spam.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", spamDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // With thresholds 5, 10 and 15 and 12 spam points, this test fails and the second stage's
        // values from the block above remain.
        if ((players.getInt(uuid + ".spam") >= plugin.getConfig().getInt("spam.thirdPunishment.pointsNeeded"))) {
            if (!(spamLength3 == -1)) {


                if (plugin.getConfig().getBoolean("spam.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", spamDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }


                }
                if (!plugin.getConfig().getBoolean("spam.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", spamDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Discrimination follows spam in the order, so its met stages override any spam result
        // stored above.
        if ((players.getInt(uuid + ".discrimination") >= plugin.getConfig().getInt("discrimination.firstPunishment.pointsNeeded"))) {
            if (!(discriminationLength1 == -1)) {


                if (plugin.getConfig().getBoolean("discrimination.firstPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", discriminationDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("discrimination.firstPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", discriminationDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // Example: duration -1 and 2 discrimination points against a pointsNeeded of 1
                // store expiry -1 and keep the previous type.
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        // Each met discrimination stage performs its own set-and-save pair, so meeting all three
        // saves the file three times for this category alone.
        if ((players.getInt(uuid + ".discrimination") >= plugin.getConfig().getInt("discrimination.secondPunishment.pointsNeeded"))) {
            if (!(discriminationLength2 == -1)) {


                if (plugin.getConfig().getBoolean("discrimination.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", discriminationDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("discrimination.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", discriminationDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // With the third discrimination stage met and all later categories under their thresholds,
        // this block's values are what the call leaves stored.
        if ((players.getInt(uuid + ".discrimination") >= plugin.getConfig().getInt("discrimination.thirdPunishment.pointsNeeded"))) {
            if (!(discriminationLength3 == -1)) {


                if (plugin.getConfig().getBoolean("discrimination.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", discriminationDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("discrimination.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", discriminationDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Scamming points come from the uuid.scamming key and the scamming config section, while
        // the matching dates are the scamDate locals.
        if ((players.getInt(uuid + ".scamming") >= plugin.getConfig().getInt("scamming.firstPunishment.pointsNeeded"))) {
            if (!(scamLength1 == -1)) {


                if (plugin.getConfig().getBoolean("scamming.firstPunishment.punishmentType")) {
                    // scamDate1 comes from scamming.firstPunishment.duration; with 3600 it is one
                    // hour after the time read at the top.
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", scamDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("scamming.firstPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", scamDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        // When both the first and second scamming stages are met, the file is saved after each,
        // and the second stage's values are the ones that remain.
        if ((players.getInt(uuid + ".scamming") >= plugin.getConfig().getInt("scamming.secondPunishment.pointsNeeded"))) {
            if (!(scamLength2 == -1)) {


                if (plugin.getConfig().getBoolean("scamming.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", scamDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("scamming.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", scamDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        // Only the swearing checks follow, so a scamming result here survives the call unless a
        // swearing stage is met.
        if ((players.getInt(uuid + ".scamming") >= plugin.getConfig().getInt("scamming.thirdPunishment.pointsNeeded"))) {
            if (!(scamLength3 == -1)) {


                if (plugin.getConfig().getBoolean("scamming.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", scamDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("scamming.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", scamDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        // Swearing is checked last, so any met swearing stage decides the final stored expiry and
        // type, whatever the other categories reached.
        if ((players.getInt(uuid + ".swearing") >= plugin.getConfig().getInt("swearing.firstPunishment.pointsNeeded"))) {
            if (!(swearingLength1 == -1)) {


                if (plugin.getConfig().getBoolean("swearing.firstPunishment.punishmentType")) {
                    // With a first-stage duration of 300, this mute expires five minutes after the
                    // time read at the top, replacing, for example, a week-long ban stored by a
                    // cheating stage.
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", swearingDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("swearing.firstPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", swearingDate1);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        // The second swearing stage overwrites the first when both thresholds are met, as in every
        // category.
        if ((players.getInt(uuid + ".swearing") >= plugin.getConfig().getInt("swearing.secondPunishment.pointsNeeded"))) {
            if (!(swearingLength2 == -1)) {


                if (plugin.getConfig().getBoolean("swearing.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", swearingDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("swearing.secondPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", swearingDate2);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        // This is the final check of the method, so a met third swearing stage is always the last
        // write of the call.
        if ((players.getInt(uuid + ".swearing") >= plugin.getConfig().getInt("swearing.thirdPunishment.pointsNeeded"))) {
            if (!(swearingLength3 == -1)) {


                if (plugin.getConfig().getBoolean("swearing.thirdPunishment.punishmentType")) {
                    // Nothing after this block touches punishmentManager, so when this save
                    // succeeds these values are the call's final state on disk.
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", swearingDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "mute");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }
                if (!plugin.getConfig().getBoolean("swearing.thirdPunishment.punishmentType")) {
                    plugin.punishmentManager.set(uuid + ".punishmentExpiry", swearingDate3);
                    plugin.punishmentManager.set(uuid + ".punishmentType", "ban");
                    try {
                        plugin.punishmentManager.save(plugin.punishmentManagerFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // If this last stage has duration -1, the call ends with expiry -1 and whatever
                // type the most recent dated stage, in this call or an earlier one, stored.
                plugin.punishmentManager.set((uuid + ".punishmentExpiry"), -1);
                try {
                    plugin.punishmentManager.save(plugin.punishmentManagerFile);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }
}

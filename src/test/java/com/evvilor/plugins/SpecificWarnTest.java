/*
 * Tests drive the plug-in entirely through typed console lines. start enables it in a fresh
 * temporary plugins folder, joins Alice and Bob and makes only Alice an operator. Each test then
 * feeds lines to Server.handle through run and checks two things: the text printed to the captured
 * standard output, and the per-player YAML record that the plug-in saved under its data folder.
 * Standard output is swapped for a buffer before the server is built and restored after every
 * test, so messages sent to players and to the console become plain, colour-stripped text the
 * assertions can search.
 */
package com.evvilor.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in's commands and listeners as its onEnable registers them, on the stand-in server. */
class SpecificWarnTest {
    /**
     * JUnit supplies a new empty folder for every test, so the data folder and every player record
     * start from nothing each time.
     */
    @TempDir
    File folder;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Captured when the test object is built, before start replaces it, so restore can put the
     * real output back.
     */
    private final PrintStream console = System.out;
    private Server server;
    private SpecificWarn plugin;

    @BeforeEach
    void start() throws Exception {
        // Redirected before the server exists, so anything the plug-in prints while enabling also
        // goes to the buffer rather than the terminal.
        System.setOut(new PrintStream(out, true));
        server = new Server(folder);
        // enable instantiates whatever main class plugin.yml names, so this cast holds only while
        // that class is SpecificWarn.
        plugin = (SpecificWarn) server.enable();
        // Bob stays a non-operator, which the permission tests rely on.
        run("join Alice", "join Bob", "op Alice");
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    /** What the console prints for these lines. */
    private String run(String... lines) {
        // Clearing first means the returned text covers only these lines, not the joins from start
        // or earlier calls.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString();
    }

    private String uuid(String name) {
        // A new Player with the same name yields the same name-based UUID, so no live player
        // object is needed to find the record.
        return new Player(name).getUniqueId().toString();
    }

    private FileConfiguration record(String name) {
        // Reloaded from disk on every call, so it shows only what the plug-in has saved; a file
        // that does not exist loads as empty, and every count then reads 0.
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), uuid(name) + ".yml"));
    }

    private int count(String name, String key) {
        // Counts sit under the player's UUID section, as "<uuid>.spam"; a missing key reads as 0.
        return record(name).getInt(uuid(name) + "." + key);
    }

    private int times(String said, String text) {
        // The limit of -1 keeps trailing empty pieces, so pieces minus one is the number of
        // matches even at the end: "aXbX" split on X gives 3 pieces, so 2. text is a regex, hence
        // the escaped brackets in callers.
        return said.split(text, -1).length - 1;
    }

    @Test
    void startWritesTheDataFolder() {
        assertEquals(new File(folder, "SpecificWarn"), plugin.getDataFolder());
        for (String file : List.of("config.yml", "swearwords.yml", "punishmentmanager.yml")) {
            assertTrue(new File(plugin.getDataFolder(), file).exists(), file);
        }
    }

    @Test
    void firstJoinWritesZerosAndALaterJoinKeepsThem() {
        for (String key : List.of("warnings", "swearing", "scamming", "spam", "discrimination", "mischief", "cheating")) {
            assertTrue(record("Bob").contains(uuid("Bob") + "." + key), key);
            assertEquals(0, count("Bob", key), key);
        }
        // Joining again while online fires the join event a second time; the spam point must
        // survive it rather than be reset to 0.
        run("Alice: /warn Bob spam", "join Bob");
        assertEquals(1, count("Bob", "spam"));
    }

    @Test
    void warnAddsTheCategoryPointAndTheTierPoints() {
        String said = run("Alice: /warn Bob mischief");
        assertEquals(1, count("Bob", "mischief"));
        // A single mischief warning raises the overall total by 2 while the category count rises
        // by 1.
        assertEquals(2, count("Bob", "warnings"));
        assertEquals(1, times(said, "\\[Bob\\] You have been warned."));
    }

    @Test
    void warnAndUnwarnAnswerTheirMistakes() {
        for (String command : List.of("warn", "unwarn")) {
            assertTrue(run("Alice: /" + command + " Bob").contains("[Alice] Incorrect usage; /" + command + " [PlayerName] [WarnType]."));
            // Carl never joined, so he counts as not online; foo is not a warning type.
            assertTrue(run("Alice: /" + command + " Carl swearing").contains("[Alice] That player does not exist or is not online!"));
            assertTrue(run("Alice: /" + command + " Bob foo").contains("[Alice] That warning type does not exist."));
        }
        // None of the malformed calls may have changed Bob's points.
        assertEquals(0, count("Bob", "warnings"));
    }

    @Test
    void warningsShowsTheSendersOwnCounts() {
        String said = run("op Bob", "Alice: /warn Bob cheating", "Bob: /warnings");
        assertTrue(said.contains("[Bob] Cheating: 1"));
        assertTrue(said.contains("[Bob] Overall warning points: 3"));
    }

    @Test
    void warningsWithANameShowsThatPlayersCountsToStaffOnly() {
        run("Alice: /warn Bob cheating");
        assertTrue(run("Alice: /warnings Bob").contains("[Alice] Cheating: 1"));
        // A non-operator asking about someone else gets no output at all, not even a refusal.
        assertEquals("", run("Bob: /warnings Alice"));
        assertTrue(run("Alice: /warnings Carl").contains("[Alice] That player does not exist or is not online!"));
    }

    @Test
    void unwarnTakesThePointsOff() {
        String said = run("Alice: /warn Bob scamming", "Alice: /warn Bob scamming", "Alice: /unwarn Bob scamming");
        assertEquals(1, count("Bob", "scamming"));
        assertEquals(2, count("Bob", "warnings"));
        assertTrue(said.contains("[Alice] You have pardoned Bob."));
    }

    @Test
    void unmuteLetsAPunishedPlayerChatAgain() {
        run("Alice: /warn Bob cheating");
        // A single cheating warning is already enough to block Bob's chat.
        assertTrue(run("Bob: hi").contains("[Bob] You are not permitted to speak."));
        assertTrue(run("Bob: /unmute Alice").contains("[Bob] You do not have permission to perform this command."));
        assertTrue(run("Alice: /unmute").contains("[Alice] Incorrect usage; /unmute [PlayerName]."));
        assertTrue(run("Alice: /unmute Bob").contains("[Alice] You have pardoned Bob."));
        assertTrue(run("Bob: hi").contains("<Bob> hi"));
        run("Alice: /warn Bob cheating");
        // The console prints messages without a [NAME] prefix, so its answer is the first printed
        // text.
        assertTrue(run("/unmute Bob").startsWith("You have pardoned Bob."));
        assertTrue(run("Bob: hi").contains("<Bob> hi"));
    }

    @Test
    void swearingIsCancelledAndAddsAPoint() {
        // Upper-case SHIT must still be caught; only the swearing line is cancelled, and the next
        // line is shown.
        String said = run("Bob: oh SHIT", "Bob: hello");
        assertFalse(said.contains("<Bob> oh"));
        assertTrue(said.contains("[Bob] Do not swear!"));
        assertEquals(1, times(said, "\\[Bob\\] You have been warned."));
        assertTrue(said.contains("<Bob> hello"));
        assertEquals(1, count("Bob", "swearing"));
        assertEquals(1, count("Bob", "warnings"));
    }

    @Test
    void maxWarningsBansAndKicks() {
        // Four cheating warnings are enough to reach the ban.
        String said = run("Alice: /warn Bob cheating", "Alice: /warn Bob cheating", "Alice: /warn Bob cheating", "Alice: /warn Bob cheating");
        assertTrue(said.contains("Bob was kicked: You have been banned for reaching the maximum number of warnings."));
        // The kick removed Bob from the online players.
        assertNull(Bukkit.getPlayerExact("Bob"));
        // The ban is kept by name, so the same name is refused on its next join.
        assertTrue(run("join Bob").contains("Bob was refused"));
    }

    @Test
    void aMuteStageBlocksChatUntilItsDurationHasPassed() throws InterruptedException {
        // Changed in memory before warning; the 1100 ms sleep outlasts a duration of 1 only if
        // that duration is read in seconds.
        plugin.getConfig().set("discrimination.firstPunishment.duration", 1);
        run("Alice: /warn Bob discrimination");
        String said = run("Bob: hi");
        assertTrue(said.contains("[Bob] You are not permitted to speak."));
        assertFalse(said.contains("<Bob> hi"));
        Thread.sleep(1100);
        assertTrue(run("Bob: hi").contains("<Bob> hi"));
        // Once chat finds the mute expired, the player's entry is removed from the punishment
        // record.
        assertFalse(plugin.punishmentManager.contains(uuid("Bob")));
    }

    @Test
    void spamAloneAndSwearingInChatReachTheirMuteStages() {
        run("Alice: /warn Bob spam", "Alice: /warn Bob spam", "Alice: /warn Bob spam");
        // Carl reaches his stage only through three swearing chat lines, with no /warn.
        run("join Carl", "Carl: damn", "Carl: damn", "Carl: damn");
        for (String name : List.of("Bob", "Carl")) {
            assertEquals("mute", plugin.punishmentManager.getString(uuid(name) + ".punishmentType"), name);
            // A timed mute stores its expiry as a Date object.
            assertInstanceOf(Date.class, plugin.punishmentManager.get(uuid(name) + ".punishmentExpiry"), name);
            assertTrue(run(name + ": hello").contains("[" + name + "] You are not permitted to speak."), name);
        }
    }

    @Test
    void aStageWithoutDurationStoresMinusOneAndBlocksChatForGood() {
        plugin.getConfig().set("swearing.firstPunishment.duration", -1);
        run("Alice: /warn Bob swearing", "Alice: /warn Bob swearing", "Alice: /warn Bob swearing");
        // A duration of -1 is stored as the number -1 instead of a Date.
        assertEquals(-1, plugin.punishmentManager.getLong(uuid("Bob") + ".punishmentExpiry"));
        assertTrue(run("Bob: hi").contains("[Bob] You are not permitted to speak."));
    }
}

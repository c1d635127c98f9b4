/*
 * Each test enables the plug-in over a fresh temporary folder, and calling start again re-enables
 * it over the same folder. That is a restart: warps.yml and config.yml are kept, but cooldowns
 * held in memory are not. type clears the captured output, feeds its lines and returns what they
 * printed. printed reads without clearing, so a test can see messages that delayed teleports print
 * later.
 */
package org.taldarix.warpsCore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads WarpsCore through the stand-in server, as a server would, and types at it as its player.
 */
class WarpsCoreTest {
    @TempDir File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    /** Loads the plug-in over the same folder again; no nodes given makes the player an op. */
    @BeforeEach
    void start() throws Exception { start(new String[0]); }

    private void start(String... permissions) throws Exception {
        // Null permissions make the player an op, who holds every node, including the bypasses for
        // /warp's cooldown and delay.
        server = new StandInServer(folder, new PrintStream(out, true), permissions.length == 0 ? null : Set.of(permissions));
    }

    /** What the typed lines print, a message a line. */
    private List<String> type(String... lines) {
        // Clearing first means only this call's lines are returned, unless a delayed task prints
        // later.
        out.reset();
        for (String line : lines) { server.type(line); }
        return printed();
    }

    private List<String> printed() { return out.toString().lines().toList(); }

    private Path warps() { return folder.toPath().resolve("plugins/WarpsCore/warps.yml"); }

    private double x() { return server.player.getLocation().getX(); }

    @Test
    void enableCreatesWarpsFileAndBothCommandsAnswer() {
        assertTrue(Files.exists(warps()));
        assertEquals("========== Warps ==========", type("/warp").get(0));
        assertEquals(List.of("The server spawn has not been set."), type("/spawn"));
    }

    @Test
    void setStoresThePlayersPlaceUnderTheLowercasedName() throws Exception {
        // tp prints nothing, so the only line comes from set.
        assertEquals(List.of("Warp 'Arena' has been created."), type("tp 1.5 70 -3", "/warp set Arena"));
        String yml = Files.readString(warps());
        // The key is lowercased, the coordinates are stored as doubles, and yaw and pitch are 0.0
        // because tp sets no facing.
        assertTrue(yml.contains("arena:\n  world: world\n  x: 1.5\n  y: 70.0\n  z: -3.0\n  yaw: 0.0\n  pitch: 0.0\n"), yml);
        assertEquals(List.of("Usage: /warp set <name>"), type("/warp set a b"));
    }

    @Test
    void warpTeleportsOnlyToAStoredName() {
        type("tp 4 5 6", "/warp set arena", "tp 0 0 0");
        // The lookup ignores case, and as op the player skips the delay, so the teleport is
        // immediate.
        assertEquals(List.of("Teleported!"), type("/warp ARENA"));
        assertEquals(4, x());
        assertEquals(List.of("That warp does not exist."), type("/warp nowhere"));
    }

    @Test
    void warpsSurviveARestartButNotTheirWorldUnloading() throws Exception {
        type("tp 4 5 6", "/warp set arena", "/warp set far", "tp 0 0 0");
        // Pointing "far" at a world that is not loaded makes it unresolvable after the restart,
        // though its entry is still in the file.
        Files.writeString(warps(), Files.readString(warps()).replace("far:\n  world: world", "far:\n  world: nether"));
        start();
        assertEquals(List.of("Teleported!", "That warp does not exist."), type("/warp arena", "/warp far"));
        assertEquals(4, x());
    }

    @Test
    void listSortsTheNamesOrSaysThereAreNone() {
        assertEquals(List.of("There are no warps."), type("/warp list"));
        // subList(2, 4) skips the two "created" lines, and the list is sorted even though b was
        // set first.
        assertEquals(List.of("Warps:", "a, b"), type("/warp set b", "/warp set a", "/warp list").subList(2, 4));
    }

    @Test
    void deleteRemovesOnlyAStoredWarp() {
        type("/warp set a");
        // The name is matched regardless of case, so once a is deleted both the second delete and
        // the warp fail.
        assertEquals(List.of("Warp deleted.", "That warp does not exist.", "That warp does not exist."),
                type("/warp delete A", "/warp delete a", "/warp a"));
    }

    @Test
    void renameMovesAWarpToAFreeNameOnly() {
        type("/warp set a", "/warp set b");
        assertEquals(List.of("Warp renamed.", "That warp does not exist.", "Teleported!"), type("/warp rename a c", "/warp a", "/warp c"));
        // Renaming onto a taken name and renaming a missing one fail with the same message.
        assertEquals(List.of("Unable to rename warp.", "Unable to rename warp."), type("/warp rename c b", "/warp rename a d"));
    }

    @Test
    void helpListsOnlyTheSubcommandsHeld() throws Exception {
        assertEquals(8, type("/warp help").size());
        start("warpscore.warp.use", "warpscore.warp.delay");
        // With these two nodes the help shows only the header, the teleport line, the list line
        // and the delay line.
        assertEquals(List.of("========== Warps ==========", "/warp <name> - Teleport to a warp.", "/warp list - List all warps.",
                "/warp delay <seconds> - Change the global delay."), type("/warp"));
    }

    @Test
    void eachCommandNeedsItsNodeAndAPlayer() throws Exception {
        // Lines without a slash come from the console, and the two commands word their refusal
        // differently.
        assertEquals(List.of("Only players may use this command.", "Only players can use this command."), type("warp list", "spawn"));
        start("warpscore.warp.use");
        for (String line : List.of("/warp list", "/warp set a", "/warp delete a", "/warp rename a b", "/warp cooldown 1", "/warp delay 1")) {
            assertEquals(List.of("You do not have permission."), type(line), line);
        }
        assertEquals(List.of("You do not have permission to use this command."), type("/spawn"));
        start("warpscore.spawn");
        assertEquals(List.of("You do not have permission."), type("/warp"));
    }

    @Test
    void infoShowsSettingsThatAreSavedAndChecked() throws Exception {
        // 5 and 3 are the defaults copied from the shipped config.yml.
        assertEquals(List.of("----- WarpsCore -----", "Cooldown: 5", "Delay: 3"), type("/warp info"));
        assertEquals(List.of("Warp cooldown set to 7 second(s).", "Warp delay set to 0 second(s)."), type("/warp cooldown 7", "/warp delay 0"));
        // Negative numbers and anything that is not a whole number are rejected.
        assertEquals(List.of("Cooldown cannot be negative.", "Delay cannot be negative.", "Please enter a valid number.", "Please enter a valid number."),
                type("/warp cooldown -1", "/warp delay -1", "/warp cooldown 1.5", "/warp delay x"));
        start();
        // The values survive a restart because each set saves config.yml at once.
        assertEquals(List.of("Cooldown: 7", "Delay: 0"), type("/warp info").subList(1, 3));
    }

    @Test
    void spawnTeleportsToTheSpawnWarp() {
        type("/warp delay 0", "tp 4 5 6", "/warp set spawn", "tp 0 0 0");
        assertEquals(List.of("Teleporting...", "Teleported!"), type("/spawn"));
        assertEquals(4, x());
    }

    @Test
    void cooldownIsSharedAndOnlyWarpMayBypassIt() throws Exception {
        type("/warp delay 0", "/warp set spawn");
        // An op holds warpscore.bypass.cooldown, so /warp starts none, but the one /spawn starts stops it.
        assertEquals(List.of("Teleported!", "Teleported!"), type("/warp spawn", "/warp spawn"));
        // Index 2 is the second /spawn's answer, after the first one's two lines. 5 seconds is
        // rounded up from just under 5.
        assertEquals("You must wait 5 seconds before using /spawn again.", type("/spawn", "/spawn").get(2));
        // A cooldown started by /spawn blocks /warp even for an op.
        assertEquals(List.of("You must wait 5 seconds before warping again."), type("/warp spawn"));
        start("warpscore.warp.use");
        assertEquals(List.of("Teleported!", "You must wait 5 seconds before warping again."), type("/warp spawn", "/warp spawn"));
        // Restarting drops the cooldowns held in memory.
        start();
        type("/warp cooldown 0");
        assertEquals(List.of("Teleporting...", "Teleported!", "Teleporting...", "Teleported!"), type("/spawn", "/spawn"));
    }

    @Test
    void delayedTeleportsWaitUnlessWarpBypassesThem() throws Exception {
        // A delay of 1 second is scheduled as 20 ticks, or 1000 ms.
        type("/warp delay 1", "/warp cooldown 0", "tp 4 5 6", "/warp set spawn", "tp 0 0 0");
        assertEquals(List.of("Teleported!"), type("/warp spawn"));
        // Only the notice prints at once, because the teleport waits on the scheduler.
        assertEquals(List.of("Teleporting..."), type("tp 0 0 0", "/spawn"));
        assertEquals(0, x());
        // 1500 ms is longer than the 1000 ms delay.
        Thread.sleep(1500);
        // printed does not clear the output, so the earlier notice and the delayed message appear
        // together.
        assertEquals(List.of("Teleporting...", "Teleported!"), printed());
        assertEquals(4, x());
        start("warpscore.warp.use");
        // A player who is not an op gets nothing at once, and the teleport happens after the
        // delay.
        assertEquals(List.of(), type("/warp spawn"));
        Thread.sleep(1500);
        assertEquals(List.of("Teleported!"), printed());
    }

    @Test
    void warpCompletesSubcommandsAndWarpNames() {
        type("/warp set home", "/warp set arena");
        assertEquals(List.of("help", "home"), type("/warp H\t"));
        // A Set is used because the order of the stored names is not fixed.
        assertEquals(Set.of("home", "arena"), Set.copyOf(type("/warp delete \t")));
        assertEquals(List.of(), type("/warp list \t"));
    }

    @Test
    void spawnCompletesNothing() {
        assertEquals(List.of(), type("/spawn \t"));
    }
}

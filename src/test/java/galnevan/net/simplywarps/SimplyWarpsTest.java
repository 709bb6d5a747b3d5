package galnevan.net.simplywarps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.regex.Pattern;

import launcher.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimplyWarpsTest {
    private static final String WARP = "/simply_warps warp ";
    private static final String CREATE = WARP + "create home";
    private static final String CRYSTAL = WARP + "crystal home";

    @TempDir
    Path game;

    private String start(String loader, String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(out, true));
        try {
            Launcher.main(new String[]{loader, game.toString()});
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    private String fabric(String... lines) throws Exception {
        return start("fabric", lines);
    }

    private void config(String json) throws Exception {
        Files.writeString(Files.createDirectories(game.resolve("config")).resolve("simplywarps.json"), json);
    }

    private static int count(String out, String text) {
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    void fabricStartRegistersTabAndCommands() throws Exception {
        String out = fabric("tab", "/simply_warps list");
        assertTrue(out.contains("[tab] simplywarps:simply_warps_tab: Simply Warps, icon Warp Crystal, items [Warp Crystal]\n[chat] No warps"));
    }

    @Test
    void forgeStartRegistersCommands() throws Exception {
        assertTrue(start("forge", CREATE).contains("[chat] Warp 'home' created at 0.5, 64.0, 0.5 in overworld"));
    }

    @Test
    void configIsWrittenWithDefaultsThenRead() throws Exception {
        fabric();
        assertEquals("{\n  \"teleportDelayTicks\": 60,\n  \"cooldownTicks\": 100,\n  \"allowCrossDimension\": true,\n"
                + "  \"cancelOnMovement\": true,\n  \"cancelOnDamage\": true\n}", Files.readString(game.resolve("config/simplywarps.json")));
        config("{\"teleportDelayTicks\": 0, \"allowCrossDimension\": false}");
        String out = fabric("tp 9 70 9 the_nether", WARP + "create nether", WARP + "crystal nether",
                "tp 0 64 0 overworld", "use", "tp 0 64 0 the_nether", "use");
        assertTrue(out.contains("[actionbar] This warp is in another dimension\n[particles]"));
        assertTrue(out.contains("[actionbar] Warped to nether"));
    }

    @Test
    void createRefusesSameNameInAnyCaseAndTheConsole() throws Exception {
        String out = fabric(WARP + "create Home", WARP + "create HOME", "simply_warps warp create a", "/simply_warps list");
        assertTrue(out.contains("[chat] [RED] A warp named 'HOME' already exists\n"
                + "[Server] [RED] Failed to create warp: A player is required to run this command here\n"
                + "[chat] --- Simply Warps (Page 1/1) ---\n[chat] - Home (overworld: 0.5, 64.0, 0.5)\n"));
    }

    @Test
    void removeDeletesWarpAndItsCrystalsFromInventoryAndEnderChest() throws Exception {
        String out = fabric(WARP + "create a", WARP + "create b", WARP + "crystal a",
                WARP + "crystal A", WARP + "crystal b", "ender 0", "simply_warps warp remove A", "inv",
                "simply_warps warp remove a");
        assertTrue(out.contains("[Server] Warp 'A' removed\n[inventory] 2: Warp Crystal (b)\n[Server] [RED] No warp named 'a'"));
    }

    @Test
    void crystalDropsWhenInventoryIsFullAndRefusesUnknownWarps() throws Exception {
        String out = fabric(CREATE, String.join("\n", Collections.nCopies(37, CRYSTAL)), WARP + "crystal x");
        assertEquals(1, count(out, "[drop] Warp Crystal (home) at 0.5 64.0 0.5"));
        assertTrue(out.contains("[chat] [RED] No warp named 'x'"));
    }

    @Test
    void listSortsIgnoringCasePagesByFiveAndClamps() throws Exception {
        String out = fabric(WARP + "create f", WARP + "create C", WARP + "create a", WARP + "create E", WARP + "create d",
                WARP + "create b", "/simply_warps list", "/simply_warps list 9", "/simply_warps list 0");
        assertTrue(out.replace(" (overworld: 0.5, 64.0, 0.5)", "").contains("(Page 1/2) ---\n[chat] - a\n[chat] - b\n[chat] - C\n"
                + "[chat] - d\n[chat] - E\n[chat] --- Simply Warps (Page 2/2) ---\n[chat] - f\n"
                + "[chat] [RED] Integer must not be less than 1, found 0"));
    }

    @Test
    void suggestsWarpNamesForRemoveAndCrystal() throws Exception {
        String out = fabric(WARP + "create hall", WARP + "create Home", WARP + "create x",
                "suggest /simply_warps warp remove h", "suggest /simply_warps warp crystal ");
        assertTrue(out.contains("[suggestions] hall, Home\n[suggestions] hall, Home, x\n"));
    }

    @Test
    void onlyOperatorsMayUseTheCommands() throws Exception {
        String out = fabric("deop", CREATE, "suggest /simply_", "op", "/simply_warps list");
        assertTrue(out.contains("[chat] [RED] Unknown or incomplete command: simply_warps warp create home\n[suggestions] \n[chat] No warps"));
    }

    @Test
    void warpsPersistAcrossRestart() throws Exception {
        fabric(CREATE);
        assertTrue(start("forge", "/simply_warps list").contains("[chat] - home (overworld: 0.5, 64.0, 0.5)"));
    }

    @Test
    void boundCrystalCountsDownTeleportsThenCoolsDown() throws Exception {
        String out = fabric(CREATE, CRYSTAL, "tp 20 64 20", "use", "tick 59", "inv", "tick 1", "use", "tick 60");
        assertTrue(out.contains("[actionbar] Warping to home in 3 seconds..."));
        assertEquals(3, count(out, "[sound] f_12286_ at 20.0 64.0 20.0"));
        assertEquals(60, count(out, "[particles] f_123760_ x3 "));
        assertTrue(out.indexOf("[actionbar] Warped to home") > out.indexOf("[inventory]"));
        assertEquals(1, count(out, "Warped to home"));
    }

    @Test
    void unboundAndOrphanedCrystalsDoNotTeleport() throws Exception {
        String out = fabric(CREATE, CRYSTAL, "leave", "simply_warps warp remove home", "join", "use", "inv", "pick 0", "use");
        assertTrue(out.contains("[actionbar] Warp 'home' is gone; the crystal crumbles\n[actionbar] Not bound"));
    }

    @Test
    void movingMoreThanHalfABlockCancels() throws Exception {
        String out = fabric(CREATE, CRYSTAL, "use", "tp 0.9 64 0.5", "tick 1", "hover", "tp 0.5 64 1.1", "tick 1");
        assertTrue(out.indexOf("[actionbar] Warp cancelled: you moved") > out.indexOf("[hover]"));
    }

    @Test
    void damageCancelsThroughTheMixin() throws Exception {
        String out = fabric(CREATE, CRYSTAL, "use", "hurt 1", "tick 60");
        assertTrue(out.contains("[actionbar] Warp cancelled: you took damage") && !out.contains("Warped to"));
    }

    @Test
    void deathDropsThePendingTeleport() throws Exception {
        config("{\"cancelOnDamage\": false}");
        String out = fabric(CREATE, CRYSTAL, "use", "hurt 20", "tick 60");
        assertTrue(out.contains("Dev died") && !out.contains("Warped to") && !out.contains("cancelled"));
    }

    @Test
    void crystalOfAWarpRemovedWhileOfflineVanishesOnTheNextTick() throws Exception {
        String out = fabric(CREATE, CRYSTAL, "leave", "simply_warps warp remove home", "join", "inv", "tick 1", "inv");
        assertEquals(1, count(out, "[inventory] 0: Warp Crystal (home)"));
    }

    @Test
    void hoverShowsNameGlintTooltipAndRemainingCooldown() throws Exception {
        String out = fabric(CREATE, CRYSTAL, "hover", "use", "tick 90", "hover", "select 1", "pick 0", "hover");
        assertTrue(out.contains("[hover] Warp Crystal (home) (EPIC, glint)\n[hover]   [GREEN] Bound to warp: home\n[actionbar]"));
        assertTrue(out.contains("[GREEN] Bound to warp: home\n[hover]   [RED] Recharging: 3.5s"));
        assertTrue(out.contains("[hover] Warp Crystal (EPIC)\n[hover]   [GRAY] Not bound to a warp"));
    }
}

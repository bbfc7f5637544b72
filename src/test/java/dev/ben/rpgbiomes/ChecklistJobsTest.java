/*
 * Runs the checklist mod end to end. Each test gets a fresh Game over its own temporary directory,
 * sends it scripted actions, and then checks the printed log or the progress files written under
 * that directory. Each play call starts a new JVM, so state passes between calls only through
 * files on disk; the save and reload tests depend on this. Checks on the log go through
 * assertInOrder, which fixes the order of draw calls, chat lines and screen events without pinning
 * their exact positions.
 */
package dev.ben.rpgbiomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One game a test, started through the launcher with the mod's mixins applied by Mixin. GUI points: left
 * tab Mobs 95,88; right tab Ores 330,155; first slots 120,75 and 140,75; footer strip back 150,160 and
 * forward 180,160; close area 325,110.
 */
class ChecklistJobsTest {
    /**
     * JUnit gives each test a new, empty directory, so progress and config files never carry over
     * from one test to another.
     */
    @TempDir
    Path dir;
    private Game game;

    /**
     * Runs before every test, so each one starts from an empty game directory.
     */
    @BeforeEach
    void startGame() {
        game = new Game(dir);
    }

    /**
     * Passes when each part occurs in output after the end of the previous match, so anything may
     * lie between parts but their order is fixed. Example: for output "ab cd ab" with parts "cd"
     * then "ab", "cd" is found at 3, the search resumes at 5, and "ab" is found at 6.
     */
    private static void assertInOrder(String output, String... parts) {
        int from = 0;
        for (String part : parts) {
            // This is -1 when the part does not occur from this point on, even if it occurs
            // earlier in the output.
            int at = output.indexOf(part, from);
            assertTrue(at >= 0, "missing in order: " + part + "\n" + output);
            // Resuming after the whole match stops two equal parts from matching the same
            // occurrence.
            from = at + part.length();
        }
    }

    @Test
    void startsWithTheMixinsAppliedAndEmptyProgress() throws Exception {
        String output = game.play("join w", "key j", "screen");
        // Any exception the game prints fails the test, even though play already requires exit
        // status 0.
        assertFalse(output.contains("Exception"), output);
        assertInOrder(output, "[screen] opened RPG Checklist", "text \"0 / 29\"");
    }

    @Test
    void jOpensTheBookOnlyWithAPlayer() throws Exception {
        // The press without a player is consumed, so it does not open the book on joining.
        assertFalse(game.play("key j", "join w", "tick 3").contains("[screen] opened"));
        assertTrue(game.play("join w", "key j").contains("[screen] opened RPG Checklist"));
    }

    @Test
    void theBookDrawsTheTexturesOfTheModsAssets() throws Exception {
        assertInOrder(game.play("join w", "break stone", "key j", "screen"),
            "blit rpgchecklist:textures/gui/checklist_book_v2.png (1672x941) at 63,35 size 300x169",
            "blit rpgchecklist:textures/gui/right_flags.png (115x440)",
            "blit rpgchecklist:textures/gui/check.png (16x16)");
    }

    @Test
    void progressIsWrittenAfterTwentyQuietTicks() throws Exception {
        // Nineteen quiet ticks after the gain leave the file unwritten. The second run is a new
        // game, so its count of twenty starts again from its own give.
        game.play("join w", "give stone", "tick 19");
        assertEquals("", game.progress("w"));
        game.play("join w", "give stone", "tick 20");
        assertEquals("survival_blocks=true\nblock=minecraft:stone\n", game.progress("w"));
    }

    @Test
    void switchingWorldsSavesTheOldOneAndJoiningLoadsIt() throws Exception {
        // Joining b saves a's progress and leaving saves b's, with neither world's blocks leaking
        // into the other's file.
        game.play("join a", "give stone", "join b", "give dirt", "leave");
        assertTrue(game.progress("a").contains("block=minecraft:stone"));
        assertFalse(game.progress("a").contains("dirt"));
        assertTrue(game.progress("b").contains("block=minecraft:dirt"));
        // A fresh process shows 1 / 29 only because a's file is loaded again on joining.
        assertTrue(game.play("join a", "key j", "screen").contains("text \"1 / 29\""));
    }

    @Test
    void addressesThatDifferInCaseShareAMultiplayerFile() throws Exception {
        // Both spellings must land in one file, named from the lower-case address's String hash in
        // unsigned base 36, so the second session adds dirt to the stone loaded from the first.
        game.play("connect Example.COM", "give stone", "leave", "connect example.com", "give dirt", "leave");
        Path file = dir.resolve("config/rpgchecklist-worlds")
            .resolve(Integer.toUnsignedString("example.com".hashCode(), 36) + ".properties");
        // Dirt comes before stone although stone was gained first, so lines are expected in
        // alphabetical order, not in the order they were gained.
        assertEquals("survival_blocks=true\nblock=minecraft:dirt\nblock=minecraft:stone\n", Files.readString(file));
    }

    @Test
    void foodCountsAtConsumeTicksLessOneAndAPotionIsNoFood() throws Exception {
        // Only the 31-tick use counts as food; the apple at 30 ticks falls short, and the potion
        // is left out despite its longer use.
        game.play("join w", "use apple 30", "use cooked_beef 31", "use potion 40", "tick 20");
        assertEquals("survival_blocks=true\nfood=minecraft:cooked_beef\n", game.progress("w"));
    }

    @Test
    void brokenBlocksAndBlockItemsAreRecorded() throws Exception {
        game.play("join w", "break coal_ore", "give torch", "tick 20");
        assertEquals("survival_blocks=true\nblock=minecraft:coal_ore\nblock=minecraft:torch\n", game.progress("w"));
    }

    @Test
    void plainAndStoredEnchantmentsAreRecorded() throws Exception {
        game.play("join w", "give diamond_sword enchantments=sharpness",
            "give enchanted_book stored_enchantments=mending,efficiency", "tick 20");
        // endsWith skips the lines before the enchantments; plain and stored ones are expected
        // merged into one alphabetical run.
        assertTrue(game.progress("w").endsWith(
            "enchantment=minecraft:efficiency\nenchantment=minecraft:mending\nenchantment=minecraft:sharpness\n"));
    }

    @Test
    void potionContentsAreRecorded() throws Exception {
        game.play("join w", "give potion potion=swiftness", "tick 20");
        assertEquals("survival_blocks=true\npotion=minecraft:swiftness\n", game.progress("w"));
    }

    @Test
    void aFishIsCreditedOnlyForACatchWithinFortyTicks() throws Exception {
        // The salmon gain expires unmatched; the catch is matched with the cod given ten ticks later.
        game.play("join w", "give salmon", "tick 45", "stat custom:fish_caught 1", "tick 10", "give cod", "tick 20");
        String progress = game.progress("w");
        assertTrue(progress.contains("fish=minecraft:cod"), progress);
        assertFalse(progress.contains("fish=minecraft:salmon"), progress);
    }

    @Test
    void survivalCommandSavesTheSettingAndShowsOtherBlocks() throws Exception {
        // Off adds bedrock, barrier and the infested_, suspicious_ and test_ blocks to the 29.
        String output = game.play("join w", "key j", "chat /rpgchecklist survival off", "tick 20", "screen",
            "chat /RPGChecklist help", "chat /time set day");
        // The help reply after the mixed-case command shows that command names match regardless of
        // case, and /time, which the mod does not claim, still reaches the server.
        assertInOrder(output, "[chat] Survival obtainable blocks only: OFF", "item minecraft:bedrock",
            "item minecraft:infested_stone", "text \"0 / 34\"",
            "[chat] Survival obtainable blocks only: OFF - use /rpgchecklist survival on or off.",
            "[server] command: /time set day");
        // The setting is saved on its own after twenty ticks, with no entries.
        assertEquals("survival_blocks=false\n", game.progress("w"));
    }

    @Test
    void tabsAndNumberKeysSwitchCategoryAndStatisticsCompleteEntries() throws Exception {
        // After each category switch, its first drawn item must be followed by a check mark and
        // its count: zombie 1 of 4 on the Mobs tab, coal ore 1 of 19 on Ores, then 1 of 6 after
        // key 5.
        assertInOrder(game.play("join w", "stat killed:zombie 1", "stat mined:coal_ore 1", "stat used:apple 1",
                "key j", "click 95 88", "screen", "click 330 155", "screen", "key 5", "screen"),
            "item minecraft:zombie_spawn_egg", "check.png", "text \"1 / 4\"",
            "item minecraft:coal_ore", "check.png", "text \"1 / 19\"",
            "text \"1 / 6\"");
    }

    @Test
    void pagesStopAtTheEndsAndASelectionShowsItsDetails() throws Exception {
        String output = game.play("join w", "break coal_ore", "key j", "key right", "key right", "screen 120 75",
            "click 150 160", "click 150 160", "click 140 75", "screen", "click 120 75", "screen",
            "key 6", "click 120 75", "screen", "click 325 110");
        // The second back click on page 1 must leave it at 1 / 2. A clicked slot shows its name
        // and state, and the close area shuts the book.
        assertInOrder(output, "tooltip \"Torch\" at 120,75", "text \"2 / 2\"",
            "text \"Coal Ore\"", "text \"COLLECTED\"", "text \"1 / 2\"",
            "text \"Debris\"", "text \"NOT FOUND\"",
            "text \"IN PROGRESS\"", "[screen] closed RPG Checklist");
    }

    @Test
    void theOpenListRefreshesEveryTwentyTicks() throws Exception {
        // A block broken while the book is open appears only after the next twenty-tick refresh.
        assertInOrder(game.play("join w", "key j", "break stone", "screen", "tick 20", "screen"),
            "text \"0 / 29\"", "text \"1 / 29\"");
    }

    @Test
    void allProgressAddsUpTheUnitsOfEachCategory() throws Exception {
        // One block and one wither kill add up to 2 of 72, while hovering the first slot shows the
        // Blocks share alone.
        assertInOrder(game.play("join w", "break stone", "stat killed:wither 1", "key j", "key 6", "screen 120 75"),
            "tooltip \"Blocks: 1 / 29\"", "text \"2 / 72\"");
    }
}

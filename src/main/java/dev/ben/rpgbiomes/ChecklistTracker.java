/*
 * Keeps client-side checklist progress for the current world: potions, eaten foods, blocks,
 * enchantments and caught fish, each held in a static set of registry identifiers. tick, called
 * from RpgChecklistClient.onEndClientTick, works out which progress file belongs to the current
 * singleplayer world or server. When that file changes it saves the old one and loads the new one,
 * then scans the item in use and every inventory slot for new entries. A change starts a 20-tick
 * countdown, so a burst of discoveries is written once; leaving the world saves and clears
 * everything. The has methods answer queries from the in-memory sets, and the file is plain
 * key=value lines.
 */
package dev.ben.rpgbiomes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.LevelResource;

final class ChecklistTracker {
    /**
     * Singleplayer progress is stored under this name inside the world's own save folder.
     */
    private static final String FILE_NAME = "rpgchecklist-progress.properties";
    /**
     * Multiplayer progress has no local world folder, so each server address gets its own file in
     * this directory under the Fabric config folder.
     */
    private static final Path MULTIPLAYER_DIR = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("rpgchecklist-worlds");

    /**
     * Progress sets hold registry identifiers; add returning false for an id already present is
     * how the code tells a new discovery from a known one.
     */
    private static final Set<Identifier> DISCOVERED_POTIONS = new HashSet<>();
    private static final Set<Identifier> EATEN_FOODS = new HashSet<>();
    private static final Set<Identifier> BROKEN_BLOCKS = new HashSet<>();
    private static final Set<Identifier> DISCOVERED_ENCHANTMENTS = new HashSet<>();
    private static final Set<Identifier> CAUGHT_FISH = new HashSet<>();
    /**
     * Only these four items are counted by the fishing tracker.
     */
    private static final List<Item> FISH_ITEMS = List.of(
        Items.COD,
        Items.SALMON,
        Items.TROPICAL_FISH,
        Items.PUFFERFISH
    );
    /**
     * Total count of each fish item in the inventory on the previous tick; the difference from the
     * current totals is the per-tick gain.
     */
    private static final Map<Identifier, Integer> LAST_FISH_COUNTS = new HashMap<>();
    /**
     * Inventory fish gains not yet matched to a rise in the fish-caught statistic.
     */
    private static final Map<Identifier, Integer> RECENT_FISH_GAINS = new HashMap<>();
    private static boolean survivalBlocksOnly = true;
    /**
     * Ticks left before a pending save; 0 means no save is pending.
     */
    private static int saveDelay;
    /**
     * A value of -1 means no baseline has been taken yet, so the next trackFishing call only
     * records the current readings.
     */
    private static int lastFishCaughtStat = -1;
    /**
     * Rises in the fish-caught statistic not yet matched to an inventory gain.
     */
    private static int pendingFishCatches;
    /**
     * Ticks left in the 40-tick matching window; when it reaches zero, unmatched catches and gains
     * are dropped.
     */
    private static int fishingMatchTicks;
    /**
     * Null when no world is active, in which case save writes nothing.
     */
    private static Path activeFile;

    private ChecklistTracker() {
    }

    /**
     * Forgets the active file as well, so the next tick with a player resolves and loads its file
     * again.
     */
    static void load() {
        activeFile = null;
        clearProgress();
    }

    private static void load(Path file) {
        clearProgress();
        // Reset before reading so a missing file, or one with no survival_blocks line, falls back
        // to true.
        survivalBlocksOnly = true;
        if (!Files.isRegularFile(file)) {
            return;
        }

        try {
            // Lines are matched by prefix; unknown prefixes and identifiers that fail to parse are
            // skipped, e.g. "food=minecraft:apple" adds minecraft:apple to EATEN_FOODS.
            for (String line : Files.readAllLines(file)) {
                if (line.startsWith("potion=")) {
                    Identifier id = Identifier.tryParse(line.substring("potion=".length()));
                    if (id != null) {
                        DISCOVERED_POTIONS.add(id);
                    }
                } else if (line.startsWith("survival_blocks=")) {
                    survivalBlocksOnly = Boolean.parseBoolean(line.substring("survival_blocks=".length()));
                } else if (line.startsWith("food=")) {
                    Identifier id = Identifier.tryParse(line.substring("food=".length()));
                    if (id != null) {
                        EATEN_FOODS.add(id);
                    }
                } else if (line.startsWith("block=")) {
                    Identifier id = Identifier.tryParse(line.substring("block=".length()));
                    if (id != null) {
                        BROKEN_BLOCKS.add(id);
                    }
                } else if (line.startsWith("enchantment=")) {
                    Identifier id = Identifier.tryParse(line.substring("enchantment=".length()));
                    if (id != null) {
                        DISCOVERED_ENCHANTMENTS.add(id);
                    }
                } else if (line.startsWith("fish=")) {
                    Identifier id = Identifier.tryParse(line.substring("fish=".length()));
                    if (id != null) {
                        CAUGHT_FISH.add(id);
                    }
                }
            }
        } catch (IOException ignored) {
            // An unreadable progress file is ignored; whatever was read so far is kept.
        }
    }

    /**
     * Leaves survivalBlocksOnly, saveDelay and activeFile untouched; callers reset those as
     * needed.
     */
    private static void clearProgress() {
        DISCOVERED_POTIONS.clear();
        EATEN_FOODS.clear();
        BROKEN_BLOCKS.clear();
        DISCOVERED_ENCHANTMENTS.clear();
        CAUGHT_FISH.clear();
        LAST_FISH_COUNTS.clear();
        RECENT_FISH_GAINS.clear();
        lastFishCaughtStat = -1;
        pendingFishCatches = 0;
        fishingMatchTicks = 0;
    }

    static void tick(Minecraft minecraft) {
        // No player means the world was left: pending progress is flushed to the old file before
        // the sets are cleared.
        if (minecraft.player == null) {
            if (activeFile != null) {
                save();
                activeFile = null;
                clearProgress();
            }
            return;
        }

        // Null when there is neither an integrated server nor a usable server address; tracking is
        // skipped for that tick.
        Path worldFile = resolveWorldFile(minecraft);
        if (worldFile == null) {
            return;
        }

        // The old file must be saved before load wipes the sets, or progress since the last save
        // would be lost.
        if (!worldFile.equals(activeFile)) {
            if (activeFile != null) {
                save();
            }
            activeFile = worldFile;
            load(activeFile);
        }

        boolean changed = false;
        if (minecraft.player.isUsingItem()) {
            ItemStack used = minecraft.player.getUseItem();
            Consumable consumable = used.get(DataComponents.CONSUMABLE);
            // A food counts once its use time reaches one tick before its consume time, and at
            // least 1; e.g. with consumeTicks 32 it is recorded after 31 ticks.
            if (used.get(DataComponents.FOOD) != null
                && consumable != null
                && minecraft.player.getTicksUsingItem() >= Math.max(1, consumable.consumeTicks() - 1)) {
                Identifier foodId = BuiltInRegistries.ITEM.getKey(used.getItem());
                if (foodId != null && EATEN_FOODS.add(foodId)) {
                    changed = true;
                }
            }
        }

        Inventory inventory = minecraft.player.getInventory();
        Map<Identifier, Integer> currentFishCounts = new HashMap<>();
        // One pass over every slot feeds four trackers: block items, enchantments, fish totals and
        // potions.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            // Having a block's item in the inventory also marks that block in BROKEN_BLOCKS.
            if (stack.getItem() instanceof BlockItem blockItem) {
                Identifier blockId = BuiltInRegistries.BLOCK.getKey(blockItem.getBlock());
                if (blockId != null && BROKEN_BLOCKS.add(blockId)) {
                    changed = true;
                }
            }

            // Both enchantments on gear and enchantments stored on books are counted.
            changed |= rememberEnchantments(stack.get(DataComponents.ENCHANTMENTS));
            changed |= rememberEnchantments(stack.get(DataComponents.STORED_ENCHANTMENTS));

            if (FISH_ITEMS.contains(stack.getItem())) {
                Identifier fishId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                if (fishId != null) {
                    // Counts are summed across stacks, e.g. cod stacks of 5 and 3 give a total of
                    // 8.
                    currentFishCounts.merge(fishId, stack.getCount(), Integer::sum);
                }
            }

            PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
            if (contents != null && !contents.potion().isEmpty()) {
                // The potion's registry key is used when the holder has one; otherwise its value
                // is looked up in the potion registry.
                Identifier potionId = contents.potion()
                    .get()
                    .unwrapKey()
                    .map(key -> key.identifier())
                    .orElseGet(() -> BuiltInRegistries.POTION.getKey(contents.potion().get().value()));
                if (potionId != null && DISCOVERED_POTIONS.add(potionId)) {
                    changed = true;
                }
            }
        }
        // Run after the slot loop so it sees whole-inventory totals.
        changed |= trackFishing(minecraft, currentFishCounts);

        // Any change restarts the 20-tick countdown; the save happens on the tick the countdown
        // reaches zero with no further change.
        if (changed) {
            saveDelay = 20;
        } else if (saveDelay > 0 && --saveDelay == 0) {
            save();
        }
    }

    static boolean hasPotion(Identifier potion) {
        return DISCOVERED_POTIONS.contains(potion);
    }

    static boolean hasEatenFood(Identifier food) {
        return EATEN_FOODS.contains(food);
    }

    static boolean hasBrokenBlock(Identifier block) {
        return BROKEN_BLOCKS.contains(block);
    }

    static boolean hasEnchantment(Identifier enchantment) {
        return DISCOVERED_ENCHANTMENTS.contains(enchantment);
    }

    static boolean hasCaughtFish(Identifier fish) {
        return CAUGHT_FISH.contains(fish);
    }

    /**
     * Does not save directly; the countdown in tick writes the file once a world is active.
     */
    static void markBlockBroken(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        if (id != null && BROKEN_BLOCKS.add(id)) {
            saveDelay = 20;
        }
    }

    static boolean survivalBlocksOnly() {
        return survivalBlocksOnly;
    }

    /**
     * Saves at once; if no world is active nothing is written and the value lasts only until the
     * next load.
     */
    static void setSurvivalBlocksOnly(boolean enabled) {
        survivalBlocksOnly = enabled;
        save();
    }

    /**
     * Returns true if any enchantment was new; enchantments whose holder has no registry key are
     * skipped.
     */
    private static boolean rememberEnchantments(ItemEnchantments enchantments) {
        if (enchantments == null || enchantments.isEmpty()) {
            return false;
        }
        boolean changed = false;
        for (var enchantment : enchantments.keySet()) {
            Identifier id = enchantment.unwrapKey()
                .map(key -> key.identifier())
                .orElse(null);
            if (id != null && DISCOVERED_ENCHANTMENTS.add(id)) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * A fish is recorded only when an inventory gain and a rise in the fish-caught statistic both
     * fall within the same 40-tick window; either one alone expires unmatched.
     */
    private static boolean trackFishing(Minecraft minecraft, Map<Identifier, Integer> currentCounts) {
        int currentStat = minecraft.player.getStats().getValue(Stats.CUSTOM.get(Stats.FISH_CAUGHT));
        // On the first call, or when the statistic drops below the baseline, readings are rebased
        // and nothing is recorded.
        if (lastFishCaughtStat < 0 || currentStat < lastFishCaughtStat) {
            lastFishCaughtStat = currentStat;
            LAST_FISH_COUNTS.clear();
            LAST_FISH_COUNTS.putAll(currentCounts);
            return false;
        }

        for (var entry : currentCounts.entrySet()) {
            // E.g. 3 cod last tick and 4 now gives a gain of 1; decreases are ignored.
            int gained = entry.getValue() - LAST_FISH_COUNTS.getOrDefault(entry.getKey(), 0);
            if (gained > 0) {
                RECENT_FISH_GAINS.merge(entry.getKey(), gained, Integer::sum);
                fishingMatchTicks = 40;
            }
        }

        int statGain = currentStat - lastFishCaughtStat;
        if (statGain > 0) {
            pendingFishCatches += statGain;
            fishingMatchTicks = 40;
        }

        boolean changed = false;
        if (pendingFishCatches > 0 && !RECENT_FISH_GAINS.isEmpty()) {
            // Iterates over a copy of the keys because entries are removed or changed inside the
            // loop.
            for (Identifier fish : List.copyOf(RECENT_FISH_GAINS.keySet())) {
                int available = RECENT_FISH_GAINS.getOrDefault(fish, 0);
                if (available <= 0 || pendingFishCatches <= 0) {
                    continue;
                }
                if (CAUGHT_FISH.add(fish)) {
                    changed = true;
                }
                // E.g. 2 salmon gained and 1 pending catch: salmon is recorded, 1 catch is used, 1
                // salmon gain stays and the pending count drops to 0.
                int used = Math.min(available, pendingFishCatches);
                pendingFishCatches -= used;
                if (available == used) {
                    RECENT_FISH_GAINS.remove(fish);
                } else {
                    RECENT_FISH_GAINS.put(fish, available - used);
                }
            }
        }

        if (fishingMatchTicks > 0 && --fishingMatchTicks == 0) {
            pendingFishCatches = 0;
            RECENT_FISH_GAINS.clear();
        }
        // The baseline is refreshed every tick so the next call sees only new gains.
        lastFishCaughtStat = currentStat;
        LAST_FISH_COUNTS.clear();
        LAST_FISH_COUNTS.putAll(currentCounts);
        return changed;
    }

    /**
     * Rewrites the whole file each time: the setting first, then each set sorted, in the same
     * key=value form that load parses.
     */
    private static void save() {
        if (activeFile == null) {
            return;
        }

        try {
            // The multiplayer directory may not exist yet, so parent folders are created before
            // writing.
            Files.createDirectories(activeFile.getParent());
            StringBuilder value = new StringBuilder();
            value.append("survival_blocks=").append(survivalBlocksOnly)
                .append(System.lineSeparator());
            DISCOVERED_POTIONS.stream()
                .sorted()
                .forEach(id -> value.append("potion=").append(id).append(System.lineSeparator()));
            EATEN_FOODS.stream()
                .sorted()
                .forEach(id -> value.append("food=").append(id).append(System.lineSeparator()));
            BROKEN_BLOCKS.stream()
                .sorted()
                .forEach(id -> value.append("block=").append(id).append(System.lineSeparator()));
            DISCOVERED_ENCHANTMENTS.stream()
                .sorted()
                .forEach(id -> value.append("enchantment=").append(id).append(System.lineSeparator()));
            CAUGHT_FISH.stream()
                .sorted()
                .forEach(id -> value.append("fish=").append(id).append(System.lineSeparator()));
            Files.writeString(activeFile, value.toString());
        } catch (IOException ignored) {
            // If writing fails, progress is kept in memory only.
        }
    }

    /**
     * Singleplayer uses a file in the world's root folder; multiplayer hashes the lower-cased
     * address and writes it in unsigned base 36, so addresses differing only in case share a file,
     * as would any two with equal hash codes.
     */
    private static Path resolveWorldFile(Minecraft minecraft) {
        IntegratedServer server = minecraft.getSingleplayerServer();
        if (server != null) {
            return server.getWorldPath(LevelResource.ROOT)
                .resolve(FILE_NAME)
                .toAbsolutePath()
                .normalize();
        }

        ServerData serverData = minecraft.getCurrentServer();
        if (serverData == null || serverData.ip == null || serverData.ip.isBlank()) {
            return null;
        }

        String key = Integer.toUnsignedString(serverData.ip.toLowerCase(Locale.ROOT).hashCode(), 36);
        return MULTIPLAYER_DIR.resolve(key + ".properties")
            .toAbsolutePath()
            .normalize();
    }
}

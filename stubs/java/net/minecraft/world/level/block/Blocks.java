// Stand-in for the game's blocks: the ones that the mod names, one for each rule that it applies and
// a few plain ones.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block BEDROCK = register("bedrock");
    public static final Block BARRIER = register("barrier");
    public static final Block INFESTED_STONE = register("infested_stone");
    public static final Block TORCH = register("torch");
    public static final Block WALL_TORCH = register("wall_torch");
    public static final Block FIRE = register("fire");
    public static final Block SCULK_CATALYST = register("sculk_catalyst");

    static {
        // Two more that survival can't obtain, and enough plain blocks that the Blocks category fills more
        // than one page of the book.
        for (String name : List.of("suspicious_sand", "test_block", "dirt", "cobblestone", "sand", "gravel", "glass",
                "oak_log")) {
            register(name);
        }
    }

    public static final Block COAL_ORE = register("coal_ore");
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore");
    public static final Block IRON_ORE = register("iron_ore");
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore");
    public static final Block COPPER_ORE = register("copper_ore");
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore");
    public static final Block GOLD_ORE = register("gold_ore");
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore");
    public static final Block REDSTONE_ORE = register("redstone_ore");
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore");
    public static final Block EMERALD_ORE = register("emerald_ore");
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore");
    public static final Block LAPIS_ORE = register("lapis_ore");
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore");
    public static final Block DIAMOND_ORE = register("diamond_ore");
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore");
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore");
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore");
    public static final Block ANCIENT_DEBRIS = register("ancient_debris");

    private Blocks() {
    }

    private static Block register(String name) {
        // Each block here is a plain Block with no properties, while the game gives each block its
        // own.
        return BuiltInRegistries.BLOCK.register(name, new Block());
    }
}

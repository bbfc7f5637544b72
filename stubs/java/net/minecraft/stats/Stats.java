// Stand-in for the game's statistics that the mod reads.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Stats {
    /**
     * Only one custom statistic exists here, while the game registers many, such as jumps.
     */
    public static final Identifier FISH_CAUGHT = BuiltInRegistries.CUSTOM_STAT.register("fish_caught",
        Identifier.withDefaultNamespace("fish_caught"));
    public static final StatType<Identifier> CUSTOM = new StatType<>(BuiltInRegistries.CUSTOM_STAT);
    public static final StatType<Block> BLOCK_MINED = new StatType<>(BuiltInRegistries.BLOCK);
    public static final StatType<Item> ITEM_USED = new StatType<>(BuiltInRegistries.ITEM);
    public static final StatType<EntityType<?>> ENTITY_KILLED = new StatType<>(BuiltInRegistries.ENTITY_TYPE);

    private Stats() {
    }
}

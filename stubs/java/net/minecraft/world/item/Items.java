// Stand-in for the game's items: a block item for each block that has one, and the items that the mod names.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item());

    static {
        // Air and fire have no item; the wall torch shares the torch's. Naming them loads every block.
        List<Block> noItem = List.of(Blocks.AIR, Blocks.FIRE, Blocks.WALL_TORCH);
        BuiltInRegistries.BLOCK.entrySet().forEach(entry -> {
            Block block = entry.getValue();
            if (!noItem.contains(block)) {
                register(entry.getKey().identifier().getPath(), new BlockItem(block));
            }
        });
        Item.BY_BLOCK.put(Blocks.WALL_TORCH, Blocks.TORCH.asItem());
    }

    public static final Item GRASS_BLOCK = Blocks.GRASS_BLOCK.asItem();
    public static final Item BARRIER = Blocks.BARRIER.asItem();
    public static final Item SCULK_CATALYST = Blocks.SCULK_CATALYST.asItem();
    public static final Item DIAMOND_ORE = Blocks.DIAMOND_ORE.asItem();
    public static final Item COD = food("cod");
    public static final Item SALMON = food("salmon");
    public static final Item TROPICAL_FISH = food("tropical_fish");
    public static final Item PUFFERFISH = food("pufferfish");
    public static final Item COOKED_BEEF = food("cooked_beef");
    public static final Item APPLE = food("apple");
    public static final Item POTION = register("potion", new Item());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item());
    public static final Item FISHING_ROD = register("fishing_rod", new Item());
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item());
    public static final Item NETHER_STAR = register("nether_star", new Item());
    public static final Item ZOMBIE_HEAD = register("zombie_head", new Item());
    public static final Item DRAGON_HEAD = register("dragon_head", new Item());
    public static final Item PRISMARINE_SHARD = register("prismarine_shard", new Item());

    static {
        POTION.components.put(DataComponents.CONSUMABLE, new Consumable(32));
        for (EntityType<?> type : List.of(EntityTypes.ENDER_DRAGON, EntityTypes.WITHER, EntityTypes.ELDER_GUARDIAN,
                EntityTypes.WARDEN, EntityTypes.ZOMBIE, EntityTypes.PIG, EntityTypes.VILLAGER)) {
            register(BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath() + "_spawn_egg", new SpawnEggItem(type));
        }
    }

    private Items() {
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(name, item);
    }

    private static Item food(String name) {
        Item item = register(name, new Item());
        // Every food here gets nutrition 4, while the game's foods differ, such as cooked beef's
        // 8.
        item.components.put(DataComponents.FOOD, new FoodProperties(4));
        item.components.put(DataComponents.CONSUMABLE, new Consumable(32));
        return item;
    }
}

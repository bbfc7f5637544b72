// Stand-in for the game's built-in registries. Blocks, items and entity types register themselves as their
// classes load; the potions are registered here.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<Item> ITEM = new Registry<>("item");
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>("entity_type");
    public static final Registry<Potion> POTION = new Registry<>("potion");
    public static final Registry<Identifier> CUSTOM_STAT = new Registry<>("custom_stat");

    static {
        for (String potion : List.of("water", "awkward", "swiftness")) {
            POTION.register(potion, new Potion());
        }
    }

    private BuiltInRegistries() {
    }
}

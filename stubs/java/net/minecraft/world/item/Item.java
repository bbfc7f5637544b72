// Stand-in for the game's item: its default components, and the block items by block.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.block.Block;

public class Item {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public static Item byBlock(Block block) {
        // Reading AIR first loads Items, which links every block to its item.
        Item air = Items.AIR;
        return BY_BLOCK.getOrDefault(block, air);
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this, 1);
    }
}

// Stand-in for the game's block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public final class Block {
    public Item asItem() {
        return Item.byBlock(this);
    }

    /**
     * Title-cases the registry path here, while the game gives a translatable name.
     */
    public Component getName() {
        return Component.titleCase(BuiltInRegistries.BLOCK.getKey(this).getPath());
    }

    public BlockState defaultBlockState() {
        return new BlockState(this);
    }
}

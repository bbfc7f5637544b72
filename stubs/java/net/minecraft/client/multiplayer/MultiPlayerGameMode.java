// Stand-in for the game's client game mode: destroys blocks in the client level.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * False when there is nothing to destroy.
     */
    public boolean destroyBlock(BlockPos pos) {
        ClientLevel level = minecraft.level;
        if (level.getBlockState(pos).getBlock() == Blocks.AIR) {
            return false;
        }
        level.setBlock(pos, Blocks.AIR.defaultBlockState());
        return true;
    }
}

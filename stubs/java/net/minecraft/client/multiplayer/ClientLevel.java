// Stand-in for the game's client level: block states by position and the level's enchantment registry.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();

    public ClientLevel() {
        Registry<Enchantment> enchantments = new Registry<>("enchantment");
        // Only three enchantments exist here, while the game's level gets its whole enchantment
        // registry from the server.
        for (String name : List.of("sharpness", "efficiency", "mending")) {
            enchantments.register(name, new Enchantment(Component.titleCase(name)));
        }
        registryAccess.add(Registries.ENCHANTMENT, enchantments);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}

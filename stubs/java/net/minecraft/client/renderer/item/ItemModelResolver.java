// Stand-in for the game's item model resolver: every model is a unit cube centered on the origin.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public final class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context,
            ClientLevel level, LocalPlayer entity, int seed) {
        state.bounds = new AABB(-0.5, -0.5, -0.5, 0.5, 0.5, 0.5);
    }
}

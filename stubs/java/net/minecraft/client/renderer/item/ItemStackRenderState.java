// Stand-in for the game's item render state: the bounds of the resolved model.
package net.minecraft.client.renderer.item;

import net.minecraft.world.phys.AABB;

public final class ItemStackRenderState {
    AABB bounds;

    public AABB getModelBoundingBox() {
        return bounds;
    }
}

// Stand-in for the game's entity type.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public final class EntityType<T> {
    private final MobCategory category;

    EntityType(MobCategory category) {
        this.category = category;
    }

    public MobCategory getCategory() {
        return category;
    }

    public Component getDescription() {
        // The game translates this name instead.
        return Component.titleCase(BuiltInRegistries.ENTITY_TYPE.getKey(this).getPath());
    }
}

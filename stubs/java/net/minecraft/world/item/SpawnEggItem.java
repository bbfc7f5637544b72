// Stand-in for the game's spawn egg.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, Item> BY_TYPE = new HashMap<>();

    public SpawnEggItem(EntityType<?> type) {
        BY_TYPE.put(type, this);
    }

    public static Optional<Holder<Item>> byId(EntityType<?> type) {
        return Optional.ofNullable(BY_TYPE.get(type)).map(BuiltInRegistries.ITEM::wrapAsHolder);
    }
}

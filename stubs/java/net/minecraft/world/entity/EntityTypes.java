// Stand-in for the game's entity types: the bosses that the mod names and one of each kind of mob.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Only nine entity types are registered here, out of the game's many more.
 */
public final class EntityTypes {
    public static final EntityType<?> ENDER_DRAGON = register("ender_dragon", MobCategory.MONSTER);
    public static final EntityType<?> WITHER = register("wither", MobCategory.MONSTER);
    public static final EntityType<?> ELDER_GUARDIAN = register("elder_guardian", MobCategory.MONSTER);
    public static final EntityType<?> WARDEN = register("warden", MobCategory.MONSTER);
    public static final EntityType<?> ZOMBIE = register("zombie", MobCategory.MONSTER);
    public static final EntityType<?> PIG = register("pig", MobCategory.CREATURE);
    public static final EntityType<?> VILLAGER = register("villager", MobCategory.MISC);
    public static final EntityType<?> ARROW = register("arrow", MobCategory.MISC);
    public static final EntityType<?> SKELETON = register("skeleton", MobCategory.MONSTER);

    private EntityTypes() {
    }

    private static EntityType<?> register(String name, MobCategory category) {
        return BuiltInRegistries.ENTITY_TYPE.register(name, new EntityType<>(category));
    }
}

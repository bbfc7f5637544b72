// Stand-in for the game's item stack: an item, a count and the stack's own components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.alchemy.PotionContents;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    /**
     * The count is fixed here, while the game's stack can change its count.
     */
    private final int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(item.components);
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return count <= 0 || item == Items.AIR;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    /**
     * A stack with potion contents is named after its potion, such as "Potion of Swiftness".
     */
    public Component getHoverName() {
        PotionContents contents = get(DataComponents.POTION_CONTENTS);
        if (contents != null && contents.potion().isPresent()) {
            String potion = contents.potion().get().unwrapKey().orElseThrow().identifier().getPath();
            return Component.literal("Potion of " + Component.titleCase(potion).getString());
        }
        // The game gives translated item names instead of title-casing the registry path.
        return Component.titleCase(BuiltInRegistries.ITEM.getKey(item).getPath());
    }
}

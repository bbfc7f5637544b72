// Stand-in for the game's enchantments component of an item stack.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Set<Holder<Enchantment>> keySet) {
    public boolean isEmpty() {
        return keySet.isEmpty();
    }
}

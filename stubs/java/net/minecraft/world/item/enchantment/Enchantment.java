// Stand-in for the game's enchantment, as a level's registry holds it.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description) {
}

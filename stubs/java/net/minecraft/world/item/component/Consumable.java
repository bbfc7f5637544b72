// Stand-in for the game's consumable component: how long the item is used before it is consumed.
package net.minecraft.world.item.component;

public record Consumable(int consumeTicks) {
}

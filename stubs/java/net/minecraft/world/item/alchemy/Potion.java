// Stand-in for the game's potion; its id is its registry key.
package net.minecraft.world.item.alchemy;

public final class Potion {
}

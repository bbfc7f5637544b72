// Stand-in for the game's data component type: the key of one component on an item stack.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}

// Stand-in for the game's statistic type: one statistic for each value of a registry.
package net.minecraft.stats;

import net.minecraft.core.Registry;

public record StatType<T>(Registry<T> registry) {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}

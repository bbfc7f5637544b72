// Stand-in for the game's statistic: a type and the value that it counts.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}

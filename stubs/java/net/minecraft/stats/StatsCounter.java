// Stand-in for the game's statistics of one player.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public final class StatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    public int getValue(Stat<?> stat) {
        return values.getOrDefault(stat, 0);
    }

    public <T> int getValue(StatType<T> type, T value) {
        return getValue(type.get(value));
    }

    /**
     * The game's setValue also takes the player.
     */
    public void setValue(Stat<?> stat, int value) {
        values.put(stat, value);
    }
}

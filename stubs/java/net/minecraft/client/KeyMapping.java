// Stand-in for the game's key mapping: counts presses of its key; the key lookup is built from the options.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();

    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /**
     * A press reaches the mapping that the lookup holds for its key, if any.
     */
    public static void click(int key) {
        KeyMapping mapping = BY_KEY.get(key);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }

    public static void resetMapping() {
        BY_KEY.clear();
        for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings) {
            BY_KEY.put(mapping.key, mapping);
        }
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}

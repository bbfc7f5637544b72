// Stand-in for the game's options: the key mappings, in a final array.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class Options {
    private static final KeyMapping.Category MISC = KeyMapping.Category.register(Identifier.withDefaultNamespace("misc"));

    public final KeyMapping[] keyMappings = {
        new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, 69, MISC),
        new KeyMapping("key.chat", InputConstants.Type.KEYSYM, 84, MISC)
    };
}

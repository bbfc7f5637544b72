// Stand-in for the game's input constants: the key codes and the key type that the mod names.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_1 = 49;
    public static final int KEY_9 = 57;
    public static final int KEY_J = 74;
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_RIGHT = 262;
    public static final int KEY_LEFT = 263;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}

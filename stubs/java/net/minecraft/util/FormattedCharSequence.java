// Stand-in for the game's formatted text line: one line of plain text, as the font wraps it.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}

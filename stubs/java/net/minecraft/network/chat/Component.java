// Stand-in for the game's text component: plain text. Names shown to the player are ids in title case.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    /**
     * "cooked_beef" gives "Cooked Beef".
     */
    public static Component titleCase(String path) {
        return literal(Arrays.stream(path.split("_"))
            .map(word -> word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1))
            .collect(Collectors.joining(" ")));
    }

    public String getString() {
        return text;
    }
}

// Stand-in for the game's main class: plays the player's actions read from standard input, one a line, each
// followed by one client tick. The actions are listed in the README.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.StatType;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;

public final class Main {
    private static final BlockPos TARGET = new BlockPos(0, 64, 0);

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // The game's Main reads many more launch options and opens a window with its own render
        // loop, but here only --gameDir is read and nothing is shown in a window.
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        Minecraft minecraft = new Minecraft(gameDir);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            try {
                perform(minecraft, line.trim());
            } catch (IllegalArgumentException exception) {
                System.out.println("error: " + exception.getMessage());
            }
            // The game ticks on its own clock, twenty times a second, but here time moves only as
            // lines are played, so a line that fails still costs one tick.
            minecraft.tick();
        }
    }

    private static void perform(Minecraft minecraft, String line) {
        String[] words = line.split("\\s+");
        String action = words[0];
        if (Set.of("give", "clear", "use", "stat", "break", "chat").contains(action) && minecraft.player == null) {
            throw new IllegalArgumentException("not in a world: " + line);
        }
        switch (action) {
            case "join" -> minecraft.joinWorld(argument(words, 1));
            case "connect" -> minecraft.connect(argument(words, 1));
            case "leave" -> minecraft.disconnect();
            case "give" -> give(minecraft, words);
            case "clear" -> minecraft.player.getInventory().clearContent();
            case "use" -> {
                minecraft.player.startUsingItem(new ItemStack(lookup(BuiltInRegistries.ITEM, "item", argument(words, 1)), 1));
                for (int tick = number(argument(words, 2)); tick > 0; tick--) {
                    minecraft.tick();
                }
                minecraft.player.stopUsingItem();
            }
            case "stat" -> {
                String[] stat = argument(words, 1).split(":", 2);
                StatType<?> type = switch (stat[0]) {
                    case "custom" -> Stats.CUSTOM;
                    case "mined" -> Stats.BLOCK_MINED;
                    case "killed" -> Stats.ENTITY_KILLED;
                    case "used" -> Stats.ITEM_USED;
                    default -> throw new IllegalArgumentException("unknown statistic type: " + stat[0]);
                };
                setStat(minecraft, type, stat.length > 1 ? stat[1] : "", number(argument(words, 2)));
            }
            case "break" -> {
                Block block = lookup(BuiltInRegistries.BLOCK, "block", argument(words, 1));
                minecraft.level.setBlock(TARGET, block.defaultBlockState());
                minecraft.gameMode.destroyBlock(TARGET);
            }
            case "key" -> {
                int key = key(argument(words, 1));
                if (minecraft.screen != null) {
                    minecraft.screen.keyPressed(new KeyEvent(key));
                } else {
                    KeyMapping.click(key);
                }
            }
            case "click" -> {
                int x = number(argument(words, 1));
                int y = number(argument(words, 2));
                // As in a game, the screen has been drawn with the mouse there before the click.
                draw(minecraft, new PrintStream(OutputStream.nullOutputStream()), x, y);
                minecraft.screen.mouseClicked(new MouseButtonEvent(x, y), false);
            }
            case "screen" -> draw(minecraft, System.out, words.length > 2 ? number(words[1]) : -1,
                words.length > 2 ? number(words[2]) : -1);
            case "chat" -> {
                String message = line.substring("chat".length()).trim();
                if (message.startsWith("/")) {
                    minecraft.player.connection.sendCommand(message.substring(1));
                } else {
                    minecraft.player.connection.sendChat(message);
                }
            }
            case "tick" -> {
                // The line's own tick is the last of the n.
                for (int tick = words.length > 1 ? number(words[1]) : 1; tick > 1; tick--) {
                    minecraft.tick();
                }
            }
            default -> throw new IllegalArgumentException("unknown action: " + action);
        }
    }

    private static void give(Minecraft minecraft, String[] words) {
        Item item = lookup(BuiltInRegistries.ITEM, "item", argument(words, 1));
        int next = 2;
        int count = 1;
        if (words.length > next && words[next].matches("\\d+")) {
            count = number(words[next++]);
        }
        ItemStack stack = new ItemStack(item, count);
        if (words.length > next) {
            String[] component = words[next].split("=", 2);
            String value = component.length > 1 ? component[1] : "";
            switch (component[0]) {
                case "potion" -> stack.set(DataComponents.POTION_CONTENTS, new PotionContents(
                    Optional.of(BuiltInRegistries.POTION.wrapAsHolder(lookup(BuiltInRegistries.POTION, "potion", value)))));
                case "enchantments" -> enchant(minecraft, stack, DataComponents.ENCHANTMENTS, value);
                case "stored_enchantments" -> enchant(minecraft, stack, DataComponents.STORED_ENCHANTMENTS, value);
                default -> throw new IllegalArgumentException("unknown component: " + component[0]);
            }
        }
        if (!minecraft.player.getInventory().add(stack)) {
            throw new IllegalArgumentException("inventory full");
        }
    }

    private static void enchant(Minecraft minecraft, ItemStack stack, DataComponentType<ItemEnchantments> type,
            String ids) {
        Registry<Enchantment> registry = minecraft.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Set<Holder<Enchantment>> enchantments = new HashSet<>();
        for (String id : ids.split(",")) {
            enchantments.add(registry.wrapAsHolder(lookup(registry, "enchantment", id)));
        }
        stack.set(type, new ItemEnchantments(enchantments));
    }

    private static <T> void setStat(Minecraft minecraft, StatType<T> type, String id, int value) {
        minecraft.player.getStats().setValue(type.get(lookup(type.registry(), "statistic", id)), value);
    }

    private static <T> T lookup(Registry<T> registry, String kind, String id) {
        Identifier parsed = Identifier.tryParse(id);
        T value = parsed == null ? null : registry.getValue(parsed);
        if (value == null) {
            throw new IllegalArgumentException("unknown " + kind + ": " + id);
        }
        return value;
    }

    private static void draw(Minecraft minecraft, PrintStream out, int mouseX, int mouseY) {
        if (minecraft.screen == null) {
            throw new IllegalArgumentException("no screen is open");
        }
        minecraft.screen.extractRenderState(new GuiGraphicsExtractor(minecraft.getTextureManager(), out), mouseX, mouseY, 0.0F);
    }

    private static int key(String name) {
        return switch (name) {
            case "j" -> InputConstants.KEY_J;
            case "left" -> InputConstants.KEY_LEFT;
            case "right" -> InputConstants.KEY_RIGHT;
            case "escape" -> InputConstants.KEY_ESCAPE;
            default -> {
                if (!name.matches("[1-9]")) {
                    throw new IllegalArgumentException("unknown key: " + name);
                }
                yield InputConstants.KEY_1 + name.charAt(0) - '1';
            }
        };
    }

    private static String argument(String[] words, int index) {
        if (index >= words.length) {
            throw new IllegalArgumentException("missing argument to " + words[0]);
        }
        return words[index];
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException("not a number: " + text);
        }
    }
}

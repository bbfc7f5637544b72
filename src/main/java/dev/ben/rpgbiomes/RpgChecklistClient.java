/*
 * Client entry point that connects the checklist to the game. At startup it resets the tracker; on
 * every end-of-tick call it registers the J key binding and the GUI textures once each, advances
 * the tracker, and opens ChecklistScreen for each key press while a player exists. It also passes
 * block-break notifications to the tracker and handles rpgchecklist commands that report or toggle
 * the survival-blocks setting.
 */
package dev.ben.rpgbiomes;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.NativeImage;

import dev.ben.rpgbiomes.mixin.OptionsAccessor;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class RpgChecklistClient implements ClientModInitializer {
    /**
     * Namespace used for texture ids, the key category and the command name.
     */
    public static final String MOD_ID = "rpgchecklist";

    private static KeyMapping checklistKey;
    private static boolean keyRegistered;
    private static boolean texturesRegistered;

    @Override
    public void onInitializeClient() {
        ChecklistTracker.load();
    }

    /**
     * The flag is set only after all three textures load; a failure throws before it is set.
     */
    private static void ensureTexturesRegistered(Minecraft minecraft) {
        if (texturesRegistered) {
            return;
        }
        registerTexture(minecraft, "textures/gui/checklist_book_v2.png");
        registerTexture(minecraft, "textures/gui/right_flags.png");
        registerTexture(minecraft, "textures/gui/check.png");
        texturesRegistered = true;
    }

    /**
     * Reads the PNG from this mod's own resources and registers it as a DynamicTexture under
     * rpgchecklist:path; any failure, including a missing mod container or file, becomes an
     * IllegalStateException.
     */
    private static void registerTexture(Minecraft minecraft, String path) {
        try {
            Path texturePath = FabricLoader.getInstance()
                .getModContainer(MOD_ID)
                .orElseThrow()
                .findPath("assets/" + MOD_ID + "/" + path)
                .orElseThrow();
            try (InputStream input = Files.newInputStream(texturePath)) {
                minecraft.getTextureManager().register(id(path),
                    new DynamicTexture(() -> MOD_ID + ":" + path, NativeImage.read(input)));
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Could not load RPG Checklist GUI texture: " + path, exception);
        }
    }

    /**
     * Waits until options exist, then appends the key to the options' key array through the
     * accessor; resetMapping rebuilds the key lookup so the new key takes effect.
     */
    private static void ensureKeyRegistered(Minecraft minecraft) {
        if (keyRegistered || minecraft.options == null) {
            return;
        }

        KeyMapping.Category keyCategory = KeyMapping.Category.register(id("controls"));
        checklistKey = new KeyMapping(
            "key.rpgchecklist.open",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_J,
            keyCategory
        );

        KeyMapping[] existing = minecraft.options.keyMappings;
        KeyMapping[] extended = Arrays.copyOf(existing, existing.length + 1);
        extended[existing.length] = checklistKey;
        ((OptionsAccessor) minecraft.options).rpgchecklist$setKeyMappings(extended);
        KeyMapping.resetMapping();
        keyRegistered = true;
    }

    public static void onEndClientTick(Minecraft minecraft) {
        ensureKeyRegistered(minecraft);
        ensureTexturesRegistered(minecraft);
        ChecklistTracker.tick(minecraft);

        // Drains every queued press; presses made without a player are consumed and dropped.
        while (checklistKey != null && checklistKey.consumeClick()) {
            if (minecraft.player != null) {
                minecraft.setScreenAndShow(new ChecklistScreen());
            }
        }
    }

    public static void markBlockBroken(Block block) {
        ChecklistTracker.markBlockBroken(block);
    }

    /**
     * Returns true for any command in this mod's namespace, even with no player, so the caller
     * knows it was handled. Matching trims and lower-cases, e.g. " RPGChecklist Survival ON "
     * turns the setting on; any other form just reports the current value.
     */
    public static boolean handleClientCommand(String command) {
        String normalized = command.trim().toLowerCase(Locale.ROOT);
        if (!normalized.equals("rpgchecklist") && !normalized.startsWith("rpgchecklist ")) {
            return false;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            return true;
        }

        if (normalized.equals("rpgchecklist survival on")) {
            ChecklistTracker.setSurvivalBlocksOnly(true);
            minecraft.player.sendSystemMessage(Component.literal("Survival obtainable blocks only: ON"));
        } else if (normalized.equals("rpgchecklist survival off")) {
            ChecklistTracker.setSurvivalBlocksOnly(false);
            minecraft.player.sendSystemMessage(Component.literal("Survival obtainable blocks only: OFF"));
        } else {
            minecraft.player.sendSystemMessage(Component.literal(
                "Survival obtainable blocks only: "
                    + (ChecklistTracker.survivalBlocksOnly() ? "ON" : "OFF")
                    + " - use /"
                    + MOD_ID
                    + " survival on or off."));
        }
        return true;
    }

    /**
     * Builds identifiers in this mod's namespace, e.g. "controls" gives rpgchecklist:controls.
     */
    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}

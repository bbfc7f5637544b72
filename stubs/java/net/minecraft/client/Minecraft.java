// Stand-in for the game client: options, the world joined (player, level, server) and the open screen.
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.Items;

public class Minecraft {
    /**
     * The window's size in GUI coordinates.
     */
    public static final int GUI_WIDTH = 427;
    /**
     * Fixed at 427 by 240 here, whereas the game computes its GUI size from the window size and
     * the GUI scale.
     */
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    private final Path gameDirectory;
    private final TextureManager textureManager = new TextureManager();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    public final Font font = new Font();
    public Options options;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    private IntegratedServer singleplayerServer;
    private ServerData currentServer;

    public Minecraft(Path gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        // Loads the game content into the registries before anything reads them.
        Items.AIR.getClass();
        EntityTypes.ZOMBIE.getClass();
        this.options = new Options();
        KeyMapping.resetMapping();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Ticks only the player and the open screen; the game's tick also handles input, the level,
     * sound and much more.
     */
    public void tick() {
        if (player != null) {
            player.tick();
        }
        if (screen != null) {
            screen.tick();
        }
    }

    public void joinWorld(String world) {
        enterWorld(new IntegratedServer(gameDirectory.resolve("saves").resolve(world)), null);
    }

    public void connect(String address) {
        enterWorld(null, new ServerData(address));
    }

    private void enterWorld(IntegratedServer server, ServerData serverData) {
        singleplayerServer = server;
        currentServer = serverData;
        level = new ClientLevel();
        player = new LocalPlayer();
        gameMode = new MultiPlayerGameMode(this);
    }

    public void disconnect() {
        setScreen(null);
        singleplayerServer = null;
        currentServer = null;
        level = null;
        player = null;
        gameMode = null;
    }

    /**
     * Prints each close and open to standard output, which the game itself does not, so the tests
     * can match screen changes in the log.
     */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            System.out.println("[screen] closed " + this.screen.getTitle().getString());
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            System.out.println("[screen] opened " + screen.getTitle().getString());
        }
    }

    public void setScreenAndShow(Screen screen) {
        setScreen(screen);
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }
}

// Stand-in for the Fabric Loader API: the game directory and the mods that the launcher found.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Callers supply mods and game directory here; Fabric Loader finds both itself.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, ModContainer> mods = new HashMap<>();
    private Path gameDir = Path.of("run");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }

    public void addMod(String id, ModContainer mod) {
        mods.put(id, mod);
    }
}

// Stand-in for the game's singleplayer server: only its world folder.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public final class IntegratedServer {
    private final Path worldDir;

    public IntegratedServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldDir.resolve(resource.id());
    }
}

// Stand-in for the Fabric Loader API: a mod found on the class path, with its resources under one root.
package net.fabricmc.loader.api;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

public final class ModContainer {
    private final Path root;

    public ModContainer(Path root) {
        this.root = root;
    }

    public Optional<Path> findPath(String file) {
        Path path = root.resolve(file);
        return Files.exists(path) ? Optional.of(path) : Optional.empty();
    }
}

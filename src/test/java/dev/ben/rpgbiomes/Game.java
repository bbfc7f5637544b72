package dev.ben.rpgbiomes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the mod as the launcher does, in a JVM of its own (Mixin starts once per JVM), and plays the
 * given actions in a game directory.
 */
final class Game {
    final Path dir;

    Game(Path dir) {
        this.dir = dir;
    }

    String play(String... actions) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher",
            "--gameDir", dir.toString()).redirectErrorStream(true).start();
        try (OutputStream input = process.getOutputStream()) {
            input.write(String.join("\n", actions).getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    /**
     * The singleplayer progress file of a world, or "" where there is none.
     */
    String progress(String world) throws IOException {
        Path file = dir.resolve("saves").resolve(world).resolve("rpgchecklist-progress.properties");
        return Files.exists(file) ? Files.readString(file) : "";
    }
}

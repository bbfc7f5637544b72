// Stand-in for the Fabric Loader's launcher: reads each fabric.mod.json on the class path, starts the real
// Mixin library with the mods' mixin configs, loads the game's and the mods' classes through Mixin's
// transformer, calls the client entrypoints and runs the game stand-in.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    private static final String GAME_MAIN = "net.minecraft.client.main.Main";
    private static final List<String> GAME_PACKAGES = List.of("net.minecraft.", "com.mojang.", "dev.ben.rpgbiomes.");

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                FabricLoader.getInstance().setGameDir(Path.of(args[i + 1]));
            }
        }

        List<JsonObject> mods = new ArrayList<>();
        // Mods come only from fabric.mod.json files on the class path, with no mods folder and no
        // dependency or version checks, unlike Fabric Loader.
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                Path root = Path.of(url.toURI()).getParent();
                FabricLoader.getInstance().addMod(mod.get("id").getAsString(), new ModContainer(root));
            }
        }

        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            for (JsonElement config : list(mod, "mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        ClassLoader loader = new GameClassLoader(((MixinServiceStandIn) MixinService.getService()).createTransformer());
        MixinServiceStandIn.gameLoader = loader;
        Thread.currentThread().setContextClassLoader(loader);

        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Only client entrypoints given as plain class names run here; Fabric Loader also runs
            // main entrypoints first and accepts method references and adapter objects.
            for (JsonElement entrypoint : entrypoints == null ? List.<JsonElement>of() : list(entrypoints, "client")) {
                Class<?> type = loader.loadClass(entrypoint.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        loader.loadClass(GAME_MAIN).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static Iterable<JsonElement> list(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : List.of();
    }

    /**
     * Child-first for the game and the mods, whose bytes pass through Mixin's transformer; everything else
     * (the JDK, Mixin, this loader stand-in) comes from the parent.
     */
    private static final class GameClassLoader extends ClassLoader {
        private final IMixinTransformer transformer;

        GameClassLoader(IMixinTransformer transformer) {
            super(Launcher.class.getClassLoader());
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> type = findLoadedClass(name);
                if (type == null) {
                    byte[] bytes;
                    try {
                        bytes = MixinServiceStandIn.classBytes(name);
                    } catch (IOException exception) {
                        throw new ClassNotFoundException(name, exception);
                    }
                    if (bytes == null) {
                        throw new ClassNotFoundException(name);
                    }
                    bytes = transformer.transformClassBytes(name, name, bytes);
                    type = defineClass(name, bytes, 0, bytes.length);
                }
                return type;
            }
        }
    }
}

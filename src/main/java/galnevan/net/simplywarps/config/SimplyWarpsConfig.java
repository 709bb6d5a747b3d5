package galnevan.net.simplywarps.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import galnevan.net.simplywarps.SimplyWarps;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class SimplyWarpsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static Data DATA = new Data();

    public static class Data {
        public int teleportDelayTicks = 60;
        public int cooldownTicks = 100;
        public boolean allowCrossDimension = true;
        public boolean cancelOnMovement = true;
        public boolean cancelOnDamage = true;
    }

    // Fields missing from the file keep their defaults.
    public static void load() {
        Path file = Platform.getConfigFolder().resolve("simplywarps.json");
        try {
            if (Files.exists(file)) {
                DATA = GSON.fromJson(Files.readString(file), Data.class);
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(DATA));
            }
        } catch (IOException e) {
            SimplyWarps.LOGGER.error("Could not load the config, using the defaults", e);
        }
    }
}

// Stand-in for Architectury's platform information: the game folder the host runs in.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    public static Path gameFolder = Path.of("");

    public static Path getConfigFolder() {
        return gameFolder.resolve("config");
    }
}

/*
 * Persists named warp points in the server's saved data under FILE_NAME, each holding a dimension
 * id, a position and a rotation. Warps are keyed by the lower-cased name while WarpLocation keeps
 * the name as given, so lookup, removal and overwrite ignore case but listings show the original
 * spelling. get() returns the store, load() and m_7176_ convert it from and to a "warps" list tag,
 * and addWarp and removeWarp call m_77762_ so changes are saved.
 */
package galnevan.net.simplywarps;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class WarpStorage extends SavedData {
    private static final String FILE_NAME = "simplywarps_warps";

    /**
     * Keys are always name.toLowerCase(); for example "Spawn" and "SPAWN" share the key "spawn".
     */
    private final Map<String, WarpLocation> warps = new HashMap<>();

    public static class WarpLocation {
        public final String name;
        public final String dimension;
        public final double x, y, z;
        public final float yaw, pitch;

        public WarpLocation(String name, String dimension, double x, double y, double z, float yaw, float pitch) {
            this.name = name;
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public CompoundTag toNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("name", name);
            tag.m_128359_("dimension", dimension);
            tag.m_128347_("x", x);
            tag.m_128347_("y", y);
            tag.m_128347_("z", z);
            tag.m_128350_("yaw", yaw);
            tag.m_128350_("pitch", pitch);
            return tag;
        }

        public static WarpLocation fromNBT(CompoundTag tag) {
            return new WarpLocation(
                    tag.m_128461_("name"),
                    tag.m_128461_("dimension"),
                    tag.m_128459_("x"),
                    tag.m_128459_("y"),
                    tag.m_128459_("z"),
                    tag.m_128457_("yaw"),
                    tag.m_128457_("pitch")
            );
        }
    }

    public static WarpStorage get(MinecraftServer server) {
        DimensionDataStorage storage = server.m_129783_().m_8895_();
        // load is passed as the reader for existing data and the no-argument constructor as the
        // factory for an empty store.
        return storage.m_164861_(WarpStorage::load, WarpStorage::new, FILE_NAME);
    }

    public static WarpStorage load(CompoundTag tag) {
        WarpStorage storage = new WarpStorage();
        ListTag list = tag.m_128437_("warps", 10); // 10 is CompoundTag

        for (int i = 0; i < list.size(); i++) {
            WarpLocation warp = WarpLocation.fromNBT(list.m_128728_(i));
            // Entries whose names differ only in case collapse to one key, and the later one in
            // the list wins.
            storage.warps.put(warp.name.toLowerCase(), warp);
        }

        return storage;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (WarpLocation warp : warps.values()) {
            list.add(warp.toNBT());
        }
        tag.m_128365_("warps", list);
        return tag;
    }

    public void addWarp(String name, String dimension, double x, double y, double z, float yaw, float pitch) {
        // An existing warp with the same name in any case is replaced without warning; createWarp
        // checks getWarp first for that reason.
        warps.put(name.toLowerCase(), new WarpLocation(name, dimension, x, y, z, yaw, pitch));
        this.m_77762_(); // Marks the data as dirty so it saves to disk
    }

    public boolean removeWarp(String name) {
        // m_77762_ is called only when a warp was actually removed, and the boolean tells the
        // caller which case happened.
        WarpLocation removed = warps.remove(name.toLowerCase());
        if (removed != null) {
            this.m_77762_();
            return true;
        }
        return false;
    }

    public WarpLocation getWarp(String name) {
        return warps.get(name.toLowerCase());
    }

    /**
     * Returns the display names, not the lower-cased keys, collected into a new set.
     */
    public Set<String> getWarpNames() {
        return warps.values().stream().map(w -> w.name).collect(Collectors.toSet());
    }

    /**
     * Returns the HashMap's live values view rather than a copy, so it reflects later adds and
     * removals.
     */
    public Collection<WarpLocation> getWarps() {
        return warps.values();
    }
}

// Stand-in for Minecraft's compound NBT tag: named values, saved with Java serialization.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public void m_128359_(String key, String value) {
        put(key, value);
    }

    public void m_128347_(String key, double value) {
        put(key, value);
    }

    public void m_128350_(String key, float value) {
        put(key, value);
    }

    public void m_128365_(String key, Object tag) {
        put(key, tag);
    }

    public boolean m_128441_(String key) {
        return containsKey(key);
    }

    public String m_128461_(String key) {
        return get(key) instanceof String value ? value : "";
    }

    public double m_128459_(String key) {
        return get(key) instanceof Double value ? value : 0;
    }

    public float m_128457_(String key) {
        return get(key) instanceof Float value ? value : 0;
    }

    /**
     * The type argument is ignored here; Minecraft gives an empty list when the stored list holds
     * another tag type.
     */
    public ListTag m_128437_(String key, int type) {
        return get(key) instanceof ListTag value ? value : new ListTag();
    }
}

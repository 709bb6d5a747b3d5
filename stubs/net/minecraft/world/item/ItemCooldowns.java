// Stand-in for Minecraft's per-player item cooldowns, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public void m_41524_(Item item, int ticks) {
        // Only records the start and end ticks, while Minecraft also calls onCooldownStarted here.
        cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
    }

    public boolean m_41519_(Item item) {
        return m_41521_(item, 0f) > 0;
    }

    public float m_41521_(Item item, float partialTicks) {
        int[] cooldown = cooldowns.get(item);
        return cooldown == null ? 0 : Math.max(0, (cooldown[1] - tickCount - partialTicks) / (cooldown[1] - cooldown[0]));
    }

    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
    }
}

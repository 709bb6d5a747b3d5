// Stand-in for Architectury's tick events.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

public interface TickEvent<T> {
    Event<Player> PLAYER_POST = new Event<>();

    void tick(T instance);

    interface Player extends TickEvent<net.minecraft.world.entity.player.Player> {
    }
}

// Stand-in for Architectury's event: listeners in registration order, fired by the host.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    public final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }
}

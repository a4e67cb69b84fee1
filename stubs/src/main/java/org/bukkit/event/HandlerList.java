// Stand-in for org.bukkit.event.HandlerList (Bukkit API): the listeners registered for one event kind, by priority.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> ALL_LISTS = new ArrayList<>();
    private final Map<EventPriority, List<RegisteredListener>> handlerSlots = new EnumMap<>(EventPriority.class);
    private volatile RegisteredListener[] handlers = null;

    public HandlerList() {
        for (EventPriority o : EventPriority.values()) {
            handlerSlots.put(o, new ArrayList<>());
        }
        synchronized (ALL_LISTS) {
            ALL_LISTS.add(this);
        }
    }

    public static void unregisterAll(Plugin plugin) {
        synchronized (ALL_LISTS) {
            for (HandlerList h : ALL_LISTS) {
                h.unregister(plugin);
            }
        }
    }

    public synchronized void register(RegisteredListener listener) {
        if (handlerSlots.get(listener.getPriority()).contains(listener)) {
            throw new IllegalStateException("This listener is already registered to priority " + listener.getPriority());
        }
        handlers = null;
        handlerSlots.get(listener.getPriority()).add(listener);
    }

    public synchronized void unregister(Plugin plugin) {
        for (List<RegisteredListener> list : handlerSlots.values()) {
            if (list.removeIf(l -> l.getPlugin().equals(plugin))) {
                handlers = null;
            }
        }
    }

    public synchronized void bake() {
        if (handlers != null) {
            return;
        }
        List<RegisteredListener> entries = new ArrayList<>();
        for (EventPriority p : EventPriority.values()) {
            entries.addAll(handlerSlots.get(p));
        }
        handlers = entries.toArray(new RegisteredListener[0]);
    }

    public RegisteredListener[] getRegisteredListeners() {
        RegisteredListener[] h;
        while ((h = handlers) == null) {
            bake();
        }
        return h;
    }
}

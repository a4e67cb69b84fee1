// Stand-in server part: the plug-ins in load order, enabling and disabling them, their listeners (by @EventHandler
// method, called in priority order, skipping cancelled events where asked) and the registered permissions.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandInPluginManager implements PluginManager {
    private final StandInServer server;
    // A list, not a map by name: several plug-ins may carry one name (the project's code asks for every one by "").
    private final List<Plugin> plugins = new ArrayList<>();
    private final Map<String, Permission> permissions = new LinkedHashMap<>();

    StandInPluginManager(StandInServer server) {
        this.server = server;
    }

    void add(Plugin plugin) {
        plugins.add(plugin);
    }

    /** Enables the plug-ins, each after the ones it depends on (depend and softdepend). */
    void enableAll() {
        Set<Plugin> done = new HashSet<>();
        for (Plugin p : new ArrayList<>(plugins)) {
            enableWithDependencies(p, done, new HashSet<>());
        }
    }

    private void enableWithDependencies(Plugin p, Set<Plugin> done, Set<Plugin> visiting) {
        if (done.contains(p) || !visiting.add(p)) {
            return;
        }
        List<String> deps = new ArrayList<>(p.getDescription().getDepend());
        deps.addAll(p.getDescription().getSoftDepend());
        for (String dep : deps) {
            Plugin d = getPlugin(dep);
            if (d != null && d != p) {
                enableWithDependencies(d, done, visiting);
            }
        }
        for (String dep : p.getDescription().getDepend()) {
            if (getPlugin(dep) == null) {
                Out.print("console", "SEVERE: Could not load '" + p.getName() + "': Unknown dependency " + dep);
                done.add(p);
                return;
            }
        }
        done.add(p);
        enablePlugin(p);
    }

    @Override
    public Plugin getPlugin(String name) {
        // The dependency stand-ins share the name "" the code asks for: the first enabled one of a name answers
        Plugin found = null;
        for (Plugin p : plugins) {
            if (p.getDescription().getName().equals(name.replace(' ', '_'))) {
                if (p.isEnabled()) {
                    return p;
                }
                found = found == null ? p : found;
            }
        }
        return found;
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return isPluginEnabled(getPlugin(name));
    }

    @Override
    public boolean isPluginEnabled(Plugin plugin) {
        return plugin != null && plugins.contains(plugin) && plugin.isEnabled();
    }

    @Override
    public void callEvent(Event event) {
        // Unlike Bukkit, which throws IllegalStateException when an asynchronous event is fired
        // from the main thread or inside a synchronized block, this stub passes every event to its
        // listeners without looking at isAsynchronous.
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            if (!registration.getPlugin().isEnabled()) {
                continue;
            }
            try {
                registration.callEvent(event);
            } catch (EventException ex) {
                Throwable cause = ex.getCause() == null ? ex : ex.getCause();
                Out.error("Could not pass event " + event.getEventName() + " to " + registration.getPlugin().getDescription().getFullName(), cause);
            } catch (Throwable ex) {
                Out.error("Could not pass event " + event.getEventName() + " to " + registration.getPlugin().getDescription().getFullName(), ex);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException here; this stub throws IllegalStateException
        // instead, so a catch written for Bukkit's exception type will not match.
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<>();
        Collections.addAll(methods, listener.getClass().getMethods());
        Collections.addAll(methods, listener.getClass().getDeclaredMethods());
        for (Method method : methods) {
            EventHandler eh = method.getAnnotation(EventHandler.class);
            if (eh == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            if (method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                server.logger.severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            Class<? extends Event> eventClass = method.getParameterTypes()[0].asSubclass(Event.class);
            method.setAccessible(true);
            EventExecutor executor = (l, event) -> {
                if (!eventClass.isAssignableFrom(event.getClass())) {
                    return;
                }
                try {
                    method.invoke(l, event);
                } catch (InvocationTargetException ex) {
                    throw new EventException(ex.getCause());
                } catch (Throwable t) {
                    throw new EventException(t);
                }
            };
            handlerListOf(eventClass).register(new RegisteredListener(listener, executor, eh.priority(), plugin, eh.ignoreCancelled()));
        }
    }

    private static HandlerList handlerListOf(Class<? extends Event> clazz) {
        for (Class<?> c = clazz; c != null && Event.class.isAssignableFrom(c) && c != Event.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                throw new IllegalStateException("Cannot get the handler list of " + clazz.getName(), e);
            }
        }
        throw new IllegalStateException("Unable to find handler list for event " + clazz.getName() + ". Static getHandlerList method required!");
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        List<Command> pluginCommands = PluginCommandYamlParser.parse(plugin);
        if (!pluginCommands.isEmpty()) {
            server.commandMap.registerAll(plugin.getDescription().getName(), pluginCommands);
        }
        server.logger.info("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        try {
            JavaPluginLoader.setEnabled((JavaPlugin) plugin, true);
        } catch (Throwable ex) {
            Out.error("Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        server.logger.info("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        try {
            JavaPluginLoader.setEnabled((JavaPlugin) plugin, false);
        } catch (Throwable ex) {
            Out.error("Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
        // Bukkit also unregisters the plug-in's incoming and outgoing plugin messaging channels
        // when disabling it; this stub only cancels tasks, services and listeners.
        server.scheduler.cancelTasks(plugin);
        server.servicesManager.unregisterAll(plugin);
        HandlerList.unregisterAll(plugin);
    }

    @Override
    public void disablePlugins() {
        List<Plugin> list = new ArrayList<>(plugins);
        Collections.reverse(list);
        for (Plugin p : list) {
            disablePlugin(p);
        }
    }

    @Override
    public Permission getPermission(String name) {
        return permissions.get(name.toLowerCase(java.util.Locale.ENGLISH));
    }

    /**
     * Bukkit throws IllegalArgumentException when a permission of the same name is already
     * defined, while this stub accepts the duplicate without complaint.
     */
    @Override
    public void addPermission(Permission perm) {
        // The plug-in's permission names are all "", so a later one of the same name takes the place of the earlier
        permissions.put(perm.getName().toLowerCase(java.util.Locale.ENGLISH), perm);
    }

    @Override
    public Set<Permission> getPermissions() {
        return new HashSet<>(permissions.values());
    }
}

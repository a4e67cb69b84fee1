// Test helper: one stand-in server per test JVM, started in-process with the dependency stand-ins and the built plug-in
// (data folder in a temp directory); types console lines and keeps what was printed.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarFile;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class TestServer {
    private static StandInServer server;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private TestServer() {
    }

    public static synchronized StandInServer start() throws Exception {
        if (server != null) {
            return server;
        }
        PrintStream original = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true, StandardCharsets.UTF_8));
        server = new StandInServer();
        Bukkit.setServer(server);
        server.loadDependencyPlugins();
        File jar = new File("target/plugin.jar").getAbsoluteFile();
        PluginDescriptionFile description;
        try (JarFile jf = new JarFile(jar); InputStream in = jf.getInputStream(jf.getEntry("plugin.yml"))) {
            description = new PluginDescriptionFile(in);
        }
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, TestServer.class.getClassLoader());
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        File dir = Files.createTempDirectory("plugin").toFile();
        JavaPluginLoader.initialize(plugin, server, description, new File(dir, "plugins/" + description.getName()), jar, loader);
        server.pluginManager.add(plugin);
        plugin.onLoad();
        server.pluginManager.enableAll();
        return server;
    }

    /** Types one console line (see StandInServer) and returns what it printed. */
    public static String line(String line) {
        return printed(() -> server.handleLine(line));
    }

    /** Runs the action and returns what it printed. */
    public static String printed(Runnable action) {
        int from;
        synchronized (printed) {
            from = printed.size();
        }
        action.run();
        synchronized (printed) {
            return new String(printed.toByteArray(), from, printed.size() - from, StandardCharsets.UTF_8);
        }
    }

    /** The online player of that name, who joins first if not online. */
    public static Player player(String name) {
        Player p = server.onlineByName(name);
        return p != null ? p : server.join(name);
    }
}

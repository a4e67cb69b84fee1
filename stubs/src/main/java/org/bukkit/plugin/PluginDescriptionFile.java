// Stand-in for org.bukkit.plugin.PluginDescriptionFile (Bukkit API): what plugin.yml says about a plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private String name;
    private String main;
    private String version;
    private String description;
    private List<String> authors = new ArrayList<>();
    private List<String> depend = new ArrayList<>();
    private List<String> softDepend = new ArrayList<>();
    private Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Object raw;
        try {
            raw = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException(e, "plugin.yml is not valid YAML");
        }
        if (!(raw instanceof Map)) {
            throw new InvalidDescriptionException(null, "plugin.yml is not a map");
        }
        loadMap((Map<?, ?>) raw);
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        this.name = pluginName.replace(' ', '_');
        this.version = pluginVersion;
        this.main = mainClass;
    }

    @SuppressWarnings("unchecked")
    private void loadMap(Map<?, ?> map) throws InvalidDescriptionException {
        // This stub checks only that these keys are present. Bukkit also rejects names with
        // characters other than letters, digits, space, underscore, dot and hyphen, and rejects
        // main classes under org.bukkit.
        if (map.get("name") == null || map.get("main") == null || map.get("version") == null) {
            throw new InvalidDescriptionException(null, "name, main or version is not defined");
        }
        name = map.get("name").toString().replace(' ', '_');
        main = map.get("main").toString();
        version = map.get("version").toString();
        description = map.get("description") == null ? null : map.get("description").toString();
        authors = list(map.get("authors"));
        if (map.get("author") != null) {
            authors.add(0, map.get("author").toString());
        }
        // Bukkit replaces spaces with underscores in dependency names, but these lists keep the
        // names as written.
        depend = list(map.get("depend"));
        softDepend = list(map.get("softdepend"));
        // A commands value that is not a map is skipped here, where Bukkit throws
        // InvalidDescriptionException.
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> values = new LinkedHashMap<>();
                if (e.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> v : ((Map<?, ?>) e.getValue()).entrySet()) {
                        values.put(v.getKey().toString(), v.getValue());
                    }
                }
                commands.put(e.getKey() == null ? "" : e.getKey().toString(), values);
            }
        }
    }

    private static List<String> list(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof Iterable) {
            for (Object x : (Iterable<?>) o) {
                out.add(x.toString());
            }
        } else if (o != null) {
            out.add(o.toString());
        }
        return out;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /**
     * These lists are returned live and can be changed by callers, while Bukkit returns immutable
     * ones.
     */
    public List<String> getAuthors() {
        return authors;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return Collections.unmodifiableMap(commands);
    }

    public String getFullName() {
        return name + " v" + version;
    }
}

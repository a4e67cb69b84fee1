// Stand-in for org.bukkit.configuration.file.YamlConfiguration (Bukkit API): a file configuration in YAML, through SnakeYAML.
// Item stacks are written as maps tagged "==: org.bukkit.inventory.ItemStack" and read back as ItemStack.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    protected static final String COMMENT_PREFIX = "# ";
    protected static final String BLANK_CONFIG = "{}\n";

    private static Yaml yaml() {
        DumperOptions dumper = new DumperOptions();
        // The indent is fixed at 2 here; Bukkit takes it from options().indent(), which also
        // defaults to 2.
        dumper.setIndent(2);
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        LoaderOptions loader = new LoaderOptions();
        loader.setMaxAliasesForCollections(Integer.MAX_VALUE);
        return new Yaml(new org.yaml.snakeyaml.constructor.SafeConstructor(loader), new org.yaml.snakeyaml.representer.Representer(dumper), dumper, loader);
    }

    @Override
    public String saveToString() {
        String header = buildHeader();
        String dump = yaml().dump(toPlain(getValues(false)));
        if (dump.equals(BLANK_CONFIG)) {
            dump = "";
        }
        return header + dump;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        String header = parseHeader(contents);
        if (header.length() > 0) {
            options().header(header);
        }
        map.clear();
        if (input != null) {
            if (!(input instanceof Map)) {
                throw new InvalidConfigurationException("Top level is not a Map.");
            }
            convertMapsToSections((Map<?, ?>) input, this);
        }
    }

    protected void convertMapsToSections(Map<?, ?> input, ConfigurationSection section) {
        for (Map.Entry<?, ?> entry : input.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Map && !((Map<?, ?>) value).containsKey("==")) {
                convertMapsToSections((Map<?, ?>) value, section.createSection(key));
            } else {
                section.set(key, fromPlain(value));
            }
        }
    }

    private static Object toPlain(Object value) {
        if (value instanceof ConfigurationSection) {
            return toPlain(((ConfigurationSection) value).getValues(false));
        }
        // Of ConfigurationSerializable values, only ItemStack gets the "==" tag here; Bukkit's
        // representer tags every ConfigurationSerializable.
        if (value instanceof ItemStack) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("==", "org.bukkit.inventory.ItemStack");
            out.putAll(toPlainMap(((ItemStack) value).serialize()));
            return out;
        }
        if (value instanceof Map) {
            return toPlainMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(toPlain(o));
            }
            return out;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }

    private static Map<String, Object> toPlainMap(Map<?, ?> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object fromPlain(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), fromPlain(e.getValue()));
            }
            // Only ItemStack is rebuilt; a "==" map naming any other class stays a plain map,
            // which set turns into a section when it sits at a key, whereas Bukkit's loader
            // deserializes every registered ConfigurationSerializable and fails on a class it does
            // not know.
            if ("org.bukkit.inventory.ItemStack".equals(out.get("=="))) {
                return ItemStack.deserialize(out);
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(fromPlain(o));
            }
            return out;
        }
        return value;
    }

    protected String parseHeader(String input) {
        String[] lines = input.split("\r?\n", -1);
        StringBuilder result = new StringBuilder();
        boolean readingHeader = true;
        boolean foundHeader = false;
        for (int i = 0; i < lines.length && readingHeader; i++) {
            String line = lines[i];
            if (line.startsWith("#")) {
                if (i > 0) {
                    result.append("\n");
                }
                if (line.length() > COMMENT_PREFIX.length()) {
                    result.append(line.substring(COMMENT_PREFIX.length()));
                }
                foundHeader = true;
            } else if (foundHeader && line.length() == 0) {
                result.append("\n");
            } else if (foundHeader) {
                readingHeader = false;
            }
        }
        return result.toString();
    }

    @Override
    protected String buildHeader() {
        String header = options().header();
        if (options().copyHeader()) {
            Configuration def = getDefaults();
            if (def instanceof FileConfiguration) {
                String defaultsHeader = ((FileConfiguration) def).buildHeader();
                if (defaultsHeader != null && defaultsHeader.length() > 0) {
                    return defaultsHeader;
                }
            }
        }
        if (header == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String[] lines = header.split("\r?\n", -1);
        boolean startedHeader = false;
        for (int i = lines.length - 1; i >= 0; i--) {
            builder.insert(0, "\n");
            if (startedHeader || lines[i].length() != 0) {
                builder.insert(0, lines[i]);
                builder.insert(0, COMMENT_PREFIX);
                startedHeader = true;
            }
        }
        return builder.toString();
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (java.io.FileNotFoundException ignored) {
        } catch (Exception ex) {
            Bukkit.getLogger().log(java.util.logging.Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (Exception ex) {
            Bukkit.getLogger().log(java.util.logging.Level.SEVERE, "Cannot load configuration from stream", ex);
        }
        return config;
    }
}

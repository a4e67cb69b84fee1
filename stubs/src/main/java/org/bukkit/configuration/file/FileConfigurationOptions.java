// Stand-in for org.bukkit.configuration.file.FileConfigurationOptions (Bukkit API): options of a file configuration.
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemoryConfigurationOptions;

public class FileConfigurationOptions extends MemoryConfigurationOptions {
    private String header = null;
    private boolean copyHeader = true;

    protected FileConfigurationOptions(FileConfiguration configuration) {
        super(configuration);
    }

    @Override
    public FileConfigurationOptions copyDefaults(boolean value) {
        super.copyDefaults(value);
        return this;
    }

    public String header() {
        return header;
    }

    public FileConfigurationOptions header(String value) {
        this.header = value;
        return this;
    }

    /**
     * Always true in this stub, which has no setter; Bukkit also offers copyHeader(boolean).
     */
    public boolean copyHeader() {
        return copyHeader;
    }
}

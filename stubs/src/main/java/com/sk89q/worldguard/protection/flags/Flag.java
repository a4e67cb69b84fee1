// Stand-in for WorldGuard's com.sk89q.worldguard.protection.flags.Flag: a named region flag (the code only reads flags).
package com.sk89q.worldguard.protection.flags;

public abstract class Flag<T> {
    private final String name;

    protected Flag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

// Stand-in for org.bukkit.permissions.PermissionDefault (Bukkit API): who has a permission nobody set.
package org.bukkit.permissions;

public enum PermissionDefault {
    TRUE, FALSE, OP;

    public boolean getValue(boolean op) {
        switch (this) {
            case TRUE:
                return true;
            case FALSE:
                return false;
            case OP:
                return op;
            default:
                return !op;
        }
    }
}

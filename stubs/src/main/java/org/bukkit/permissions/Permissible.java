// Stand-in for org.bukkit.permissions.Permissible (Bukkit API): whatever can have permissions.
package org.bukkit.permissions;

import java.util.Set;

public interface Permissible {
    boolean isOp();

    boolean hasPermission(String name);

    boolean hasPermission(Permission perm);

    Set<PermissionAttachmentInfo> getEffectivePermissions();
}

// Stand-in server part: the console; what it is sent is printed as "[console] text". It is an operator.
package standin;

import java.util.LinkedHashSet;
import java.util.Set;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class StandInConsole implements ConsoleCommandSender {
    private final StandInServer server;

    StandInConsole(StandInServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        Out.print("console", message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isOp() {
        return true;
    }

    /**
     * Only permission defaults count, because this console has no attachments, so no permission
     * can be granted or revoked for it; an unknown name gives true.
     */
    @Override
    public boolean hasPermission(String name) {
        Permission perm = server.pluginManager.getPermission(name);
        return perm == null || perm.getDefault().getValue(true);
    }

    @Override
    public boolean hasPermission(Permission perm) {
        return perm.getDefault().getValue(true);
    }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Set<PermissionAttachmentInfo> out = new LinkedHashSet<>();
        for (Permission p : server.pluginManager.getPermissions()) {
            if (p.getDefault().getValue(true)) {
                out.add(new PermissionAttachmentInfo(this, p.getName(), true));
            }
        }
        return out;
    }
}

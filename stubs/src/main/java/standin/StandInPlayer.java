// Stand-in server part: a player: what it is sent is printed as "[name] text"; it has an inventory and an ender chest,
// opens and clicks inventories, holds statistics, food, walk speed, a scoreboard, and is an operator or not.
package standin;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Scoreboard;

public class StandInPlayer extends StandInEntity.Living implements Player {
    private final String name;
    private String displayName;
    final StandInPlayerInventory inventory = new StandInPlayerInventory(this);
    final StandInInventory enderChest = new StandInInventory(this, InventoryType.ENDER_CHEST, InventoryType.ENDER_CHEST.getDefaultSize(), null);
    final StandInInventory.Crafting craftingInventory = new StandInInventory.Crafting(this, InventoryType.CRAFTING);
    private InventoryView openView;
    private ItemStack cursor;
    private final Map<Statistic, Integer> statistics = new java.util.EnumMap<>(Statistic.class);
    private final Set<UUID> hidden = new HashSet<>();
    private int foodLevel = 20;
    private float walkSpeed = 0.2f;
    private Scoreboard scoreboard;
    String resourcePack;
    boolean online;
    boolean playedBefore;

    StandInPlayer(StandInServer server, String name, UUID id, Location location) {
        super(server, id, location);
        this.name = name;
        this.displayName = name;
        this.openView = new StandInInventoryView(this, craftingInventory);
        this.scoreboard = server.scoreboardManager.getMainScoreboard();
    }

    // -- messages

    @Override
    public void sendMessage(String message) {
        if (online) {
            Out.print(name, message);
        }
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        Out.print(name + " title", (title == null ? "" : title) + " / " + (subtitle == null ? "" : subtitle));
    }

    @Override
    public void kickPlayer(String message) {
        if (!online) {
            return;
        }
        Out.print(name + " kicked", message);
        server.quit(this);
    }

    @Override
    public void chat(String msg) {
        server.chat(this, msg);
    }

    // -- identity and permissions

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public boolean isOp() {
        return server.ops.contains(getUniqueId());
    }

    @Override
    public void setOp(boolean value) {
        if (value) {
            server.ops.add(getUniqueId());
        } else {
            server.ops.remove(getUniqueId());
        }
    }

    // -- position

    @Override
    public boolean teleport(Location location, TeleportCause cause) {
        if (!online || dead) {
            return false;
        }
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), location.clone(), cause);
        server.pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        org.bukkit.World from = getWorld();
        moveTo(event.getTo());
        if (from != getWorld()) {
            server.pluginManager.callEvent(new PlayerChangedWorldEvent(this, from));
        }
        return true;
    }

    @Override
    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    @Override
    public void hidePlayer(Player player) {
        hidden.add(player.getUniqueId());
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player.getUniqueId());
    }

    // -- state

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        if (scoreboard == null) {
            throw new IllegalArgumentException("Scoreboard cannot be null");
        }
        this.scoreboard = scoreboard;
    }

    @Override
    public int getStatistic(Statistic statistic) {
        Integer v = statistics.get(statistic);
        return v == null ? 0 : v;
    }

    @Override
    public void setStatistic(Statistic statistic, int newValue) {
        if (newValue < 0) {
            throw new IllegalArgumentException("Value must be greater than or equal to 0");
        }
        statistics.put(statistic, newValue);
    }

    @Override
    public void setResourcePack(String url) {
        // This stub only records the URL, where Bukkit sends the pack request to the client.
        resourcePack = url;
    }

    @Override
    public void setWalkSpeed(float value) {
        if (value < -1 || value > 1) {
            // This stub reports "too high" for values below -1 as well, whereas Bukkit says "too
            // low" for those.
            throw new IllegalArgumentException(value + " is too high");
        }
        walkSpeed = value;
    }

    // -- inventories

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public Inventory getEnderChest() {
        return enderChest;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    @Override
    public ItemStack getItemOnCursor() {
        return cursor == null ? new ItemStack(org.bukkit.Material.AIR, 0) : cursor;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        if (!online) {
            return null;
        }
        if (openView.getTopInventory() != craftingInventory) {
            closeInventory();
        }
        // This stub fires no InventoryOpenEvent, so listeners cannot cancel the opening or see it,
        // unlike Bukkit.
        InventoryView view = new StandInInventoryView(this, inventory);
        ((StandInInventory) inventory).viewers.add(this);
        openView = view;
        Out.print(name + " opens", describe(inventory));
        return view;
    }

    @Override
    public InventoryView openWorkbench(Location location, boolean force) {
        // Location and force are ignored in this stub, so a workbench always opens, whereas Bukkit
        // returns null without force when the block at the location is not a workbench.
        return openInventory(new StandInInventory.Crafting(this, InventoryType.WORKBENCH));
    }

    @Override
    public void closeInventory() {
        InventoryView view = openView;
        if (view.getTopInventory() == craftingInventory) {
            return;
        }
        server.pluginManager.callEvent(new InventoryCloseEvent(view));
        ((StandInInventory) view.getTopInventory()).viewers.remove(this);
        if (openView == view) {
            openView = new StandInInventoryView(this, craftingInventory);
        }
        if (cursor != null) {
            inventory.addItem(cursor);
            cursor = null;
        }
        Out.print(name + " closes", view.getTitle());
    }

    /** "title: slot=TYPE[:durability] xAMOUNT "name" ("lore" / "lore") | ..." for the non-empty slots. */
    static String describe(Inventory inventory) {
        StringBuilder b = new StringBuilder(inventory.getTitle()).append(':');
        String sep = " ";
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item == null) {
                continue;
            }
            b.append(sep).append(i).append('=').append(item.getType());
            if (item.getDurability() != 0) {
                b.append(':').append(item.getDurability());
            }
            b.append(" x").append(item.getAmount());
            ItemMeta meta = item.hasItemMeta() ? item.getItemMeta() : null;
            if (meta != null && meta.getDisplayName() != null) {
                b.append(" \"").append(meta.getDisplayName()).append('"');
            }
            if (meta != null && meta.getLore() != null) {
                b.append(" (");
                String lsep = "";
                for (String line : meta.getLore()) {
                    b.append(lsep).append('"').append(line).append('"');
                    lsep = " / ";
                }
                b.append(')');
            }
            sep = " | ";
        }
        return b.toString();
    }

    /** A left click (or shift-click) on a raw slot of the open view, as the client would send it. */
    void click(int rawSlot, boolean shift) {
        InventoryView view = openView;
        int topSize = view.getTopInventory().getSize();
        SlotType slotType;
        if (rawSlot == InventoryView.OUTSIDE) {
            slotType = SlotType.OUTSIDE;
        } else if (rawSlot < 0 || rawSlot >= view.countSlots() + (view.getType() == InventoryType.CRAFTING ? 0 : -5)) {
            Out.print("console", "No slot " + rawSlot + " in the open inventory of " + name);
            return;
        } else if (rawSlot < topSize) {
            boolean crafting = view.getTopInventory() instanceof StandInInventory.Crafting;
            slotType = crafting ? (rawSlot == 0 ? SlotType.RESULT : SlotType.CRAFTING) : SlotType.CONTAINER;
        } else if (view.getType() == InventoryType.CRAFTING && rawSlot < topSize + 4) {
            slotType = SlotType.ARMOR;
        } else {
            slotType = view.convertSlot(rawSlot) < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        }
        ItemStack current = slotType == SlotType.OUTSIDE ? null : view.getItem(rawSlot);
        boolean hasCursor = cursor != null;
        InventoryAction action;
        if (slotType == SlotType.OUTSIDE) {
            action = hasCursor ? InventoryAction.DROP_ALL_CURSOR : InventoryAction.NOTHING;
        } else if (shift) {
            action = current == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
        } else if (current == null) {
            action = hasCursor ? InventoryAction.PLACE_ALL : InventoryAction.NOTHING;
        } else if (!hasCursor) {
            action = InventoryAction.PICKUP_ALL;
        } else {
            action = current.isSimilar(cursor) ? InventoryAction.PLACE_ALL : InventoryAction.SWAP_WITH_CURSOR;
        }
        ClickType click = shift ? ClickType.SHIFT_LEFT : ClickType.LEFT;
        InventoryClickEvent event = slotType == SlotType.RESULT
                ? new CraftItemEvent(view, slotType, rawSlot, click, action)
                : new InventoryClickEvent(view, slotType, rawSlot, click, action);
        server.pluginManager.callEvent(event);
        if (event.isCancelled() || openView != view) {
            return;
        }
        switch (action) {
            case PICKUP_ALL:
                cursor = current;
                view.setItem(rawSlot, null);
                break;
            case PLACE_ALL:
                if (current == null) {
                    view.setItem(rawSlot, cursor);
                    cursor = null;
                } else {
                    int room = Math.min(64, current.getMaxStackSize()) - current.getAmount();
                    int move = Math.min(room, cursor.getAmount());
                    current.setAmount(current.getAmount() + move);
                    cursor.setAmount(cursor.getAmount() - move);
                    if (cursor.getAmount() <= 0) {
                        cursor = null;
                    }
                }
                break;
            case SWAP_WITH_CURSOR:
                ItemStack held = cursor;
                cursor = current;
                view.setItem(rawSlot, held);
                break;
            case MOVE_TO_OTHER_INVENTORY:
                Inventory other = rawSlot < topSize ? view.getBottomInventory() : view.getTopInventory();
                if (other == craftingInventory) {
                    break;
                }
                Map<Integer, ItemStack> left = other.addItem(current.clone());
                view.setItem(rawSlot, left.isEmpty() ? null : left.get(0));
                break;
            case DROP_ALL_CURSOR:
                cursor = null;
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return "StandInPlayer{name=" + name + "}";
    }
}

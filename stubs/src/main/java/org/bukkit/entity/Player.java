// Stand-in for the Paper server API 1.20.4: an online player. What the player receives is
// printed behind its name, and so is each inventory that opens for it, slot by slot.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Paper's Player is an interface that the server implements; here it is a plain class built from a
 * name, an op flag, a map of set permissions and a location.
 */
public class Player implements HumanEntity, CommandSender, OfflinePlayer {
    private final String name;
    private final boolean op;
    /** Permissions set for this player, true or false; the others take their plugin.yml default. */
    private final Map<String, Boolean> permissions;
    private final Location location;
    private boolean online = true;
    private Player killer;
    private InventoryView openInventory;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, boolean op, Map<String, Boolean> permissions, Location location) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        this.location = location;
    }

    public String getName() { return name; }

    /** The offline-mode id, so a player keeps it across restarts. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOnline() { return online; }

    public void setOnline(boolean online) { this.online = online; }

    @Override
    public boolean hasPermission(String name) {
        Boolean set = permissions.get(name);
        if (set != null) return set;
        return switch (Bukkit.getServer().permissionDefault(name)) {
            case "true" -> true;
            case "false" -> false;
            case "not op" -> !op;
            default -> op;
        };
    }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    @Override
    public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }

    @Override
    public void sendMessage(Component message) { sendMessage(Server.plain(message)); }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * Gives null when no inventory is open, whereas Paper then gives the view of the player's own
     * inventory.
     */
    public InventoryView getOpenInventory() { return openInventory; }

    /**
     * No InventoryOpenEvent is called here, so no listener can cancel the opening; in Paper a
     * cancelled opening makes this method return null.
     */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openInventory = new InventoryView(this, inventory);
        sendMessage("opened " + Server.plain(inventory.title()));
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            StringBuilder line = new StringBuilder("  slot " + slot + ": " + item.getType());
            if (meta.displayName() != null) line.append(" '").append(Server.plain(meta.displayName())).append("'");
            if (meta.lore() != null) meta.lore().forEach(lore -> line.append(" | ").append(Server.plain(lore)));
            sendMessage(line.toString());
        }
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory == null) return;
        InventoryView closed = openInventory;
        openInventory = null;
        sendMessage("closed " + Server.plain(closed.getTopInventory().title()));
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}

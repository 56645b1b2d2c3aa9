/*
 * Shows a 9-slot menu with enable, disable and back buttons for one effect chosen in the main
 * menu. open stores that effect per player UUID and, for the new inventory, maps slots 2, 4 and 6
 * to action strings in slotMap. onClick looks up the clicked slot's action and applies it to the
 * stored effect through the manager, then closes the menu or, for back, reopens the main menu.
 * Slot maps are dropped when an inventory closes, and the stored effect is dropped when the player
 * quits.
 */
package me.velvotec.killeffects.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import me.velvotec.killeffects.KillEffects;
import me.velvotec.killeffects.config.MessagesManager;
import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Holds its own menus so onClick can recognise them by holder type; registers its handlers when
 * constructed.
 */
public class KillEffectSubmenu implements Listener, InventoryHolder {
    private final Plugin plugin;
    private final EffectManager manager;
    private final MessagesManager messages;
    private final MiniMessage mm;

    /**
     * Effect each player last opened the submenu for; it outlives the menu and is removed only on
     * quit.
     */
    private final Map<UUID, KillEffect> currentEffectMap = new HashMap<>();
    private final Map<Inventory, Map<Integer, String>> slotMap = new HashMap<>();

    public KillEffectSubmenu(Plugin plugin, EffectManager manager, MessagesManager messages) {
        this.plugin = plugin;
        this.manager = manager;
        this.messages = messages;
        this.mm = messages.mini();
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @Override
    public Inventory getInventory() { return null; }

    public void open(Player p, KillEffect effect) {
        currentEffectMap.put(p.getUniqueId(), effect);
        // The title is the message prefix followed by the MiniMessage-parsed toggle_menu_title
        // text; the button names below are built the same way.
        Inventory inv = Bukkit.createInventory(this, 9, messages.prefix().append(mm.deserialize(messages.s("toggle_menu_title"))));

        Map<Integer, String> slots = new HashMap<>();
        slotMap.put(inv, slots);

        // Slot 2 = Enable
        ItemStack enable = createButton(Material.GREEN_WOOL, messages.prefix().append(mm.deserialize(messages.s("submenu_enable"))));
        inv.setItem(2, enable);
        // These action strings must match the case labels in onClick exactly, or the click is
        // cancelled and nothing happens.
        slots.put(2, "enable");

        // Slot 4 = Disable
        ItemStack disable = createButton(Material.RED_WOOL, messages.prefix().append(mm.deserialize(messages.s("submenu_disable"))));
        inv.setItem(4, disable);
        slots.put(4, "disable");

        // Slot 6 = Back
        ItemStack back = createButton(Material.YELLOW_WOOL, messages.prefix().append(mm.deserialize(messages.s("submenu_back"))));
        inv.setItem(6, back);
        slots.put(6, "back");

        p.openInventory(inv);
    }

    private ItemStack createButton(Material mat, Component name) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(name);
        item.setItemMeta(meta);
        return item;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player p)) return;
        if (!(e.getInventory().getHolder() instanceof KillEffectSubmenu)) return;
        if (!Objects.equals(e.getClickedInventory(), e.getView().getTopInventory())) {
            // A shift-click would move the item into the menu's empty slots, lost when it closes.
            if (e.isShiftClick()) e.setCancelled(true);
            return;
        }

        // Every click inside the menu itself is cancelled, so the buttons can't be taken.
        e.setCancelled(true);
        Inventory inv = e.getInventory();
        int slot = e.getRawSlot();

        Map<Integer, String> map = slotMap.get(inv);
        // Slots without an action are ignored once the click is cancelled.
        if (map == null || !map.containsKey(slot)) return;

        String action = map.get(slot);
        KillEffect effect = currentEffectMap.get(p.getUniqueId());
        // With no stored effect there is nothing to toggle, so the menu just closes.
        if (effect == null) {
            p.closeInventory();
            return;
        }

        switch (action) {
            case "enable" -> {
                // Stores the effect id as the player's choice, which KillListener reads when this
                // player kills another player.
                manager.setPlayerEffect(p.getUniqueId(), effect.getId());

                // Send MiniMessage with placeholder
                Component msg = messages.prefix()
                        .append(mm.deserialize(messages.s("submenu_enabled_msg"),
                                Placeholder.parsed("effect", mm.serialize(effect.getDisplayName()))));
                // The display name is serialized back to MiniMessage and inserted as a parsed
                // placeholder named effect, which the message text can use as a tag.
                p.sendMessage(msg);
                p.closeInventory();
            }

            case "disable" -> {
                // Remove the player's effect in the manager
                manager.removePlayerEffect(p.getUniqueId());

            // Send a MiniMessage to the player
            Component msg = messages.prefix()
                    .append(mm.deserialize(messages.s("submenu_disabled_msg"),
                            Placeholder.parsed("effect", mm.serialize(effect.getDisplayName()))));
            p.sendMessage(msg);

            p.closeInventory();
            }

            case "back" -> {
                // Back reopens the main menu at the player's remembered page without closing this
                // one first; nothing happens if the plugin is not a KillEffects.
                if (plugin instanceof KillEffects main) main.getGui().open(p);
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        // Once its map is dropped, a closed menu's inventory no longer matches any action.
        slotMap.remove(e.getInventory());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        currentEffectMap.remove(e.getPlayer().getUniqueId());
    }
}

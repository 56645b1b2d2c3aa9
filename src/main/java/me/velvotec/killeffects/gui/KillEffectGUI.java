/*
 * Builds the paged kill-effect chooser. It is a 54-slot chest whose first five rows hold effect
 * icons on a checkerboard, and whose bottom row holds filler panes and a close button. open clamps
 * the requested page, remembers it per player UUID, and records in slotMap which slot shows which
 * effect id for the new inventory. onClick reads that map to send the player to the submenu for
 * the clicked effect. Slot maps last until their inventory closes, and the remembered page lasts
 * until the player quits.
 */
package me.velvotec.killeffects.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import me.velvotec.killeffects.KillEffects;
import me.velvotec.killeffects.config.MessagesManager;
import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.Component;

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
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Acts as holder of its own menus so onClick can recognise them by holder type; the constructor
 * registers the handlers, so each new instance adds another set of them.
 */
public class KillEffectGUI implements Listener, InventoryHolder {
    private final Plugin plugin;
    private final EffectManager manager;
    private final MessagesManager messages;
    private final KillEffectSubmenu submenu;
    /**
     * Last page each player viewed, so open(Player) can return them to it; cleared in onQuit.
     */
    private final Map<UUID,Integer> playerPages = new HashMap<>();
    /**
     * For each open menu, which slot shows which effect id; filled in open and dropped in onClose.
     */
    private final Map<Inventory, Map<Integer,String>> slotMap = new HashMap<>();

    /**
     * Effects per page, matching the checkerboard cells in the five upper rows; maxPage and the
     * page slice both depend on it.
     */
    private int pageSize = 23;

    public KillEffectGUI(Plugin plugin, EffectManager manager, MessagesManager messages, KillEffectSubmenu submenu) {
        this.plugin = plugin;
        this.manager = manager;
        this.messages = messages;
        this.submenu = submenu;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Returns null; the holder only serves as the type marker that onClick tests through
     * getHolder.
     */
    @Override
    public Inventory getInventory() { return null; }

    /**
     * Reopens the page stored for the player, or page 0 the first time.
     */
    public void open(Player p) { open(p, playerPages.getOrDefault(p.getUniqueId(),0)); }
    public void open(Player p, int page) {
        List<KillEffect> effects = new ArrayList<>(manager.all());
        // With no effects the player only gets a message: no page is stored and no inventory
        // opens.
        if (effects.isEmpty()) {
            p.sendMessage("§cNo effects available!");
            return;
        }

        // Index of the last page. With 24 effects and 23 per page: (24-1)/23 = 1, so pages 0 and
        // 1.
        int maxPage = (effects.size()-1)/pageSize;
        // Out-of-range pages are clamped rather than rejected, and the clamped value is stored.
        // With 24 effects, page -1 becomes 0 and page 5 becomes 1.
        if (page<0) page=0;
        if (page>maxPage) page = maxPage;
        playerPages.put(p.getUniqueId(), page);

        Inventory inv = Bukkit.createInventory(this,54, messages.msg("gui_title"));
        Map<Integer,String> slots = new HashMap<>();
        // The map is registered before items are placed and is keyed by this inventory, so each
        // open menu keeps its own entries.
        slotMap.put(inv, slots);

        // The slice of effects for this page. For page 1 of 24 effects, start is 23 and end is 24.
        int start = page*pageSize;
        int end = Math.min(start+pageSize, effects.size());

        // Draw background grid
        int effectIndex = start;

        // The player's active effect id, or null if none; used below to mark one icon as enabled.
        KillEffect currentEffect = manager.getPlayerEffect(p.getUniqueId());
        String currentEffectId = currentEffect != null ? currentEffect.getId() : null;

        for (int row=0; row<6; row++) {
            for (int col=0; col<9; col++) {
                // Row-major index in the 9-wide grid, so slot 49 is row 5, column 4, the middle of
                // the bottom row.
                int slot = row*9+col;

                if (row==5) {
                    // Bottom row for controls + filler
                    if (slot==49) inv.setItem(slot, createButton(Material.BARRIER, messages.msg("close_gui")));
                    else inv.setItem(slot,createFiller(Material.GRAY_STAINED_GLASS_PANE));
                } else {
                    // Checkerboard layout where only cells with an even row+col hold effects. That
                    // gives 23 such cells in five rows, one for each effect of a page.
                    boolean isWhite = (row+col)%2==0;
                    if (isWhite) {
                        // Cells past the page's last effect, as on a short final page, get a light
                        // blue pane and no slot map entry, so clicking them does nothing.
                        if (effectIndex<end) {
                            KillEffect e = effects.get(effectIndex++);
                            ItemStack item = new ItemStack(e.getIcon());
                            ItemMeta meta = item.getItemMeta();
                            if (meta!=null) {
                                meta.displayName(e.getDisplayName());

                                // Display current status as lore
                                Component status = e.getId().equals(currentEffectId) ? messages.msg("enabled") : messages.msg("disabled");
                                meta.lore(List.of(status));

                                meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_POTION_EFFECTS);
                                item.setItemMeta(meta);
                            }
                            inv.setItem(slot,item);
                            // Only effect icons enter the slot map, which is how onClick tells
                            // effect clicks from clicks on panes and buttons.
                            slots.put(slot,e.getId());
                        } else {
                            inv.setItem(slot,createFiller(Material.LIGHT_BLUE_STAINED_GLASS_PANE));
                        }
                    } else {
                        inv.setItem(slot,createFiller(Material.GRAY_STAINED_GLASS_PANE));
                    }
                }
            }
        }

        inv.setItem(49,createButton(Material.BARRIER, messages.msg("close_gui")));
        p.openInventory(inv);
    }

    private ItemStack createButton(Material mat, Component name) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta!=null) {
            meta.displayName(name);
            item.setItemMeta(meta);
        }
        return item;
    }

    private ItemStack createFiller(Material glass) {
        ItemStack filler = new ItemStack(glass);
        ItemMeta meta = filler.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text(" "));
            filler.setItemMeta(meta);
        }
        return filler;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player p)) return;
        // Only menus held by a KillEffectGUI are handled here.
        if (!(e.getInventory().getHolder() instanceof KillEffectGUI)) return;
        if (!Objects.equals(e.getClickedInventory(), e.getView().getTopInventory())) return; // ignore player inventory clicks

        // Every click in the top inventory is cancelled so no icon or pane can be taken out.
        e.setCancelled(true);
        Inventory inv = e.getInventory();
        int slot = e.getRawSlot();

        Map<Integer,String> map = slotMap.get(inv);
        if (map != null && map.containsKey(slot)) {
            String effectId = map.get(slot);
            KillEffect effect = manager.byId(effectId);
            // The submenu is reached through the main plugin class, so nothing opens unless the
            // plugin is a KillEffects; an unknown id also just returns.
            if (effect != null && plugin instanceof KillEffects main) {
                main.getSubmenu().open(p, effect);
            }
            return;
        }

        ItemStack clicked = inv.getItem(slot);
        if (clicked != null && clicked.hasItemMeta()) {
            // Buttons have no slot map entry, so the close button is recognised by comparing the
            // string form of its display name with that of the close_gui message.
            String name = clicked.getItemMeta().displayName().toString();
            if (name.equals(messages.msg("close_gui").toString())) {
                p.closeInventory();
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) { slotMap.remove(e.getInventory()); }

    /**
     * The page is forgotten only on quit, so closing and reopening the menu returns to the same
     * page.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) { playerPages.remove(e.getPlayer().getUniqueId()); }

    /**
     * Resets the page size to the fixed 23.
     */
    public void reloadFromConfig() { pageSize = 23; }
}

// Stand-in for the Paper server API 1.20.4: a player clicked a raw slot of its open view, with or
// without shift. The slots past the top inventory are the player's own.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int rawSlot;
    private final boolean shift;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot, boolean shift) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.shift = shift;
    }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }

    public InventoryView getView() { return view; }

    public Inventory getInventory() { return view.getTopInventory(); }

    public Inventory getClickedInventory() {
        Inventory top = view.getTopInventory();
        return rawSlot < 0 ? null : rawSlot < top.getSize() ? top : view.getBottomInventory();
    }

    public boolean isShiftClick() { return shift; }

    public int getRawSlot() { return rawSlot; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}

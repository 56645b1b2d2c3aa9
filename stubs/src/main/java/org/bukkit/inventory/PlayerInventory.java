// Stand-in for the Paper server API 1.20.4: the 36 slots of items a player carries.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class PlayerInventory extends Inventory {
    /**
     * Only 36 slots here; Paper's player inventory also has armour and off-hand slots.
     */
    public PlayerInventory() { super(null, 36, Component.text("Inventory")); }
}

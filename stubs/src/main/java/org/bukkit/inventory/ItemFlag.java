// Stand-in for the Paper server API 1.20.4: what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES, HIDE_POTION_EFFECTS
}

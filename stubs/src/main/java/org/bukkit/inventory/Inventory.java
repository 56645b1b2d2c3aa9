// Stand-in for the Paper server API 1.20.4: a titled chest inventory that keeps the items set.
package org.bukkit.inventory;

import java.util.Arrays;

import net.kyori.adventure.text.Component;

public class Inventory {
    private final InventoryHolder holder;
    private final Component title;
    private final ItemStack[] items;

    /**
     * Any size is accepted here, while Paper's chest inventories need a multiple of 9.
     */
    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() { return holder; }

    public Component title() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    public int firstEmpty() { return Arrays.asList(items).indexOf(null); }
}

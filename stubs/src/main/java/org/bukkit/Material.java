// Stand-in for the Paper server API 1.20.4: the item and block types the plug-in names.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AMETHYST_SHARD, BARRIER, BEACON, BLACK_CONCRETE, BLACK_DYE, BLAZE_POWDER, BLAZE_ROD, CHAIN,
    ENDER_EYE, END_PORTAL_FRAME, END_ROD, FIREWORK_ROCKET, GHAST_TEAR, GLOWSTONE_DUST, GOLD_NUGGET,
    GRAY_STAINED_GLASS_PANE, GREEN_WOOL, LIGHTNING_ROD, LIGHT_BLUE_STAINED_GLASS_PANE, NETHER_STAR,
    NOTE_BLOCK, OBSIDIAN, RED_DYE, RED_WOOL, SAND, SOUL_SOIL, TNT, YELLOW_WOOL;

    public BlockData createBlockData() { return () -> this; }
}

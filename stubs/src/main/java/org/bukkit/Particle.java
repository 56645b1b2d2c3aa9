// Stand-in for the Paper server API 1.20.4: the particle types the plug-in names.
package org.bukkit;

public enum Particle {
    ASH, BLOCK_CRACK, BLOCK_DUST, CLOUD, CRIT_MAGIC, DRAGON_BREATH, ENCHANTMENT_TABLE, END_ROD,
    EXPLOSION_HUGE, EXPLOSION_LARGE, FIREWORKS_SPARK, FLAME, GLOW, ITEM_CRACK, LAVA, NOTE, PORTAL,
    REDSTONE, REVERSE_PORTAL, SMOKE_LARGE, SMOKE_NORMAL, SOUL, SOUL_FIRE_FLAME, SPORE_BLOSSOM_AIR,
    VILLAGER_HAPPY;

    /** Colour and size of a REDSTONE dust particle. */
    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }
    }
}

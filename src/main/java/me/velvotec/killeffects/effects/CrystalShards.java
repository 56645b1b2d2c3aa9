/*
 * Plays a one-shot shattering-crystal effect: item-fragment particles, glowing END_ROD specks and
 * two amethyst sounds, all within play. No tasks run, so cancel is empty.
 */
package me.velvotec.killeffects.effects;

import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class CrystalShards implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new CrystalShards effect.
     */
    public CrystalShards(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "crystal_shards";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Crystal Shards");
    }

    @Override
    public Material getIcon() {
        return Material.AMETHYST_SHARD;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // location must be non-null; a world-less one ends the call silently.
        if (w == null) return;
        // Use ITEM_CRACK particles to mimic broken amethyst shards
        w.spawnParticle(Particle.ITEM_CRACK, location, 60, 0.9, 0.8, 0.9, 0.1, new ItemStack(Material.AMETHYST_SHARD));
        w.spawnParticle(Particle.END_ROD, location, 40, 0.7, 0.6, 0.7, 0.01);
        // The chime is louder and higher (volume 1.0, pitch 1.2) than the break sound (0.7, 0.9)
        // that layers under it.
        w.playSound(location, Sound.BLOCK_AMETHYST_BLOCK_CHIME, 1.0f, 1.2f);
        w.playSound(location, Sound.BLOCK_AMETHYST_BLOCK_BREAK, 0.7f, 0.9f);
    }

    @Override
    public void cancel() {
        // One‑shot effect – no tasks to cancel
    }
}

/*
 * Plays a one-shot effect of three stacked particle rings around the location, each wider and
 * higher than the last, then adds a broad particle cloud and two sounds. Everything happens inside
 * play, with no scheduled tasks, so cancel has nothing to stop.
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
import org.bukkit.plugin.Plugin;

public class ArcaneChains implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new ArcaneChains effect.
     */
    public ArcaneChains(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "arcane_chains";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Arcane Chains");
    }

    @Override
    public Material getIcon() {
        return Material.CHAIN;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // The location itself must be non-null; only a missing world is guarded.
        if (w == null) return;
        for (int i = 0; i < 3; i++) {
            // Rings widen and rise together: i = 0, 1, 2 gives radius 0.6, 1.0, 1.4 at heights
            // 0.3, 0.7, 1.1.
            double radius = 0.6 + (i * 0.4);
            for (int j = 0; j < 12; j++) {
                // Twelve steps of pi/6 cover the full circle once: j = 3 gives pi/2, the point on
                // +z, and j = 12 would repeat j = 0.
                double angle = (Math.PI * j) / 6.0;
                // clone keeps the caller's location in place, because add changes the Location it
                // is called on.
                Location p = location.clone().add(Math.cos(angle) * radius, 0.3 + i * 0.4, Math.sin(angle) * radius);
                w.spawnParticle(Particle.CRIT_MAGIC, p, 2, 0.05, 0.05, 0.05, 0.0);
            }
        }
        w.spawnParticle(Particle.ENCHANTMENT_TABLE, location, 80, 1.2, 1.2, 1.2, 0.2);
        w.spawnParticle(Particle.END_ROD, location, 30, 0.8, 1.0, 0.8, 0.02);
        w.playSound(location, Sound.BLOCK_CHAIN_BREAK, 1.0f, 0.8f);
        w.playSound(location, Sound.ENTITY_ILLUSIONER_CAST_SPELL, 1.0f, 1.2f);
    }

    @Override
    public void cancel() {
        // Instantaneous burst with no repeating tasks
    }
}

/*
 * Plays a one-shot beam of light: a column of END_ROD particles floating above the location, a
 * burst of sparks and green particles at the location, and two sounds. Everything happens within
 * play, so cancel is empty.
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

public class HeavensLight implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new HeavensLight effect.
     */
    public HeavensLight(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "heavens_light";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Heaven's Light");
    }

    @Override
    public Material getIcon() {
        return Material.BEACON;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // location must be non-null; only a missing world is guarded.
        if (w == null) return;
        // Column of light above the location
        for (int y = 4; y <= 10; y++) {
            Location p = location.clone().add(0, y, 0);
            // Zero vertical spread keeps each layer flat; the 0.3 spread on x and z widens it into
            // a disc about a block across.
            w.spawnParticle(Particle.END_ROD, p, 12, 0.3, 0.0, 0.3, 0.0);
        }
        // Sparks and happy-villager particles sit at the location itself, under the floating
        // column.
        w.spawnParticle(Particle.FIREWORKS_SPARK, location, 60, 0.6, 1.0, 0.6, 0.02);
        w.spawnParticle(Particle.VILLAGER_HAPPY, location, 20, 0.8, 1.2, 0.8, 0.01);
        w.playSound(location, Sound.BLOCK_BEACON_POWER_SELECT, 1.0f, 1.2f);
        w.playSound(location, Sound.ENTITY_PLAYER_LEVELUP, 0.7f, 1.5f);
    }

    @Override
    public void cancel() {
        // Instantaneous effect – no tasks to cancel
    }
}

/*
 * Plays a one-shot confetti burst: 60 dust particles, each with its own random colour, scattered
 * around the location, plus one firework sound. Nothing is scheduled, so cancel has nothing to
 * stop.
 */
package me.velvotec.killeffects.effects;

import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.Component;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class ConfettiExplosion implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new ConfettiExplosion effect.
     */
    public ConfettiExplosion(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "confetti_explosion";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Confetti Explosion");
    }

    @Override
    public Material getIcon() {
        return Material.FIREWORK_ROCKET;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // location must be non-null; only a missing world is guarded.
        if (w == null) return;
        // Spawn many coloured particles via REDSTONE dust to simulate confetti
        for (int i = 0; i < 60; i++) {
            // Math.random() * 255 is below 255, so each channel truncates to 0 to 254, within
            // fromRGB's 0 to 255 range.
            Particle.DustOptions dust = new Particle.DustOptions(Color.fromRGB((int) (Math.random() * 255), (int) (Math.random() * 255), (int) (Math.random() * 255)), 1.2f);
            // With count 1, the 1.0 offsets act as a random spread, so each particle lands at a
            // different spot around the location.
            w.spawnParticle(Particle.REDSTONE, location, 1, 1.0, 1.0, 1.0, 0.0, dust);
        }
        w.playSound(location, Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1.0f, 1.0f);
    }

    @Override
    public void cancel() {
        // No repeating tasks to cancel
    }
}

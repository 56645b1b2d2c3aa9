/*
 * Plays a one-shot fire effect: flames, lava drops, large smoke and ash clouds, plus a blaze death
 * sound and a fire-charge sound, all spawned in one play call. Nothing is scheduled, so cancel has
 * nothing to stop.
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

public class InfernoCollapse implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new InfernoCollapse effect.
     */
    public InfernoCollapse(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "inferno_collapse";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Inferno Collapse");
    }

    @Override
    public Material getIcon() {
        return Material.BLAZE_ROD;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // location must be non-null; a world-less location ends play silently.
        if (w == null) return;
        // Central flame burst with drifting embers and smoke
        w.spawnParticle(Particle.FLAME, location, 80, 1.0, 1.0, 1.0, 0.05);
        w.spawnParticle(Particle.LAVA, location, 20, 0.6, 0.6, 0.6, 0.02);
        // Smoke has a larger y spread (1.2) than the flames, so it reaches higher.
        w.spawnParticle(Particle.SMOKE_LARGE, location, 50, 1.0, 1.2, 1.0, 0.02);
        w.spawnParticle(Particle.ASH, location, 30, 0.8, 1.0, 0.8, 0.01);
        w.playSound(location, Sound.ENTITY_BLAZE_DEATH, 1.0f, 0.9f);
        // Both sounds play at full volume; the blaze one is pitched a little lower (0.9).
        w.playSound(location, Sound.ITEM_FIRECHARGE_USE, 1.0f, 1.0f);
    }

    @Override
    public void cancel() {
        // Instantaneous effect does not have running tasks to cancel
    }
}

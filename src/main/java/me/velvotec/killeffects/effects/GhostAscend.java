/*
 * Plays a one-shot ghostly puff: a cloud burst, floating spore-blossom particles and a quiet ghast
 * sound, all spawned in the one play call. No tasks are scheduled, so cancel has nothing to do.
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

public class GhostAscend implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new GhostAscend effect.
     */
    public GhostAscend(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "ghost_ascend";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Ghost Ascend");
    }

    @Override
    public Material getIcon() {
        return Material.GHAST_TEAR;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // location must be non-null; a location with no world makes play do nothing.
        if (w == null) return;
        w.spawnParticle(Particle.CLOUD, location, 50, 0.8, 0.6, 0.8, 0.01);
        // The blossom spread (1.0 on every axis) is a little wider than the cloud's, so these
        // particles drift around its edges.
        w.spawnParticle(Particle.SPORE_BLOSSOM_AIR, location, 20, 1.0, 1.0, 1.0, 0.01);
        // Volume 0.6 and pitch 1.2 give a softer, higher ghast call than its defaults of 1.0.
        w.playSound(location, Sound.ENTITY_GHAST_AMBIENT, 0.6f, 1.2f);
    }

    @Override
    public void cancel() {
        // Single burst effect has no tasks to cancel
    }
}

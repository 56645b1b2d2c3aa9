/*
 * Plays a one-shot dark vortex effect: a wide PORTAL swirl, a smaller smoke cloud and two sounds,
 * all spawned within the play call. Nothing is scheduled, so cancel is empty.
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

public class BlackHole implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new BlackHole effect.
     */
    public BlackHole(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "black_hole";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Black Hole");
    }

    @Override
    public Material getIcon() {
        return Material.OBSIDIAN;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // location must be non-null; only a missing world is checked here.
        if (w == null) return;
        // Swirling portal particles with dark smoke
        w.spawnParticle(Particle.PORTAL, location, 120, 1.5, 1.0, 1.5, 0.2);
        w.spawnParticle(Particle.SMOKE_NORMAL, location, 60, 1.0, 1.0, 1.0, 0.05);
        // Pitch 0.4 plays the scream well below its normal pitch of 1.0.
        w.playSound(location, Sound.ENTITY_ENDERMAN_SCREAM, 1.0f, 0.4f);
        w.playSound(location, Sound.BLOCK_END_PORTAL_SPAWN, 1.0f, 1.2f);
    }

    @Override
    public void cancel() {
        // One‑shot effect has no repeating tasks to cancel
    }
}

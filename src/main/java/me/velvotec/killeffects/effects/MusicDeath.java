/*
 * Plays a one-shot note-block kill effect: a single spread of note particles and three note-block
 * sounds, with no scheduled task, so nothing remains running afterwards.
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

/**
 * A musical death effect, with a flurry of musical notes and instruments
 */
public class MusicDeath implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public MusicDeath(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() { return "music_death"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Music Death");
    }

    @Override
    public Material getIcon() { return Material.NOTE_BLOCK; }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // Without a world nothing is spawned or played.
        if (w == null) return;

        // 24 notes scattered up to 1 block sideways and 0.6 vertically around the spot.
        w.spawnParticle(Particle.NOTE, location, 24, 1.0, 0.6, 1.0, 1.0);
        // Chime, pling and bell play in the same call at pitches 0.9, 1.1 and 1.3, so they are
        // heard together as one layered sound.
        w.playSound(location, Sound.BLOCK_NOTE_BLOCK_CHIME, 1f, 0.9f);
        w.playSound(location, Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 1.1f);
        w.playSound(location, Sound.BLOCK_NOTE_BLOCK_BELL, 0.9f, 1.3f);
    }

    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

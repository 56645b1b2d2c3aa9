/*
 * Plays a kill effect in three stages. An immediate ring of particles is followed by two repeating
 * tasks on the plugin's scheduler that keep running after play returns: a pillar that grows upward
 * and an orb that drifts upward. Each task stops itself after a fixed number of runs. The two
 * sounds are played within play, before either task's first run. cancel has no body.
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
import org.bukkit.scheduler.BukkitRunnable;

public class CelestialAscension implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public CelestialAscension(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "celestial_ascension";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Celestial Ascension");
    }

    @Override
    public Material getIcon() {
        return Material.END_ROD;
    }

    @Override
    public void play(Location location) {
        // Either a null location or a world-less one ends the call before any task is scheduled.
        if (location == null || location.getWorld() == null) return;
        World world = location.getWorld();

        // Step 1: Ring of light around the core
        for (int i = 0; i < 360; i += 10) {
            double radians = Math.toRadians(i);
            double x = Math.cos(radians) * 1.5;
            double z = Math.sin(radians) * 1.5;
            Location rayStart = location.clone().add(x, 0.1, z);
            world.spawnParticle(Particle.END_ROD, rayStart, 1, 0, 0, 0, 0);
            world.spawnParticle(Particle.GLOW, rayStart, 1, 0, 0, 0, 0);
        }

        // Step 2: Rising vertical pillar of light
        new BukkitRunnable() {
            int ticks = 0;
            public void run() {
                // Runs every 2 ticks starting at once; after 20 runs (about 40 server ticks) it
                // cancels itself. The pillar's top layer reaches 19 * 0.3 = 5.7 blocks.
                if (ticks >= 20) {
                    cancel();
                    return;
                }
                // A fresh clone per run means the captured location, which the orb task also uses,
                // is never moved.
                world.spawnParticle(Particle.END_ROD, location.clone().add(0, ticks * 0.3, 0), 8, 0.2, 0.2, 0.2, 0);
                ticks++;
            }
        }.runTaskTimer(plugin, 0, 2);

        // Step 3: Light orb that drifts upward
        new BukkitRunnable() {
            int ticks = 0;
            // A separate copy that is moved in place each run; moving location itself would also
            // shift the pillar task.
            Location soul = location.clone();
            public void run() {
                if (ticks >= 30) {
                    cancel();
                    return;
                }
                // The orb moves before it spawns, so the first run shows it at 0.2 and the 30th at
                // 6.0 blocks above.
                soul.add(0, 0.2, 0);
                world.spawnParticle(Particle.GLOW, soul, 5, 0.1, 0.1, 0.1, 0);
                world.spawnParticle(Particle.ENCHANTMENT_TABLE, soul, 2, 0.3, 0.3, 0.3, 0);
                ticks++;
            }
        }.runTaskTimer(plugin, 0, 1);

        // Sounds
        world.playSound(location, Sound.BLOCK_NOTE_BLOCK_HARP, 1f, 1.2f);
        world.playSound(location, Sound.BLOCK_AMETHYST_BLOCK_CHIME, 1f, 1.2f);
    }

    @Override
    public void cancel() {
    }
}

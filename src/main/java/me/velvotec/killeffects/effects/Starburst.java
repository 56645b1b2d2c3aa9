/*
 * Plays a star kill effect: an instant burst of 200 firework sparks at the centre, then a task run
 * every tick for 20 runs that pushes twelve rays outward, and two sounds. play() only schedules
 * the task, which counts its own runs and cancels itself.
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

public class Starburst implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public Starburst(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() { return "starburst"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Star Burst");
    }

    @Override
    public Material getIcon() { return Material.NETHER_STAR; }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        if (w == null) return;

        // Big sparkle burst at center
        w.spawnParticle(Particle.FIREWORKS_SPARK, location, 200, 0.1, 0.1, 0.1, 0.3);

        // Draw a radiating star pattern using bukkit run task for an animated burst
        new BukkitRunnable() {
            int ticks = 0;

            @Override
            public void run() {
                if (ticks >= 20) {
                    cancel();
                    return;
                }

                // Radial expanding star pattern
                for (int i = 0; i < 12; i++) {
                    // Twelve rays 30 degrees apart, fixed across runs, so the pattern grows
                    // without turning.
                    double angle = (Math.PI * 2 * i) / 12;
                    // Each ray moves 0.3 blocks per run; run 5 is 1.5 blocks out and the last run
                    // (19) is 5.7 blocks out.
                    double dist = ticks * 0.3;

                    double x = Math.cos(angle) * dist;
                    double z = Math.sin(angle) * dist;
                    // All rays share this height; run 5 gives sin(1.0) times 0.5, about 0.42, and
                    // it never exceeds 0.5.
                    double y = Math.sin(ticks * 0.2) * 0.5;

                    Location starLoc = location.clone().add(x, y, z);

                    // Core star + sparkle trail
                    w.spawnParticle(Particle.END_ROD, starLoc, 1, 0, 0, 0, 0);
                    w.spawnParticle(Particle.VILLAGER_HAPPY, starLoc, 2, 0.1, 0.1, 0.1, 0.0);
                }

                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);

        // Both sounds play inside play(), so they start with the spark burst rather than with the
        // rays.
        w.playSound(location, Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1f, 1.5f);
        w.playSound(location, Sound.BLOCK_AMETHYST_CLUSTER_BREAK, 0.8f, 2f);
    }

    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

/*
 * Plays a flame kill effect: a task run every tick for 40 runs circles three flame points around
 * the spot, swelling and rising as it goes, and fires a large explosion, lava and a dragon growl
 * on run 35. play() only schedules the task and plays a blaze sound; the task counts its own runs
 * and cancels itself.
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

/**
 * A phoenix dragon made out of flames, will swirl around the killed entity and a magical explosion will result
 */
public class PhoenixDragon implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public PhoenixDragon(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() { return "phoenix_dragon"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Phoenix Dragon");
    }

    @Override
    public Material getIcon() { return Material.BLAZE_POWDER; }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        if (w == null) return;

        // Create a swirling phoenix dragon of flame
        new BukkitRunnable() {
            int ticks = 0;
            @Override
            public void run() {
                if (ticks >= 40) {
                    cancel();
                    return;
                }

                // Phase for this run; radius and height below depend only on it, so all three
                // points share them in a run. At run 10, t is 3.0, radius about 2.07 and y about
                // 3.0.
                double t = ticks * 0.3;

                // Dragon body made of flames
                for (int i = 0; i < 3; i++) {
                    // sin(t) keeps the radius between 1.5 and 2.5 blocks; the height term stays
                    // between -2 and 2 before the lift of 1 below.
                    double radius = 2.0 + Math.sin(t) * 0.5;
                    double height = Math.sin(t * 0.5) * 2.0;
                    // Offsets of 2π/3 place the three points 120 degrees apart.
                    double angle = t + (i * Math.PI * 2 / 3);

                    double x = Math.cos(angle) * radius;
                    double y = height + 1.0;
                    double z = Math.sin(angle) * radius;

                    Location dragonLoc = location.clone().add(x, y, z);

                    // Main flame
                    w.spawnParticle(Particle.FLAME, dragonLoc, 3, 0.1, 0.1, 0.1, 0.02);
                    w.spawnParticle(Particle.SOUL_FIRE_FLAME, dragonLoc, 2, 0.1, 0.1, 0.1, 0.0);

                    // Embers around dragon
                    w.spawnParticle(Particle.CRIT_MAGIC, dragonLoc, 2, 0.05, 0.05, 0.05, 0.0);
                }

                // Final explosion burst
                if (ticks == 35) {
                    // Run 35 is five runs before the end, so this burst fires once while the last
                    // flames are still drawn.
                    w.spawnParticle(Particle.EXPLOSION_LARGE, location, 3, 1.0, 1.0, 1.0, 0.0);
                    w.spawnParticle(Particle.LAVA, location, 50, 2.0, 1.0, 2.0, 0.1);
                    w.playSound(location, Sound.ENTITY_ENDER_DRAGON_GROWL, 0.8f, 1.8f);
                }

                ticks++;
            }
        }.runTaskTimer(plugin, 0L, 1L);

        // Played inside play() itself, so it is heard at the start, well before the growl on run
        // 35.
        w.playSound(location, Sound.ENTITY_BLAZE_SHOOT, 1f, 0.7f);
    }

    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

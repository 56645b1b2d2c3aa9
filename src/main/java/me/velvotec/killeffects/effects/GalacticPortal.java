/*
 * Plays an animated portal made of three rings of particles that spin around the location, with a
 * glowing centre and random sparks above it. play schedules one task on the plugin's scheduler
 * that runs every tick and stops itself after 50 runs. The two sounds play once, inside play, not
 * on each run. cancel has no body.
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

public class GalacticPortal implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public GalacticPortal(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "galactic_portal";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Galactic Portal");
    }

    @Override
    public Material getIcon() {
        return Material.END_PORTAL_FRAME;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // location must be non-null; only a missing world is checked.
        if (w == null) return;

        new BukkitRunnable() {
            int ticks = 0;
            @Override
            public void run() {
                // ticks counts runs; at one run per tick, 50 runs last about 2.5 seconds at 20
                // ticks per second.
                if (ticks >= 50) {
                    cancel();
                    return;
                }

                double radius = 3.0;
                for (int ring = 0; ring < 3; ring++) {
                    // ring 0, 1, 2 gives radius 3.0, 2.2, 1.4 and a spin of 0.2, 0.4, 0.6 radians
                    // per run, so the inner rings turn faster.
                    double ringRadius = radius - (ring * 0.8);
                    double ringSpeed = 0.2 * (ring + 1);
                    
                    for (int i = 0; i < 20; i++) {
                        // Twenty evenly spaced points, rotated by ticks * ringSpeed: at ticks =
                        // 10, ring 0 has turned 2 radians.
                        double angle = (2 * Math.PI * i / 20) + (ticks * ringSpeed);
                        double x = Math.cos(angle) * ringRadius;
                        double z = Math.sin(angle) * ringRadius;
                        // The whole ring bobs between 0.5 and 1.5 blocks up; adding ring to the
                        // phase keeps the three rings out of step.
                        double y = Math.sin(ticks * 0.1 + ring) * 0.5;
                        
                        // Cloning per point keeps the captured location fixed across all runs.
                        Location ringLoc = location.clone().add(x, 1 + y, z);
                        w.spawnParticle(Particle.END_ROD, ringLoc, 1, 0, 0, 0, 0);
                        w.spawnParticle(Particle.PORTAL, ringLoc, 2, 0.1, 0.1, 0.1, 0.5);
                        
                        // Only the outer 3.0-radius ring gets DRAGON_BREATH.
                        if (ring == 0) {
                            w.spawnParticle(Particle.DRAGON_BREATH, ringLoc, 1, 0, 0, 0, 0);
                        }
                    }
                }

                w.spawnParticle(Particle.REVERSE_PORTAL, location.clone().add(0, 1, 0), 10, 0.3, 0.3, 0.3, 0.1);
                
                // On every third run (ticks 0, 3, 6, ...) one spark appears at a random point
                // within 5 blocks on x and z and 2 to 10 blocks up.
                if (ticks % 3 == 0) {
                    Location starLoc = location.clone().add(
                        (Math.random() - 0.5) * 10,
                        2 + Math.random() * 8,
                        (Math.random() - 0.5) * 10
                    );
                    w.spawnParticle(Particle.FIREWORKS_SPARK, starLoc, 1, 0, 0, 0, 0);
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0, 1);

        // Played once when play is called, while the task is just starting.
        w.playSound(location, Sound.BLOCK_PORTAL_AMBIENT, 1.0f, 1.5f);
        w.playSound(location, Sound.ENTITY_ENDERMAN_TELEPORT, 0.8f, 0.8f);
    }

    @Override
    public void cancel() {
    }
}

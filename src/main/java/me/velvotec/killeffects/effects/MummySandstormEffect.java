/*
 * Plays a sand-themed kill effect at a location: an instant burst of sand block-crack and smoke
 * particles, then a repeating task that draws a turning, widening and rising ring of sand dust for
 * 30 runs, and three sounds. The task keeps the location and world from play() and cancels itself,
 * so play() returns right after scheduling it.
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

public class MummySandstormEffect implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public MummySandstormEffect(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override public String getId() { return "mummy_sandstorm"; }
    @Override public Material getIcon() { return Material.SAND; }

    @Override public Component getDisplayName() {
        return Component.text("Mummy Sandstorm");
    }

    @Override public void play(final Location loc) {
        // A missing location or world ends the call before anything is spawned or scheduled.
        if (loc == null || loc.getWorld() == null) return;
        final World w = loc.getWorld();

        // initial burst: "sand" dust + smoke
        w.spawnParticle(Particle.BLOCK_CRACK, loc, 50, 1.0, 1.0, 1.0, 0.1, Material.SAND.createBlockData());
        w.spawnParticle(Particle.SMOKE_NORMAL, loc, 20, 0.6, 0.5, 0.6, 0.02);

        // expanding sandstorm ring for ~3 seconds
        new BukkitRunnable() {
            // Counts runs of the task, not server ticks; with the 2-tick period below, 30 runs
            // span about 60 server ticks.
            int ticks = 0;
            @Override public void run() {
                if (ticks >= 30) { cancel(); return; }
                // Both grow by 0.05 per run: run 10 gives radius 1.5 and height 0.7, and the last
                // run (29) gives 2.45 and 1.65.
                double baseRadius = 1.0 + ticks * 0.05;
                double vertical = 0.2 + ticks * 0.05;
                // Twelve points 30 degrees apart; adding 12 degrees per run turns the whole ring,
                // so run 10 starts at 120 degrees.
                for (int i = 0; i < 360; i += 30) {
                    double theta = Math.toRadians(i + ticks * 12);
                    double x = Math.cos(theta) * baseRadius;
                    double z = Math.sin(theta) * baseRadius;
                    Location p = loc.clone().add(x, vertical, z);
                    // sand dust particles
                    w.spawnParticle(Particle.BLOCK_DUST, p, 2, 0, 0, 0, 0, Material.SAND.createBlockData());
                    // occasional cloud / smoke for storm look
                    if (ticks % 3 == 0) w.spawnParticle(Particle.CLOUD, p, 1, 0, 0, 0, 0);
                    if (ticks % 4 == 0) w.spawnParticle(Particle.SMOKE_LARGE, p, 1, 0, 0, 0, 0.01);
                }
                ticks += 1;
            }
        }.runTaskTimer(plugin, 0L, 2L);

        // sound effects
        w.playSound(loc, Sound.ENTITY_PHANTOM_FLAP, 1f, 0.6f);
        w.playSound(loc, Sound.BLOCK_SAND_BREAK, 1f, 0.8f);
        w.playSound(loc, Sound.ENTITY_ENDERMAN_STARE, 0.7f, 0.5f);
    }

    @Override public void cancel() {

    }
}

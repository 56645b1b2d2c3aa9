/*
 * Plays a one-shot dark kill effect at a location: smoke, ash and end-rod particles followed by an
 * enderman scream, all in one call with no scheduled task.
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

public class SoulDarkness implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public SoulDarkness(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() { return "soul_darkness"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Soul Darkness");
    }

    @Override
    public Material getIcon() { return Material.BLACK_DYE; }

    /**
     * Spreads narrow from the 80 smoke particles, 1 block sideways and 1.2 up, to the 20 end-rod
     * wisps, only 0.4 sideways but 1.0 up, giving a taller, thinner core.
     */
    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // A location without a world ends the call before any particle or sound.
        if (w == null) return;

        // Black cloud engulfing the victim
        w.spawnParticle(Particle.SMOKE_LARGE, location, 80, 1.0, 1.2, 1.0, 0.05);

        // Dark ash particles
        w.spawnParticle(Particle.ASH, location, 40, 1.0, 0.8, 1.0, 0.02);

        // Ghostly wisps
        w.spawnParticle(Particle.END_ROD, location, 20, 0.4, 1.0, 0.4, 0.0);

        // Haunting sound
        w.playSound(location, Sound.ENTITY_ENDERMAN_SCREAM, 0.7f, 0.6f);
    }

    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

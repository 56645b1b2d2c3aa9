/*
 * Plays a one-shot lightning strike on the location with a ring of particles around it and a
 * quieter thunder sound. The strike, ring and sound all happen within play, with no scheduled
 * task, so cancel does nothing.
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

public class LightningGrave implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new LightningGrave effect.
     */
    public LightningGrave(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "lightning_grave";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Lightning Grave");
    }

    @Override
    public Material getIcon() {
        return Material.LIGHTNING_ROD;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // location must be non-null; only a missing world is checked.
        if (w == null) return;
        // The lightning effect does not damage players
        w.strikeLightningEffect(location);
        // Faint shimmer ring around the grave
        double r = 1.2;
        for (int i = 0; i < 24; i++) {
            // 24 points spaced 2pi / 24 (15 degrees) apart; i = 6 gives a = pi/2, the point at +z.
            double a = (Math.PI * 2) * i / 24.0;
            Location p = location.clone().add(Math.cos(a) * r, 0.2, Math.sin(a) * r);
            // A spread on y only (0.2 against 0.02) stretches each point into a short vertical
            // flicker.
            w.spawnParticle(Particle.END_ROD, p, 3, 0.02, 0.2, 0.02, 0.0);
        }
        // Volume 0.6 and pitch 1.3 play a softer, higher thunder on top of the strike.
        w.playSound(location, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 0.6f, 1.3f);
    }

    @Override
    public void cancel() {
        // Instantaneous effect – no repeating tasks
    }
}

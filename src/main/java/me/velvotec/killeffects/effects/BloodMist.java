/*
 * Plays a one-shot red mist where a kill happened: coloured dust, a small cloud puff and two
 * sounds, all in one call with no tasks, so cancel does nothing. The other methods return fixed
 * identity values.
 */
package me.velvotec.killeffects.effects;

import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.Component;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class BloodMist implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new BloodMist effect.
     */
    public BloodMist(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "blood_mist";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Blood Mist");
    }

    @Override
    public Material getIcon() {
        return Material.RED_DYE;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // A null location would fail on getWorld before this check; only a world-less one returns
        // quietly.
        if (w == null) return;
        // The REDSTONE particle takes its colour and size from this data object: dark red (180, 8,
        // 8) at size 1.8.
        Particle.DustOptions red = new Particle.DustOptions(Color.fromRGB(180, 8, 8), 1.8f);
        // The DustOptions goes in as the data argument after speed; without it REDSTONE dust has
        // no colour to draw.
        w.spawnParticle(Particle.REDSTONE, location, 120, 0.8, 0.9, 0.8, 0.0, red);
        // The cloud spread (0.4, 0.3, 0.4) is about half the dust spread, which keeps the puff
        // inside the mist.
        w.spawnParticle(Particle.CLOUD, location, 20, 0.4, 0.3, 0.4, 0.0);
        w.playSound(location, Sound.ENTITY_PLAYER_HURT, 1.0f, 0.8f);
        w.playSound(location, Sound.BLOCK_LAVA_EXTINGUISH, 0.7f, 0.6f);
    }

    @Override
    public void cancel() {
        // This is an instantaneous effect and does not maintain tasks. nothing to cancel
    }
}

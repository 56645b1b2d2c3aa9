/*
 * Plays a one-shot soul-themed kill effect: a burst of soul particles and a wither skeleton hurt
 * sound at one location, with no scheduled task.
 */
package me.velvotec.killeffects.effects;

import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;

public class SoulExplosion implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public SoulExplosion(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() { return "soul_explosion"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Soul Explosion");
    }

    @Override
    public Material getIcon() { return Material.SOUL_SOIL; }

    @Override
    public void play(Location location) {
        // 100 soul particles spread up to 1 block sideways and 2 vertically with speed 0.2; the
        // sound below plays at volume 1 and pitch 1.
        location.getWorld().spawnParticle(Particle.SOUL, location, 100, 1, 2, 1, 0.2);
        location.getWorld().playSound(location, Sound.ENTITY_WITHER_SKELETON_HURT, 1, 1);
    }

    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

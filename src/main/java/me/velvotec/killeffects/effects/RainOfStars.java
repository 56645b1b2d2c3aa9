/*
 * Plays a one-shot kill effect: enchanting-table glyph particles and an end-portal-frame sound at
 * one location, with nothing scheduled.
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

public class RainOfStars implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public RainOfStars(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() { return "rain_of_stars"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Rain of Stars");
    }
    @Override
    public Material getIcon() { return Material.GOLD_NUGGET; }
    @Override
    public void play(Location location) {
        // 100 particles spread up to 1 block sideways and 2 vertically with speed 0.1; the sound
        // below plays at volume 1 and pitch 1.
        location.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, location, 100, 1, 2, 1, 0.1);
        location.getWorld().playSound(location, Sound.BLOCK_END_PORTAL_FRAME_FILL, 1, 1);
    }
    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

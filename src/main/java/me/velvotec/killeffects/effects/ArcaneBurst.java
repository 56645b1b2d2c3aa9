/*
 * Plays a one-shot arcane burst where a kill happened. play spawns three particle clouds and two
 * sounds in the location's world within a single call, and schedules nothing, so cancel has
 * nothing to stop. The id, display name and menu icon are fixed values returned unchanged on every
 * call.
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

public class ArcaneBurst implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    /**
     * Creates a new ArcaneBurst effect.
     */
    public ArcaneBurst(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "arcane_burst";
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Arcane Burst");
    }

    @Override
    public Material getIcon() {
        return Material.ENDER_EYE;
    }

    @Override
    public void play(Location location) {
        World w = location.getWorld();
        // Precondition: location must be non-null, since getWorld is called on it first; a
        // location without a world makes the effect do nothing.
        if (w == null) return;
        // Enchanting glyphs with a small explosion
        w.spawnParticle(Particle.PORTAL, location, 120, 1.2, 1.2, 1.2, 0.1);
        // Arguments after the location are count, x/y/z spread and speed: here 80 sparks spread
        // about one block on every axis.
        w.spawnParticle(Particle.FIREWORKS_SPARK, location, 80, 1.0, 1.0, 1.0, 0.02);
        w.spawnParticle(Particle.ENCHANTMENT_TABLE, location, 80, 1.0, 1.5, 1.0, 0.0);
        w.playSound(location, Sound.ENTITY_EVOKER_CAST_SPELL, 1.0f, 1.0f);
        w.playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 0.7f, 1.2f);
    }

    @Override
    public void cancel() {
        // Instant burst – no tasks to cancel
    }
}

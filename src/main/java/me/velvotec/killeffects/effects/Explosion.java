/*
 * Plays a one-shot explosion effect with one sound and three particle types at the location. It
 * has no fields and uses the default constructor, so it needs no plugin to run.
 */
package me.velvotec.killeffects.effects;

import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;

public class Explosion implements KillEffect {

    @Override
    public String getId() {
        return "explosion";
    }

    @Override
    public Material getIcon() {
        return Material.TNT;
    }

    @Override
    public Component getDisplayName() {
        return Component.text("Explosion");
    }

    @Override
    public void play(Location loc) {
        // Both a null location and a world-less one end the call with no effect.
        if (loc == null || loc.getWorld() == null) return;

        World world = loc.getWorld();
        world.playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 1f, 1f);
        // Count 1 with no offset arguments places one huge explosion particle right at loc.
        world.spawnParticle(Particle.EXPLOSION_HUGE, loc, 1);
        world.spawnParticle(Particle.SMOKE_LARGE, loc, 20, 0.5, 0.5, 0.5, 0.01);
        world.spawnParticle(Particle.FLAME, loc, 10, 0.5, 0.5, 0.5, 0.01);
    }

    @Override
    public void cancel() {

    }
}

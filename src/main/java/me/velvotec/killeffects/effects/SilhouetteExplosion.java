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

/**
 * A magical dark explosion at the victim's location.
 * Uses smoke and magic crit particles to create an eerie silhouette-like effect.
 */
public class SilhouetteExplosion implements KillEffect {
    /**
     * Kept from the constructor but not read in this class.
     */
    private final Plugin plugin;
    private final EffectManager manager;

    public SilhouetteExplosion(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() { return "silhouette_explosion"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Silhouette Explosion");
    }

    @Override
    public Material getIcon() { return Material.BLACK_CONCRETE; }

    @Override
    public void play(Location location) {
        // Does nothing when the location has no world; a null location throws.
        World w = location.getWorld();
        if (w == null) return;

        // Outer shadow cloud
        w.spawnParticle(Particle.SMOKE_NORMAL, location, 120, 1.5, 1.5, 1.5, 0.05);

        // Inner silhouette burst
        w.spawnParticle(Particle.CRIT_MAGIC, location, 80, 1.2, 1.2, 1.2, 0.01);

        // Classic explosion sound with a spooky tone
        w.playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 1f, 0.6f);
    }

    /**
     * Everything spawns at once inside play, so there is nothing left to cancel.
     */
    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

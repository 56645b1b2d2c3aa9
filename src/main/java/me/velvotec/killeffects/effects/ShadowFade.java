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
 * Entity is hit with a shadow effect, blurs away in a puff of smoke
 */
public class ShadowFade implements KillEffect {
    /**
     * Kept from the constructor but not read in this class.
     */
    private final Plugin plugin;
    private final EffectManager manager;

    public ShadowFade(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public String getId() { return "shadow_fade"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Shadow Fade");
    }

    @Override
    public Material getIcon() { return Material.BLACK_DYE; }

    @Override
    public void play(Location location) {
        // Does nothing when the location has no world; a null location throws.
        World w = location.getWorld();
        if (w == null) return;

        // Dark smoke cloud
        w.spawnParticle(Particle.SMOKE_LARGE, location, 80, 0.9, 0.7, 0.9, 0.02);

        // Soft ashes
        w.spawnParticle(Particle.ASH, location, 40, 0.8, 0.5, 0.8, 0.01);

        // Subtle shadow mist
        w.spawnParticle(Particle.CLOUD, location, 20, 0.6, 0.3, 0.6, 0.0);

        // A pitch of 0.6 plays the teleport sound lower than normal.
        w.playSound(location, Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 0.6f);
    }

    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

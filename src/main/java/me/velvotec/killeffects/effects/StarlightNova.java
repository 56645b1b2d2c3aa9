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
 * One burst of star sparks inside a shell of light, with a bright chime; nothing is scheduled.
 */
public class StarlightNova implements KillEffect {
    private final Plugin plugin;
    private final EffectManager manager;

    public StarlightNova(Plugin plugin, EffectManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    /**
     * The id is what the set command takes and what players.yml stores; renaming it leaves saved
     * choices on an id no effect has.
     */
    @Override
    public String getId() { return "starlight_nova"; }

    @Override
    public Component getDisplayName() {
        return Component.text("Starlight Nova");
    }

    @Override
    public Material getIcon() { return Material.GLOWSTONE_DUST; }

    @Override
    public void play(Location location) {
        // A null location throws here; only a missing world skips the effect.
        World w = location.getWorld();
        if (w == null) return;

        // Fast sparks fly out from the centre while slower light rods hang around it.
        w.spawnParticle(Particle.FIREWORKS_SPARK, location, 120, 0.2, 0.2, 0.2, 0.25);
        w.spawnParticle(Particle.END_ROD, location, 40, 1.2, 1.2, 1.2, 0.02);
        w.spawnParticle(Particle.VILLAGER_HAPPY, location, 25, 1.0, 1.0, 1.0, 0.0);
        // Pitch 1.6 lifts the chime above its normal 1.0, and the blast plays quieter at 0.8
        // volume.
        w.playSound(location, Sound.BLOCK_AMETHYST_BLOCK_CHIME, 1.0f, 1.6f);
        w.playSound(location, Sound.ENTITY_FIREWORK_ROCKET_BLAST, 0.8f, 1.4f);
    }

    @Override
    public void cancel() {
        // Temporary effect, no ongoing task to clean up
    }
}

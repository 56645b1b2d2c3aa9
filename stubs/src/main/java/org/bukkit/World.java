// Stand-in for the Paper server API 1.20.4: the one world. The renderer is not rebuilt: each
// particle, sound and lightning call prints one line.
package org.bukkit;

import org.bukkit.entity.LightningStrike;

public class World {
    private final Server server;

    public World(Server server) { this.server = server; }

    public void spawnParticle(Particle particle, Location location, int count) {
        server.print("[world] particle " + particle + " x" + count + " at " + location);
    }

    /**
     * Offsets and speed are ignored here; Bukkit spreads particles by them.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        spawnParticle(particle, location, count);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[world] sound " + sound + " at " + location);
    }

    public LightningStrike strikeLightningEffect(Location location) {
        server.print("[world] lightning at " + location);
        return new LightningStrike() {};
    }
}

// Stand-in for the Paper server API 1.20.4: a position in a world.
package org.bukkit;

import java.util.Locale;

public class Location {
    private final World world;
    private double x;
    private double y;
    private double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public Location clone() { return new Location(world, x, y, z); }

    /**
     * Gives only x, y, z to two places; Paper's also shows world, pitch, yaw.
     */
    @Override
    public String toString() { return String.format(Locale.ROOT, "%.2f, %.2f, %.2f", x, y, z); }
}

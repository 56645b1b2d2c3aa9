/*
 * Describes one kill effect: its id, display name, icon, playback at a location, cancellation and
 * a VIP flag that is false unless overridden.
 */
package me.velvotec.killeffects.manager;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;

public interface KillEffect {
    String getId();

    Component getDisplayName();

    Material getIcon();

    void play(Location location);

    void cancel();

    default boolean isVip() {
        return false;
    }
}

// Stand-in for the Paper server API 1.20.4: a lightning strike.
package org.bukkit.entity;

public interface LightningStrike {
}

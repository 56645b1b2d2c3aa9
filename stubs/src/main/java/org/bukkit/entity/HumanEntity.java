// Stand-in for the Paper server API 1.20.4: a human entity, such as a player.
package org.bukkit.entity;

public interface HumanEntity {
}

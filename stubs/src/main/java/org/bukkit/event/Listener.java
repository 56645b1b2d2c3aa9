// Stand-in for the Paper server API 1.20.4: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}

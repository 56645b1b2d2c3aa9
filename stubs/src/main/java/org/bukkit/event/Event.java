// Stand-in for the Paper server API 1.20.4: something that happens on the server.
package org.bukkit.event;

public abstract class Event {
}

// Stand-in for the Paper server API 1.20.4: a command.
package org.bukkit.command;

public abstract class Command {
}

// Stand-in for the Paper server API 1.20.4: completes a command's arguments.
package org.bukkit.command;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface TabCompleter {
    @Nullable
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}

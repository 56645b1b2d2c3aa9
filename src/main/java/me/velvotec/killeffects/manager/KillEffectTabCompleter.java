/*
 * Builds completions by argument position: the first word offers the fixed subcommands, the second
 * word after set offers the id of each effect the manager holds, and the third word after set
 * offers the names of online players. Any other position offers nothing. The list is then narrowed
 * to entries that start with the last typed word, ignoring case.
 */
package me.velvotec.killeffects.manager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the killeffect command: the subcommand, then for set the effect id and the player,
 * each narrowed to what has been typed.
 */
public class KillEffectTabCompleter implements TabCompleter {
    private static final List<String> SUBCOMMANDS = List.of("gui", "list", "help", "reload", "set");

    private final EffectManager manager;

    public KillEffectTabCompleter(EffectManager manager) {
        this.manager = manager;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> options = new ArrayList<>();
        // set counts only once a second word exists, so a lone partial "se" still falls to the
        // subcommand branch.
        boolean set = args.length > 1 && args[0].equalsIgnoreCase("set");
        if (args.length == 1) options.addAll(SUBCOMMANDS);
        else if (set && args.length == 2) manager.all().forEach(e -> options.add(e.getId()));
        else if (set && args.length == 3) Bukkit.getOnlinePlayers().forEach(p -> options.add(p.getName()));
        String typed = args[args.length - 1].toLowerCase();
        options.removeIf(option -> !option.toLowerCase().startsWith(typed));
        return options;
    }
}

/*
 * Handles the killeffect command for players. It checks permissions, then dispatches on the first
 * argument to open the menu, list registered effects, print help, reload configuration and
 * messages, or assign an effect to the sender or another online player. Message text comes from
 * MessagesManager templates, which are turned into components here with MiniMessage and filled
 * through placeholders.
 */
package me.velvotec.killeffects.commands;

import me.velvotec.killeffects.config.ConfigManager;
import me.velvotec.killeffects.config.MessagesManager;
import me.velvotec.killeffects.gui.KillEffectGUI;
import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillEffectCommand implements CommandExecutor {

    private final EffectManager manager;
    private final KillEffectGUI gui;
    private final MessagesManager msg;
    private final ConfigManager cfg;
    /**
     * One MiniMessage instance is reused for every template parsed by this executor.
     */
    private final MiniMessage mm = MiniMessage.miniMessage();

    public KillEffectCommand(EffectManager manager, KillEffectGUI gui, MessagesManager msg, ConfigManager cfg) {
        this.manager = manager;
        this.gui = gui;
        this.msg = msg;
        this.cfg = cfg;
    }

    /**
     * Always returns true, so Bukkit never prints the plugin.yml usage line; wrong input gets the
     * usage message instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command blocks are rejected before any subcommand, including reload and set.
        if (!(sender instanceof Player p)) {
            sender.sendMessage(msg.msg("only_players"));
            return true;
        }
        // killeffects.use gates every subcommand; reload and set additionally require
        // killeffects.admin.
        if (!p.hasPermission("killeffects.use")) {
            p.sendMessage(msg.msg("no_permission"));
            return true;
        }

        if (args.length == 0) {
            p.sendMessage(msg.msg("usage"));
            return true;
        }

        // Subcommand matching ignores case, so GUI and gui both open the menu; unknown words fall
        // through to the usage message.
        switch (args[0].toLowerCase()) {
            case "gui" -> {
                p.sendMessage(msg.msg("gui_opened"));
                gui.open(p);
            }
            case "list" -> {
                p.sendMessage(msg.msg("list_header"));
                // Each line uses the list_line template without the prefix; the name is inserted
                // as a ready component while the id is parsed as MiniMessage text.
                for (KillEffect e : manager.all()) {
                    p.sendMessage(
                            mm.deserialize(
                                    msg.s("list_line"),
                                    Placeholder.component("name", e.getDisplayName()),
                                    Placeholder.parsed("id", e.getId())
                            )
                    );
                }
            }
            case "help" -> {
                p.sendMessage(msg.helpHeader());
                for (String line : msg.helpLines()) p.sendMessage(mm.deserialize(line));
            }
            case "reload" -> {
                if (!p.hasPermission("killeffects.admin")) {
                    p.sendMessage(msg.msg("no_permission"));
                    return true;
                }
                // Config and messages are reloaded from disk first, and only then is the menu
                // rebuilt.
                cfg.reload();
                msg.reload();
                gui.reloadFromConfig();
                p.sendMessage(msg.msg("reloaded"));
            }
            case "set" -> {
                if (!p.hasPermission("killeffects.admin")) {
                    p.sendMessage(msg.msg("no_permission"));
                    return true;
                }
                if (args.length < 2) {
                    p.sendMessage(msg.msg("usage"));
                    return true;
                }
                // A null result means no registered effect matched the typed id; the typed text is
                // echoed into set_fail as the id placeholder.
                KillEffect effect = manager.byId(args[1]);
                if (effect == null) {
                    p.sendMessage(
                            mm.deserialize(
                                    msg.s("prefix") + msg.s("set_fail"),
                                    Placeholder.parsed("id", args[1])
                            )
                    );
                    return true;
                }
                Player target;
                if (args.length >= 3) {
                    // Lookup covers online players only, so an offline or unknown name yields
                    // null. The name is passed to player_not_found under the id placeholder, so
                    // that template must use <id>.
                    target = Bukkit.getPlayer(args[2]);
                    if (target == null) {
                        p.sendMessage(
                                mm.deserialize(
                                        msg.s("prefix") + msg.s("player_not_found"),
                                        Placeholder.parsed("id", args[2])
                                )
                        );
                        return true;
                    }
                } else {
                    target = p;
                }
                // Stores the effect's own id rather than the typed argument.
                manager.setPlayerEffect(target.getUniqueId(), effect.getId());
                // Naming yourself as the target takes this branch, so /killeffect set <id>
                // <yourname> only sends set_ok.
                if (target.equals(p)) {
                    p.sendMessage(
                            mm.deserialize(
                                    msg.s("prefix") + msg.s("set_ok"),
                                    Placeholder.component("name", effect.getDisplayName())
                            )
                    );
                } else {
                    p.sendMessage(
                            mm.deserialize(
                                    msg.s("prefix") + msg.s("set_other_ok"),
                                    Placeholder.component("name", effect.getDisplayName()),
                                    Placeholder.parsed("player", target.getName())
                            )
                    );
                    // The target is told who assigned the effect through the player placeholder,
                    // which here holds the sender's name.
                    target.sendMessage(
                            mm.deserialize(
                                    msg.s("prefix") + msg.s("set_received"),
                                    Placeholder.component("name", effect.getDisplayName()),
                                    Placeholder.parsed("player", p.getName())
                            )
                    );
                }
            }
            default -> p.sendMessage(msg.msg("usage"));
        }
        return true;
    }
}

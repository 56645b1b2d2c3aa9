/*
 * Loads messages.yml from the plugin's data folder and turns its entries into Adventure components
 * with MiniMessage. Raw strings, the prefix, prefixed messages, help lines and an id/name list
 * line are read from the loaded file. Calling reload swaps in a fresh copy, and three helpers
 * substitute literal placeholder text in components already built.
 */
package me.velvotec.killeffects.config;

import java.io.File;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class MessagesManager {
    private final Plugin plugin;
    private final MiniMessage mm = MiniMessage.miniMessage();
    /**
     * Replaced as a whole by each reload call.
     */
    private FileConfiguration cfg;

    public MessagesManager(Plugin plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        File f = new File(plugin.getDataFolder(), "messages.yml");
        // If the file was deleted since start-up, the bundled copy is restored before loading.
        if (!f.exists()) plugin.saveResource("messages.yml", false);
        cfg = YamlConfiguration.loadConfiguration(f);
    }

    public String s(String path) {
        // A missing key yields an empty string, so msg shows only the prefix rather than failing.
        return cfg.getString(path, "");
    }

    public Component prefix() { return mm.deserialize(s("prefix")); }

    public Component msg(String path) {
        return prefix().append(mm.deserialize(s(path)));
    }

    public Component helpHeader() {
        return msg("help_header");
    }

    public List<String> helpLines() {
        // Returns an empty list when help_lines is absent, so the help command prints just its
        // header.
        return cfg.getStringList("help_lines");
    }

    /**
     * Unlike the list command, which applies list_line without a prefix, this prepends the prefix.
     */
    public Component listLine(String id, Component name) {
        String templ = s("list_line");
        return prefix().append(
                mm.deserialize(
                        templ,
                        TagResolver.resolver(
                                Placeholder.parsed("id", id),
                                Placeholder.component("name", name)
                        )
                )
        );
    }

    public Component replaceName(Component msg, Component effectName) {
        return msg.replaceText(builder -> builder.matchLiteral("<name>").replacement(effectName));
    }

    public Component replaceNameAndPlayer(Component msg, Component effectName, String playerName) {
        // One replacement config holds a single pattern, so each placeholder gets its own pass
        return msg.replaceText(builder -> builder.matchLiteral("<name>").replacement(effectName))
                .replaceText(builder -> builder.matchLiteral("<player>").replacement(playerName));
    }

    public Component replaceId(Component msg, String id) {
        return msg.replaceText(builder -> builder.matchLiteral("<id>").replacement(id));
    }

    public MiniMessage mini() { return mm; }

    public String placeholderNone() {
        return s("placeholders.none");
    }
}

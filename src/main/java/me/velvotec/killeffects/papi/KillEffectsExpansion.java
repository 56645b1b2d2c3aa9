/*
 * Exposes a player's current kill effect to PlaceholderAPI under the identifier killeffects, as
 * either its id or its plain-text display name. It looks the effect up through EffectManager and
 * falls back to the configured "none" message when there is no player or no effect. Other
 * parameters are not handled.
 */
package me.velvotec.killeffects.papi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.velvotec.killeffects.config.MessagesManager;
import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class KillEffectsExpansion extends PlaceholderExpansion {

    private final Plugin plugin;
    private final EffectManager manager;
    private final MessagesManager messages;

    public KillEffectsExpansion(Plugin plugin, EffectManager manager, MessagesManager messages) {
        this.plugin = plugin;
        this.manager = manager;
        this.messages = messages;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "killeffects";
    }

    @Override
    public @NotNull String getAuthor() {
        // Several plugin authors are joined into one string, for example "A, B".
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public @NotNull String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        if (player == null) return messages.placeholderNone();
        // Matching is case-insensitive, so "Current_ID" behaves like "current_id".
        switch (params.toLowerCase()) {
            case "current_id" -> {
                KillEffect effect = manager.getPlayerEffect(player.getUniqueId());
                return effect == null ? messages.placeholderNone() : effect.getId();
            }
            case "current_name" -> {
                KillEffect effect = manager.getPlayerEffect(player.getUniqueId());
                return effect == null ? messages.placeholderNone()
                        : PlainTextComponentSerializer.plainText().serialize(effect.getDisplayName());
            }
            default -> {
                // Returning null tells PlaceholderAPI that this parameter is unknown.
                return null;
            }
        }
    }
}

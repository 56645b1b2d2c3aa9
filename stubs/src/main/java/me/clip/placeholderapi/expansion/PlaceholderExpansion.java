// Stand-in for PlaceholderAPI: the base of a placeholder expansion, whose %identifier_params%
// placeholders the PlaceholderAPI plug-in resolves through onRequest once it is registered.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PlaceholderExpansion {
    public abstract @NotNull String getIdentifier();

    public abstract @NotNull String getAuthor();

    public abstract @NotNull String getVersion();

    public @Nullable String onRequest(OfflinePlayer player, @NotNull String params) { return null; }

    public boolean register() {
        return ((PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI")).register(this);
    }
}

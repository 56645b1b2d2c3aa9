package me.velvotec.killeffects.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Keeps each player's chosen effect id in players.yml in the plugin's data folder, keyed by UUID.
 */
public class YamlPlayerEffectStorage implements PlayerEffectStorage {
    private final File file;

    public YamlPlayerEffectStorage(Plugin plugin) {
        // Only the path is fixed here; the file is first read by loadAll and first written by
        // saveAll.
        this.file = new File(plugin.getDataFolder(), "players.yml");
    }

    @Override
    public Map<UUID, String> loadAll() {
        // A file not written yet loads as an empty configuration, so there are no choices.
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        Map<UUID, String> data = new HashMap<>();
        // A key that is not a UUID makes UUID.fromString throw IllegalArgumentException, which
        // ends the whole load.
        for (String key : cfg.getKeys(false)) data.put(UUID.fromString(key), cfg.getString(key));
        return data;
    }

    @Override
    public void saveAll(Map<UUID, String> data) {
        // A fresh configuration holds only the given map, so cleared choices leave the file too.
        YamlConfiguration cfg = new YamlConfiguration();
        data.forEach((player, effectId) -> cfg.set(player.toString(), effectId));
        try {
            cfg.save(file);
        } catch (IOException e) {
            // saveAll declares no checked exception, so a failed write reaches the caller
            // unchecked.
            throw new UncheckedIOException(e);
        }
    }
}

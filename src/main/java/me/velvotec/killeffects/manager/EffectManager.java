/*
 * Holds the registered kill effects by id in registration order, an enabled flag per effect, and
 * each player's chosen effect id by UUID. Each change to a player's choice schedules a delayed
 * asynchronous write of a snapshot through the storage, and a newer change cancels the older
 * write. loadAll replaces the in-memory choices with what storage returns, and saveNowSync cancels
 * any queued write and saves at once on the calling thread.
 */
package me.velvotec.killeffects.manager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.velvotec.killeffects.config.ConfigManager;
import me.velvotec.killeffects.storage.PlayerEffectStorage;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class EffectManager {

    private final Plugin plugin;
    private final ConfigManager config;
    private final PlayerEffectStorage storage;

    private final Map<String, Boolean> enabledEffects = new HashMap<>();
    private final Map<String, KillEffect> registry = new LinkedHashMap<>();
    /**
     * Concurrent because the asynchronous save task copies this map while the caller's thread may
     * still be changing it.
     */
    private final Map<UUID, String> playerEffects = new ConcurrentHashMap<>();
    private BukkitTask pendingSave;

    public EffectManager(Plugin plugin, ConfigManager config, PlayerEffectStorage storage) {
        this.plugin = plugin;
        this.config = config;
        this.storage = storage;
    }

    public void register(KillEffect effect) {
        registry.put(effect.getId(), effect);
        // putIfAbsent keeps any flag already stored for this id; a newly seen id starts enabled.
        enabledEffects.putIfAbsent(effect.getId(), true);
    }

    public Collection<KillEffect> all() {
        return Collections.unmodifiableCollection(registry.values());
    }

    public KillEffect byId(String id) {
        return registry.get(id);
    }

    public void setPlayerEffect(UUID player, String effectId) {
        // A null id, an id that is disabled, or an id that was never registered (getOrDefault
        // gives false) clears the player's choice rather than storing it.
        if (effectId != null && isEffectEnabled(effectId))
            playerEffects.put(player, effectId);
        else
            playerEffects.remove(player);
        scheduleSave();
    }

    public void removePlayerEffect(UUID player) {
        playerEffects.remove(player);
        scheduleSave();
    }

    public KillEffect getPlayerEffect(UUID player) {
        String id = playerEffects.get(player);
        // Can still be null when a stored id, for example one loaded from storage, has no
        // registered effect.
        return id != null ? registry.get(id) : null;
    }

    public boolean isEffectEnabled(String id) {
        return enabledEffects.getOrDefault(id, false);
    }

    public void loadAll() {
        playerEffects.clear();
        playerEffects.putAll(storage.loadAll());
    }

    public void saveNowSync() {
        // Cancelling first stops the queued asynchronous write from running again after this one;
        // errors from this save are not caught here.
        if (pendingSave != null) {
            pendingSave.cancel();
            pendingSave = null;
        }
        storage.saveAll(new HashMap<>(playerEffects));
    }

    // Debounced save: replaces any pending save with a new delayed async one
    private void scheduleSave() {
        if (pendingSave != null) pendingSave.cancel();
        // The delay is in server ticks and is at least one, so an autosave delay of 0 or less
        // becomes 1.
        long delay = Math.max(1L, config.autosaveDelay());
        pendingSave = plugin.getServer().getScheduler().runTaskLaterAsynchronously(plugin, () -> {
            try {
                // The copy hands storage a fixed snapshot, and failures are only logged so the
                // scheduler task ends quietly.
                storage.saveAll(new HashMap<>(playerEffects));
            } catch (Exception e) {
                plugin.getLogger().warning("Failed to save player effects: " + e.getMessage());
            }
        }, delay);
    }

    public void cancelAllEffects() {
        registry.values().forEach(KillEffect::cancel);
    }
}

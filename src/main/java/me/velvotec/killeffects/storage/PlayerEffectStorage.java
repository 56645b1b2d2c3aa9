/*
 * Loads and saves every player's chosen effect id, keyed by UUID, all at once.
 */
package me.velvotec.killeffects.storage;

import java.util.Map;
import java.util.UUID;

public interface PlayerEffectStorage {
    Map<UUID, String> loadAll();

    void saveAll(Map<UUID, String> data);
}

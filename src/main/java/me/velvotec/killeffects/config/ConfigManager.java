/*
 * Reads the autosave delay in ticks from config.yml, defaulting to 80 when the key is absent, and
 * reloads that file on request.
 */
package me.velvotec.killeffects.config;

import org.bukkit.plugin.Plugin;

public class ConfigManager {
    private final Plugin plugin;
    public ConfigManager(Plugin plugin) { this.plugin = plugin; }
    public long autosaveDelay() {
        return plugin.getConfig().getLong("performance.autosave_delay_ticks", 80L);
    }
    public void reload() { plugin.reloadConfig(); }
    public Plugin plugin() { return plugin; }
}

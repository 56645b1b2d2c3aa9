// Stand-in for the Paper server API 1.20.4: a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Paper's interface declares many more methods than these seven.
 */
public interface Plugin {
    PluginDescriptionFile getDescription();

    File getDataFolder();

    FileConfiguration getConfig();

    void reloadConfig();

    void saveResource(String resourcePath, boolean replace);

    Logger getLogger();

    Server getServer();
}

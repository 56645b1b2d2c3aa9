// Stand-in for the Paper server API 1.20.4: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) { this.yaml = new Yaml().load(stream); }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        this.yaml = Map.of("name", pluginName, "version", pluginVersion, "main", mainClass);
    }

    public String getName() { return (String) yaml.get("name"); }

    public String getVersion() { return String.valueOf(yaml.get("version")); }

    public String getMain() { return (String) yaml.get("main"); }

    /**
     * Reads only the authors list, unlike Paper, which also adds a single author entry.
     */
    @SuppressWarnings("unchecked")
    public List<String> getAuthors() { return (List<String>) yaml.getOrDefault("authors", List.of()); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
    }

    /** Each permission the plug-in declares, with its default: true, false, op or not op. */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> permissions() {
        return (Map<String, Map<String, Object>>) yaml.getOrDefault("permissions", Map.of());
    }
}

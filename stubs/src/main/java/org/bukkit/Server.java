// Stand-in for the Paper server: the plain host behind the API stand-in. It loads a plug-in from
// its jar or class folder as a server does (plugin.yml, main class, onEnable), keeps the online
// players, one world, the commands, the event handlers and the tick scheduler, and prints what
// players receive and what the world shows.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World(this);
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private int joined;

    /** The console, which is no player and holds every permission. */
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) { print("[console] " + message); }

        @Override
        public void sendMessage(Component message) { sendMessage(plain(message)); }

        @Override
        public boolean hasPermission(String name) { return true; }
    };

    /** A server in the given folder, with PlaceholderAPI already enabled. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        enable(new PlaceholderAPIPlugin(), new PluginDescriptionFile("PlaceholderAPI", "stand-in", PlaceholderAPIPlugin.class.getName()));
    }

    public static String plain(Component component) { return PlainTextComponentSerializer.plainText().serialize(component); }

    public void print(String line) { out.println(line); }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    /** How plugin.yml sets a permission for those who have not been given it; op when none does. */
    public String permissionDefault(String permission) { return permissionDefaults.getOrDefault(permission, "op"); }

    /** Loads the plug-in whose plugin.yml is in the given jar or class folder, and enables it. */
    public JavaPlugin load(File source) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null) throw new IOException("No plugin.yml in " + source);
        PluginDescriptionFile description;
        try (InputStream in = descriptor.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        // Commands are found by name only; unlike Bukkit, aliases in plugin.yml are not
        // registered.
        description.getCommands().keySet().forEach(name -> commands.put(name.toLowerCase(), new PluginCommand()));
        description.permissions().forEach((name, values) -> permissionDefaults.put(name, String.valueOf(values.get("default")).toLowerCase()));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        enable(plugin, description);
        return plugin;
    }

    private void enable(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        plugins.add(plugin);
        pluginManager.addPlugin(plugin);
        plugin.onEnable();
    }

    /** Disables the plug-ins, the last enabled first. */
    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            plugins.get(i).getLogger().info("Disabling " + plugins.get(i).getDescription().getName());
            plugins.get(i).onDisable();
        }
    }

    /**
     * A player joins, at its own spot in the world. Each word is a permission it is given; "-" before
     * one takes it away, and "op" makes the player an operator.
     */
    public Player join(String name, String... permissions) {
        Map<String, Boolean> set = new HashMap<>();
        for (String permission : permissions) {
            if (!permission.equals("op")) set.put(permission.replaceFirst("^-", ""), !permission.startsWith("-"));
        }
        Player player = new Player(name, Arrays.asList(permissions).contains("op"), set, new Location(world, 10.0 * joined++, 64, 0));
        players.put(name.toLowerCase(), player);
        print(name + " joined the game");
        return player;
    }

    public void quit(Player player) {
        player.closeInventory();
        players.remove(player.getName().toLowerCase());
        player.setOnline(false);
        print(player.getName() + " left the game");
        // Here the player is already removed and offline when the event fires; Bukkit fires it
        // while the player is still listed online.
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

    public Collection<Player> getOnlinePlayers() { return List.copyOf(players.values()); }

    /** Runs a command line such as "killeffect list" (a leading slash is dropped) as the sender. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions for a command line; its last word may be empty or partial. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public InventoryClickEvent click(Player player, int rawSlot) { return click(player, rawSlot, false); }

    /**
     * The player clicks a raw slot of the inventory it has open; past its top inventory come the
     * player's own 36 slots. A shift-click on one of those that no handler cancels moves the item
     * to the first empty slot of the top inventory.
     */
    public InventoryClickEvent click(Player player, int rawSlot, boolean shift) {
        InventoryView view = player.getOpenInventory();
        if (view == null) throw new IllegalStateException(player.getName() + " has no inventory open");
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, shift);
        pluginManager.callEvent(event);
        if (!shift || event.isCancelled() || event.getClickedInventory() != view.getBottomInventory()) return event;
        Inventory top = view.getTopInventory();
        int slot = rawSlot - top.getSize(), free = top.firstEmpty();
        ItemStack item = view.getBottomInventory().getItem(slot);
        if (item != null && free >= 0) {
            print(player.getName() + " moved " + item.getType() + " to slot " + free + " of " + plain(top.title()));
            top.setItem(free, item);
            view.getBottomInventory().setItem(slot, null);
        }
        return event;
    }

    /** The killer kills the victim. */
    public void kill(Player victim, Player killer) {
        victim.setKiller(killer);
        pluginManager.callEvent(new PlayerDeathEvent(victim));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }
}

/*
 * Bootstraps the plugin when the server enables it and tears it down on shutdown. onEnable copies
 * the default files, then builds objects in dependency order: config and messages, then the YAML
 * storage handed to the effect manager, then the effect registrations and the two menus. After
 * that it wires the event listeners, the command executor and, when present, the PlaceholderAPI
 * expansion. The effect manager is the shared hub that the kill listener, both menus, the command,
 * the tab completer and the expansion receive. onDisable stops running effects, saves player
 * choices and unregisters the menu listener.
 */
package me.velvotec.killeffects;

import me.velvotec.killeffects.commands.KillEffectCommand;
import me.velvotec.killeffects.config.ConfigManager;
import me.velvotec.killeffects.config.MessagesManager;
import me.velvotec.killeffects.effects.ArcaneBurst;
import me.velvotec.killeffects.effects.ArcaneChains;
import me.velvotec.killeffects.effects.BlackHole;
import me.velvotec.killeffects.effects.BloodMist;
import me.velvotec.killeffects.effects.CelestialAscension;
import me.velvotec.killeffects.effects.ConfettiExplosion;
import me.velvotec.killeffects.effects.CrystalShards;
import me.velvotec.killeffects.effects.Explosion;
import me.velvotec.killeffects.effects.GalacticPortal;
import me.velvotec.killeffects.effects.GhostAscend;
import me.velvotec.killeffects.effects.HeavensLight;
import me.velvotec.killeffects.effects.InfernoCollapse;
import me.velvotec.killeffects.effects.LightningGrave;
import me.velvotec.killeffects.effects.MummySandstormEffect;
import me.velvotec.killeffects.effects.MusicDeath;
import me.velvotec.killeffects.effects.PhoenixDragon;
import me.velvotec.killeffects.effects.RainOfStars;
import me.velvotec.killeffects.effects.ShadowFade;
import me.velvotec.killeffects.effects.SilhouetteExplosion;
import me.velvotec.killeffects.effects.SoulDarkness;
import me.velvotec.killeffects.effects.SoulExplosion;
import me.velvotec.killeffects.effects.Starburst;
import me.velvotec.killeffects.effects.StarlightNova;
import me.velvotec.killeffects.gui.KillEffectGUI;
import me.velvotec.killeffects.gui.KillEffectSubmenu;
import me.velvotec.killeffects.listener.GuiLifecycleListener;
import me.velvotec.killeffects.listener.KillListener;
import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffectTabCompleter;
import me.velvotec.killeffects.papi.KillEffectsExpansion;
import me.velvotec.killeffects.storage.PlayerEffectStorage;
import me.velvotec.killeffects.storage.YamlPlayerEffectStorage;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin main class; its fields are filled in onEnable and stay null until then, so the getters
 * below return null if called earlier.
 */
public class KillEffects extends JavaPlugin {

    private ConfigManager configManager;
    private MessagesManager messages;
    private EffectManager effectManager;
    private KillEffectGUI gui;
    private KillEffectSubmenu submenu; // <-- Stocăm submenu-ul
    private GuiLifecycleListener guiLifecycle;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml into the data folder only when none exists there yet, so
        // the ConfigManager created below reads the server's copy.
        saveDefaultConfig();
        // Passing false keeps an existing messages.yml, so server edits to that file survive a
        // restart.
        saveResource("messages.yml", false);

        this.configManager = new ConfigManager(this);
        this.messages = new MessagesManager(this);

        // Storage is built first because EffectManager takes it, together with ConfigManager, in
        // its constructor.
        PlayerEffectStorage storage = new YamlPlayerEffectStorage(this);
        this.effectManager = new EffectManager(this, configManager, storage);

        // Effects are registered before loadAll is called and before any menu, command or
        // completer is built, so the registry is filled first.
        registerEffects();
        effectManager.loadAll();

        // Creăm submenu-ul o singură dată
        this.submenu = new KillEffectSubmenu(this, effectManager, messages);
        // The main menu receives the same submenu instance that getSubmenu returns, so both hold
        // one shared object.
        this.gui = new KillEffectGUI(this, effectManager, messages, submenu);

        // The listener is kept in a field because onDisable needs it to unregister.
        this.guiLifecycle = new GuiLifecycleListener(gui);
        Bukkit.getPluginManager().registerEvents(guiLifecycle, this);

        Bukkit.getPluginManager().registerEvents(new KillListener(effectManager), this);

        // getCommand returns null when plugin.yml does not declare killeffect; the executor and
        // tab completer are then skipped instead of throwing.
        PluginCommand cmd = getCommand("killeffect");
        if (cmd != null) {
            cmd.setExecutor(new KillEffectCommand(effectManager, gui, messages, configManager));
            cmd.setTabCompleter(new KillEffectTabCompleter(effectManager));
        }

        // The expansion is created only when a plugin named PlaceholderAPI is loaded; without it
        // no placeholders are registered and the plugin still enables.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new KillEffectsExpansion(this, effectManager, messages).register();
            getLogger().info("PlaceholderAPI detected: expansion registered.");
        }

        getLogger().info("KillEffects enabled successfully!");
    }

    /**
     * Adds each effect instance to the manager; most receive the plugin and the manager, while
     * Explosion is built without arguments.
     */
    private void registerEffects() {
        effectManager.register(new SilhouetteExplosion(this, effectManager));
        effectManager.register(new Starburst(this, effectManager));
        effectManager.register(new ArcaneChains(this, effectManager));
        effectManager.register(new Explosion());
        effectManager.register(new InfernoCollapse(this, effectManager));
        effectManager.register(new ConfettiExplosion(this, effectManager));
        effectManager.register(new MummySandstormEffect(this, effectManager));
        effectManager.register(new SoulDarkness(this, effectManager));
        effectManager.register(new GhostAscend(this, effectManager));
        effectManager.register(new BlackHole(this, effectManager));
        effectManager.register(new ArcaneBurst(this, effectManager));
        effectManager.register(new BloodMist(this, effectManager));
        effectManager.register(new PhoenixDragon(this, effectManager));
        effectManager.register(new CrystalShards(this, effectManager));
        effectManager.register(new StarlightNova(this, effectManager));
        effectManager.register(new HeavensLight(this, effectManager));
        effectManager.register(new LightningGrave(this, effectManager));
        effectManager.register(new GalacticPortal(this, effectManager));
        effectManager.register(new MusicDeath(this, effectManager));
        effectManager.register(new LightningGrave(this, effectManager));
        effectManager.register(new RainOfStars(this, effectManager));
        effectManager.register(new ShadowFade(this, effectManager));
        effectManager.register(new SoulExplosion(this, effectManager));
        effectManager.register(new CelestialAscension(this, effectManager));

        effectManager.register(new InfernoCollapse(this, effectManager));

    }

    /**
     * Exposes the main menu built in onEnable.
     */
    public KillEffectGUI getGui() {
        return gui;
    }

    public KillEffectSubmenu getSubmenu() {
        return submenu;
    }

    @Override
    public void onDisable() {
        // Running effects are cancelled first, then player selections are written with saveNowSync
        // before the listener is removed and the plugin stops.
        effectManager.cancelAllEffects();
        effectManager.saveNowSync();
        // The null check covers a start-up that failed before the listener was created.
        if (guiLifecycle != null) guiLifecycle.unregister();
        getLogger().info("KillEffects disabled.");
    }
}

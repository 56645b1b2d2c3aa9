/*
 * Unregisters the main menu's event handlers together with this listener's own when unregister is
 * called.
 */
package me.velvotec.killeffects.listener;

import me.velvotec.killeffects.gui.KillEffectGUI;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class GuiLifecycleListener implements Listener {
    private final KillEffectGUI gui;

    public GuiLifecycleListener(KillEffectGUI gui) { this.gui = gui; }

    public void unregister() {
        HandlerList.unregisterAll(gui);
        HandlerList.unregisterAll(this);
    }
}

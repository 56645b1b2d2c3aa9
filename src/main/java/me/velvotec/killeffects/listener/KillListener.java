/*
 * Plays the killer's chosen effect at the victim's location when a player is killed; nothing
 * happens if there is no killer or the killer has no chosen effect.
 */
package me.velvotec.killeffects.listener;

import me.velvotec.killeffects.manager.EffectManager;
import me.velvotec.killeffects.manager.KillEffect;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillListener implements Listener {
    private final EffectManager manager;

    public KillListener(EffectManager manager) {
        this.manager = manager;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // getKiller is null when no player killed the victim, such as a fall or a mob.
        Player killer = event.getEntity().getKiller();
        if (killer == null || !killer.isOnline()) return;

        KillEffect effect = manager.getPlayerEffect(killer.getUniqueId());
        if (effect == null) return;

        if (event.getEntity().getLocation() != null && event.getEntity().getWorld() != null) {
            effect.play(event.getEntity().getLocation());
        }
    }
}

/*
 * Ensures each joining player has a warning counter in the plugin config, keyed as the player name
 * plus "s Warnings" and starting at 0. The constructor registers the listener and keeps the plugin
 * so it can write that config, saving and then reloading after each change.
 */
package me.Warnings.hammy2899;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerClass implements Listener {
	Main configGetter;

	public ListenerClass(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		configGetter = plugin;
	}
	/**
	 * Called when a player joins the server
	 * @param JoinEvent the join event
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent JoinEvent) {
		Player player = JoinEvent.getPlayer();
		if (!player.hasPlayedBefore()) {
			configGetter.getConfig().set(player.getName() + "s Warnings", 0);
			configGetter.saveConfig();
			configGetter.reloadConfig();
		} else {
			// A returning player who already has a key keeps their count; only a missing key is
			// created at 0.
			if (configGetter.getConfig().contains(player.getName() + "s Warnings")) {
				return;
			}
			configGetter.getConfig().set(player.getName() + "s Warnings", 0);
			configGetter.saveConfig();
			configGetter.reloadConfig();
		}
	}
}

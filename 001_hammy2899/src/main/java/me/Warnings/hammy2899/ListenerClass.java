/*
 * Creates a warnings record for each joining player who lacks one, writing a zero Amount and an
 * empty Reasons list under Warnings.<name> and saving the config that Main's commands read and
 * update.
 */
package me.Warnings.hammy2899;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerClass implements Listener {

	Main plugin;
	
	public ListenerClass(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent JoinEvent) {
		Player player = JoinEvent.getPlayer();
		ArrayList<String> names = new ArrayList<String>();
		// Only the top-level keys under Warnings are taken, and these are the player names.
		names.addAll(plugin.getConfig().getConfigurationSection("Warnings").getKeys(false));
		if(names.contains(player.getName())) {
			return;
		}else {
			plugin.getConfig().set("Warnings." + player.getName() + ".Amount", 0);
			plugin.getConfig().set("Warnings." + player.getName() +".Reasons", new ArrayList<String>());
			plugin.saveConfig();
			plugin.reloadConfig();
		}
	}
}

/*
 * Plugin entry point that keeps per-player warning counts in its config under the key name + "s
 * Warnings" and serves the /warnings command. onEnable creates the join listener, which seeds
 * counters at 0, and the command handler reads, increments and resets those same keys. Only
 * players can use the command, and each subcommand has its own permission node.
 */
package me.Warnings.hammy2899;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * OnEnable of the plugin called when the plugin gets enabled by a server
	 */
	public void onEnable() {
		new ListenerClass(this);
		getLogger().info("Warnings Enabled!");
		saveConfig();
	}

	/**
	 * OnDisable of the plugin called when the plugin gets disabled by a server
	 */
	public void onDisable() {
		getLogger().info("Warnings Disabled!");
		saveConfig();
	}

	/**
	 * Handles the /warnings command and its sub commands
	 * @param sender who sent the command
	 * @param cmd the command
	 * @param label the alias used
	 * @param args the command arguments
	 * @return whether the command was handled
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args) {
		// This is null for a non-player sender, but the check below rejects such senders before it
		// is used.
		Player player = sender instanceof Player ? (Player) sender : null;
		// Threshold for the max-warnings notice after a warn; it is fixed here, not read from
		// config.
		int warnAmount = 3;
		String Prefix = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Warnings"
				+ ChatColor.DARK_GRAY + "] ";
		if (cmd.getName().equalsIgnoreCase("warnings") && sender instanceof Player) {
			if (args.length == 0) {
				// With no arguments the command runs itself again as "warnings help", so the help
				// permission check still applies.
				Bukkit.dispatchCommand(player, "warnings help");
				return true;
			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase("check") && player.hasPermission("warnings.check")) {
					// A missing key reads as 0 through getInt's default.
					int PlayerWarn = getConfig().getInt(player.getName() + "s Warnings");
					player.sendMessage(Prefix + ChatColor.GRAY + "You have "
							+ PlayerWarn + " Warnings!");
					return true;
				} else if (args[0].equalsIgnoreCase("help") && player.hasPermission("warnings.help")) {
					player.sendMessage(ChatColor.GREEN
							+ "-----===[Warnings Help]===-----");
					player.sendMessage(ChatColor.YELLOW
							+ "/Warnings help"
							+ " - Shows the help page");
					player.sendMessage(ChatColor.YELLOW
							+ "/Warnings check"
							+ " - Checks your player warnings!");
					player.sendMessage(ChatColor.YELLOW
							+ "/Warnings check [Player]"
							+ " - Checks a players warnings!");
					player.sendMessage(ChatColor.YELLOW
							+ "/Warnings warn [Player]"
							+ " - Gives a player a warning!");
					player.sendMessage(ChatColor.YELLOW
							+ "/Warnings reset [Player]"
							+ " - Resets a players warnings!");
					player.sendMessage(ChatColor.YELLOW
							+ "/Warnings reload"
							+ " - Reloads the config!");
					return true;
				} else if (args[0].equalsIgnoreCase("reload") && player.hasPermission("warnings.reload")) {
					// Saving before reloading writes the in-memory values to disk first, so edits
					// made to the file by hand since the last save are overwritten rather than
					// loaded.
					saveConfig();
					reloadConfig();
					player.sendMessage(Prefix + ChatColor.GREEN
							+ "Warnings Reloaded!");
					return true;
				} return true;
			} else if (args.length == 2) {
				if (args[0].equalsIgnoreCase("warn") && player.hasPermission("warnings.warn")) {
					// The name is used exactly as typed; an unknown name starts from 0, so its
					// first warn gives 1 and creates the key.
					int PlayersWarns = getConfig().getInt(args[1] + "s Warnings");
					int PlayersWarnsPlus = PlayersWarns + 1;
					getConfig().set(args[1] + "s Warnings", PlayersWarnsPlus);
					saveConfig();
					reloadConfig();
					Bukkit.broadcastMessage(Prefix + ChatColor.GRAY + args[1]
							+ " has a new warning, they now have "
							+ PlayersWarnsPlus + " warnings!");
					// Counts below the max land here. With 2 warnings this prints "They have 2/3".
					if (PlayersWarnsPlus < warnAmount) {
						player.sendMessage(Prefix + ChatColor.GRAY
								+ "They have " + PlayersWarnsPlus + "/"
								+ warnAmount);
						return true;
					} else if (PlayersWarnsPlus >= warnAmount) {
						player.sendMessage(Prefix
								+ ChatColor.GRAY
								+ "They have the max amount of warnings you should react!");
						return true;
					} return true;
				} else if (args[0].equalsIgnoreCase("check") && player.hasPermission("warnings.checkother")) {
					int otherPlayerWarn = getConfig().getInt(args[1] + "s Warnings");
					player.sendMessage(Prefix + ChatColor.GRAY + args[1]
							+ " has " + otherPlayerWarn + " Warnings!");
					return true;
				} else if (args[0].equalsIgnoreCase("reset") && player.hasPermission("warnings.reset")) {
					// Unlike warn, reset does not save here; the 0 reaches disk at a later
					// saveConfig, such as a reload or onDisable.
					getConfig().set(args[1] + "s Warnings", 0);
					player.sendMessage(Prefix + ChatColor.GRAY + args[1]
							+ "s warnings have been reset to 0!");
					return true;
				} return true;
			}
			 // Three or more arguments return false, which makes Bukkit show the command's usage
			 // message.
			 return false;
		} return false;
	}
}

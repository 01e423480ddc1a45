/*
 * Runs a warnings plugin: on enable it registers the join listener and seeds config.yml with
 * defaults if the file is absent, and onCommand handles /warnings for player senders only. Each
 * player's record lives in the config under Warnings.<name>, with an Amount count and a Reasons
 * list. Every command that changes a record writes it with saveConfig and then reloadConfig. The
 * message prefix and the maximum count are read from the config on each command, so a reload takes
 * effect on the next command.
 */
package me.Warnings.hammy2899;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		// The listener registers itself with the plugin manager in its constructor, so the object
		// need not be kept.
		new ListenerClass(this);
		File config = new File(getDataFolder(), "config.yml");
		// Defaults are written only when config.yml is absent from the data folder, so an existing
		// file keeps its own values.
		if(!config.exists()) {
			getConfig().set("Message Prefix", "&8[&4Warnings&8] ");
			getConfig().set("Max Warnings Amount", 3);
			// This entry makes the Warnings section exist in a new file, and the join listener
			// reads that section.
			getConfig().set("Warnings.SamplePlayer.Amount", 0);
			getConfig().set("Warnings.SamplePlayer.Reasons", new ArrayList<String>());
			saveConfig();
			reloadConfig();
		}
		getLogger().info("Enabled!");
	}
	
	@Override
	public void onDisable() {
		getLogger().info("Disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// player is null for the console and other non-player senders; the guard below keeps every
		// use of it inside the player-only branch, and other senders fall through to return false.
		Player player = sender instanceof Player ? (Player) sender : null;
		final int warnAmount = getConfig().getInt("Max Warnings Amount");
		// Translating '&' codes turns the stored prefix text into chat colors before it is put in
		// front of messages.
		final String Prefix = ChatColor.translateAlternateColorCodes('&',getConfig().getString("Message Prefix"));
		if(cmd.getName().equalsIgnoreCase("warnings") && sender instanceof Player) {
			if(args.length == 0) {
				if(player.hasPermission("warnings.help")) {
					player.sendMessage(ChatColor.GREEN + "-----===[Warnings Help]===-----");
					player.sendMessage(ChatColor.YELLOW + "/Warnings help - Shows the help page");
					player.sendMessage(ChatColor.YELLOW + "/Warnings check - Checks your player warnings!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings check [Player] - Checks a players warnings!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings warn [Player] - Gives a player a warning!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings reset [Player] - Resets a players warnings!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings reasons [Player] - Read the warn reasons for that player!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings reload - Reloads the config!");
					return true;
				}else {
					player.sendMessage(Prefix + ChatColor.RED + "You do not have permission to do that command!");
					return true;
				}
			}
			// With one argument, check reports the sender's own count; getInt yields 0 when the
			// sender has no record.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("check")) {
					if(player.hasPermission("warnings.check")) {
						int amount = getConfig().getInt("Warnings." + player.getName() + ".Amount");
						player.sendMessage(Prefix + ChatColor.GRAY + "You have " + amount + " Warnings!");
						return true;
					}else {
						player.sendMessage(Prefix + ChatColor.RED + "You do not have permission to do that command!");
						return true;
					}
				}
				if(args[0].equalsIgnoreCase("reload")) {
					if(player.hasPermission("warnings.reload")) {
						reloadConfig();
						player.sendMessage(ChatColor.GREEN + "Config Reloaded!");
						return true;
					}else {
						player.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
						return true;
					}
				}
				// Help here needs warnings.help; without it, as for any unknown word, the sender
				// gets the generic error rather than a permission message.
				if(args[0].equalsIgnoreCase("help")&&(player.hasPermission("warnings.help"))) {
					player.sendMessage(ChatColor.GREEN + "-----===[Warnings Help]===-----");
					player.sendMessage(ChatColor.YELLOW + "/Warnings help - Shows the help page");
					player.sendMessage(ChatColor.YELLOW + "/Warnings check - Checks your player warnings!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings check [Player] - Checks a players warnings!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings warn [Player] - Gives a player a warning!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings reset [Player] - Resets a players warnings!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings reasons [Player] - Read the warn reasons for that player!");
					player.sendMessage(ChatColor.YELLOW + "/Warnings reload - Reloads the config!");
					return true;
				}else {
					player.sendMessage(ChatColor.RED + "Error, try /warnings help");
					return true;
				}
			}
			// Two arguments take a subcommand and a player name; the name is used as typed, case
			// included, as the config key, and nothing checks that it is online or known.
			if(args.length >= 2) {
				if(args.length == 2) {
					if(args[0].equalsIgnoreCase("warn")) {
						if(player.hasPermission("warnings.warn")) {
							// A missing record reads as 0, so warning a name with no record
							// creates Amount 1 for it.
							int PlayersWarns = getConfig().getInt("Warnings." + args[1] + ".Amount");
							int PlayersWarnsPlus = PlayersWarns + 1;
							getConfig().set("Warnings." + args[1] + ".Amount", PlayersWarnsPlus);
							saveConfig();
							reloadConfig();
							// The broadcast goes to everyone on the server, while the count report
							// below goes only to the sender.
							Bukkit.broadcastMessage(Prefix + ChatColor.GRAY + args[1] + " has a new warning, they now have " + PlayersWarnsPlus + " warnings!");
							// Only an exact match with the maximum prints the notice; with a
							// maximum of 3, a fourth warning prints They have 4/3.
							if(PlayersWarnsPlus == warnAmount) {
								player.sendMessage(Prefix + ChatColor.GRAY + "They have the max amount of warnings you should react!");
								return true;
							}else {
								player.sendMessage(Prefix + ChatColor.GRAY + "They have " + PlayersWarnsPlus + "/" + warnAmount);
								return true;
							}
						}else {
							player.sendMessage(Prefix + ChatColor.RED + "You do not have permission to do that command!");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("check")) {
						if(player.hasPermission("warnings.checkother")) {
							int amount = getConfig().getInt("Warnings." + args[1] + ".Amount");
							player.sendMessage(Prefix + ChatColor.GRAY + args[1] + " has " + amount + " Warnings!");
							return true;
						}else {
							player.sendMessage(Prefix + ChatColor.RED + "You do not have permission to do that command!");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("reasons")) {
						if(player.hasPermission("warnings.reasons")) {
							ArrayList<String> reasons = new ArrayList<String>();
							// Reasons read as an empty list when the path is absent, so only the
							// header is sent.
							reasons.addAll(getConfig().getStringList("Warnings." + args[1] + ".Reasons"));
							player.sendMessage(ChatColor.GRAY + args[1] + "s " + ChatColor.RED + "warn reasons:");
							for(String str : reasons) {
								player.sendMessage(ChatColor.RED + str);
							}
							return true;
						}else {
							player.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("reset")) {
						if(player.hasPermission("warnings.reset")) {
							// Reset overwrites both paths and keeps the name's key, so the join
							// listener does not seed the player again.
							getConfig().set("Warnings." + args[1] + ".Amount", 0);
							getConfig().set("Warnings." + args[1] + ".Reasons", new ArrayList<String>());
							saveConfig();
							reloadConfig();
							player.sendMessage(Prefix + ChatColor.GRAY + args[1] + "s warnings have been reset to 0!");
							return true;
						}else {
							player.sendMessage(Prefix + ChatColor.RED + "You do not have permission to do that command!");
							return true;
						}
					}else {
						player.sendMessage(ChatColor.RED + "Error, try /warnings help");
						return true;
					}
				}
				// Three or more arguments are accepted only for warn, where everything after the
				// name becomes the reason.
				if(args.length > 2) {
					if(args[0].equalsIgnoreCase("warn")) {
						if(player.hasPermission("warnings.warn")) {
							int PlayersWarns = getConfig().getInt("Warnings." + args[1] + ".Amount");
							int PlayersWarnsPlus = PlayersWarns + 1;
							getConfig().set("Warnings." + args[1] + ".Amount", PlayersWarnsPlus);
							String reason = "";
							// Each word is followed by one space, so /warnings warn Steve spam in
							// chat stores the reason spam in chat with a trailing space.
							for(int i = 2; i < args.length; i++) {
								reason = reason + args[i] + " ";
							}
							ArrayList<String> reasons = new ArrayList<String>();
							// The reason is appended to a copy of the stored list, and the whole
							// list is then written back.
							reasons.addAll(getConfig().getStringList("Warnings." + args[1] + ".Reasons"));
							reasons.add(reason);
							getConfig().set("Warnings." + args[1] + ".Reasons", reasons);
							saveConfig();
							reloadConfig();
							Bukkit.broadcastMessage(Prefix + ChatColor.GRAY + args[1] + " has a new warning, they now have " + PlayersWarnsPlus + " warnings!");
							if(PlayersWarnsPlus == warnAmount) {
								player.sendMessage(Prefix + ChatColor.GRAY + "They have the max amount of warnings you should react!");
								return true;
							}else {
								player.sendMessage(Prefix + ChatColor.GRAY + "They have " + PlayersWarnsPlus + "/" + warnAmount);
								return true;
							}
						}else {
							player.sendMessage(Prefix + ChatColor.RED + "You do not have permission to do that command!");
							return true;
						}
					}else {
						player.sendMessage(ChatColor.RED + "Error, try /warnings help");
						return true;
					}
				}
			}
		}
		// False is returned for non-player senders and other command names, which Bukkit treats as
		// a failed command and answers with the command's usage text.
		return false;
	}

}

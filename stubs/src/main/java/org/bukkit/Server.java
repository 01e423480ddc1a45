// Stand-in for a Minecraft server, not a real one: it loads one plug-in jar, as a server does, and
// reads console lines until "stop". Run it in a server folder with the path of the plug-in jar.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Set<String> ops = new HashSet<>();
	private final Path playedBefore = Path.of("players.txt");
	private final CommandSender console = new Console("Console");
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	private Server(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File(args[0]));
		Bukkit.server = server;
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+", 3);
			if (words[0].equals("join") && words.length == 2) {
				server.join(words[1]);
			} else if (words[0].equals("op") && words.length == 2) {
				server.ops.add(words[1]);
			} else if (words[0].equals("as") && words.length == 3) {
				server.dispatchCommand(server.new OnlinePlayer(words[1], true), words[2]);
			} else {
				server.dispatchCommand(server.console, line);
			}
		}
		server.plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The names that have joined are kept in the server folder, so hasPlayedBefore outlives a restart. */
	private void join(String name) throws Exception {
		List<String> known = Files.exists(playedBefore) ? Files.readAllLines(playedBefore) : List.of();
		if (!known.contains(name)) {
			Files.writeString(playedBefore, name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		pluginManager.callEvent(new PlayerJoinEvent(new OnlinePlayer(name, known.contains(name))));
	}

	void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message.replaceAll(ChatColor.COLOR_CHAR + ".", ""));
	}

	/** Hands a command that plugin.yml declares to the plug-in, and shows its usage when it returns false. */
	boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			// Only a command's declared name is matched, ignoring case; unlike Bukkit, this stub
			// never tries the aliases declared in plugin.yml.
			if (command.getKey().equalsIgnoreCase(words[0])) {
				if (!plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(String.valueOf(command.getValue().get("usage")).replace("<command>", words[0]));
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command");
		return false;
	}

	private class Console implements CommandSender {
		private final String name;

		Console(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[to " + name + "] " + message.replaceAll(ChatColor.COLOR_CHAR + ".", ""));
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return name;
		}
	}

	private class OnlinePlayer extends Console implements Player {
		private final boolean playedBefore;

		OnlinePlayer(String name, boolean playedBefore) {
			super(name);
			this.playedBefore = playedBefore;
		}

		/** Ops have every permission; other players have none. */
		@Override
		public boolean hasPermission(String permission) {
			return ops.contains(getName());
		}

		@Override
		public boolean hasPlayedBefore() {
			return playedBefore;
		}
	}
}

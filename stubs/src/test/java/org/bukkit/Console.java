package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.yaml.snakeyaml.Yaml;

/**
 * For the plug-ins' tests: starts the stand-in server in a server folder with the plug-in of the module under test
 * (target/classes), as the README does, and types into its console.
 */
public class Console implements AutoCloseable {
	public final Path config;
	private final Process server;
	private final BufferedReader output;
	private final PrintWriter input;

	public Console(File folder) throws Exception {
		config = folder.toPath().resolve("plugins/Warnings/config.yml");
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				where(Server.class) + File.pathSeparator + where(Yaml.class), "org.bukkit.Server",
				new File("target/classes").getAbsolutePath()).directory(folder).redirectErrorStream(true).start();
		output = new BufferedReader(new InputStreamReader(server.getInputStream()));
		input = new PrintWriter(server.getOutputStream(), true);
	}

	/** Types the lines, then an unknown command, and gives what was printed before the answer to it. */
	public String type(String... lines) throws Exception {
		StringBuilder printed = new StringBuilder();
		input.println(String.join("\n", lines) + "\nsync");
		for (String line; !(line = output.readLine()).equals("[to Console] Unknown command");) {
			printed.append(line).append('\n');
		}
		return printed.toString();
	}

	public String config() throws Exception {
		return Files.readString(config);
	}

	@Override
	public void close() throws Exception {
		input.println("stop");
		server.waitFor();
	}

	private static String where(Class<?> type) throws Exception {
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}
}

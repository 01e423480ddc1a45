package me.Warnings.hammy2899;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.Console;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void enableAndDisableSaveAndJoinAddsOnlyMissingEntries() throws Exception {
		Console console = new Console(folder.getRoot());
		console.type("op Steve");
		// Enable saves even with no entries, so an empty map is written.
		assertEquals("{}\n", console.config());
		console.type("join Bob");
		assertEquals("Bobs Warnings: 0\n", console.config());
		console.type("as Steve warnings warn Bob", "as Steve warnings reset Bob");
		// The file still reads 1, so the warning was saved at once but the reset was not.
		assertEquals("Bobs Warnings: 1\n", console.config());
		console.close();
		// Closing runs the disable step, which writes the in-memory 0.
		assertEquals("Bobs Warnings: 0\n", console.config());
		console = new Console(folder.getRoot());
		console.type("op Steve", "as Steve warnings warn Bob", "join Bob");
		// Bob already has an entry when he joins, so the join keeps his 1 instead of writing 0.
		assertEquals("Bobs Warnings: 1\n", console.config());
		console.close();
		Files.delete(console.config);
		console = new Console(folder.getRoot());
		console.type("join Bob");
		// With the file deleted, the next start and join begin again from 0.
		assertEquals("Bobs Warnings: 0\n", console.config());
		console.close();
	}

	@Test
	public void helpCheckAndWarn() throws Exception {
		Console console = new Console(folder.getRoot());
		console.type("op Steve", "join Steve");
		String help = console.type("as Steve warnings");
		assertTrue(help, help.startsWith("[to Steve] -----===[Warnings Help]===-----\n[to Steve] /Warnings help - Shows"));
		assertTrue(help, help.endsWith("\n[to Steve] /Warnings reload - Reloads the config!\n"));
		assertEquals("[broadcast] [Warnings] Bob has a new warning, they now have 1 warnings!\n"
				+ "[to Steve] [Warnings] They have 1/3\n", console.type("as Steve warnings warn Bob"));
		assertTrue(console.type("as Steve warnings warn Bob").endsWith("] They have 2/3\n"));
		// The third warning reaches the maximum of 3.
		assertTrue(console.type("as Steve warnings warn Bob").endsWith("] They have the max amount of warnings you should react!\n"));
		assertTrue(console.config().contains("Bobs Warnings: 3\n"));
		assertEquals("[to Steve] [Warnings] Bob has 3 Warnings!\n[to Steve] [Warnings] You have 0 Warnings!\n",
				console.type("as Steve warnings check Bob", "as Steve warnings check"));
		console.close();
	}

	@Test
	public void reloadSavesFirstAndOthersGetNothingOrTheUsage() throws Exception {
		Console console = new Console(folder.getRoot());
		console.type("op Steve", "as Steve warnings warn Bob", "as Steve warnings reset Bob");
		assertEquals("[to Steve] [Warnings] Warnings Reloaded!\n", console.type("as Steve warnings reload"));
		// Reload wrote the pending reset before rereading, so the file now shows 0.
		assertEquals("Bobs Warnings: 0\n", console.config());
		// Alex is not an op, so each of these commands prints nothing.
		assertEquals("", console.type("as Alex warnings warn Bob", "as Alex warnings reset Bob", "as Alex warnings check Bob"));
		assertEquals("[to Steve] [Warnings] Bob has 0 Warnings!\n", console.type("as Steve warnings check Bob"));
		String usage = "/warnings [help|check|warn|reset|reload] [player]\n";
		// An extra word after the player name makes the plug-in return false, so the sender gets
		// the usage instead of a warning.
		assertEquals("[to Steve] " + usage, console.type("as Steve warnings warn Bob spam"));
		assertEquals("[to Console] " + usage, console.type("warnings check"));
		console.close();
	}
}

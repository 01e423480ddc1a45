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
	public void enableWritesTheDefaultsOnceAndJoinAddsOnlyNewPlayers() throws Exception {
		Console console = new Console(folder.getRoot());
		console.type("join Steve");
		// After enable and one join, the file holds the default prefix, a maximum of 3, a
		// SamplePlayer entry, and a zeroed entry for Steve.
		assertEquals("Message Prefix: '&8[&4Warnings&8] '\nMax Warnings Amount: 3\nWarnings:\n  SamplePlayer:\n    Amount: 0\n"
				+ "    Reasons: []\n  Steve:\n    Amount: 0\n    Reasons: []\n", console.config());
		console.close();
		String edited = "Message Prefix: '> '\nMax Warnings Amount: 5\nWarnings:\n  Steve:\n    Amount: 2\n";
		// The server has stopped, so nothing can overwrite this hand edit, which drops
		// SamplePlayer and Steve's Reasons key.
		Files.writeString(console.config, edited);
		console = new Console(folder.getRoot());
		console.type("join Steve");
		// An exact match after the restart and join shows that neither step rewrote existing keys
		// or added the defaults back.
		assertEquals(edited, console.config());
		console.close();
	}

	@Test
	public void helpErrorsAndUsage() throws Exception {
		Console console = new Console(folder.getRoot());
		console.type("op Steve");
		String help = console.type("as Steve warnings");
		assertTrue(help, help.startsWith("[to Steve] -----===[Warnings Help]===-----\n[to Steve] /Warnings help - Shows"));
		assertTrue(help, help.endsWith("\n[to Steve] /Warnings reload - Reloads the config!\n"));
		assertEquals(help, console.type("as Steve warnings help"));
		// Any unknown subcommand gives the same error, whether it has zero, one or two extra
		// words.
		for (String unknown : new String[] { "foo", "foo Bob", "foo Bob spam" }) {
			assertEquals("[to Steve] Error, try /warnings help\n", console.type("as Steve warnings " + unknown));
		}
		// The console gets the plugin.yml usage because check without a player name makes the
		// plug-in return false.
		assertEquals("[to Console] /warnings [help|check|warn|reasons|reset|reload] [player] [reason]\n",
				console.type("warnings check"));
		console.close();
	}

	@Test
	public void warnCheckReasonsAndReset() throws Exception {
		Console console = new Console(folder.getRoot());
		// Nia is an op but never joins, so she has no config entry.
		console.type("op Steve", "join Steve", "op Nia");
		assertEquals("[broadcast] [Warnings] Bob has a new warning, they now have 1 warnings!\n"
				+ "[to Steve] [Warnings] They have 1/3\n", console.type("as Steve warnings warn Bob"));
		// Each reason word is stored followed by a space, so "spam chat" becomes 'spam chat ', and
		// a warning with no reason adds nothing to the list.
		assertTrue(console.type("as Steve warnings warn Bob spam chat").endsWith("] They have 2/3\n"));
		// With a maximum of 3, the third warning gets the max message instead of 3/3.
		assertTrue(console.type("as Steve warnings warn Bob flood").endsWith("] They have the max amount of warnings you should react!\n"));
		assertTrue(console.config().contains("  Bob:\n    Amount: 3\n    Reasons:\n    - 'spam chat '\n    - 'flood '\n"));
		assertEquals("[to Steve] Bobs warn reasons:\n[to Steve] spam chat \n[to Steve] flood \n",
				console.type("as Steve warnings reasons Bob"));
		// Nia has no entry, so her count reads as 0.
		assertEquals("[to Steve] [Warnings] Bob has 3 Warnings!\n[to Steve] [Warnings] You have 0 Warnings!\n"
				+ "[to Steve] [Warnings] Nia has 0 Warnings!\n[to Nia] [Warnings] You have 0 Warnings!\n",
				console.type("as Steve warnings check Bob", "as Steve warnings check", "as Steve warnings check Nia", "as Nia warnings check"));
		assertEquals("[to Steve] [Warnings] Bobs warnings have been reset to 0!\n", console.type("as Steve warnings reset Bob"));
		// Reset zeroes the amount and empties the reasons.
		assertTrue(console.config().contains("  Bob:\n    Amount: 0\n    Reasons: []\n"));
		console.close();
	}

	@Test
	public void reloadReadsTheFileAndPlayersWithoutPermissionChangeNothing() throws Exception {
		Console console = new Console(folder.getRoot());
		console.type("op Steve");
		// The maximum is lowered on disk while the server runs, so only a reread can pick it up.
		Files.writeString(console.config, console.config().replace("Max Warnings Amount: 3", "Max Warnings Amount: 1"));
		assertEquals("[to Steve] Config Reloaded!\n", console.type("as Steve warnings reload"));
		assertTrue(console.type("as Steve warnings warn Bob").endsWith("] They have the max amount of warnings you should react!\n"));
		String config = console.config();
		for (String command : new String[] { "warn Bob", "warn Bob spam", "reset Bob" }) {
			assertEquals("[to Alex] [Warnings] You do not have permission to do that command!\n", console.type("as Alex warnings " + command));
		}
		// An unchanged file shows that none of the refused commands wrote anything.
		assertEquals(config, console.config());
		console.close();
	}
}

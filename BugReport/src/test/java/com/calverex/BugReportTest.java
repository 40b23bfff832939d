/*
 * Loads the plug-in from the classes folder into a new stub Server for each test, types lines at
 * it as Alice or the console, and checks Alice's replies and the two logs under plugins/BugReport.
 * Both logs are deleted first, so each test reads only what it appended itself.
 */
package com.calverex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BugReportTest {
	static final Path BUGS = Path.of("plugins/BugReport/Bugs.log"), REPORTS = Path.of("plugins/BugReport/Reports.log");
	static final String NL = System.lineSeparator();
	Server server;
	Player alice;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(BUGS);
		Files.deleteIfExists(REPORTS);
		server = new Server(new File("classes"));
		server.handle("join Alice");
		alice = server.getPlayer("Alice");
	}

	static String last(CommandSender sender) {
		// Returns the newest message with each section sign and the one character after it
		// removed, so a colour code such as §a drops out before the comparison.
		return sender.received.get(sender.received.size() - 1).replaceAll("\u00A7.", "");
	}

	@Test
	void bugReportsAppendToBugsLog() throws Exception {
		server.handle("Alice: /report bug lag spike");
		assertEquals("[BugReport] Alice: Bug Report was sent.", last(alice));
		server.handle("Alice: /report bug fps drop");
		// Each report is appended with a line separator in front, so the file starts with NL and
		// has none at its end.
		assertEquals(NL + "Alice Found Bug:  bug lag spike" + NL + "Alice Found Bug:  bug fps drop", Files.readString(BUGS));
	}

	@Test
	void playerReportsNeedTheReportedPlayerOnline() throws Exception {
		server.handle("Alice: /report Bob griefing");
		assertEquals("Could not find player Bob", last(alice));
		assertFalse(Files.exists(REPORTS));
		server.handle("join Bob");
		server.handle("Alice: /report Bob griefing");
		assertEquals("[BugReport] Alice: Player Reported.", last(alice));
		assertEquals(NL + "Alice Is Reporting:  Bob griefing", Files.readString(REPORTS));
	}

	@Test
	void helpAndReload() {
		server.handle("Alice: /bugreport help");
		// Index 0 holds what Alice received when she joined, so the four help lines sit at indices
		// 1 to 4.
		assertEquals(List.of("-----------------------", "/report <player> <reason> = Reports a player",
				"/report bug <message> = Makes a Bug Report", "-----------------------"), alice.received.subList(1, 5));
		server.handle("op Alice");
		server.handle("Alice: /bugreport reload");
		assertEquals("[BugReport] Reload Complete!", last(alice));
	}
}

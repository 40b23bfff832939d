/*
 * Runs two players on a new stub Server and checks the kick-everyone command, the HubOnKick switch
 * in the config file and the shutdown command. The config is deleted before the server starts, so
 * the file the second test edits is one the plug-in wrote again.
 */
package com.calverex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KickToHubTest {
	static final Path CONFIG = Path.of("plugins/KickToHub/config.yml");
	/**
	 * KICKALL keeps its colour code, because these lines are compared without stripping.
	 */
	static final String KICKALL = "\u00A7cThe server is sending everyone to the hub.", REDIRECT = "[Redirect] reconnect to: localhost:25566";
	Server server;
	Player alice, bob;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		server = new Server(new File("classes"));
		server.handle("join Alice");
		server.handle("join Bob");
		alice = server.getPlayer("Alice");
		bob = server.getPlayer("Bob");
	}

	@Test
	void allToLobbyAndItsAliasKickEveryoneToTheHubForAnOpOnly() {
		server.handle("Bob: /alltolobby");
		assertEquals(2, server.getOnlinePlayers().size());
		server.handle("op Alice");
		server.handle("Alice: /allto");
		assertTrue(server.getOnlinePlayers().isEmpty());
		for (Player player : List.of(alice, bob)) {
			// Both lines must arrive next to each other, in this order.
			assertNotEquals(-1, Collections.indexOfSubList(player.received, List.of(KICKALL, REDIRECT)));
		}
	}

	@Test
	void hubOnKickTurnsAKickIntoOneRedirectAfterReload() throws Exception {
		server.handle("kick Alice griefing");
		assertEquals("griefing", alice.received.get(alice.received.size() - 1));
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("HubOnKick: false", "HubOnKick: true"));
		server.handle("KTHReload");
		server.handle("kick Bob griefing");
		assertNull(server.getPlayer("Bob"));
		// Bob's first two messages came before the second kick; after it he receives only the
		// redirect line.
		assertEquals(List.of(REDIRECT), bob.received.subList(2, bob.received.size()));
	}

	@Test
	void shutdownKicksEveryoneAndStopsTheHost() {
		server.handle("shutdown");
		assertTrue(server.getOnlinePlayers().isEmpty());
		// running turns false only through the stop command, so the plug-in has to send it within
		// these 100 ticks, five seconds at the host's 20 a second.
		for (int tick = 0; tick < 100; tick++) {
			server.tick();
		}
		assertFalse(server.isRunning());
	}
}

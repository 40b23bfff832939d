/*
 * Checks the join and quit lines that the plug-in builds from its config file, and its version and
 * reload commands, on a new stub Server. The config is deleted before start-up, so each test
 * begins from the file the plug-in writes again.
 */
package com.calverex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerJoinMessageTest {
	static final Path CONFIG = Path.of("plugins/PlayerJoinMessage/config.yml");
	Server server;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		server = new Server(new File("classes"));
	}

	static String last(CommandSender sender) {
		return sender.received.get(sender.received.size() - 1).replaceAll("\u00A7.", "");
	}

	@Test
	void joinAndQuitMessagesComeFromTheConfig() {
		server.handle("join Alice");
		assertEquals("[+] Alice joined the server.", last(server.getPlayer("Alice")));
		server.handle("quit Alice");
		// Alice has already left, so the quit line is read from the console, which every broadcast
		// also reaches.
		assertEquals("[-] Alice left the server.", last(server.getConsoleSender()));
	}

	@Test
	void withJoinMessagesDisabledTheDefaultStays() throws Exception {
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("Enabled: true", "Enabled: false"));
		// Sent by the console, which holds every permission.
		server.handle("PlayerJoinMessage reload");
		server.handle("join Alice");
		// While disabled, the plug-in leaves the stub's own join line in place.
		assertEquals("Alice joined the game", last(server.getConsoleSender()));
	}

	@Test
	void versionAndReloadByAnOpOnly() throws Exception {
		server.handle("join Bob");
		Player bob = server.getPlayer("Bob");
		server.handle("Bob: /PlayerJoinMessage");
		assertEquals("[PlayerJoinMessage] v1.2 Created By SampleDev.", last(bob));
		// The edit lands before the denied reload, so only the op's reload can bring it in, as
		// Carol's join then shows.
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("joined the server.", "is here."));
		server.handle("Bob: /PlayerJoinMessage reload");
		assertEquals("[PlayerJoinMessage] No Permission Granted.", last(bob));
		server.handle("op Bob");
		server.handle("Bob: /PlayerJoinMessage reload");
		assertEquals("[PlayerJoinMessage] Reload Complete!", last(bob));
		server.handle("join Carol");
		assertEquals("[+] Carol is here.", last(bob));
	}
}

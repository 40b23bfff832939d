/*
 * Starts a new stub Server with Alice and Bob online, then checks what each of them receives when
 * Alice clears her own chat or everyone's, first as a non-op and then as an op.
 */
package com.calverex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClearChatTest {
	Server server;
	Player alice, bob;

	@BeforeEach
	void start() throws Exception {
		server = new Server(new File("classes"));
		server.handle("join Alice");
		server.handle("join Bob");
		alice = server.getPlayer("Alice");
		bob = server.getPlayer("Bob");
		// Joining broadcasts to everyone already online, so both inboxes are emptied here and
		// every index and count below starts from the command.
		alice.received.clear();
		bob.received.clear();
	}

	static String last(CommandSender sender) {
		return sender.received.get(sender.received.size() - 1).replaceAll("\u00A7.", "");
	}

	@Test
	void meClearsOnlyTheSendersChat() {
		server.handle("Alice: /clearchat me");
		assertEquals(Collections.nCopies(100, ""), alice.received.subList(0, 100));
		assertEquals("     Your chat has been cleared by a You!    ", alice.received.get(101).replaceAll("\u00A7.", ""));
		// 100 blank lines plus three more lines, with the notice at index 101.
		assertEquals(103, alice.received.size());
		assertTrue(bob.received.isEmpty());
	}

	@Test
	void serverClearsEveryChatForAnOpAndDeniesOthers() {
		// Command labels match ignoring case, so /ClearChat reaches the same command as
		// /clearchat.
		server.handle("Alice: /ClearChat server");
		assertEquals("[ClearChat] No Permission Granted.", last(alice));
		assertTrue(bob.received.isEmpty());
		server.handle("op Alice");
		server.handle("Alice: /ClearChat server");
		assertEquals(103, bob.received.size());
		assertEquals(" The chat has been cleared by a staff member.", bob.received.get(101).replaceAll("\u00A7.", ""));
	}

	@Test
	void helpAndUnknownSubcommands() {
		server.handle("Alice: /ClearChat help");
		assertEquals("/clearchat server = clears the Servers chat window!", alice.received.get(2));
		server.handle("Alice: /ClearChat nonsense");
		// Alice is not an op in this test, and an unknown subcommand gets the same denial.
		assertEquals("[ClearChat] No Permission Granted.", last(alice));
	}
}

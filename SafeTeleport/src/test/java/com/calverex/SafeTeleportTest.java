/*
 * Checks the random-teleport command on the stub's flat world, whose top block is always at
 * GROUND, together with the MaxRange setting, the console refusal and the op-only reload. The
 * teleport lands 80 ticks after the command, so the tests step the scheduler by hand through
 * ticks.
 */
package com.calverex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SafeTeleportTest {
	static final Path CONFIG = Path.of("plugins/SafeTeleport/config.yml");
	Server server;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		server = new Server(new File("classes"));
	}

	Player join(String name) {
		server.handle("join " + name);
		return server.getPlayer(name);
	}

	static String last(CommandSender sender) {
		return sender.received.get(sender.received.size() - 1).replaceAll("\u00A7.", "");
	}

	void ticks(int count) {
		for (int tick = 0; tick < count; tick++) {
			server.tick();
		}
	}

	@Test
	void rtpLandsFiveAboveTheOnlyDryColumnWithinMaxRangeAfter80Ticks() throws Exception {
		Files.writeString(CONFIG, "MaxRange: 3\n");
		server.handle("SafeTeleport reload");
		World world = server.getWorld("world");
		// Floods every column with x and z from 0 to 3 except 2,1, so if the plug-in picks inside
		// that square, 2,1 is its only dry column.
		for (int x = 0; x <= 3; x++) {
			for (int z = 0; z <= 3; z++) {
				if (x != 2 || z != 1) {
					world.setWater(x, z);
				}
			}
		}
		Player alice = join("Alice");
		server.handle("Alice: /rtp");
		ticks(79);
		// After 79 ticks Alice still stands at spawn, 0, GROUND + 1, 0; the 80th tick moves her.
		assertEquals(0, alice.getLocation().getBlockX());
		ticks(1);
		Location at = alice.getLocation();
		// GROUND + 5 is 69, five blocks above the top block at 64.
		assertEquals(List.of(2, World.GROUND + 5, 1), List.of(at.getBlockX(), at.getBlockY(), at.getBlockZ()));
		assertEquals("[SafeTeleport] Teleported you to a random location!", last(alice));
	}

	@Test
	void consoleRtpIsRefusedAndVersionAnswersAPlayersFirstCommand() {
		// A single word, so the stub runs it as a console command.
		server.handle("rtp");
		assertEquals("Only Players can use these plugin...right now.", last(server.getConsoleSender()));
		Player alice = join("Alice");
		server.handle("Alice: /SafeTeleport");
		assertEquals("[SafeTeleport] v1.0 Created By ExampleDev.", last(alice));
	}

	@Test
	void reloadByAnOpRereadsTheWrittenConfigAndIsDeniedToOthers() throws Exception {
		// This is the default file the plug-in wrote at start-up.
		assertEquals("MaxRange: 1000\n", Files.readString(CONFIG));
		Files.writeString(CONFIG, "MaxRange: 0\n");
		Player bob = join("Bob");
		server.handle("Bob: /SafeTeleport reload");
		assertEquals("[SafeTeleport] No Permission Granted.", last(bob));
		Player alice = join("Alice");
		server.handle("op Alice");
		server.handle("Alice: /SafeTeleport reload");
		assertEquals("[SafeTeleport] Reload Complete!", last(alice));
		server.handle("Alice: /rtp");
		ticks(80);
		// With MaxRange 0 the landing stays on column 0,0.
		assertEquals(List.of(0, 0), List.of(alice.getLocation().getBlockX(), alice.getLocation().getBlockZ()));
	}
}

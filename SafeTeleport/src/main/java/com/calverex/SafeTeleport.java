/*
 * Moves a player to a random spot in the world named "world" whose surface is not liquid, and lets
 * permitted senders reload the plugin. On enable it copies a bundled config.yml into the plugin
 * folder if that file is absent, then sets the executor for the SafeTeleport command. The rtp
 * label has no executor of its own, so it reaches the plugin's own onCommand. A teleport picks
 * coordinates from spawn up to MaxRange, loads the chunk, and finishes in a delayed task on the
 * main thread.
 */
package com.calverex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SafeTeleport extends JavaPlugin {
	String Prefix = ChatColor.DARK_AQUA + "" + ChatColor.BOLD
			+ "[" + ChatColor.AQUA + ChatColor.BOLD
			+ "SafeTeleport" + ChatColor.DARK_AQUA + ChatColor.BOLD
			+ "] " + ChatColor.AQUA + ChatColor.BOLD;
	String NoPermission = ChatColor.RED + "" + ChatColor.BOLD
			+ "[SafeTeleport] No Permission Granted.";

	@Override
	public void onEnable() {
		getServer().getConsoleSender().sendMessage(
				ChatColor.GREEN + "SafeTeleport is enabled");
		loadFile("config.yml");

		// With no arguments the executor shows the version; with one "reload" argument it checks
		// permission. Any other input falls through to the final return.
		getCommand("SafeTeleport").setExecutor(new CommandExecutor() {

			@Override
			public boolean onCommand(CommandSender sender, Command cmd,
					String commandLabel, String[] args) {

				if (args.length == 0) {

					System.out
							.println("[SafeTeleport] " + sender.getName()
									+ ": /SafeTeleport");
					sender.sendMessage(Prefix + "v1.0"
							+ " Created By ExampleDev.");

					return true;

				} else if (args.length == 1) {

					if (args[0].equalsIgnoreCase("reload")) {

						// A fresh Permissions object is built for each check; hasPermission only
						// needs its node name.
						if (!sender.hasPermission(new Permissions().Reload)) {
							sender.sendMessage(NoPermission);
							System.out
									.println("[SafeTeleport] "
											+ sender.getName()
											+ ": Was Denied Access To /SafeTeleport reload Command.");
						} else
							Reload(sender);
					}
				}

				// Returning true even for unknown input keeps Bukkit from printing the command's
				// usage text.
				return true;
			}
		});
	}

	@Override
	public void onDisable() {
		getServer().getConsoleSender().sendMessage(
				ChatColor.GREEN + "SafeTeleport is disabled");
	}

	/**
	 * Console senders are refused before the label is examined, so the cast below only ever sees a
	 * Player.
	 */
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		if (!(sender instanceof Player)) {
			getServer().getConsoleSender().sendMessage(
					ChatColor.RED
							+ "Only Players can use these plugin...right now.");
			return true;
		}
		Player player = (Player) sender;
		if (commandLabel.equalsIgnoreCase("rtp")) {
			teleport(player);
		}

		return true;
	}

	private void teleport(Player player) {

		World w = Bukkit.getServer().getWorld("world");

		int x, z;

		// Pick random coordinates until the surface there is not liquid
		do {

			// nextInt(origin, bound) excludes the bound, hence the +1; MaxRange must be at least
			// spawn's coordinate or the call throws. With spawn X 0 and MaxRange 1000, x falls in
			// 0..1000.
			x = ThreadLocalRandom.current().nextInt(
					w.getSpawnLocation().getBlockX(),
					getConfig().getInt("MaxRange") + 1);
			z = ThreadLocalRandom.current().nextInt(
					w.getSpawnLocation().getBlockZ(),
					getConfig().getInt("MaxRange") + 1);

		} while (w.getHighestBlockAt(x, z).isLiquid()
				|| w.getHighestBlockAt(x, z).getRelative(BlockFace.DOWN)
						.isLiquid());

		final int finalZ = z;
		final int finalX = x;
		// The player appears five blocks above the highest block.
		final int finalY = w.getHighestBlockAt(x, z).getY() + 5;

		w.getHighestBlockAt(finalX, finalZ).getChunk().load();

		player.sendMessage(Prefix + "Generating chunks...");

		// A delay of 80 ticks is about four seconds at 20 ticks per second, which leaves time for
		// the chunk to generate.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

			@Override
			public void run() {

				Location destination = new Location(w, finalX, finalY, finalZ);
				destination.getChunk().load(true);

				while (!destination.getChunk().isLoaded()) {
					player.sendMessage(Prefix + ChatColor.GRAY
							+ " Hold on still Generating chunks");
				}

				player.teleport(destination);
				player.sendMessage(Prefix + "Teleported you to a random location!");

			}

		}, 80);
	}

	public void Reload(CommandSender sender) {

		sender.sendMessage("[SafeTeleport] Reloading, Please Wait.");
		// Reload reruns onEnable, which reloads the config and installs a new executor in place of
		// the old one.
		this.onEnable();

		sender.sendMessage("[SafeTeleport] Reload Complete!");

	}

	// Load Config Files
	public File loadFile(String fileName) {
		File BasicDirectory = new File("plugins/SafeTeleport/");
		if (!BasicDirectory.exists()) {
			BasicDirectory.mkdir();
			getLogger().info("Plugin directory created!");
		}

		// This path is resolved against the server's working directory.
		File config = new File("plugins/SafeTeleport/" + fileName);
		if (!config.exists()) {
			getLogger()
					.info("Config not found, generating new \"" + fileName
							+ "\"");
			try (InputStream defaultFile = this.getClass().getClassLoader()
					.getResourceAsStream(fileName);
					BufferedWriter out = new BufferedWriter(new FileWriter(
							"plugins/SafeTeleport/" + fileName))) {
				// The copy goes byte by byte and stops once available() reports zero.
				while (defaultFile.available() > 0) {
					out.write(defaultFile.read());
				}
			} catch (Exception e) {
				getLogger().info("Something went wrong!: " + e.getMessage());
			}
		}
		// reloadConfig makes later getConfig calls, such as the MaxRange lookup, read the file as
		// it now stands.
		this.reloadConfig();
		return config;
	}
}

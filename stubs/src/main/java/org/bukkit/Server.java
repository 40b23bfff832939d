// Plain stand-in for the Bukkit API's server and for the host that loads the plug-ins, written from
// the five plug-ins' calls. It is no game server: no network, no rendering, one flat world. It reads
// typed lines from standard input and runs them, and the scheduler's tasks, on one main thread.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final CommandSender console = new CommandSender("CONSOLE") {
		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private boolean running = true;

	/** Loads and enables each plug-in jar (or class folder), in the order given. */
	public Server(File... pluginFiles) throws Exception {
		Bukkit.setServer(this);
		new File("plugins").mkdir();
		for (File file : pluginFiles) {
			plugins.add(JavaPluginLoader.load(file));
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(Arrays.stream(args).map(File::new).toArray(File[]::new));
		Queue<String> typed = new ConcurrentLinkedQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) {
				typed.add(in.nextLine());
			}
		});
		reader.setDaemon(true);
		reader.start();
		while (server.running) {
			try {
				for (String line; server.running && (line = typed.poll()) != null;) {
					server.handle(line);
				}
				server.tick();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			Thread.sleep(50);
		}
	}

	/** Runs one typed line: join, quit, op, "NAME: /command args", or else a console command. */
	public void handle(String line) {
		String[] words = line.trim().split(" ", 2);
		if (words.length < 2) {
			dispatchCommand(console, line);
		} else if (words[0].equals("join")) {
			join(words[1]);
		} else if (words[0].equals("quit") && getPlayer(words[1]) != null) {
			quit(getPlayer(words[1]));
		} else if (words[0].equals("op")) {
			ops.add(words[1].toLowerCase());
		} else if (words[0].endsWith(":") && words[1].startsWith("/")) {
			String name = words[0].substring(0, words[0].length() - 1);
			if (getPlayer(name) == null) {
				System.out.println("No player " + name + " is online.");
			} else {
				dispatchCommand(getPlayer(name), words[1].substring(1));
			}
		} else {
			dispatchCommand(console, line);
		}
	}

	/** One tick of the main thread; the host runs 20 a second. */
	public void tick() {
		scheduler.tick();
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				return command.execute(sender, label, args);
			}
		}
		if (label.equalsIgnoreCase("kick") && args.length > 0) {
			Player player = getPlayer(args[0]);
			if (player == null) {
				sender.sendMessage("No player " + args[0] + " is online.");
			} else {
				kick(player, args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : "Kicked by an operator.");
			}
			return true;
		}
		if (label.equalsIgnoreCase("stop")) {
			for (JavaPlugin plugin : plugins) {
				plugin.onDisable();
			}
			running = false;
			return true;
		}
		sender.sendMessage("Unknown command: " + label);
		return false;
	}

	private void join(String name) {
		Player player = new Player(name);
		players.put(name.toLowerCase(), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(event);
		announce(event.getJoinMessage());
	}

	private void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player.getName().toLowerCase());
		announce(event.getQuitMessage());
	}

	private void kick(Player player, String reason) {
		PlayerKickEvent event = new PlayerKickEvent(player, reason);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			// Bukkit shows the reason on the kicked player's disconnect screen; this stub sends it
			// to the player as a chat message instead, then runs the quit.
			player.sendMessage(reason);
			quit(player);
		}
	}

	private void announce(String message) {
		if (message != null && !message.isEmpty()) {
			broadcastMessage(message);
		}
	}

	/**
	 * Returns nothing, unlike Bukkit, where it returns how many received the message.
	 */
	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/**
	 * Bukkit's Server has no such method; here it backs every player permission check.
	 */
	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public boolean isRunning() {
		return running;
	}

	/** A snapshot, so that a plug-in may kick players while it iterates. */
	public List<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	/**
	 * Only an exact name, ignoring case, is found here; Bukkit's getPlayer also matches by name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}

/*
 * Registers a /ClearChat command handler when the plugin is enabled, and makes sure config.yml
 * exists in the plugin folder. The handler acts on a single argument: help text, a reload, a
 * server-wide clear or a clear of the sender's own chat. Reload and server clear first check a
 * permission. Clearing sends 100 blank lines so earlier messages scroll out of view, then a
 * banner.
 */
package com.calverex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ClearChat extends JavaPlugin {

	/**
	 * Bold is reapplied after each colour because a colour code resets formatting.
	 */
	String Prefix = ChatColor.GRAY.toString() + ChatColor.BOLD + "[" + ChatColor.AQUA.toString()+ ChatColor.BOLD +"ClearChat" + ChatColor.GRAY.toString() + ChatColor.BOLD + "] " + ChatColor.AQUA.toString()+ ChatColor.BOLD;
	String NoPermission = ChatColor.RED.toString()+ ChatColor.BOLD + "[ClearChat] No Permission Granted.";
	
	public void onEnable()
	{
		this.loadFile("config.yml");
		getLogger().info("Plugin Enabled.");
		
		// Every path returns true, so Bukkit never shows the command's usage text.
		this.getCommand("ClearChat").setExecutor(new CommandExecutor() {
			public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
				// With no arguments, the info line is sent and control reaches the final return.
				if(args.length == 0)
				{
					System.out.println("[ClearChat] " + sender.getName() + ": /ClearChat");
					sender.sendMessage(Prefix + "v1.0 Created By ExampleAuthor.");
				}
				if(args.length == 1)
				{
					if(args[0].equalsIgnoreCase("help"))
					{
						sender.sendMessage("-----------------------");
						sender.sendMessage("/clearchat me = clears your chat window!");
						sender.sendMessage("/clearchat server = clears the Servers chat window!");
						sender.sendMessage("-----------------------");
						return true;
					}
					// Without the permission this branch falls through to the denial message.
					if(args[0].equalsIgnoreCase("reload"))
					{
						if(sender.hasPermission("clrchat.reload"))
						{
							Reload(sender);
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("server"))
					{
						if(sender.hasPermission("clrchat.server"))
						{
							// 100 empty broadcasts push earlier chat out of every player's visible
							// window.
							for(int x = 0; x < 100; ++x)
							{
								Bukkit.broadcastMessage("");
							}
							Bukkit.broadcastMessage(ChatColor.GOLD + "|-------------------+====+-------------------|");
							Bukkit.broadcastMessage(ChatColor.BOLD + " The chat has been cleared by a staff member.");
							Bukkit.broadcastMessage(ChatColor.GOLD + "|-------------------+====+-------------------|");
							return true;
						}
					}
					// There is no permission check here, so any sender can clear their own window.
					if(args[0].equalsIgnoreCase("me"))
					{
						for(int x = 0; x < 100; ++x)
						{
							sender.sendMessage("");
						}
						sender.sendMessage(ChatColor.GOLD + "|-------------------+====+-------------------|");
						sender.sendMessage(ChatColor.BOLD + "     Your chat has been cleared by a You!    ");
						sender.sendMessage(ChatColor.GOLD + "|-------------------+====+-------------------|");
						return true;
					}
					// Reached for reload or server without permission and for any unrecognised
					// argument, such as "/clearchat foo".
					sender.sendMessage(NoPermission);
					System.out.println("[ClearChat] " + sender.getName() + ": Was Denied Access To A /ClearChat Command.");
					return true;
				}
				// Two or more arguments end here with no reply.
				return true;
			}
		});
	}
	
	public void onDisable()
	{
		getLogger().info("ClearChat is disabled");
	}
	
	public File loadFile(String fileName)
	{
		// The path is relative to the server's working directory, and mkdir creates only the last
		// folder level.
		File BasicDirectory = new File("plugins/ClearChat/");
		if(!BasicDirectory.exists())
		{
			BasicDirectory.mkdir();
			this.getLogger().info("Plugin directory created!");
		}
	      
		File config = new File("plugins/ClearChat/" + fileName);
		if(!config.exists())
		{
			// Copy the bundled default file into the plugin folder
			this.getLogger().info("Config not found, generating new \"" + fileName + "\"");
			// Bytes are copied one at a time while available() reports more; any exception is
			// caught and only logged.
			try(InputStream defaultFile = this.getClass().getClassLoader().getResourceAsStream(fileName);
				BufferedWriter out = new BufferedWriter(new FileWriter("plugins/ClearChat/" + fileName)))
			{
				while(defaultFile.available() > 0)
				{
					out.write(defaultFile.read());
				}
			}
			catch(Exception e)
			{
				this.getLogger().info("Something went wrong!: " + e.getMessage());
			}
		}
		// The config is re-read so getConfig reflects the file on disk, including a freshly copied
		// one.
		this.reloadConfig();	
		return config;
	}
	
	public void Reload(CommandSender sender) {
		sender.sendMessage(Prefix + "Reloading, Please Wait.");
		// Running onEnable again re-checks the config file, reloads it and registers a new
		// executor.
		onEnable();
		sender.sendMessage(Prefix + "Reload Complete!");
	}
}

/*
 * Runs the plugin. On enable it makes sure config.yml exists in the plugin folder by copying the
 * bundled default, reloads it, registers the Connection listener and binds the PlayerJoinMessage
 * command. The command shows a version line when given no arguments. Given only the argument
 * reload and the pjm.reload permission, it unregisters this plugin's listeners and runs startup
 * again.
 */
package com.calverex;

import com.calverex.Events.Connection;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerJoinMessage extends JavaPlugin {
	/**
	 * Starts every command reply and ends in aqua bold, so the text that follows takes that style.
	 */
	String Prefix=ChatColor.GRAY+""+ChatColor.BOLD+"["+ChatColor.AQUA+""+ChatColor.BOLD+"PlayerJoinMessage"+ChatColor.GRAY+""+ChatColor.BOLD+"] "+ChatColor.AQUA+""+ChatColor.BOLD;
	/**
	 * Sent when a sender lacks pjm.reload.
	 */
	String NoPermission=""+ChatColor.RED+""+ChatColor.BOLD+"[PlayerJoinMessage] No Permission Granted.";
	//Copies the bundled default file into the plugin folder if it is missing, then reloads the config
	public File loadFile(String fileName)
	{
	  File BasicDirectory = new File("plugins/PlayerJoinMessage/");
	  if (!BasicDirectory.exists())
	  {
	    BasicDirectory.mkdir();
	    getLogger().info("Plugin directory created!");
	  }
	  File config = new File("plugins/PlayerJoinMessage/" + fileName);
	  if (!config.exists())
	  {
	    getLogger().info("Config not found, generating new \"" + fileName + "\"");
	    try (InputStream defaultFile = getClass().getClassLoader().getResourceAsStream(fileName);
	        BufferedWriter out = new BufferedWriter(new FileWriter("plugins/PlayerJoinMessage/" + fileName)))
	    {
	      // Copies the resource byte by byte while available() reports data left;
	      // try-with-resources closes both streams even on failure.
	      while (defaultFile.available() > 0) {
	        out.write(defaultFile.read());
	      }
	    }
	    catch (Exception e)
	    {
	      // Any failure, including a missing bundled resource, is only logged, and the config is
	      // still reloaded below.
	      getLogger().info("Something went wrong!: " + e.getMessage());
	    }
	  }
	  // Rereads config.yml from disk so that getConfig reflects the file just written.
	  reloadConfig();
	  return config;
	}
	public void onEnable() {
		getLogger().info("PlayerJoinMessage is enabled");
		loadFile("config.yml");
		Bukkit.getServer().getPluginManager().registerEvents(new Connection(this), this);
		getCommand("PlayerJoinMessage").setExecutor(new CommandExecutor(){
			public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
				// With no arguments, the sender gets the version line and the use is logged to
				// standard output.
				if (args.length==0){
					System.out.println("[PlayerJoinMessage] " + sender.getName() + ": /PlayerJoinMessage");
					sender.sendMessage(Prefix + "v1.2 Created By SampleDev.");
					return true;
				}
				// Other arguments are ignored; returning true keeps Bukkit from printing the
				// command's usage text.
				if (args.length!=1 || !args[0].equalsIgnoreCase("reload")) return true;
				if (!sender.hasPermission(new Permissions().Reload)){
					sender.sendMessage(NoPermission);
					System.out.println("[PlayerJoinMessage] " + sender.getName() + ": Was Denied Access To /PlayerJoinMessage reload Command.");
				}else{
					Reload(sender);
				}
				return true;
			}
		});			
	}
	public void onDisable() {
		getLogger().info("PlayerJoinMessage is disabled");
	}
	/**
	 * Takes the same steps as loadFile, but its messages go to standard output through console
	 * instead of the plugin logger.
	 */
	public File loadConfiguration(String fileName)
	  {
	    File BasicDirectory = new File("plugins/PlayerJoinMessage/");
	    if (!BasicDirectory.exists())
	    {
	      BasicDirectory.mkdir();
	      console("Plugin directory created!");
	    }
	    File config = new File("plugins/PlayerJoinMessage/" + fileName);
	    if (!config.exists())
	    {
	      InputStream defaultFile = getClass().getClassLoader().getResourceAsStream(fileName);
	      try
	      {
	        console("Config not found, generating new \"" + 
	          fileName + "\"");
	        BufferedWriter out = new BufferedWriter(new FileWriter("plugins/PlayerJoinMessage/" + fileName));
	        while (defaultFile.available() > 0) {
	          out.write(defaultFile.read());
	        }
	        out.close();
	      }
	      catch (Exception e)
	      {
	        console("Error: " + e.getMessage());
	      }
	    }
	    reloadConfig();
	    return config;
	  }
	public void Reload(CommandSender sender){
		sender.sendMessage(Prefix + "Reloading, Please Wait.");
		// onEnable registers a new Connection listener, so the old one is dropped first.
		HandlerList.unregisterAll(this);
		// Calling onEnable again reloads the config from disk, registers a fresh listener and sets
		// the command executor anew.
		onEnable();
		sender.sendMessage(Prefix + "Reload Complete!");
	}
	public static void console(String message){
		System.out.println("[PlayerJoinMessage] " + message);
	}
}

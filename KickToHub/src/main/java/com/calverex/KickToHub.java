package com.calverex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class KickToHub extends JavaPlugin implements Listener {

	public KickToHub plugin;
	public String prefix;
	public String kickallMessage;
	
	public File loadFile(String fileName){
		File BasicDirectory = new File("plugins/KickToHub/");
		if(!BasicDirectory.exists()){
			BasicDirectory.mkdir();
			getLogger().info("Plugin directory created!");
		}
		
		File config = new File("plugins/KickToHub/"+fileName);
		// The bundled default is copied only when the file is absent, so a reload keeps the user's
		// edits.
		if(!config.exists()){
			getLogger().info("Config not found, generating new \""+fileName+"\"");
			try(InputStream defaultFile = this.getClass().getClassLoader().getResourceAsStream(fileName);
				BufferedWriter out = new BufferedWriter(new FileWriter("plugins/KickToHub/"+fileName))){
				while(defaultFile.available()>0){
					out.write(defaultFile.read());
				}
			}catch(Exception e){
				getLogger().info("Something went wrong!: "+e.getMessage());
			}
		}
		// Re-reads config.yml so that getConfig() reflects a default file that was just written.
		reloadConfig();
		return config;
	}
	
	public void onEnable() {
		
	    getLogger().info( "KickToHub is enabled" );
	
		loadFile("config.yml");
		kickallMessage = getConfig().getString("KickAllMessage");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
	}
	
	@Override
	public void onDisable() {
		
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// All three aliases share the hubkick.kickall permission.
		if ((commandLabel.equalsIgnoreCase("alltolobby") ||
			commandLabel.equalsIgnoreCase("lobbyall") ||
			commandLabel.equalsIgnoreCase("allto")) && sender.hasPermission("hubkick.kickall")) {
			kickAll();
		} else if (commandLabel.equalsIgnoreCase("shutdown") && sender.hasPermission("hubkick.shutdown")) {
			kickShutdown();
		} else if (commandLabel.equalsIgnoreCase("KTHReload") && sender.hasPermission("hubkick.reload")) {
			Reload(sender);
		}
		else if (cmd.equals("shutdown") && sender.hasPermission("hubkick.shutdown")) {
			kickShutdown();
		}
		
		return true;
	}
	   
	public void Reload(CommandSender sender) {
		
		sender.sendMessage("[KickToHub] Reloading, Please Wait.");
		
		// A reload re-runs onEnable, which re-reads config.yml from disk and registers the listener
		// again, so the old registration is dropped first.
		HandlerList.unregisterAll(this);
		onEnable();
		
		sender.sendMessage("[KickToHub] Reload Complete!");
	}
	//runs main task of kicking player
	public void kickAll() {
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			p.sendMessage(ChatColor.RED+kickallMessage);
			// If HubIP is unset, getString returns null and the message ends in "null".
			String msg = " [Redirect] reconnect to: "+getConfig().getString("HubIP");
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick "+p.getName()+msg);
			
		}
	}
	
	public void kickShutdown() {
		
		kickAll();
		
		// "stop" runs 100 ticks (5 s) after the kicks, without pausing the main thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				Bukkit.dispatchCommand( Bukkit.getConsoleSender(), "stop");
			}
		}, 100);
	}
	
	//when a player gets kicked it redirects to hub hosted on a different server.
	@EventHandler
	public void onKick(PlayerKickEvent ev) {
		
		// Redirects only when HubOnKick is true (a missing key reads as false), and lets the
		// redirect kick itself pass.
		if((getConfig().getBoolean("HubOnKick")==true) && !ev.getReason().startsWith("[Redirect]")) {
			Player p = ev.getPlayer();
		
			ev.setCancelled(true);
		
			sendPlayer(p);
		}
	}
	//kicks the player with a message telling them the hub address to reconnect to
	public void sendPlayer(Player p) {
		String msg = " [Redirect] reconnect to: "+getConfig().getString("HubIP");
		//dispatches a console command
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick "+p.getName()+msg);
	}

}

/*
 * Replaces the server's join and quit broadcasts with colored lines built from the player's name
 * and a text read from the plugin config, and leaves them unchanged when PlayerConnection.Enabled
 * is false. The listener keeps the plugin so it reads the current config on each event.
 */
package com.calverex.Events;

import com.calverex.PlayerJoinMessage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Connection implements Listener{
	public PlayerJoinMessage plugin;
	public Connection(PlayerJoinMessage plugin){this.plugin=plugin;}
	@EventHandler
	  public void JoinEvent(PlayerJoinEvent event){
	    Player player = event.getPlayer();
	    if (plugin.getConfig().getBoolean("PlayerConnection.Enabled")==false) return;
	    event.setJoinMessage("");
	   	// Builds a gray bold "[+]" tag, then the name in green and the PlayerJoin text; for a
	   	// player named Alex this gives "[+] Alex " followed by the configured text.
	   	event.setJoinMessage(ChatColor.GRAY+""+ChatColor.BOLD+"["+ChatColor.GREEN+""+ChatColor.BOLD+"+"+ChatColor.GRAY+""+ChatColor.BOLD+"] "+ChatColor.GREEN+""+player.getName()+" "+plugin.getConfig().getString("PlayerJoin"));
	}
	@EventHandler
	  public void QuitEvent(PlayerQuitEvent event){
	    Player player = event.getPlayer();
	    // The quit message is replaced only when PlayerConnection.Enabled is true.
	    if (plugin.getConfig().getBoolean("PlayerConnection.Enabled")==false) return;
	    event.setQuitMessage("");
		event.setQuitMessage(ChatColor.GRAY+""+ChatColor.BOLD+"["+ChatColor.RED+""+ChatColor.BOLD+"-"+ChatColor.GRAY+""+ChatColor.BOLD+"] "+ChatColor.RED+""+player.getName()+" "+plugin.getConfig().getString("PlayerLeft"));
	  }
}

/*
 * Bukkit plugin that turns in-game commands into appended log lines. onEnable makes sure the
 * plugin folder and config file exist, starts stats collection and registers the /report and
 * /bugreport executors. /report sends a bug line to Bugs.log, or a player line to Reports.log once
 * the first argument names an online player. /bugreport prints help or, with permission, reloads
 * by running onEnable again.
 */
package com.calverex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BugReport extends JavaPlugin{
	String Prefix = (ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.AQUA + ChatColor.BOLD + "BugReport" + ChatColor.GRAY + ChatColor.BOLD + "] " + ChatColor.AQUA + "" + ChatColor.BOLD);
	String NoPermission = (ChatColor.RED + "" + ChatColor.BOLD + "[BugReport] No Permission Granted.");
	@Override
	public void onEnable(){
		loadFile("config.yml");
		System.out.println(ChatColor.GREEN + "[BugReport] : Enabled!");
		try {
		    // A failure to start stats is only printed, so command registration below still runs.
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		    System.out.println(ChatColor.RED + Prefix + " Error Submitting stats!");
		}
        
		getCommand("report").setExecutor(new CommandExecutor() {
			// Field of this executor instance, shared across calls; each player report assigns it
			// before it is read.
			Player target;
			public boolean onCommand(CommandSender sender, Command cmd,
				String commandLabel, String[] args) {
				// With no arguments the version is shown and the later check fails, so the method
				// returns true and Bukkit prints no usage text.
				if(args.length == 0){
					System.out.println("[BugReport] " + sender.getName() + ": /BugReport");
					sender.sendMessage(Prefix + "v1.0 Created By ExampleAuthor.");
				}	
				if(args.length >= 1){
					if(args[0].equalsIgnoreCase("bug")){
						//BUG REPORTING
						String arguments = "";
						// Every argument is joined, the keyword included: "/report bug lag spike"
						// gives " bug lag spike", with a leading space.
						for(String arg : args){
							arguments += " " + arg;
						}
						logToFileBug(sender.getName() + " Found Bug: " + arguments);
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[BugReport] " + sender.getName() + ": Bug Report was sent.");
						return true;
					}else{
						//PLAYER REPORTING
						target = Bukkit.getPlayer(args[0]);
						if(target == null){
							sender.sendMessage(ChatColor.RED + "Could not find player " + args[0]);
							return true;
						}
					}
					if(target != null){
						String arguments = "";
						// "/report Steve hacking" logs "Steve Is Reporting:  Steve hacking", two
						// spaces from the joined text's leading space.
						for(String arg : args){
							arguments += " " + arg;
						}
						logToFilePlr(sender.getName() + " Is Reporting: " + arguments);
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[BugReport] " + sender.getName() + ": Player Reported.");
					}else{	
						System.out.println(ChatColor.YELLOW + "" + ChatColor.BOLD + "[BugReport] " + sender.getName() + ": not entered right..");
					}
				}
				return true;
		        }
		});
		getCommand("bugreport").setExecutor(new CommandExecutor() {
			public boolean onCommand(CommandSender sender, Command cmd,
				String commandLabel, String[] args) {
				if(args.length == 0){
					System.out.println("[BugReport] " + sender.getName() + ": /BugReport");
					sender.sendMessage(Prefix + "v1.0 Created By ExampleAuthor.");
				}	
				// Only a single argument is handled; "reload" without bug.reload does nothing and
				// still returns true.
				if(args.length == 1){
					if(args[0].equalsIgnoreCase("help")){
						sender.sendMessage("-----------------------");
						sender.sendMessage("/report <player> <reason> = Reports a player");
						sender.sendMessage("/report bug <message> = Makes a Bug Report");
						sender.sendMessage("-----------------------");
						return true;
					}else if(args[0].equalsIgnoreCase("reload") && (sender.hasPermission("bug.reload"))){
						Reload(sender);
					}
				}
				return true;
				}
		});    
	}
	private static final String newLine = System.getProperty("line.separator");

	public void logToFileBug(String msg) {
		String fileName = "plugins/BugReport/Bugs.log";
		PrintWriter printWriter = null; 
        File file = new File(fileName);
        try {
        	// createNewFile needs the plugins/BugReport folder, which loadFile creates during
        	// onEnable.
        	if (!file.exists()) {
        		file.createNewFile();
        	}
        	printWriter = new PrintWriter(new FileOutputStream(fileName, true));
        	// The separator goes before each entry, so the log starts with an empty line and has
        	// no trailing newline.
        	printWriter.write(newLine + msg);
        } catch (IOException ioex) {
        	ioex.printStackTrace();
        } finally {		
        	// Runs on success and on failure; the null check covers a stream that was never
        	// opened.
        	if (printWriter != null) {
        		printWriter.flush();
        		printWriter.close();
        	}
        } 
   	}
	
	public void logToFilePlr(String msg) {
		String fileName = "plugins/BugReport/Reports.log";
		PrintWriter printWriter = null; 
		File file = new File(fileName);
        try {
        	if (!file.exists()) {
        		file.createNewFile();
        	}
        	printWriter = new PrintWriter(new FileOutputStream(fileName, true));
        	printWriter.write(newLine + msg);
        } catch (IOException ioex) {
        	ioex.printStackTrace();
        } finally {		
        	if (printWriter != null) {
        		printWriter.flush();
        		printWriter.close();
        	}
        } 
   	}
	
	@Override
	public void onDisable(){
		getLogger().info(ChatColor.BLUE + "BugReport is disabled");
	}
	public File loadFile(String fileName){
		// mkdir creates only this last folder level, so plugins/ must already exist.
		File BasicDirectory = new File("plugins/BugReport/");  //Our Config directory for this Plugin ONLY
		if (!BasicDirectory.exists()) {
			BasicDirectory.mkdir();  // Create The Config Directory.
			this.getLogger().info(ChatColor.BLUE + "Plugin directory created!");  //Notify that the directory was created.
		}
		File config = new File("plugins/BugReport/" + fileName);  //File for our config and the name defined.
		if (!config.exists()) {
			this.getLogger().info(ChatColor.YELLOW + "Config not found, generating new \"" + fileName + "\"");
			// Try to write the default file; both streams are closed, even when the copy fails.
			try (InputStream defaultFile = this.getClass().getClassLoader().getResourceAsStream(fileName); // Our Stream to copy the default file
				BufferedWriter out = new BufferedWriter(new FileWriter("plugins/BugReport/" + fileName))) {
				while (defaultFile.available() > 0){
					out.write(defaultFile.read());
				}
			} catch (Exception e) {
				this.getLogger().info(ChatColor.RED + "Something went wrong!: " + e.getMessage());
			}  
		}
		// Loads config.yml from the plugin's data folder into the configuration returned by
		// getConfig.
		this.reloadConfig();
		return config;
	}
	public void Reload(final CommandSender sender){
		sender.sendMessage(ChatColor.GOLD + Prefix + "Reloading, Please Wait.");
		// Re-running onEnable repeats the file checks, starts stats again and installs new
		// executor instances, so the stored report target starts empty.
		onEnable();
		sender.sendMessage(ChatColor.GOLD + Prefix + "Reload Complete!");
	}
}

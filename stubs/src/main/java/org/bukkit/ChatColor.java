// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), BOLD('l'), GREEN('a'), AQUA('b'), DARK_AQUA('3'), RED('c'), YELLOW('e'), BLUE('9'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}

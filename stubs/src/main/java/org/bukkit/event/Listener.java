// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
package org.bukkit.event;

public interface Listener {
}

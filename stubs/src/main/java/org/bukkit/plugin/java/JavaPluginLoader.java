// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
// The host's part: it loads a plug-in jar (or class folder) in a class loader of its own.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	/** Reads the plug-in's plugin.yml, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.name = (String) description.get("name");
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		commands.forEach((name, options) -> plugin.commands.add(new PluginCommand(name,
				options == null ? List.of() : (List<String>) options.getOrDefault("aliases", List.of()), plugin)));
		System.out.println("[" + plugin.name + "] Enabling " + plugin.name + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}
}

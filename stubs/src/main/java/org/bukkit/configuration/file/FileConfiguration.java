// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
// A config.yml read with SnakeYAML; a missing file or key reads as false, null or 0.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(File file) {
		Map<String, Object> loaded = null;
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			loaded = new Yaml().load(in);
		} catch (IOException e) {
			// No file yet: every key is missing.
		}
		values = loaded == null ? Map.of() : loaded;
	}

	/** Follows a dotted path such as "PlayerConnection.Enabled" through nested sections. */
	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number value ? value.intValue() : 0;
	}
}

// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration {
	YamlConfiguration yaml;

	public FileConfiguration(File file) {
		yaml = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
		yaml.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
	}

	/**
	 * Returns this object, unlike Bukkit, where options() gives a separate options object.
	 */
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean value) { yaml.getOptions().setCopyDefaults(value); }
	public List<String> getStringList(String path) { return yaml.getStringList(path); }
	public String getString(String path) { return yaml.getString(path); }
	public void set(String path, Object value) { yaml.set(path, value); }

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		yaml.save(file);
	}
}

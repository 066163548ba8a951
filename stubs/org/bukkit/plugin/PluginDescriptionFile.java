// Bukkit API stand-in.
package org.bukkit.plugin;

/**
 * Bukkit's constructor also takes a main class, which this stub omits.
 */
public class PluginDescriptionFile {
	String name;
	String version;

	public PluginDescriptionFile(String name, String version) { this.name = name; this.version = version; }
	public String getName() { return name; }
	public String getVersion() { return version; }
}

// Minecraft server stand-in, not the game: runs the plug-in by typed lines.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	PluginManager pluginManager = new PluginManager();
	Set<String> ops = new HashSet<>();
	YamlConfiguration yaml = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
	JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		String name = yaml.getString("name");
		plugin = (JavaPlugin) Class.forName(yaml.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(new PluginDescriptionFile(name, yaml.getString("version")), new File(pluginsFolder, name));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public void line(String line) throws Exception {
		String[] parts = line.split(" ", 2);
		if (parts.length < 2) return;
		String name = parts[0], text = parts[1];
		Player player = new Player(name, ops.contains(name));
		CommandSender sender = name.equals("console") ? System.out::println : player;
		if (name.equals("op")) {
			ops.add(text);
		} else if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" ");
			if (yaml.contains("commands." + words[0])) {
				// Unlike Bukkit, no command permission check is made, and a false result prints no
				// usage text.
				plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
			} else {
				sender.sendMessage("Unknown command");
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) System.out.println("<" + name + "> " + text);
		}
	}

	public void disable() { plugin.onDisable(); }

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.line(in.nextLine());
		server.disable();
	}
}

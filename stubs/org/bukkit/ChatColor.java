// Bukkit API stand-in.
package org.bukkit;

public interface ChatColor {
	String BLACK = "§0", RED = "§c", GREEN = "§a", GRAY = "§7", AQUA = "§b";
}

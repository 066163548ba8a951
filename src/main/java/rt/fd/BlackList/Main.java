/*
 * Blocks chat messages that contain words from the configured "blacklist" list and limits each
 * player to one chat message per second. Two handlers listen for the same async chat event. One
 * checks the message against the list, and the other enforces the cooldown. The /blacklist command
 * edits that list in the config, saves it and reloads it. Because the chat handler reads the list
 * again on every message, an edit takes effect on the next message.
 */
package rt.fd.BlackList;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	public final Logger logger = Logger.getLogger("Minecraft");
	public static Main plugin;

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		
		// The message is lowercased and tested by substring, so an entry also matches inside
		// longer words. Each matching entry sends its own notice.
		List<String> word = getConfig().getStringList("blacklist");
		
		for (final String cens : word) {
			if (event.getMessage().toLowerCase().contains(cens)) {
				player.sendMessage(ChatColor.BLACK + "[§6BlackList§0] " + ChatColor.RED + getConfig().getString("message") + " ");
				event.setCancelled(true);
			}

		}

	}

	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info( pdfFile.getName() + " has been activated. " + pdfFile.getVersion());
		// With copyDefaults on, saveConfig writes the plugin's default keys into the config file
		// wherever they are absent.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// This registers both chat handlers in this class.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	

	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info( pdfFile.getName() + " has been disabled.");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any /blacklist call returns true, including ones that change nothing. Only other command
		// names return false, which makes Bukkit show the usage text.
		if(cmd.getName().equalsIgnoreCase("blacklist"))
		{
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0)
				{
					help(p);   
				}
				else if (args.length >= 1)
				{
					if(args[0].equalsIgnoreCase("reload"))
					{
						if(p.hasPermission("blacklist.reload"))
						{
							this.reloadConfig();
							p.sendMessage(ChatColor.RED + "Reload Complete");
						} else {
							p.sendMessage(ChatColor.RED + "You dont have permission to preform that command!");
						}
					} else if(args[0].equalsIgnoreCase("add"))
					{
						if(p.hasPermission("blacklist.add"))
						{
							// A missing word gets no reply at all.
							if(args.length > 1 && !args[1].isEmpty())
							{
								
								List<String> word = getConfig().getStringList("blacklist");
								// Words are stored lowercase so they match the lowercased message.
								// A duplicate is appended again.
								word.add(args[1].toLowerCase());
								getConfig().set("blacklist", word);
								p.sendMessage(ChatColor.GREEN + "Added the word " + args[1] + " to the BlackList!");
								// The config is saved before the reload, since reloadConfig reads
								// from disk and would otherwise discard the edit.
								this.saveConfig();
								this.reloadConfig();
							}
						} else {
							p.sendMessage(ChatColor.RED + "You dont have permission to preform that command!");
						}
					} else if(args[0].equalsIgnoreCase("del"))
					{
						if(p.hasPermission("blacklist.del"))
						{
							if(args.length > 1 && !args[1].isEmpty())
							{
								List<String> word = getConfig().getStringList("blacklist");
								if(word.contains(args[1].toLowerCase()))
								{
								// removeAll drops every copy of the word, not just the first one.
								word.removeAll(List.of(args[1].toLowerCase()));
								getConfig().set("blacklist", word);
								p.sendMessage(ChatColor.GREEN + "Removed the word " + args[1] + " from the BlackList!");
								this.saveConfig();
								this.reloadConfig();
								} else {
									p.sendMessage(ChatColor.RED + "That word is not in the BlackList");
								}
							}
						} else {
							p.sendMessage(ChatColor.RED + "You dont have permission to preform that command!");
						}
					} else {
						help(p);   
					} 
					
				} else {
					help(p);   
				} 
			} else {
				
				// From the console, only reload is handled, and other arguments do nothing.
				if (args.length > 0 && args[0].equalsIgnoreCase("reload"))
				{
					this.reloadConfig();
					System.out.println("Reload Complete");
				}
			}
			return true;

		} 

		return false;

	}

	public void help(Player p)
	{
		p.sendMessage("");
		p.sendMessage(ChatColor.GRAY + "      ========= " + ChatColor.RED + "Commands" + ChatColor.GRAY + " =========");
		p.sendMessage(ChatColor.AQUA + "/blacklist reload : Reloads the config");
		p.sendMessage(ChatColor.AQUA + "/blacklist add <word> : Add the word BlackListed");
		p.sendMessage(ChatColor.AQUA + "/blacklist del <word> : Remove the word from blacklist");
	}
	
	/**
	 * Maps a player name to the time of that player's last chat message, in milliseconds.
	 */
	private HashMap<String, Long> cooldowns = new HashMap<String, Long>();
	
	// One-second chat cooldown per player, skipped for holders of bl.ddw
	@EventHandler
	public synchronized void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		
		if (player.hasPermission("bl.ddw")) {
	        return;
	 
		}
		
		// The method is synchronized because async chat events can arrive on several threads, and
		// this map is shared between them.
		Long time=System.currentTimeMillis(); 
		
		try{
			// On a player's first message, get returns null, so unboxing it throws a
			// NullPointerException. The catch swallows it, and the message is let through.
			// Example: lastUse 5000 and time 5800 give 6000 > 5800, so the message is cancelled.
			Long lastUse = cooldowns.get(player.getName());
			if(lastUse + 1000 > time){
				player.sendMessage(ChatColor.BLACK + "[§6BlackList§0] " + ChatColor.GREEN + "Do not spam!");
				event.setCancelled(true);
			}
		}catch(Exception e){};
		
		try{
			cooldowns.remove(player.getName());
		}catch(Exception e){};
		
		// The time is stored even for a blocked message, so a player who keeps spamming stays
		// blocked.
		cooldowns.put(player.getName(), time);

	}

}

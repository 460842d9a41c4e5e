/*
 * Keeps per-player chat prefixes and name colours set through commands, and supplies the
 * colour-code translation that the chat listener applies when it rebroadcasts messages. onEnable
 * registers that listener for chat events. onCommand fills the two name-keyed in-memory maps for
 * setprefix and setcolour, and also handles tp.
 */
package me.obladex.SimpleTools;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleTools extends JavaPlugin {
	public Logger log = Logger.getLogger("Minecraft");
	
	// Colour names containing a shorter colour name must be replaced before it.
	public String colorizeText(String str) {
		// replaceAll reads its first argument as a regular expression, but every pattern here is
		// plain letters, digits or &, so each matches literally; both &-codes and colour words
		// anywhere in the text become colour codes, e.g. "&agold" becomes the GREEN code followed
		// by the GOLD code.
		str = str.replaceAll("&0", ChatColor.BLACK.toString());
		str = str.replaceAll("&1", ChatColor.DARK_BLUE.toString());
		str = str.replaceAll("&2", ChatColor.DARK_GREEN.toString());
		str = str.replaceAll("&3", ChatColor.DARK_AQUA.toString());
		str = str.replaceAll("&4", ChatColor.DARK_RED.toString());
		str = str.replaceAll("&5", ChatColor.DARK_PURPLE.toString());
		str = str.replaceAll("&6", ChatColor.GOLD.toString());
		str = str.replaceAll("&7", ChatColor.GRAY.toString());
		str = str.replaceAll("&8", ChatColor.DARK_GRAY.toString());
		str = str.replaceAll("&9", ChatColor.BLUE.toString());
		str = str.replaceAll("&a", ChatColor.GREEN.toString());
		str = str.replaceAll("&b", ChatColor.AQUA.toString());
		str = str.replaceAll("&c", ChatColor.RED.toString());
		str = str.replaceAll("&d", ChatColor.LIGHT_PURPLE.toString());
		str = str.replaceAll("&e", ChatColor.YELLOW.toString());
		str = str.replaceAll("&f", ChatColor.WHITE.toString());		
		str = str.replaceAll("black", ChatColor.BLACK.toString());
		str = str.replaceAll("darkblue", ChatColor.DARK_BLUE.toString());
		str = str.replaceAll("darkgreen", ChatColor.DARK_GREEN.toString());
		str = str.replaceAll("darkaqua", ChatColor.DARK_AQUA.toString());
		str = str.replaceAll("darkred", ChatColor.DARK_RED.toString());
		str = str.replaceAll("darkpurple", ChatColor.DARK_PURPLE.toString());
		str = str.replaceAll("gold", ChatColor.GOLD.toString());
		str = str.replaceAll("darkgray", ChatColor.DARK_GRAY.toString());
		str = str.replaceAll("gray", ChatColor.GRAY.toString());
		str = str.replaceAll("blue", ChatColor.BLUE.toString());
		str = str.replaceAll("green", ChatColor.GREEN.toString());
		str = str.replaceAll("aqua", ChatColor.AQUA.toString());
		str = str.replaceAll("red", ChatColor.RED.toString());
		str = str.replaceAll("lightpurple", ChatColor.LIGHT_PURPLE.toString());
		str = str.replaceAll("yellow", ChatColor.YELLOW.toString());
		str = str.replaceAll("white", ChatColor.WHITE.toString());
		return str;
	}
	
	/**
	 * Maps a player name to the stored prefix text, which is left uncolourized until chat time.
	 */
	public HashMap<String, String> prefix = new HashMap<String, String>();
	/**
	 * Maps a player name to a lowercase colour word that colorizeText later turns into a colour
	 * code.
	 */
	public HashMap<String, String> colour = new HashMap<String, String>();
	
	/**
	 * Built during field initialisation with this plugin, so the listener can read the maps and
	 * call colorizeText.
	 */
	private final STPlayerListener playerListener = new STPlayerListener(this);
	
	
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		// Low priority lets this listener see the event before higher-priority chat handlers.
		pm.registerEvent(Event.Type.PLAYER_CHAT, playerListener, Event.Priority.Low, this);
		log.info("[SimpleTools] Plugin enabled.");
	}
	public void onDisable() {
		log.info("[SimpleTools] Plugin disabled.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Rejecting empty arguments here guards every later args[0] read in all three commands.
		if(args.length == 0) {
			sender.sendMessage(ChatColor.RED + "Usage: /" + label + " <argument>");
			return true;
		}
		if(command.getName().equalsIgnoreCase("setprefix")) {
			Player player = (Player) sender;
			String playerName = player.getName();
			if(player.hasPermission("prefix.set")) {	
				if(!prefix.containsKey(playerName)) {
					// The WHITE code before the closing bracket resets the colour after any codes
					// in the user's text; e.g. "&cAdmin" is stored as "[&cAdmin" plus WHITE plus
					// "]".
					prefix.put(playerName, "[" +args[0] +ChatColor.WHITE + "]");
					player.sendMessage(ChatColor.GREEN + "You have now set your prefix to " + colorizeText(args[0]));
				}
				else {
					// put alone would replace the old value, so both branches leave the same
					// entry.
					prefix.remove(playerName);
					prefix.put(playerName, "[" + args[0] + ChatColor.WHITE + "]");
					player.sendMessage(ChatColor.GREEN + "You have now set your prefix to " + colorizeText(args[0]));
				}
			}
			else {
				player.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			}
		}
		if(command.getName().equalsIgnoreCase("setcolour")) {
			Player player = (Player) sender;
			String playerName = player.getName();
			if(player.hasPermission("colour.set")) {
				// The accepted words are the same sixteen colour names that colorizeText knows,
				// compared ignoring case.
				if(args[0].equalsIgnoreCase("green") || args[0].equalsIgnoreCase("red") || args[0].equalsIgnoreCase("blue") || args[0].equalsIgnoreCase("darkred") || args[0].equalsIgnoreCase("black") ||
						args[0].equalsIgnoreCase("darkblue") || args[0].equalsIgnoreCase("darkgreen") || args[0].equalsIgnoreCase("aqua") || args[0].equalsIgnoreCase("darkaqua") || args[0].equalsIgnoreCase("darkpurple")
						|| args[0].equalsIgnoreCase("gold") || args[0].equalsIgnoreCase("white") || args[0].equalsIgnoreCase("yellow") || args[0].equalsIgnoreCase("gray") ||
						args[0].equalsIgnoreCase("darkgray") ||  args[0].equalsIgnoreCase("lightpurple")) {
					if(!colour.containsKey(playerName)) {
						// Lowercasing is needed because colorizeText matches only lowercase words;
						// "DarkRed" is stored as "darkred".
						colour.put(playerName, args[0].toLowerCase());
						player.sendMessage(ChatColor.GREEN + "You have now set your name colour to " + colorizeText(args[0]) + args[0]);
					}
					else {
						colour.remove(playerName);
						colour.put(playerName, args[0].toLowerCase());
						player.sendMessage(ChatColor.GREEN + "You have now set your name colour to " + colorizeText(args[0]) + args[0]);
					}
					
				}
				else {
					player.sendMessage(ChatColor.RED + "Invalid colour!");
				}
			}
			else {
				player.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			}
		}
		if (command.getName().equalsIgnoreCase("tp")) {
			Player player = (Player) sender;
			// getPlayer resolves the typed name to an online player and returns null when none
			// matches.
			Player tp = this.getServer().getPlayer(args[0]);
			if(tp == null) {
				player.sendMessage(ChatColor.RED + args[0] + " is currently not available or not online.");
				}
			else {
				String playerName = player.getName();
				String targetName = tp.getName();
				  // Permission is checked only after a target is found, so an unknown name gets
				  // the not-online message even without player.tp.
				  if(player.hasPermission("player.tp")) {
					  // The sender moves to the target's current location, and the target is told
					  // afterwards.
					  player.teleport(tp);
					  player.sendMessage(ChatColor.GREEN + "You have been teleported to " + targetName + "!");
					  tp.sendMessage(ChatColor.GREEN + playerName + " has been teleported to you!");
				  }
				  else {
					  player.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
				  }
			}
		}
		return false;
		
		
	}
}

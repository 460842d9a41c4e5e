/*
 * Replaces normal chat with a server-wide broadcast. Each chat event is cancelled and re-sent as
 * the sender's name, led by whatever prefix and colour word the plugin's maps hold for that name.
 */
package me.obladex.SimpleTools;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerListener;

public class STPlayerListener extends PlayerListener {
	public SimpleTools plugin;
	public STPlayerListener(SimpleTools instance) {
		plugin=instance;
	}
	
    public void onPlayerChat(PlayerChatEvent event) {
    	Player player = event.getPlayer();
    	String playerName = player.getName();
    	// The leading space makes the broadcast read "name: text" after the colon.
    	String msg = " " +event.getMessage();
    	if(plugin.prefix.containsKey(playerName) || plugin.colour.containsKey(playerName)) {
    		String prefixer = plugin.prefix.get(playerName);
    		String colourer = plugin.colour.get(playerName);   		
    		// Cancelling suppresses the server's own chat line, so the broadcast is the only copy
    		// shown.
    		event.setCancelled(true);
    		if(prefixer != null && colourer != null) {
    			plugin.getServer().broadcastMessage(plugin.colorizeText(prefixer + " " +colourer) + playerName +ChatColor.WHITE + ":"+ msg);
    		}
    		if(prefixer == null) {
    			// Only a colour word is stored here, so just the name is coloured.
    			plugin.getServer().broadcastMessage(plugin.colorizeText(colourer) + playerName +ChatColor.WHITE + ":"+ msg);
    		}
    		if(colourer == null) {
    			plugin.getServer().broadcastMessage(plugin.colorizeText(prefixer + " ") + playerName +ChatColor.WHITE + ":"+ msg);
    		}
    	} else{
    		event.setCancelled(true);	
    		plugin.getServer().broadcastMessage(playerName + ":" + msg);
    	}
    }  
}

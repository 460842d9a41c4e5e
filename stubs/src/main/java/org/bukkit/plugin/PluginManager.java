// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<PlayerListener> chat = new ArrayList<PlayerListener>();

	/**
	 * Ignores type and priority, unlike Bukkit.
	 */
	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		chat.add(listener);
	}

	// Hands the event to each chat listener; true when one cancelled it.
	public boolean chat(PlayerChatEvent event) {
		for (PlayerListener l : chat)
			l.onPlayerChat(event);
		return event.isCancelled();
	}
}

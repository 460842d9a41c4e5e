// Stand-in for a Bukkit player on the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> ops;
	// Position on the server.
	public int x;
	// Messages this player has received.
	public final List<String> got = new ArrayList<String>();

	public Player(String name, Set<String> ops, int x) {
		this.name = name;
		this.ops = ops;
		this.x = x;
	}

	public String getName() {
		return name;
	}

	// No plugin declares a permission, so only operators hold one.
	public boolean hasPermission(String perm) {
		return ops.contains(name);
	}

	public void sendMessage(String msg) {
		got.add(msg);
		// Also printed to standard output, unlike Bukkit.
		System.out.println(name + " <- " + msg);
	}

	public void teleport(Player to) {
		x = to.x;
	}
}

// Stand-in for the Minecraft server: loads a plugin by its plugin.yml and plays console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pm = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Set<String> ops = new HashSet<String>();
	private Map<String, Object> commands;
	public JavaPlugin plugin;

	// Loads and enables the plugin in the jar or folder at path.
	@SuppressWarnings("unchecked")
	public static Server load(String path) throws Exception {
		URLClassLoader cl = new URLClassLoader(new URL[] { new File(path).toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(cl.findResource("plugin.yml").openStream());
		Server s = new Server();
		s.commands = (Map<String, Object>) yml.get("commands");
		s.plugin = (JavaPlugin) cl.loadClass((String) yml.get("main")).newInstance();
		s.plugin.init(s);
		s.plugin.onEnable();
		return s;
	}

	public static void main(String[] args) throws Exception {
		Server s = load(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String l; (l = in.readLine()) != null;)
			s.line(l);
		s.plugin.onDisable();
	}

	// "op NAME", or "NAME: TEXT" where TEXT is a /command or chat.
	public void line(String l) {
		if (l.startsWith("op ")) {
			ops.add(l.substring(3));
			return;
		}
		int i = l.indexOf(": ");
		if (i < 0)
			return;
		String n = l.substring(0, i), t = l.substring(i + 2);
		Player p = players.get(n);
		if (p == null)
			players.put(n, p = new Player(n, ops, players.size()));
		if (t.startsWith("/")) {
			String[] a = t.substring(1).split(" ");
			// The boolean that onCommand returns is ignored here, while Bukkit sends the command's
			// usage text from plugin.yml when it is false.
			if (commands.containsKey(a[0]))
				plugin.onCommand(p, new Command(a[0]), a[0], Arrays.copyOfRange(a, 1, a.length));
			else
				p.sendMessage("Unknown command: " + a[0]);
		} else if (!pm.chat(new PlayerChatEvent(p, t)))
			broadcastMessage("<" + n + "> " + t);
	}

	public PluginManager getPluginManager() {
		return pm;
	}

	/**
	 * Exact name lookup only; Bukkit's getPlayer also matches a name prefix, ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void broadcastMessage(String msg) {
		for (Player p : players.values())
			p.sendMessage(msg);
	}
}

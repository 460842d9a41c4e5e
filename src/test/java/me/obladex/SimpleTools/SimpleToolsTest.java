/*
 * Runs the SimpleTools plugin on Server: each test feeds console lines to Server.line and checks
 * what players received or what was logged. JUnit makes a new instance per test, so the
 * constructor clears the shared log and loads a fresh server with alice as operator. A player
 * exists only after sending a line, and its x is its join order.
 */
package me.obladex.SimpleTools;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class SimpleToolsTest {
	static final String DENIED = "§cYou do not have permission to use this command.";
	/**
	 * Static and fed by a handler added once at class load, so records from every test land here
	 * until the constructor clears it.
	 */
	static final List<String> log = new ArrayList<String>();
	static {
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord r) {
				log.add(r.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
	}
	final Server s;

	public SimpleToolsTest() throws Exception {
		// Cleared before load because loading enables the plugin, whose message must be the only
		// entry enableAndDisable sees.
		log.clear();
		s = Server.load("target/classes");
		s.line("op alice");
	}

	/**
	 * The named player must exist and must have received at least one message.
	 */
	String last(String name) {
		List<String> got = s.getPlayer(name).got;
		return got.get(got.size() - 1);
	}

	@Test
	public void enableAndDisable() {
		assertEquals(Arrays.asList("[SimpleTools] Plugin enabled."), log);
		s.plugin.onDisable();
		assertEquals("[SimpleTools] Plugin disabled.", log.get(1));
	}

	@Test
	public void chat() {
		s.line("op carol");
		// bob joins first, so he receives every later broadcast; alice and carol are operators, so
		// their commands pass.
		s.line("bob: hi");
		s.line("alice: /setprefix &aVIP");
		s.line("alice: one");
		s.line("carol: /setcolour blue");
		s.line("carol: two");
		// Colours come out as ChatColor ordinals in hex: blue gives §9 and darkgray gives §8.
		s.line("alice: /setcolour darkgray");
		s.line("alice: three");
		assertEquals(Arrays.asList("bob: hi", "[§aVIP§f] alice§f: one", "§9carol§f: two", "[§aVIP§f] §8alice§f: three"),
				s.getPlayer("bob").got);
	}

	@Test
	public void setPrefix() {
		s.line("alice: /setprefix");
		assertEquals("§cUsage: /setprefix <argument>", last("alice"));
		s.line("alice: /setprefix VIP");
		assertEquals("§aYou have now set your prefix to VIP", last("alice"));
		s.line("alice: /setprefix &cMod");
		assertEquals("§aYou have now set your prefix to §cMod", last("alice"));
		s.line("alice: hi");
		assertEquals("[§cMod§f] alice§f: hi", last("alice"));
		s.line("bob: /setprefix VIP");
		assertEquals(DENIED, last("bob"));
		s.line("bob: hi");
		assertEquals("bob: hi", last("bob"));
	}

	@Test
	public void setColour() {
		s.line("alice: /setcolour");
		assertEquals("§cUsage: /setcolour <argument>", last("alice"));
		s.line("alice: /setcolour gold");
		assertEquals("§aYou have now set your name colour to §6gold", last("alice"));
		s.line("alice: /setcolour pink");
		assertEquals("§cInvalid colour!", last("alice"));
		s.line("alice: hi");
		assertEquals("§6alice§f: hi", last("alice"));
		s.line("bob: /setcolour gold");
		assertEquals(DENIED, last("bob"));
	}

	@Test
	public void tp() {
		s.line("alice: /tp");
		assertEquals("§cUsage: /tp <argument>", last("alice"));
		// bob must send a line to exist; carol's first line creates her, and she is not an
		// operator on this fresh server, so she is denied.
		s.line("bob: hi");
		s.line("carol: /tp bob");
		assertEquals(DENIED, last("carol"));
		s.line("alice: /tp zed");
		assertEquals("§czed is currently not available or not online.", last("alice"));
		Player alice = s.getPlayer("alice"), bob = s.getPlayer("bob");
		// By join order alice is at 0, bob at 1 and carol at 2, so these checks make the final
		// equality prove that alice moved.
		assertNotEquals(bob.x, alice.x);
		assertNotEquals(bob.x, s.getPlayer("carol").x);
		s.line("alice: /tp bob");
		assertEquals("§aYou have been teleported to bob!", last("alice"));
		assertEquals("§aalice has been teleported to you!", last("bob"));
		assertEquals(bob.x, alice.x);
	}
}

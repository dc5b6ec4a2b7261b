/*
 * Checks, through the stub server, which joined players see each chat line by world, spy and
 * bypass permission.
 */
package com.fenriria.plugins.worldchat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import org.bukkit.Server;
import org.junit.Test;

public class WorldChatTest {
	@Test
	public void chatStaysInItsWorld() {
		Server server = new Server();
		server.load(getClass().getClassLoader(), new File("target"));
		server.join("a", "world");
		server.join("b", "nether");
		server.join("spy", "nether", "worldchat.spy");
		server.join("op", "world", "worldchat.bypass");
		// b in nether misses it, while spy in nether sees it.
		assertEquals("a sees <a> hi\nspy sees <a> hi\nop sees <a> hi\n", server.chat("a", "hi"));
		assertEquals("a sees <op> hi\nb sees <op> hi\nspy sees <op> hi\nop sees <op> hi\n", server.chat("op", "!wc hi"));
		// Without bypass, !wc stays literal and local.
		assertEquals("b sees <b> !wc hi\nspy sees <b> !wc hi\n", server.chat("b", "!wc hi"));
	}
}

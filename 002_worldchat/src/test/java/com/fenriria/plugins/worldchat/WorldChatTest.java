/*
 * Checks that worlds grouped in shares.yml share chat, and that a !wc from a bypass holder reaches
 * every player, with the expected prefixes taken from the plugin's config.yml.
 */
package com.fenriria.plugins.worldchat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class WorldChatTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sharedWorldsChatTogether() throws Exception {
		File data = folder.newFolder("WorldChat");
		// Written before load so the file is in place when the plugin is enabled.
		Files.write(new File(data, "shares.yml").toPath(), "g: [world, end]".getBytes());
		Server server = new Server();
		server.load(getClass().getClassLoader(), folder.getRoot());
		server.join("a", "world");
		server.join("b", "end");
		server.join("op", "nether", "worldchat.bypass");
		// Read only after load, and the expected lines below are built from its prefixes.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
		String line = " sees " + ChatColor.GREEN + config.getString("world-prefix") + " " + ChatColor.WHITE + "<a> hi\n";
		assertEquals("a" + line + "b" + line, server.chat("a", "hi"));
		// Unlike the world prefix, the global prefix has no space after it.
		line = " sees " + ChatColor.GREEN + config.getString("global-prefix") + ChatColor.WHITE + "<op> hi\n";
		assertEquals("a" + line + "b" + line + "op" + line, server.chat("op", "!wc hi"));
	}
}

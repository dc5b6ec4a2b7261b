package com.fenriria.plugins.worldchat;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldChat extends JavaPlugin implements Listener {

	@Override
	public void onDisable() {
		// Nothing right now

	}

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);

		getLogger().info("[WorldChat] enabled");

	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent evt) {
		// A failure is only logged, so chat goes ahead with any recipients already removed.
		try {
			// Without worldchat.bypass, a "!wc " message keeps its prefix and stays limited to the
			// sender's world.
			if (evt.getMessage().startsWith("!wc ")
					&& evt.getPlayer().hasPermission("worldchat.bypass")) {
				// "!wc " sends the message to every world
				evt.setMessage(evt.getMessage().replaceFirst("!wc ", ""));
			} else {
				// remove through the iterator so the set is not modified while iterating it
				Iterator<Player> iterator = evt.getRecipients().iterator();
				while (iterator.hasNext()) {
					Player p = iterator.next();
					// Worlds are matched by name, and the sender is in its own world, so it always
					// keeps its message.
					if (!p.getWorld().getName()
							.equals(evt.getPlayer().getWorld().getName())) {
						if (p.hasPermission("worldchat.spy")) {
							// spies keep receiving messages from every world
							continue;
						}
						iterator.remove();
					}
				}
			}
		} catch (Exception e) {
			getLogger().info("[WorldChat] Something went wrong!");
			e.printStackTrace();
			getLogger().info(
					"[WorldChat] Send this to PluginDev on http://dev.bukkit.org/ or on the Bukkit Forums!");
		}
	}
}

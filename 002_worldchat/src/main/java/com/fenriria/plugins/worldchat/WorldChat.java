/*
 * Restricts chat so a message reaches only players in the sender's world and in worlds grouped
 * with it in shares.yml. onEnable registers the listener, creates missing config and shares files,
 * then loads every group into the shares list that onChat consults through getWorldsSharedWith.
 */
package com.fenriria.plugins.worldchat;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldChat extends JavaPlugin implements Listener {
	private File sharesFile = new File(this.getDataFolder(), "shares.yml");
	private YamlConfiguration sharesConf = null;
	private ArrayList<List<String>> shares = new ArrayList<List<String>>();

	@Override
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		File configFile = new File(this.getDataFolder(), "config.yml");
		if (!configFile.exists()) {
			this.saveDefaultConfig();
		}
		
		File f = new File(this.getDataFolder(), "shares.yml");
		if (!f.exists()) {
			try {
				f.createNewFile();
				this.sharesConf = YamlConfiguration.loadConfiguration(f);
			} catch (Exception e) {}
		} else {
			this.sharesConf = YamlConfiguration.loadConfiguration(f);
		}
		this.loadChatShares();
		
		this.getLogger().info("enabled");
	}

	@Override
	public void onDisable() {
		this.getLogger().info("disabled");
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent evt) {
		if (evt.isCancelled()) return;
		// With world-override set to "g", a bypass holder's "!g hi" becomes "hi" with the global
		// prefix, and every recipient is kept.
		if (evt.getMessage().startsWith("!" + this.getConfig().getString("world-override") + " ") && evt.getPlayer().hasPermission("worldchat.bypass")) {
			evt.setMessage(evt.getMessage().replaceFirst("!" + this.getConfig().getString("world-override") + " ", ""));
			evt.setFormat(ChatColor.GREEN + this.getConfig().getString("global-prefix") + ChatColor.WHITE + evt.getFormat());
			return;
		}
		for (World world : Bukkit.getWorlds()) {
			if (world == evt.getPlayer().getWorld()) continue;
			// Players in grouped worlds stay recipients.
			if (getWorldsSharedWith(evt.getPlayer().getWorld().getName()).contains(world.getName())) continue; 
			for (Player p : world.getPlayers()) {
				if (evt.getRecipients().contains(p)) {
					// Spy holders still receive messages from other worlds.
					if (!p.hasPermission("worldchat.spy"))
						evt.getRecipients().remove(p);
				}
			}
		}
		evt.setFormat(ChatColor.GREEN + this.getConfig().getString("world-prefix") + " " + ChatColor.WHITE + evt.getFormat());
	}

	/**
	 * This rereads the file and layers the bundled shares.yml as defaults, but leaves the shares
	 * list unchanged.
	 */
	public void reloadShares() {
		if (sharesFile == null)
			sharesFile = new File(this.getDataFolder(), "shares.yml");
		sharesConf = YamlConfiguration.loadConfiguration(sharesFile);
		InputStream defConfigStream = this.getResource("shares.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			sharesConf.setDefaults(defConfig);
		}
	}
	
	public YamlConfiguration getShares() {
		if (sharesConf == null)
			reloadShares();
		return sharesConf;
	}

	public void loadChatShares() {
		// Each top-level key's string list becomes one group; the key names are never used. Groups
		// are appended without clearing shares first.
		for (String key : sharesConf.getKeys(false)) {
			List<String> shareList = sharesConf.getStringList(key);
			if (shareList == null) continue;
			shares.add(shareList);
		}
	}

	/**
	 * For shares [[a,b],[b,c]] and world b, the result is [a,c,b]. The sender's world is always
	 * included, and a world listed in two groups appears twice.
	 */
	public List<String> getWorldsSharedWith(String world) {
		List<String> shared = Lists.newArrayList();
		for (List<String> share : shares) {
			if (share.contains(world)) {
				shared.addAll(share);
				shared.remove(world);
			}
		}
		shared.add(world);
		return shared;

	}
}

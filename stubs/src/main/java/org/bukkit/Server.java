// Stand-in for the Bukkit API and a Bukkit server: loads a plugin jar, runs players' chat through it.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.stream.Collectors;
import lombok.SneakyThrows;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
	}

	/**
	 * Returns the server itself, whereas Bukkit's getPluginManager returns a separate
	 * PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	@SneakyThrows
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin.loadingServer = this;
		JavaPlugin.loadingDataFolder = new File(pluginsFolder, description.getString("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
		plugin.onEnable();
		return plugin;
	}

	public void join(String name, String world, String... permissions) {
		Player player = new Player(name, worlds.computeIfAbsent(world, World::new), Arrays.asList(permissions));
		player.getWorld().getPlayers().add(player);
		players.put(name, player);
	}

	@SneakyThrows
	public String chat(String name, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(name), message, new LinkedHashSet<>(players.values()));
		// Every @EventHandler method gets the event in getMethods order, ignoring priority and the
		// cancelled flag, unlike Bukkit.
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class))
					method.invoke(listener, event);
		String line = String.format(event.getFormat(), name, event.getMessage());
		return event.getRecipients().stream().map(p -> p.getName() + " sees " + line + "\n").collect(Collectors.joining());
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		URL[] jar = {new File(args[0]).toURI().toURL()};
		JavaPlugin plugin = server.load(new URLClassLoader(jar, Server.class.getClassLoader()), new File("plugins"));
		for (int i = 1; i < args.length; i++) {
			String[] player = args[i].split(",");
			server.join(player[0], player[1], Arrays.copyOfRange(player, 2, player.length));
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] line = in.nextLine().split(": ", 2);
			System.out.print(server.chat(line[0], line[1]));
		}
		plugin.onDisable();
	}
}

// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import lombok.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

@Getter
public abstract class JavaPlugin {
	public static Server loadingServer;
	public static File loadingDataFolder;

	private final Server server = loadingServer;
	private final File dataFolder = loadingDataFolder;
	private final Logger logger = Logger.getLogger(getClass().getSimpleName());

	public abstract void onEnable();

	public abstract void onDisable();

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	/**
	 * Rereads the file on each call, unlike Bukkit's cached config.
	 */
	public YamlConfiguration getConfig() {
		return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	@SneakyThrows
	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		Files.copy(getResource("config.yml"), new File(dataFolder, "config.yml").toPath());
	}
}

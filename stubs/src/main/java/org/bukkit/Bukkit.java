// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

public class Bukkit {
	static Server server;

	public static List<World> getWorlds() {
		return new ArrayList<>(server.worlds.values());
	}
}

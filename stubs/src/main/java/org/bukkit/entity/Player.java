// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import lombok.*;
import org.bukkit.World;

@Getter
@RequiredArgsConstructor
public class Player {
	private final String name;
	private final World world;
	private final List<String> permissions;

	/**
	 * Only listed names count, with no op or default permissions.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}

// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import lombok.*;
import org.bukkit.entity.Player;

@Getter
@RequiredArgsConstructor
public class World {
	private final String name;
	private final List<Player> players = new ArrayList<>();
}

// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import java.util.*;
import lombok.*;
import org.bukkit.entity.Player;

@Getter
@Setter
@RequiredArgsConstructor
public class AsyncPlayerChatEvent {
	private final Player player;
	@NonNull
	private String message;
	private final Set<Player> recipients;
	private String format = "<%1$s> %2$s";
	private boolean cancelled;
}

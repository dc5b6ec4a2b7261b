// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import java.util.*;
import lombok.*;
import org.bukkit.entity.Player;

@Getter
@Setter
public class AsyncPlayerChatEvent {
	private final Player player;
	private String message;
	private final Set<Player> recipients;
	/**
	 * setFormat checks nothing here, unlike Bukkit's.
	 */
	private String format = "<%1$s> %2$s";
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		this.player = player;
		this.message = message;
		this.recipients = recipients;
	}
}

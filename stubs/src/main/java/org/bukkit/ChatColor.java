// Stand-in for the Bukkit API.
package org.bukkit;

import lombok.*;

@RequiredArgsConstructor
public enum ChatColor {
	GREEN('a'), WHITE('f');

	private final char code;

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}

// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;
import lombok.*;
import org.yaml.snakeyaml.Yaml;

@RequiredArgsConstructor
public class YamlConfiguration {
	private final Map<String, Object> values;

	@SneakyThrows
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream stream = new FileInputStream(file)) {
			return loadConfiguration(stream);
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		Map<String, Object> values = new Yaml().load(stream);
		return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
	}

	public void setDefaults(YamlConfiguration defaults) {
		defaults.values.forEach(values::putIfAbsent);
	}

	/**
	 * The deep flag is ignored and only top-level keys come back, while Bukkit with deep true also
	 * lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public String getString(String key) {
		return Objects.toString(values.get(key), null);
	}

	public List<String> getStringList(String key) {
		Object value = values.get(key);
		return value instanceof List ? ((List<?>) value).stream().map(String::valueOf).collect(Collectors.toList()) : null;
	}
}

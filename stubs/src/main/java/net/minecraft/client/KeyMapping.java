// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
	public static final Map<String, KeyMapping> ALL = new HashMap<>();
	private final String name;
	private final int key;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.key = keyCode;
	}

	public String getName() {
		return name;
	}

	public int getKey() {
		return key;
	}

	/**
	 * Ignores isDown, unlike Minecraft, which stores it.
	 */
	public void setDown(boolean isDown) {
	}
}

package net.dochi.gameeditor.api.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/** Stand-in for the DRM game editor's client API: keeps the config tabs that mods register. */
public final class DochiRpgMakerClientApi {
	private static final Map<String, Supplier<? extends DochiConfigTab>> TABS = new ConcurrentHashMap<>();

	private DochiRpgMakerClientApi() {
	}

	public static void registerConfigTab(String id, String title, int order, Supplier<? extends DochiConfigTab> factory) {
		TABS.put(id, factory);
		System.out.println("[DRM editor] config tab registered: " + id + " \"" + title + "\" order " + order);
	}

	/** Creates the registered tab and lays it out in a content area, as the editor's config screen does. */
	public static DochiConfigTabContext open(String id, int contentX, int contentY, int contentWidth) {
		return new DochiConfigTabContext(TABS.get(id).get(), contentX, contentY, contentWidth);
	}
}

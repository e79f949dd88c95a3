package net.dochi.gameeditor.api.client;

import net.minecraft.class_332;

/** Stand-in for the DRM game editor's config tab: laid out into a context, drawn, applied or discarded. */
public interface DochiConfigTab {
	void init(DochiConfigTabContext context);

	void apply();

	void discard();

	void render(DochiConfigTabContext context, class_332 graphics);

	boolean hasApplyButton();
}

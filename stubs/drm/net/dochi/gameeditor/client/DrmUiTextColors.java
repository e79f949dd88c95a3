package net.dochi.gameeditor.client;

/** Stand-in for the DRM game editor's text colours. */
public final class DrmUiTextColors {
	private DrmUiTextColors() {
	}

	public static int primary() {
		return 0xFFF3E2B8;
	}

	public static int secondary() {
		return 0xFFB89A68;
	}

	public static boolean shadowEnabled() {
		return true;
	}
}

/*
 * Maps a template id string to a picture layout, either as an enum constant or as an int mode
 * constant. Both lookups treat null and any unknown id as the normal layout, whose own id is null.
 */
package com.pelmelio.wpn.sdk;

public enum Template {
	NORMAL_PIC(null),
	LARGE_PIC("1.1"),
	SMALL_PIC("1.2"),
	GROUP_PIC("1.3");

	public static final int MODE_NORMAL_IMAGE = 0;
	public static final int MODE_LARGE_IMAGE = 1;
	public static final int MODE_SMALL_IMAGE = 2;
	public static final int MODE_GROUP_IMAGE = 3;

	final String id;

	Template(String id) {
		this.id = id;
	}

	public static Template getTemplateById(String id) {
		if ("1.1".equals(id)) {
			return LARGE_PIC;
		} else if ("1.2".equals(id)) {
			return SMALL_PIC;
		} else if ("1.3".equals(id)) {
			return GROUP_PIC;
		} else {
			return NORMAL_PIC;
		}
	}

	/**
	 * Parallels getTemplateById, so "1.2" gives 2, matching SMALL_PIC's ordinal.
	 */
	public static int getImageModeValue(String id) {
		if ("1.1".equals(id)) {
			return MODE_LARGE_IMAGE;
		} else if ("1.2".equals(id)) {
			return MODE_SMALL_IMAGE;
		} else if ("1.3".equals(id)) {
			return MODE_GROUP_IMAGE;
		} else {
			return MODE_NORMAL_IMAGE;
		}
	}
}

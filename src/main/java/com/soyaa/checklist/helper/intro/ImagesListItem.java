/*
 * Intro item of type IMAGES that holds drawable resource ids; the array is kept and returned as
 * passed, not copied.
 */
package com.soyaa.checklist.helper.intro;

/**
 * A horizontal strip of drawable images.
 */
public class ImagesListItem extends ListItem {
	private final int[] resIds;

	public ImagesListItem(int[] resIds) {
		this.resIds = resIds;
	}

	@Override
	public Type getType() {
		return Type.IMAGES;
	}

	public int[] getResIds() {
		return resIds;
	}
}

package com.soyaa.checklist.helper.intro;

/**
 * A single drawable image shown in one of three sizes.
 */
public class ImageListItem extends ListItem {

	public enum Size {
		SMALL, NORMAL, LARGE
	}

	private final int resId;
	private final Size size;

	public ImageListItem(int resId, Size size) {
		this.resId = resId;
		this.size = size;
	}

	@Override
	public Type getType() {
		return Type.IMAGE;
	}

	public int getResId() {
		return resId;
	}

	public Size getSize() {
		return size;
	}
}

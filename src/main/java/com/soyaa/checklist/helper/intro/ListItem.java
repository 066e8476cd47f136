package com.soyaa.checklist.helper.intro;

/**
 * An item of an intro screen; the type tells which row layout shows it.
 */
public abstract class ListItem {

	public enum Type {
		BUTTON, TEXT, TOP_ARROW, IMAGE, IMAGES
	}

	public abstract Type getType();

	/**
	 * An arrow that jumps back to the top.
	 */
	public static ListItem topArrow() {
		return new TopArrowListItem();
	}

	private static class TopArrowListItem extends ListItem {
		@Override
		public Type getType() {
			return Type.TOP_ARROW;
		}
	}
}

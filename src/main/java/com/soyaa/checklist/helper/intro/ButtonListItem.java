package com.soyaa.checklist.helper.intro;

/**
 * A link-style button that jumps to the text paragraph with the target id as its key.
 */
public class ButtonListItem extends ListItem {
	private final String label;
	private final int targetId;

	public ButtonListItem(String label, int targetId) {
		this.label = label;
		this.targetId = targetId;
	}

	@Override
	public Type getType() {
		return Type.BUTTON;
	}

	public String getLabel() {
		return label;
	}

	public int getTargetId() {
		return targetId;
	}
}

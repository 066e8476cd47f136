package com.soyaa.checklist.helper.intro;

/**
 * A text paragraph in one of several styles. The key (may be null) is what buttons jump to.
 */
public class TextListItem extends ListItem {

	public enum Style {
		HTML, HTML_INDENTED, INDENTED, HEADLINE, BOLD, NORMAL
	}

	private final Style style;
	private final String text;
	private final Object key;

	public TextListItem(Style style, String text, Object key) {
		this.style = style;
		this.text = text;
		this.key = key;
	}

	@Override
	public Type getType() {
		return Type.TEXT;
	}

	public Style getStyle() {
		return style;
	}

	public String getText() {
		return text;
	}

	public Object getKey() {
		return key;
	}
}

package app.ui.adapter.item.state;

/**
 * Tells whether a row's control is switched off at the moment it is drawn.
 */
public interface Deactivatable {
	boolean isDeactivated();
}

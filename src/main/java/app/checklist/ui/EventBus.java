package app.checklist.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Carries a list's events from its rows to the list: posted elements (such as a deleted field),
 * refresh requests for one kind of row, and which tree rows are expanded.
 */
public class EventBus {

	public interface Subscriber {
		void onEvent(Object event);

		void onRefresh(Class<?> type);
	}

	private final List<Subscriber> subscribers = new ArrayList<>();
	private final HashSet<UUID> expanded = new HashSet<>();

	public void subscribe(Subscriber subscriber) {
		subscribers.add(subscriber);
	}

	public void post(Object event) {
		for (Subscriber subscriber : subscribers)
			subscriber.onEvent(event);
	}

	public void refresh(Class<?> type) {
		for (Subscriber subscriber : subscribers)
			subscriber.onRefresh(type);
	}

	public boolean isExpanded(UUID id) {
		return expanded.contains(id);
	}

	public void setExpanded(UUID id, boolean isExpanded) {
		if (isExpanded)
			expanded.add(id);
		else
			expanded.remove(id);
	}
}

package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Detects two single clicks on the same source, with the same button and modifiers, close to each other and within a
 * short delay, as a slow double click.
 */
public abstract class MouseAdaptorForSlowDoubleClicks extends MouseAdapter {

	private static final int MAX_DELAY_BETWEEN_CLICKS_MILLIS = 1500;

	private static final int MAX_DISTANCE_SQUARED = 10 * 10;

	private MouseEvent previousClickEvent;

	/**
	 * Invoked when a slow double click has occurred.
	 * 
	 * @param doubleClickEvent the second click event of the slow double click
	 */
	protected abstract void mouseDoubleClickedSlowly(MouseEvent doubleClickEvent);

	@Override
	public void mouseClicked(MouseEvent e) {
		// A pair forms only when the stored click was an unconsumed single click, and eventsMatch
		// also requires the new click's count to be equal, so a fast double click (count 2) never
		// completes a slow one.
		if (eventsMatch(previousClickEvent, e) //
				&& previousClickEvent.getClickCount() == 1 && !previousClickEvent.isConsumed()) {
			// Cleared before the callback so that a third click starts a new pair instead of
			// pairing with the second one.
			clearPreviousClickEvent();
			mouseDoubleClickedSlowly(e);
		} else {
			previousClickEvent = e;
		}
	}

	private boolean eventsMatch(MouseEvent event1, MouseEvent event2) {
		if (event1 == null || event2 == null) {
			return false;
		} else if (event1.getClickCount() != event2.getClickCount()) {
			return false;
		} else if (event1.getSource() != event2.getSource()) {
			return false;
		} else if (event1.getButton() != event2.getButton()) {
			return false;
		} else if (event1.getModifiers() != event2.getModifiers()) {
			return false;
		} else if ((event2.getWhen() - event1.getWhen()) > MAX_DELAY_BETWEEN_CLICKS_MILLIS) {
			return false;
		} else {
			int deltaX = event2.getXOnScreen() - event1.getXOnScreen();
			int deltaY = event2.getYOnScreen() - event1.getYOnScreen();
			// Squared distances avoid a square root. The limit is a 10 pixel radius: deltas of 6
			// and 8 give 100, which still matches.
			int distanceSquared = (deltaX * deltaX) + (deltaY * deltaY);
			return distanceSquared <= MAX_DISTANCE_SQUARED;
		}
	}

	private void clearPreviousClickEvent() {
		previousClickEvent = null;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Entering a component drops the pending click, so clicks on either side of an exit and
		// re-entry never pair.
		clearPreviousClickEvent();
	}

}

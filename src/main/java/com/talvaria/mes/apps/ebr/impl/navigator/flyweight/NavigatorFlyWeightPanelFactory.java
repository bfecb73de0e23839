package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

/**
 * {@link NavigatorFlyWeightPanelFactory} is used to create the panels for the columns of the
 * navigator
 *
 */
@SuppressWarnings("javadoc")
class NavigatorFlyWeightPanelFactory {
	
	/**
	 * Each call creates a new renderer with its own buttons, styled in its constructor; nothing is
	 * cached here.
	 */
	static NavigatorPhaseColumnPanelRenderer createPhaseColumnPanelRenderer() {
		return new NavigatorPhaseColumnPanelRenderer();
	}

	static NavigatorCurrentColumnPanelRenderer createCurrentColumnPanelRenderer() {
		return new NavigatorCurrentColumnPanelRenderer();
	}

	static NavigatorInfoColumnPanelRenderer createInfoColumnPanelRenderer() {
		return new NavigatorInfoColumnPanelRenderer();
	}

	static NavigatorActionColumnPanelRenderer createActionColumnRenderer() {
		return new NavigatorActionColumnPanelRenderer();
	}
}

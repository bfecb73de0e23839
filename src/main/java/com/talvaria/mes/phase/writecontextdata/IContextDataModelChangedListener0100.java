package com.talvaria.mes.phase.writecontextdata;

/**
 * Registered through AbstractPhaseContextModel0100.addListener and called from its
 * notifyListeners.
 */
public interface IContextDataModelChangedListener0100 {

	/**
	 * Method is called if a change occurs to the model.
	 */
	void onModelChanged();
}

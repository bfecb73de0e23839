package com.talvaria.mes.phase.product.ghsdata;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * The Runtime Action View of the Phase RtPhase Type. View contains the Action Screen in the MVC
 * Pattern.
 */
public class RtPhaseActionViewShowGHSData0610
	extends AbstractPhaseActionView0200<RtPhaseModelShowGHSData0610> {

	/** Standard Java Serial Version UID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Standard Constructor.
	 * 
	 * @param inModel
	 */
	public RtPhaseActionViewShowGHSData0610(final RtPhaseModelShowGHSData0610 inModel) {
		// Only passes the model to the base action view; this class adds no screen content of its
		// own.
		super(inModel);
	}
}

package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter class for MESATObject of type: MESRtPhaseDataShowGHSData0610 model
 * class.
 */
public class MESRtPhaseDataShowGHSData0610Filter
	extends MESGeneratedRtPhaseDataShowGHSData0610Filter
	implements IMESRtPhaseDataFilter {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Generic constructor.
	 * 
	 * @param connection the DataSWEEP Server instance.
	 */
	public MESRtPhaseDataShowGHSData0610Filter(Server connection) {
		super(connection);
	}
	
	/**
	 * Generic constructor using the server of the current context.
	 */
	public MESRtPhaseDataShowGHSData0610Filter() {
		// Relies on PCContext for the server. All criteria and getFilteredObjects come from the
		// generated superclass.
		super();
	}
}

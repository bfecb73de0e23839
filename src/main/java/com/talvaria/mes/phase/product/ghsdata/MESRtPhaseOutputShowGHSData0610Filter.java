package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Filter class for MESATObject of type: MESRtPhaseOutputShowGHSData0610 model
 * class.
 */
public class MESRtPhaseOutputShowGHSData0610Filter
	extends MESGeneratedRtPhaseOutputShowGHSData0610Filter
	implements IMESRtPhaseOutputFilter {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Generic constructor.
	 * 
	 * @param connection the DataSWEEP Server instance.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter(Server connection) {
		super(connection);
	}
	
	/**
	 * Generic constructor using the server of the current context.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter() {
		// Relies on PCContext for the server. All criteria and getFilteredObjects come from the
		// generated superclass.
		super();
	}
}

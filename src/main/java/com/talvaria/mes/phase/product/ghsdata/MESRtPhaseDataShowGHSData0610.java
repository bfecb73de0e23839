package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * Class for MESATObject of type: MESRtPhaseDataShowGHSData0610
 * model class.
 */
public class MESRtPhaseDataShowGHSData0610
	extends MESGeneratedRtPhaseDataShowGHSData0610
	implements IMESRtPhaseData {
	
	/**
	 * Constructor used by the framework when creating an object.
	 * 
	 * @param key the key of the object.
	 */
	public MESRtPhaseDataShowGHSData0610(long key) {
		// All attributes come from the generated superclass. getFilteredObjects in the filter
		// instantiates this class, so it must stay concrete.
		super(key);
	}
	
	/**
	 * Constructor used by the framework when copying.
	 * 
	 * @param that the prototype.
	 */
	public MESRtPhaseDataShowGHSData0610(final MESRtPhaseDataShowGHSData0610 that) {
		super(that);
	}
	
	/**
	 * Constructor used by the framework when creating an object.
	 * 
	 * @param baseATRow the base AT row. 
	 */
	public MESRtPhaseDataShowGHSData0610(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Default constructor.
	 */
	public MESRtPhaseDataShowGHSData0610() {
		super();
	}

}

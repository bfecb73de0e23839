package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Class for MESATObject of type: MESRtPhaseOutputShowGHSData0610
 * model class.
 */
public class MESRtPhaseOutputShowGHSData0610
	extends MESGeneratedRtPhaseOutputShowGHSData0610
	implements IMESRtPhaseOutput {
	
	/**
	 * Constructor used by the framework when creating an object.
	 * 
	 * @param key the key of the object.
	 */
	public MESRtPhaseOutputShowGHSData0610(long key) {
		// All attributes and output descriptors come from the generated superclass.
		// getFilteredObjects in the filter instantiates this class, so it must stay concrete.
		super(key);
	}
	
	/**
	 * Constructor used by the framework when copying.
	 * 
	 * @param that the prototype.
	 */
	public MESRtPhaseOutputShowGHSData0610(final MESRtPhaseOutputShowGHSData0610 that) {
		super(that);
	}
	
	/**
	 * Constructor used by the framework when creating an object.
	 * 
	 * @param baseATRow the base AT row. 
	 */
	public MESRtPhaseOutputShowGHSData0610(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Default constructor.
	 */
	public MESRtPhaseOutputShowGHSData0610() {
		super();
	}

}

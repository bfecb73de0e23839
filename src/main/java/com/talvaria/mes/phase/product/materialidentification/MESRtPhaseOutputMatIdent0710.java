package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Wrapper of the customizable MESRtPhaseOutputMatIdent0710 aT class, based on RS_PhOutMatIdent0710 aT.
 * This class has to be left empty.(compare MESGeneratedRtPhaseOutputMatIdent0710)
 */
public class MESRtPhaseOutputMatIdent0710 extends MESGeneratedRtPhaseOutputMatIdent0710 implements IMESRtPhaseOutput {
	// ***************************************************************************************
	// Constructors
	// ***************************************************************************************
	
	/**
	 * Instantiates a new MES rt phase output mat ident 0710.
	 *
	 * @param key the key
	 */
	public MESRtPhaseOutputMatIdent0710(long key) {
		// Every constructor only delegates. The interface adds no members here, so whatever
		// IMESRtPhaseOutput requires must come from the generated superclass.
		super(key);
	}

	/**
	 * Create a copy of the passed aT object
	 *
	 * @param source Source object to copy
	 */
	public MESRtPhaseOutputMatIdent0710(MESRtPhaseOutputMatIdent0710 source) {
		// Copies the given row object through the generated superclass; source is the object
		// copied from.
		super(source);
	}
	
	/**
	 * Instantiates a new MES rt phase output mat ident 0710.
	 *
	 * @param baseATRow the base RT row
	 */
	public MESRtPhaseOutputMatIdent0710(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Instantiates a new MES rt phase output mat ident 0710.
	 */
	public MESRtPhaseOutputMatIdent0710() {
		super();
	}

}

/*
 * Names each label design's XML output after the design's name and revision instead of using the
 * default naming.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLabelDesign;
import com.talvaria.mes.tools.dsx.Helper;

import java.util.Collections;
import java.util.List;

/**
 * Disassemble a DLabelDesign object
 * 
 * 
 */
class DLabelDesignDisassembler extends DefaultDKeyedDisassembler {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		return Collections.singletonList((Class<? extends DKeyed>) DLabelDesign.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getXMLOutputFileName(DKeyed d) {
		DLabelDesign labelDesign = (DLabelDesign) d;
		// For a design named Pallet with revision 2 this builds Pallet_2, which
		// Helper.correctFileName then adjusts before it is returned.
		String fileName = labelDesign.getLabelDesignName() + "_"
				+ labelDesign.getLabelDesignRevision();
		return Helper.correctFileName(fileName, null);
	}
}

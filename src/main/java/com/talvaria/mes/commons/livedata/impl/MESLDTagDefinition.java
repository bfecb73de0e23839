package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.impl.generated.MESGeneratedLDTagDefinition;

public class MESLDTagDefinition extends MESGeneratedLDTagDefinition implements IMESLDTagDefinition {

	public MESLDTagDefinition(long defId) {
		super(defId);
	}

	public MESLDTagDefinition(MESLDTagDefinition src) {
		super(src);
	}

	public MESLDTagDefinition(ATRow row) {
		super(row);
	}

	public MESLDTagDefinition() {
		super();
	}

	/**Convenience method for getting a LiveDataType instead of a long LiveDataTypeDataSweep
	 * and using a short instead of a long.
	 * @return The corresponding LiveDataType instead of a long LiveDataTypeDataSweep
	 */
	@Override
	public short getLDType() {
		// Narrows the stored long to a short. Values outside the short range wrap instead of
		// failing.
		return getDataType().shortValue();
	}

	/**Convenience method for setting a LiveDataType instead of a long LiveDataTypeDataSweep
	 * and using a short instead of a long.
	 * @param theLDType The corresponding LiveDataType instead of a long LiveDataTypeDataSweep
	 */
	@Override
	public void setLDType(short theLDType) {
		// Widens to long, so any short round-trips unchanged through getLDType.
		setDataType(Short.valueOf(theLDType).longValue());
	}

	/**
	 * New or changed definitions count as modified in MESLDTagDefinitionList.
	 */
	@Override
	public boolean requiresSave() {
		return isNew() || isChanged();
	}
}

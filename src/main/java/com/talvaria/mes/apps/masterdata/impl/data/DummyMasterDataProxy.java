package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Placeholder proxy that only carries an object type and a database key.
 */

class DummyMasterDataProxy extends AbstractMasterDataProxy {

	/**
	 * Passes null subgroup, colors and icon, so the proxy carries no display data.
	 */
	public DummyMasterDataProxy(final IMasterDataObjectType type, final long key) {
		super(type, null, null, null, null);
		// Set directly, not through initDBKey, so any key is accepted, including zero or negative.
		// Since equals compares only key and type, this proxy is equal to a real proxy with the
		// same values.
		this.dbKey = key;
	}

	@Override
	public boolean isDraggable() {
		return false;
	}

	@Override
	public boolean representsSameObjectAs(final IMasterDataHolder dataHolder) {
		throw new MESRuntimeException("The representsSameObjectAs() method must not be called for the dummy master data proxy!");
	}

	@Override
	public IMasterDataHolder getDataHolder() {
		throw new MESRuntimeException("The getDataHolder() method must not be called for the dummy master data proxy!");
	}
}

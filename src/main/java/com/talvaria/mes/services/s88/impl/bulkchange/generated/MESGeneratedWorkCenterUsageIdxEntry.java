/*
 * Maps one row of the AT definition "X_WorkCenterUsageIdxEntry", which holds two Long keys: a
 * header key and a work center key. Each getter casts the column value from dgtATRow, and each
 * setter writes the new value and fires a property change with the value it replaced. The class
 * extends BulkSaveableMESATObject, and because it has no reference handlers it overrides neither
 * refresh nor save preparation.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedWorkCenterUsageIdxEntry;

/**
 * Base implementation class for dependant business persisted AT object
 * "WorkCenterUsageIdxEntry". Accessors for attributes live in the
 * corresponding "ifc" class, all other public methods should go to
 * the subclass.
 */
public abstract class MESGeneratedWorkCenterUsageIdxEntry extends BulkSaveableMESATObject implements IMESGeneratedWorkCenterUsageIdxEntry {

	@Override
	public String getATDefinitionName() {
		return "X_WorkCenterUsageIdxEntry";
	}

	public MESGeneratedWorkCenterUsageIdxEntry(long key) {
		super(key);
	}
	
	public MESGeneratedWorkCenterUsageIdxEntry(MESGeneratedWorkCenterUsageIdxEntry original) {
		super(original);
	}

	public MESGeneratedWorkCenterUsageIdxEntry(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESGeneratedWorkCenterUsageIdxEntry() {
		super();
	}
	
	public Long getHeaderKey() {
		return (Long) dgtATRow.getValue("X_HeaderKey");
	}

	public void setHeaderKey(Long value) {
		// The previous key is captured first so that listeners receive both the old and the new
		// header key.
		Long oldValue = getHeaderKey();
		dgtATRow.setValue("X_HeaderKey", value);
		firePropertyChange("headerKey", oldValue, value);
	}
	public Long getWorkCenterKey() {
		return (Long) dgtATRow.getValue("X_WorkCenterKey");
	}

	public void setWorkCenterKey(Long value) {
		Long oldValue = getWorkCenterKey();
		dgtATRow.setValue("X_WorkCenterKey", value);
		firePropertyChange("workCenterKey", oldValue, value);
	}
	
}

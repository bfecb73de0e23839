/*
 * Wraps one row of the X_CBBUsageIdxEntry application table and exposes each shown column as a
 * typed property. Getters read and setters write the column through dgtATRow. Each setter reads
 * the current value through its getter, writes the new value to the row, then fires a property
 * change with the old and new values. Properties come in matching ancestor and used groups of
 * name, path, revision, level string and group-usage flag, plus a header key and a used-status
 * string.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedCBBUsageIdxEntry;

public abstract class MESGeneratedCBBUsageIdxEntry extends BulkSaveableMESATObject implements IMESGeneratedCBBUsageIdxEntry {

	/**
	 * The superclass is told the table only through this method, so the literal must match the
	 * table whose X_ columns the accessors below use.
	 */
	@Override
	public String getATDefinitionName() {
		return "X_CBBUsageIdxEntry";
	}

	/**
	 * The four constructors pass a key, another entry, an existing ATRow, or nothing straight to
	 * BulkSaveableMESATObject. This class adds no state of its own.
	 */
	public MESGeneratedCBBUsageIdxEntry(long key) {
		super(key);
	}

	public MESGeneratedCBBUsageIdxEntry(MESGeneratedCBBUsageIdxEntry mesGeneratedCBBUsageIdxEntry) {
		super(mesGeneratedCBBUsageIdxEntry);
	}

	public MESGeneratedCBBUsageIdxEntry(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedCBBUsageIdxEntry() {
	}

	/**
	 * Casts the stored Object to Boolean. A column holding any other type would throw
	 * ClassCastException here, while a null value is returned as null.
	 */
	@Override
	public Boolean getAncestorCBBGroupUsage() {
		return (Boolean) dgtATRow.getValue("X_AncestorCBBGroupUsage");
	}
	/**
	 * The old value must be read before setValue; otherwise the event would report the new value
	 * as both old and new. The event name is the column name without X_ and with a lower-case
	 * first letter, and listeners must match that string.
	 */
	@Override
	public void setAncestorCBBGroupUsage(Boolean value) {
		Boolean oldValue = getAncestorCBBGroupUsage();
		dgtATRow.setValue("X_AncestorCBBGroupUsage", value);
		firePropertyChange("ancestorCBBGroupUsage", oldValue, value);
	}

	@Override
	public String getAncestorCBBLevelAsStr() {
		return (String) dgtATRow.getValue("X_AncestorCBBLevelAsStr");
	}
	@Override
	public void setAncestorCBBLevelAsStr(String value) {
		String oldValue = getAncestorCBBLevelAsStr();
		dgtATRow.setValue("X_AncestorCBBLevelAsStr", value);
		firePropertyChange("ancestorCBBLevelAsStr", oldValue, value);
	}

	@Override
	public String getAncestorCBBName() {
		return (String) dgtATRow.getValue("X_AncestorCBBName");
	}
	@Override
	public void setAncestorCBBName(String value) {
		String oldValue = getAncestorCBBName();
		dgtATRow.setValue("X_AncestorCBBName", value);
		firePropertyChange("ancestorCBBName", oldValue, value);
	}

	@Override
	public String getAncestorCBBPath() {
		return (String) dgtATRow.getValue("X_AncestorCBBPath");
	}
	@Override
	public void setAncestorCBBPath(String value) {
		String oldValue = getAncestorCBBPath();
		dgtATRow.setValue("X_AncestorCBBPath", value);
		firePropertyChange("ancestorCBBPath", oldValue, value);
	}

	@Override
	public String getAncestorCBBRevision() {
		return (String) dgtATRow.getValue("X_AncestorCBBRevision");
	}
	@Override
	public void setAncestorCBBRevision(String value) {
		String oldValue = getAncestorCBBRevision();
		dgtATRow.setValue("X_AncestorCBBRevision", value);
		firePropertyChange("ancestorCBBRevision", oldValue, value);
	}

	/**
	 * The header key is stored as a Long, so the cast fails for any other numeric type held in the
	 * row.
	 */
	@Override
	public Long getHeaderKey() {
		return (Long) dgtATRow.getValue("X_HeaderKey");
	}
	@Override
	public void setHeaderKey(Long value) {
		Long oldValue = getHeaderKey();
		dgtATRow.setValue("X_HeaderKey", value);
		firePropertyChange("headerKey", oldValue, value);
	}

	@Override
	public Boolean getUsedCBBGroupUsage() {
		return (Boolean) dgtATRow.getValue("X_UsedCBBGroupUsage");
	}
	@Override
	public void setUsedCBBGroupUsage(Boolean value) {
		Boolean oldValue = getUsedCBBGroupUsage();
		dgtATRow.setValue("X_UsedCBBGroupUsage", value);
		firePropertyChange("usedCBBGroupUsage", oldValue, value);
	}

	@Override
	public String getUsedCBBLevelAsStr() {
		return (String) dgtATRow.getValue("X_UsedCBBLevelAsStr");
	}
	@Override
	public void setUsedCBBLevelAsStr(String value) {
		String oldValue = getUsedCBBLevelAsStr();
		dgtATRow.setValue("X_UsedCBBLevelAsStr", value);
		firePropertyChange("usedCBBLevelAsStr", oldValue, value);
	}

	@Override
	public String getUsedCBBName() {
		return (String) dgtATRow.getValue("X_UsedCBBName");
	}
	@Override
	public void setUsedCBBName(String value) {
		String oldValue = getUsedCBBName();
		dgtATRow.setValue("X_UsedCBBName", value);
		firePropertyChange("usedCBBName", oldValue, value);
	}

	@Override
	public String getUsedCBBPath() {
		return (String) dgtATRow.getValue("X_UsedCBBPath");
	}
	@Override
	public void setUsedCBBPath(String value) {
		String oldValue = getUsedCBBPath();
		dgtATRow.setValue("X_UsedCBBPath", value);
		firePropertyChange("usedCBBPath", oldValue, value);
	}

	@Override
	public String getUsedCBBRevision() {
		return (String) dgtATRow.getValue("X_UsedCBBRevision");
	}
	@Override
	public void setUsedCBBRevision(String value) {
		String oldValue = getUsedCBBRevision();
		dgtATRow.setValue("X_UsedCBBRevision", value);
		firePropertyChange("usedCBBRevision", oldValue, value);
	}

	@Override
	public String getUsedCBBStatusAsStr() {
		return (String) dgtATRow.getValue("X_UsedCBBStatusAsStr");
	}
	/**
	 * Follows the same read, write, fire order as every other setter, with event name
	 * usedCBBStatusAsStr for column X_UsedCBBStatusAsStr.
	 */
	@Override
	public void setUsedCBBStatusAsStr(String value) {
		String oldValue = getUsedCBBStatusAsStr();
		dgtATRow.setValue("X_UsedCBBStatusAsStr", value);
		firePropertyChange("usedCBBStatusAsStr", oldValue, value);
	}

}

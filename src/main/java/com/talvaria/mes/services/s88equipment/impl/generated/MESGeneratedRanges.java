/*
 * Holds three value ranges, each made of a high, a low and a resolution MeasuredValue, stored in
 * columns of an "X_Ranges" row kept in dgtATRow. Every getter reads its column and casts it, and
 * every setter reads the old value, writes the new one and then fires a property change. The
 * property name in that event drops the "X_" prefix of the column, for example "range2Low" for
 * column "X_range2Low". The refresh and save hooks only call the superclass because no reference
 * fields need syncing.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedRanges;

public abstract class MESGeneratedRanges extends BulkSaveableMESATObject implements IMESGeneratedRanges
{
	@Override
	public String getATDefinitionName()
	{
		// Must match ATDEFINITION_NAME in MESGeneratedRangesFilter, so that entities and filters
		// address the same definition.
		return "X_Ranges";
	}

	public MESGeneratedRanges(long key)
	{
		super(key);
	}

	public MESGeneratedRanges(MESGeneratedRanges other)
	{
		// All state lives in the row handled by the superclass, so there are no extra fields to
		// copy here.
		super(other);
	}

	public MESGeneratedRanges(ATRow atRow)
	{
		super(atRow);
	}

	public MESGeneratedRanges()
	{
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// No reference handlers exist in this entity, so refreshing needs nothing beyond the
		// superclass.
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public MeasuredValue getRange1High()
	{
		// The cast assumes the column holds a MeasuredValue; any other stored type fails here with
		// a ClassCastException.
		return (MeasuredValue) dgtATRow.getValue("X_range1High");
	}

	@Override
	public void setRange1High(MeasuredValue value)
	{
		// The old value must be read before the write, otherwise the event would report the new
		// value as both old and new.
		MeasuredValue oldValue = getRange1High();
		dgtATRow.setValue("X_range1High", value);
		// Listeners subscribe by property name, which is the column name without the "X_" prefix.
		firePropertyChange("range1High", oldValue, value);
	}

	@Override
	public MeasuredValue getRange1Low()
	{
		return (MeasuredValue) dgtATRow.getValue("X_range1Low");
	}

	@Override
	public void setRange1Low(MeasuredValue value)
	{
		MeasuredValue oldValue = getRange1Low();
		dgtATRow.setValue("X_range1Low", value);
		firePropertyChange("range1Low", oldValue, value);
	}

	@Override
	public MeasuredValue getRange1Resolution()
	{
		return (MeasuredValue) dgtATRow.getValue("X_range1Resolution");
	}

	@Override
	public void setRange1Resolution(MeasuredValue value)
	{
		MeasuredValue oldValue = getRange1Resolution();
		dgtATRow.setValue("X_range1Resolution", value);
		firePropertyChange("range1Resolution", oldValue, value);
	}

	@Override
	public MeasuredValue getRange2High()
	{
		return (MeasuredValue) dgtATRow.getValue("X_range2High");
	}

	@Override
	public void setRange2High(MeasuredValue value)
	{
		MeasuredValue oldValue = getRange2High();
		dgtATRow.setValue("X_range2High", value);
		firePropertyChange("range2High", oldValue, value);
	}

	@Override
	public MeasuredValue getRange2Low()
	{
		return (MeasuredValue) dgtATRow.getValue("X_range2Low");
	}

	@Override
	public void setRange2Low(MeasuredValue value)
	{
		MeasuredValue oldValue = getRange2Low();
		dgtATRow.setValue("X_range2Low", value);
		firePropertyChange("range2Low", oldValue, value);
	}

	@Override
	public MeasuredValue getRange2Resolution()
	{
		return (MeasuredValue) dgtATRow.getValue("X_range2Resolution");
	}

	@Override
	public void setRange2Resolution(MeasuredValue value)
	{
		MeasuredValue oldValue = getRange2Resolution();
		dgtATRow.setValue("X_range2Resolution", value);
		firePropertyChange("range2Resolution", oldValue, value);
	}

	@Override
	public MeasuredValue getRange3High()
	{
		return (MeasuredValue) dgtATRow.getValue("X_range3High");
	}

	@Override
	public void setRange3High(MeasuredValue value)
	{
		MeasuredValue oldValue = getRange3High();
		dgtATRow.setValue("X_range3High", value);
		firePropertyChange("range3High", oldValue, value);
	}

	@Override
	public MeasuredValue getRange3Low()
	{
		return (MeasuredValue) dgtATRow.getValue("X_range3Low");
	}

	@Override
	public void setRange3Low(MeasuredValue value)
	{
		MeasuredValue oldValue = getRange3Low();
		dgtATRow.setValue("X_range3Low", value);
		firePropertyChange("range3Low", oldValue, value);
	}

	@Override
	public MeasuredValue getRange3Resolution()
	{
		return (MeasuredValue) dgtATRow.getValue("X_range3Resolution");
	}

	@Override
	public void setRange3Resolution(MeasuredValue value)
	{
		MeasuredValue oldValue = getRange3Resolution();
		dgtATRow.setValue("X_range3Resolution", value);
		firePropertyChange("range3Resolution", oldValue, value);
	}

	@Override
	protected Response prepareATRowForSave()
	{
		// Returns the superclass response unchanged, since there are no reference handlers to add
		// their own preparation.
		return super.prepareATRowForSave();
	}

}

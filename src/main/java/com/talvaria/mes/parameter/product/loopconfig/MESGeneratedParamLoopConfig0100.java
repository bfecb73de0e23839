/*
 * Abstract base for a persisted row of the RS_ParamLoopConfig0100 AT definition, exposing the loop
 * configuration column as a Long choice value. Each constructor only passes its argument to
 * BulkSaveableMESATObject, and the setter reports changes through the inherited property change
 * support.
 */
package com.talvaria.mes.parameter.product.loopconfig;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamLoopConfig0100 extends BulkSaveableMESATObject
{
	protected static final String ATDEFINITION_NAME = "RS_ParamLoopConfig0100"; //$NON-NLS-1$

	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamLoopConfig0100(long key)
	{
		super(key);
	}

	public MESGeneratedParamLoopConfig0100(MESGeneratedParamLoopConfig0100 source)
	{
		super(source);
	}

	public MESGeneratedParamLoopConfig0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESGeneratedParamLoopConfig0100()
	{
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
	}

	public Long getLoopConfigurationType()
	{
		// The column holds the choice value as a Long and may be null if it was never set.
		return (Long)this.dgtATRow.getValue("RS_LoopConfigurationType"); //$NON-NLS-1$
	}

	public void setLoopConfigurationType(Long value)
	{
		// The old value is read before the write so that listeners receive both the old and the
		// new value.
		Long loopConfigurationType = getLoopConfigurationType();
		this.dgtATRow.setValue("RS_LoopConfigurationType", value); //$NON-NLS-1$
		// Fires under the bean property name, not under the column name used for storage.
		this.pcs.firePropertyChange("loopConfigurationType", loopConfigurationType, value); //$NON-NLS-1$
	}

	@Override
	public Response prepareATRowForSave(boolean isBulkSave)
	{
		Response temp = super.prepareATRowForSave(isBulkSave);

		return temp;
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
	{
		super.Save(time, comment, accessPrivilege);
	}
}

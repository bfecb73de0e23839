package com.talvaria.mes.parameter.phaseidentificationmode;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Wraps rows of the RS_ParamIdentMode0100 AT definition, which hold one nullable Long column,
 * RS_IdentificationMode.
 */
public abstract class MESGeneratedParamIdentMode0100 extends BulkSaveableMESATObject
{
	//---------------------------AT-Metadata-----------------//
	// AT-Definition Name
	protected static final String ATDEFINITION_NAME = "RS_ParamIdentMode0100";

	/**
	 * Subclasses bound to another AT definition override this. The matching filter has to use the
	 * same name.
	 */
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	// Constructor-methods for loading or creation

	/**
	 * Constructor for loading an object from database with its key
	 * 
	 * @param key
	 *            the key of the object
	 */
	public MESGeneratedParamIdentMode0100(final long key)
	{
		super(key);
	}

	/**
	 * Copy-Constructor, copies the object to a new object
	 * 
	 * @param fromObj
	 *            object to copy from
	 */
	public MESGeneratedParamIdentMode0100(final MESGeneratedParamIdentMode0100 fromObj)
	{
		super(fromObj);
	}

	/**
	 * Constructor for loading an object with a situative ATRow for the actual object
	 * 
	 * @param row
	 *            ATRow that represents the actual object
	 */
	public MESGeneratedParamIdentMode0100(final ATRow row)
	{
		super(row);
	}

	/**
	 * Constructor for creating an object with default values
	 */

	public MESGeneratedParamIdentMode0100()
	{
		super();
	}

	/**
	 * Method for synchronizing all fields in a Subclass after ATRow has been refreshed (objects that have children in
	 * the objecttree)
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
	}

	//---------------------------AT-Fields-------------------//
	static final String AT_FIELD_IDENTIFICATION_MODE = "RS_IdentificationMode"; //Long
	/**
	 * Get-Method for property identificationMode
	 * 
	 * @return Long identificationMode
	 */
	public Long getIdentificationMode()
	{
		// Returns null when the column is unset. The cast assumes the column holds a Long.
		return (Long) dgtATRow.getValue(AT_FIELD_IDENTIFICATION_MODE);
	}

	/**
	 * Set-Method for property identificationMode
	 * 
	 * @param identificationMode
	 *            new value to set for identificationMode
	 */
	public void setIdentificationMode(Long identificationMode)
	{
		// The old value is read before the write so the change event carries both the old and the
		// new value.
		Long prevVal = getIdentificationMode();
		dgtATRow.setValue(AT_FIELD_IDENTIFICATION_MODE, identificationMode);
		pcs.firePropertyChange("identificationMode", prevVal,
				identificationMode);
	}

	//---------------------------Methods-----------------------//
	@Override
	public Response prepareATRowForSave(boolean isBulkSave)
	{
		return super.prepareATRowForSave(isBulkSave);
	}

	/**
	 * Declared final, so subclasses cannot change how a save runs. The capitalised name follows
	 * the superclass, hence the naming-warning suppression.
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(Time oTime, String comment, AccessPrivilege p_oAccessPrivilege)
		throws DatasweepException
	{
		super.Save(oTime, comment, p_oAccessPrivilege);
	}

}

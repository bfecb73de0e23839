package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Definition for describing layout of the table used to display the process parameter instruction
 */
public abstract class MESGeneratedParamInstrTableDef extends BulkSaveableMESATObject
{
	/** constant for the AT definition name of the class in the database */
	protected static final String ATDEFINITION_NAME = "X_ParamInstrTableDef";

	/**
	 * This name ties the object to "X_ParamInstrTableDef" rows; renaming the AT definition
	 * requires changing this constant.
	 */
	@Override
	public String getATDefinitionName() { return ATDEFINITION_NAME; }

	/**
	 * Constructor, which gets the AT key as input parameter and fetches the object from the database.
	 *
	 * @param key - AT key of the object to be fetched
	 */
	public MESGeneratedParamInstrTableDef(final long key)
	{
		super(key);
	}

	/**
	 * copy constructor
	 *
	 * @param source - the source to be copied from
	 */
	public MESGeneratedParamInstrTableDef(final MESGeneratedParamInstrTableDef source)
	{
		super(source);
	}

	/**
	 * Constructor, which a given ATRow and uses the copy constructor to do the initialization
	 * from the ATRow
	 *
	 * @param baseATRow the ATROW used for initialization
	 */
	public MESGeneratedParamInstrTableDef(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * constructor for the JavaBeans convention
	 */
	public MESGeneratedParamInstrTableDef()
	{
		super();
	}

	/**
	 * after refreshing the internal ATRow, we have to synchronize the member variables with the new content of the ATRow
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// synchronize the generic members
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * returns the value for the AT field X_TABLELAYOUTTYPE
	 *
	 * @return value of AT field X_TABLELAYOUTTYPE
	 */
	public Long getTableLayoutType()
	{
		// The column is read as a Long wrapper. A column of another type fails here with
		// ClassCastException.
		return ((Long)this.dgtATRow.getValue("X_TableLayoutType"));
	}

	/**
	 * sets the value for the AT field X_TABLELAYOUTTYPE
	 *
	 * @param value new value
	 */
	public void setTableLayoutType(final Long value)
	{
		// The old value is captured before the update so that the change event carries both old
		// and new values.
		final Long tableLayoutType = getTableLayoutType();
		dgtATRow.setValue("X_TableLayoutType", value);
		pcs.firePropertyChange("tableLayoutType", tableLayoutType, value);
	}

	/**
	 * returns the value for the AT field X_FIRSTCOLUMNNARROW
	 *
	 * @return value of AT field X_FIRSTCOLUMNNARROW
	 */
	public Boolean getFirstColumnNarrow()
	{
		// This returns Boolean, not boolean. Unboxing a null result into a primitive throws
		// NullPointerException.
		return ((Boolean)this.dgtATRow.getValue("X_FirstColumnNarrow"));
	}

	/**
	 * sets the value for the AT field X_FIRSTCOLUMNNARROW
	 *
	 * @param value new value
	 */
	public void setFirstColumnNarrow(final Boolean value)
	{
		final Boolean firstColumnNarrow = getFirstColumnNarrow();
		dgtATRow.setValue("X_FirstColumnNarrow", value);
		// Listeners subscribe to "firstColumnNarrow", not to the column name
		// "X_FirstColumnNarrow".
		pcs.firePropertyChange("firstColumnNarrow", firstColumnNarrow, value);
	}

	/**
	 * returns the value for the AT field X_SHOWALLBORDERS
	 *
	 * @return value of AT field X_SHOWALLBORDERS
	 */
	public Boolean getShowAllBorders()
	{
		// As with getFirstColumnNarrow, callers must handle a null Boolean before unboxing it.
		return ((Boolean)this.dgtATRow.getValue("X_ShowAllBorders"));
	}

	/**
	 * sets the value for the AT field X_SHOWALLBORDERS
	 *
	 * @param value new value
	 */
	public void setShowAllBorders(final Boolean value)
	{
		final Boolean showAllBorders = getShowAllBorders();
		// The column name must match the one read in getShowAllBorders exactly.
		dgtATRow.setValue("X_ShowAllBorders", value);
		pcs.firePropertyChange("showAllBorders", showAllBorders, value);
	}

	/**
	 * Modify the AtRow so that it is ready for a save operation.
	 *
	 * @param isBulkSave true if the object is saved as part of a bulk save
	 * @return Response - the response of preparing the object for a save operation, must not be null
	 */
	@Override
	public Response prepareATRowForSave(final boolean isBulkSave)
	{
		// This only delegates; the layout fields need no extra preparation before saving.
		return super.prepareATRowForSave(isBulkSave);
	}

	/**
	 * Saves this object directly to the database.
	 *
	 * @param objectLastChangeTime the object must not actually have been modified since this time.
	 *								 This can be used for optimistic locking.
	 *								 If this value is <code>null</code> optimistic locking is not used.
	 * @param logSourceId the log source id for the entered actual value entries, which is written to the log table
	 * @param accessPrivilege the access privilege to use, or <code>null</code> to automatically find
	 *					 the best privilege for this object and the current user
	 * @throws DatasweepException the exception which is thrown internally from the database
	 */
	@SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION",justification="super class")
	@Override
	public final void Save(final Time objectLastChangeTime, final String logSourceId, final AccessPrivilege accessPrivilege) throws DatasweepException
	{
		// Declared final so subclasses cannot change how the table definition is saved.
		super.Save(objectLastChangeTime, logSourceId, accessPrivilege);
		}
	}

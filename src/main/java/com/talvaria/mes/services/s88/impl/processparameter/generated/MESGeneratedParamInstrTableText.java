package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Table formatted text for process parameter instruction
 */
public abstract class MESGeneratedParamInstrTableText extends BulkSaveableMESATObject
{
	/** constant for the AT definition name of the class in the database */
	protected static final String ATDEFINITION_NAME = "X_ParamInstrTableText";

	/**
	 * This name ties the object to "X_ParamInstrTableText" rows; renaming the AT definition
	 * requires changing this constant.
	 */
	@Override
	public String getATDefinitionName() { return ATDEFINITION_NAME; }

	/**
	 * Constructor, which gets the AT key as input parameter and fetches the object from the database.
	 *
	 * @param key - AT key of the object to be fetched
	 */
	public MESGeneratedParamInstrTableText(final long key)
	{
		super(key);
	}

	/**
	 * copy constructor
	 *
	 * @param source - the source to be copied from
	 */
	public MESGeneratedParamInstrTableText(final MESGeneratedParamInstrTableText source)
	{
		super(source);
	}

	/**
	 * Constructor, which a given ATRow and uses the copy constructor to do the initialization
	 * from the ATRow
	 *
	 * @param baseATRow the ATROW used for initialization
	 */
	public MESGeneratedParamInstrTableText(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * constructor for the JavaBeans convention
	 */
	public MESGeneratedParamInstrTableText()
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
	 * returns the value for the AT field X_COLUMN1
	 *
	 * @return value of AT field X_COLUMN1
	 */
	public String getColumn1()
	{
		// The text has exactly five fixed columns, X_Column1 to X_Column5. There is no generic
		// accessor by column index.
		return ((String)this.dgtATRow.getValue("X_Column1"));
	}

	/**
	 * sets the value for the AT field X_COLUMN1
	 *
	 * @param value new value
	 */
	public void setColumn1(final String value)
	{
		// The old value is read before the row changes so that listeners receive both old and new
		// values.
		final String column1 = getColumn1();
		dgtATRow.setValue("X_Column1", value);
		// The property names "column1" to "column5" are the bean names that listeners subscribe
		// to. They differ from the column names.
		pcs.firePropertyChange("column1", column1, value);
	}

	/**
	 * returns the value for the AT field X_COLUMN2
	 *
	 * @return value of AT field X_COLUMN2
	 */
	public String getColumn2()
	{
		return ((String)this.dgtATRow.getValue("X_Column2"));
	}

	/**
	 * sets the value for the AT field X_COLUMN2
	 *
	 * @param value new value
	 */
	public void setColumn2(final String value)
	{
		final String column2 = getColumn2();
		// Each setter writes only its own column; the other four columns stay unchanged.
		dgtATRow.setValue("X_Column2", value);
		pcs.firePropertyChange("column2", column2, value);
	}

	/**
	 * returns the value for the AT field X_COLUMN3
	 *
	 * @return value of AT field X_COLUMN3
	 */
	public String getColumn3()
	{
		return ((String)this.dgtATRow.getValue("X_Column3"));
	}

	/**
	 * sets the value for the AT field X_COLUMN3
	 *
	 * @param value new value
	 */
	public void setColumn3(final String value)
	{
		final String column3 = getColumn3();
		dgtATRow.setValue("X_Column3", value);
		pcs.firePropertyChange("column3", column3, value);
	}

	/**
	 * returns the value for the AT field X_COLUMN4
	 *
	 * @return value of AT field X_COLUMN4
	 */
	public String getColumn4()
	{
		return ((String)this.dgtATRow.getValue("X_Column4"));
	}

	/**
	 * sets the value for the AT field X_COLUMN4
	 *
	 * @param value new value
	 */
	public void setColumn4(final String value)
	{
		final String column4 = getColumn4();
		dgtATRow.setValue("X_Column4", value);
		// Bean name and column name must move together if a column is renamed, for example
		// "column4" and "X_Column4".
		pcs.firePropertyChange("column4", column4, value);
	}

	/**
	 * returns the value for the AT field X_COLUMN5
	 *
	 * @return value of AT field X_COLUMN5
	 */
	public String getColumn5()
	{
		return ((String)this.dgtATRow.getValue("X_Column5"));
	}

	/**
	 * sets the value for the AT field X_COLUMN5
	 *
	 * @param value new value
	 */
	public void setColumn5(final String value)
	{
		final String column5 = getColumn5();
		// The fifth column is the last one; a sixth would need a new AT field and a new accessor
		// pair.
		dgtATRow.setValue("X_Column5", value);
		pcs.firePropertyChange("column5", column5, value);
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
		// This only delegates; the five text columns need no extra preparation before saving.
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
		// Declared final so subclasses cannot change how the table text is saved.
		super.Save(objectLastChangeTime, logSourceId, accessPrivilege);
		}
	}

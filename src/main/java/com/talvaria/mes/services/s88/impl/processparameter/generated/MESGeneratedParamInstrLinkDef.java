package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Contains definitions of links contained in the process parameter instructions
 */
public abstract class MESGeneratedParamInstrLinkDef extends BulkSaveableMESATObject
{
	/** constant for the AT definition name of the class in the database */
	protected static final String ATDEFINITION_NAME = "X_ParamInstrLinkDef";

	/**
	 * This name ties the object to "X_ParamInstrLinkDef" rows; renaming the AT definition requires
	 * changing this constant.
	 */
	@Override
	public String getATDefinitionName() { return ATDEFINITION_NAME; }

	/**
	 * Constructor, which gets the AT key as input parameter and fetches the object from the database.
	 *
	 * @param key - AT key of the object to be fetched
	 */
	public MESGeneratedParamInstrLinkDef(final long key)
	{
		super(key);
	}

	/**
	 * copy constructor
	 *
	 * @param source - the source to be copied from
	 */
	public MESGeneratedParamInstrLinkDef(final MESGeneratedParamInstrLinkDef source)
	{
		super(source);
	}

	/**
	 * Constructor, which a given ATRow and uses the copy constructor to do the initialization
	 * from the ATRow
	 *
	 * @param baseATRow the ATROW used for initialization
	 */
	public MESGeneratedParamInstrLinkDef(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * constructor for the JavaBeans convention
	 */
	public MESGeneratedParamInstrLinkDef()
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
	 * returns the value for the AT field X_INSTRUCTIONTEXT
	 *
	 * @return value of AT field X_INSTRUCTIONTEXT
	 */
	public String getInstructionText()
	{
		// The cast assumes the X_InstructionText column holds strings. Any other column type fails
		// here with ClassCastException.
		return ((String)this.dgtATRow.getValue("X_InstructionText"));
	}

	/**
	 * sets the value for the AT field X_INSTRUCTIONTEXT
	 *
	 * @param value new value
	 */
	public void setInstructionText(final String value)
	{
		// The previous value is captured before the row is updated so the change event carries
		// both old and new values.
		final String instructionText = getInstructionText();
		dgtATRow.setValue("X_InstructionText", value);
		// Listeners subscribe to "instructionText", not to the column name "X_InstructionText".
		pcs.firePropertyChange("instructionText", instructionText, value);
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
		// This only delegates; this class adds no fields that need preparation before saving.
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
		// Declared final so subclasses cannot alter the save path. Locking and privilege handling
		// stay in the superclass.
		super.Save(objectLastChangeTime, logSourceId, accessPrivilege);
		}
	}

package com.talvaria.mes.phase.equnbind;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Generated base for the runtime data row of the equipment unbind phase. Each accessor reads or
 * writes one column of the ATRow in dgtATRow and reports changes through pcs.
 */
public abstract class MESGeneratedRtPhaseDataEqUnbind0200 extends MESRtPhaseData
{

	/**
	 * Must match the AT definition name in the filter class, or objects and filters would address
	 * different AT definitions.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatEqUnbind0200";

	/**
	 * This method returns the AutomationType definition name. For standard attributes the AutomationType name begins with "AT". For Rockwell specific attributes the
	 * AutomationType name begins with "RS".
	 *
	 * @return String the automationType definition name.
	 */
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	// **********************************************************************************************************************
	// Constructors
	// **********************************************************************************************************************
	/**
	 * Constructor: loads the object with the given key.
	 *
	 * @param aKey is the key of the object
	 */
	public MESGeneratedRtPhaseDataEqUnbind0200(final long aKey)
	{
		// Loads the existing row with this key.
		super(aKey);
	}

	/**
	 * This is a copy constructor which will duplicate an object.
	 *
	 * @param aSource the original to be duplicated
	 */
	public MESGeneratedRtPhaseDataEqUnbind0200(final MESGeneratedRtPhaseDataEqUnbind0200 aSource)
	{
		super(aSource);
	}

	/**
	 * Creates the object from the given row.
	 *
	 * @param aSource the row to create the object from
	 */
	public MESGeneratedRtPhaseDataEqUnbind0200(final ATRow aSource)
	{
		// Wraps a row that has already been read, such as one returned by a filter.
		super(aSource);
	}

	/**
	 * This is the standard constructor.
	 */
	public MESGeneratedRtPhaseDataEqUnbind0200()
	{
		super();
	}

	// ********************************************************************************************************************
	// Support for ATRow synchronization
	// ********************************************************************************************************************

	/**
	 * Any attribute hiding or attribute to class name management necessary after refreshes can be programmed in synchronizeAfterATRowRefresh().
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{

		// Pass-through kept as the hook for attribute hiding after a refresh. Keep the super call.
		super.synchronizeAfterATRowRefresh();
	}

	// ********************************************************************************************************************
	// Accessor methods to attribute RS_eqIdentifier

	/**
	 * Getter for attribute: RS_eqIdentifier
	 *
	 * @return value of attribute RS_eqIdentifier
	 */
	public String getEqIdentifier()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqIdentifier"));
	}

	/**
	 * Setter for attribute: RS_eqIdentifier
	 *
	 * @param aValue the value to be assigned to the attribute
	 */
	public void setEqIdentifier(final String aValue)
	{
		// The old value is read before the write so that the change event carries the previous
		// decoded value.
		String oldValue = getEqIdentifier();
		// Writes go through encodeStringForDB and reads go back through decodeStringForUI. Write
		// this column only through this setter so that the pair stays matched.
		this.dgtATRow.setValue("RS_eqIdentifier", StringUtilsEx.encodeStringForDB(aValue));
		// The property name drops the "RS_" column prefix, so listeners must register for
		// "eqIdentifier". The event carries the unencoded aValue.
		this.pcs.firePropertyChange("eqIdentifier", oldValue, aValue);
	}

	// ********************************************************************************************************************
	// Accessor methods to attribute RS_eqShortDescription

	/**
	 * Getter for attribute: RS_eqShortDescription
	 *
	 * @return value of attribute RS_eqShortDescription
	 */
	public String getEqShortDescription()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqShortDescription"));
	}

	/**
	 * Setter for attribute: RS_eqShortDescription
	 *
	 * @param aValue the value to be assigned to the attribute
	 */
	public void setEqShortDescription(final String aValue)
	{
		String oldValue = getEqShortDescription();
		this.dgtATRow.setValue("RS_eqShortDescription", StringUtilsEx.encodeStringForDB(aValue));
		this.pcs.firePropertyChange("eqShortDescription", oldValue, aValue);
	}

	// ********************************************************************************************************************
	// Accessor methods to attribute RS_scannedEqId

	/**
	 * Getter for attribute: RS_scannedEqId
	 *
	 * @return value of attribute RS_scannedEqId
	 */
	public String getScannedEqId()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_scannedEqId"));
	}

	/**
	 * Setter for attribute: RS_scannedEqId
	 *
	 * @param aValue the value to be assigned to the attribute
	 */
	public void setScannedEqId(final String aValue)
	{
		String oldValue = getScannedEqId();
		this.dgtATRow.setValue("RS_scannedEqId", StringUtilsEx.encodeStringForDB(aValue));
		this.pcs.firePropertyChange("scannedEqId", oldValue, aValue);
	}

	// ********************************************************************************************************************
	// Accessor methods to attribute RS_scannedEqShortDesc

	/**
	 * Getter for attribute: RS_scannedEqShortDesc
	 *
	 * @return value of attribute RS_scannedEqShortDesc
	 */
	public String getScannedEqShortDesc()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_scannedEqShortDesc"));
	}

	/**
	 * Setter for attribute: RS_scannedEqShortDesc
	 *
	 * @param aValue the value to be assigned to the attribute
	 */
	public void setScannedEqShortDesc(final String aValue)
	{
		String oldValue = getScannedEqShortDesc();
		this.dgtATRow.setValue("RS_scannedEqShortDesc", StringUtilsEx.encodeStringForDB(aValue));
		this.pcs.firePropertyChange("scannedEqShortDesc", oldValue, aValue);
	}

	// ********************************************************************************************************************
	// Accessor methods to attribute RS_childGridData
	// BLOb handling

	/**
	 * Getter for attribute: RS_childGridData
	 *
	 * @return value of attribute RS_childGridData
	 */
	public byte[] getChildGridData()
	{
		// The BLOb is returned as stored, with none of the string encoding the other attributes
		// use. It can be null, which getChildGridDataBase64 checks for.
		return (byte[]) dgtATRow.getValue("RS_childGridData");
	}

	/**
	 * Setter for attribute: RS_childGridData
	 *
	 * @param aValue the value to be assigned to the attribute
	 */
	public void setChildGridData(final byte[] aValue)
	{
		byte[] oldValue = getChildGridData();
		// The array is stored without the encode step the string setters apply.
		this.dgtATRow.setValue("RS_childGridData", aValue);
		this.pcs.firePropertyChange("childGridData", oldValue, aValue);
	}

	@Override
	protected Response prepareATRowForSave()
	{
		// Pass-through kept as the place for per-attribute preparation before the row is saved.
		return super.prepareATRowForSave();
	}

}

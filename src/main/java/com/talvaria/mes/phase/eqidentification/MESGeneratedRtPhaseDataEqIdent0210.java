package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * This class is generated, DO NOT EDIT THIS CLASS.
 * Extend {@link MESRtPhaseDataEqIdent0210} for the corresponding implementation.
 */
public abstract class MESGeneratedRtPhaseDataEqIdent0210 extends MESRtPhaseData
{

	/**
	 * A constant representing the ATDefinition name of the corresponding AT Class.
	 */
	//DO NOT remove the field final and static
	protected final static String ATDEFINITION_NAME = "RS_PhDatEqIdent0210";

	/**
	 * Reference Field Handler for the Reference Field {@link #getEqObject()}.
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refEqObject = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "RS_eqObject");

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
	 */
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor for fetching an MESATObject from the database with its key.
	 *
	 * @param key
	 *            The key of the MESATObject to fetch.
	 */
	public MESGeneratedRtPhaseDataEqIdent0210(long key)
	{
		super(key);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param source
	 *            The source object for the new instance.
	 */
	public MESGeneratedRtPhaseDataEqIdent0210(MESGeneratedRtPhaseDataEqIdent0210 source)
	{
		super(source);
		this.refEqObject.initFromCopyConstructor(source.refEqObject);
	}

	/**
	 * Constructor for creating non-persistent instance of this object.
	 * 
	 * @param baseATRow
	 *            The ATRow backing the new instance.
	 */
	public MESGeneratedRtPhaseDataEqIdent0210(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
     * Constructor for creating non-persistent instance of this object. No parameters, no default values.
     */
	public MESGeneratedRtPhaseDataEqIdent0210()
	{

	}
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
		this.refEqObject.synchronizeAfterATRowRefresh();
	}

	/*
	 * Getters and setters for custom properties
	 */
	/**
	 * Gets the string EqReqClassId from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getEqReqClassId()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqReqClassId"));
	}

	/**
	 * Sets the string EqReqClassId.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqReqClassId.
	 */
    public void setEqReqClassId(String value)
	{
		String oldValue = getEqReqClassId();
		dgtATRow.setValue("RS_eqReqClassId", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("eqReqClassId", oldValue, value);
	}
	/**
	 * Gets the string EqReqClassShortDesc from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getEqReqClassShortDesc()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqReqClassShortDesc"));
	}

	/**
	 * Sets the string EqReqClassShortDesc.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqReqClassShortDesc.
	 */
    public void setEqReqClassShortDesc(String value)
	{
		String oldValue = getEqReqClassShortDesc();
		dgtATRow.setValue("RS_eqReqClassShortDesc", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("eqReqClassShortDesc", oldValue, value);
	}
	/**
	 * Gets the string EqReqType from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getEqReqType()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqReqType"));
	}

	/**
	 * Sets the string EqReqType.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqReqType.
	 */
    public void setEqReqType(String value)
	{
		String oldValue = getEqReqType();
		dgtATRow.setValue("RS_eqReqType", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("eqReqType", oldValue, value);
	}
	/**
	 * Gets the string EqId from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getEqId()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqId"));
	}

	/**
	 * Sets the string EqId.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqId.
	 */
    public void setEqId(String value)
	{
		String oldValue = getEqId();
		dgtATRow.setValue("RS_eqId", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("eqId", oldValue, value);
	}
	/**
	 * Gets the string EqShortDesc from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getEqShortDesc()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqShortDesc"));
	}

	/**
	 * Sets the string EqShortDesc.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqShortDesc.
	 */
    public void setEqShortDesc(String value)
	{
		String oldValue = getEqShortDesc();
		dgtATRow.setValue("RS_eqShortDesc", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("eqShortDesc", oldValue, value);
	}
	/**
	 * Gets the string ScannedEqId from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getScannedEqId()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_scannedEqId"));
	}

	/**
	 * Sets the string ScannedEqId.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute ScannedEqId.
	 */
    public void setScannedEqId(String value)
	{
		String oldValue = getScannedEqId();
		dgtATRow.setValue("RS_scannedEqId", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("scannedEqId", oldValue, value);
	}
	/**
	 * Gets the string ScannedEqShortDesc from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getScannedEqShortDesc()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_scannedEqShortDesc"));
	}

	/**
	 * Sets the string ScannedEqShortDesc.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute ScannedEqShortDesc.
	 */
    public void setScannedEqShortDesc(String value)
	{
		String oldValue = getScannedEqShortDesc();
		dgtATRow.setValue("RS_scannedEqShortDesc", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("scannedEqShortDesc", oldValue, value);
	}
	/**
	 * Gets the string GroupParentId from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getGroupParentId()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_groupParentId"));
	}

	/**
	 * Sets the string GroupParentId.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute GroupParentId.
	 */
    public void setGroupParentId(String value)
	{
		String oldValue = getGroupParentId();
		dgtATRow.setValue("RS_groupParentId", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("groupParentId", oldValue, value);
	}
	/**
	 * Gets the string GroupParentShortDesc from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getGroupParentShortDesc()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_groupParentShortDesc"));
	}

	/**
	 * Sets the string GroupParentShortDesc.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute GroupParentShortDesc.
	 */
    public void setGroupParentShortDesc(String value)
	{
		String oldValue = getGroupParentShortDesc();
		dgtATRow.setValue("RS_groupParentShortDesc", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("groupParentShortDesc", oldValue, value);
	}
	/**
	 * Gets the byte[] EqReqPropVals from the database.
	 * 
	 * @return The current value of the byte[] attribute
	 */
    public byte[] getEqReqPropVals()
	{
		return (byte[]) ((byte[]) dgtATRow.getValue("RS_eqReqPropVals"));
	}

	/**
	 * Sets the byte[] EqReqPropVals.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqReqPropVals.
	 */
    public void setEqReqPropVals(byte[] value)
	{
		byte[] oldValue = getEqReqPropVals();
		dgtATRow.setValue("RS_eqReqPropVals", value);
		pcs.firePropertyChange("eqReqPropVals", oldValue, value);
	}
	/**
	 * Gets the byte[] EqReqPropValsStates from the database.
	 * 
	 * @return The current value of the byte[] attribute
	 */
    public byte[] getEqReqPropValsStates()
	{
		return (byte[]) ((byte[]) dgtATRow.getValue("RS_eqReqPropValsStates"));
	}

	/**
	 * Sets the byte[] EqReqPropValsStates.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqReqPropValsStates.
	 */
    public void setEqReqPropValsStates(byte[] value)
	{
		byte[] oldValue = getEqReqPropValsStates();
		dgtATRow.setValue("RS_eqReqPropValsStates", value);
		pcs.firePropertyChange("eqReqPropValsStates", oldValue, value);
	}
	/**
	 * Gets the byte[] EqIdentPropVals from the database.
	 * 
	 * @return The current value of the byte[] attribute
	 */
    public byte[] getEqIdentPropVals()
	{
		return (byte[]) ((byte[]) dgtATRow.getValue("RS_eqIdentPropVals"));
	}

	/**
	 * Sets the byte[] EqIdentPropVals.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqIdentPropVals.
	 */
    public void setEqIdentPropVals(byte[] value)
	{
		byte[] oldValue = getEqIdentPropVals();
		dgtATRow.setValue("RS_eqIdentPropVals", value);
		pcs.firePropertyChange("eqIdentPropVals", oldValue, value);
	}
	/**
	 * Gets the byte[] EqIdentPropValsStates from the database.
	 * 
	 * @return The current value of the byte[] attribute
	 */
    public byte[] getEqIdentPropValsStates()
	{
		return (byte[]) ((byte[]) dgtATRow.getValue("RS_eqIdentPropValsStates"));
	}

	/**
	 * Sets the byte[] EqIdentPropValsStates.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqIdentPropValsStates.
	 */
    public void setEqIdentPropValsStates(byte[] value)
	{
		byte[] oldValue = getEqIdentPropValsStates();
		dgtATRow.setValue("RS_eqIdentPropValsStates", value);
		pcs.firePropertyChange("eqIdentPropValsStates", oldValue, value);
	}
	/**
	 * Gets the byte[] ChildGridData from the database.
	 * 
	 * @return The current value of the byte[] attribute
	 */
    public byte[] getChildGridData()
	{
		return (byte[]) ((byte[]) dgtATRow.getValue("RS_childGridData"));
	}

	/**
	 * Sets the byte[] ChildGridData.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute ChildGridData.
	 */
    public void setChildGridData(byte[] value)
	{
		byte[] oldValue = getChildGridData();
		dgtATRow.setValue("RS_childGridData", value);
		pcs.firePropertyChange("childGridData", oldValue, value);
	}
	/**
	 * Gets the byte[] EqPropertyList from the database.
	 * 
	 * @return The current value of the byte[] attribute
	 */
    public byte[] getEqPropertyList()
	{
		return (byte[]) ((byte[]) dgtATRow.getValue("RS_eqPropertyList"));
	}

	/**
	 * Sets the byte[] EqPropertyList.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The new value for the attribute EqPropertyList.
	 */
    public void setEqPropertyList(byte[] value)
	{
		byte[] oldValue = getEqPropertyList();
		dgtATRow.setValue("RS_eqPropertyList", value);
		pcs.firePropertyChange("eqPropertyList", oldValue, value);
	}

	/**
	 * Gets the reference for a {@link IMESS88Equipment} from the database.
	 * 
	 * @return The referenced object or <code>null</code> if no reference is set.
	 */
	public IMESS88Equipment getEqObject()
	{
		return refEqObject.getReference();
	}

	/**
	 * Sets a reference to a {@link IMESS88Equipment}.
	 * <p>
	 * <b>Note</b>: To persist this change, commit this instance with {@link MESATObject#commitChanges()}.
	 * </p>
	 * 
	 * @param value
	 *            The referenced object or <code>null</code> if no reference should be set.
	 */
	public void setEqObject(IMESS88Equipment value)
	{

		refEqObject.setReference(value, pcs, "eqObject");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#prepareATRowForSave()
	 */
	@Override
	protected Response prepareATRowForSave()
	{
		Response response = super.prepareATRowForSave();

		refEqObject.prepareATRowForSave(response);

		return response;
	}

}

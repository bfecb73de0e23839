package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.PersistentMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is generated, DO NOT EDIT THIS CLASS.
 * Extend {@link MESRtPhaseOutputEqIdent0210} for the corresponding implementation.
 */
public abstract class MESGeneratedRtPhaseOutputEqIdent0210 extends MESRtPhaseOutput
{

	/**
	 * A constant representing the ATDefinition name of the corresponding AT Class.
	 */
	//DO NOT remove the field final and static
	protected final static String ATDEFINITION_NAME = "RS_PhOutEqIdent0210";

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
	public MESGeneratedRtPhaseOutputEqIdent0210(long key)
	{
		super(key);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param source
	 *            The source object for the new instance.
	 */
	public MESGeneratedRtPhaseOutputEqIdent0210(MESGeneratedRtPhaseOutputEqIdent0210 source)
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
	public MESGeneratedRtPhaseOutputEqIdent0210(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
     * Constructor for creating non-persistent instance of this object. No parameters, no default values.
     */
	public MESGeneratedRtPhaseOutputEqIdent0210()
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
	 * Gets the string EqShortDescription from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getEqShortDescription()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqShortDescription"));
	}

	/**
	 * Sets the string EqShortDescription.
	 * 
	 * @param value
	 *            The new value for the attribute EqShortDescription.
	 */
    public void setEqShortDescription(String value)
	{
		String oldValue = getEqShortDescription();
		dgtATRow.setValue("RS_eqShortDescription", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("eqShortDescription", oldValue, value);
	}
	/**
	 * Gets the string Result from the database.
	 * 
	 * @return The current value of the string attribute
	 */
    public String getResult()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_Result"));
	}

	/**
	 * Sets the string Result.
	 * 
	 * @param value
	 *            The new value for the attribute Result.
	 */
    public void setResult(String value)
	{
		String oldValue = getResult();
		dgtATRow.setValue("RS_Result", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("result", oldValue, value);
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

	/*
	 * Definition of output-descriptors
	 */
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS;

	static
	{
		List<IBuildingBlockOutputDescriptor> listOutputDescriptors = new ArrayList<IBuildingBlockOutputDescriptor>();

		IBuildingBlockOutputDescriptor outputDescriptor =
			ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
					new Class<?>[] {String.class, String.class, Class.class, Class.class},
					new Object[] {"eqObject", "Equipment object", IMESS88Equipment.class, PersistentMESATObject.class});
		listOutputDescriptors.add(outputDescriptor);
		outputDescriptor =
			ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
					new Class<?>[] {String.class, String.class, Class.class},
					new Object[] {"eqId", "Equipment ID", String.class});
		listOutputDescriptors.add(outputDescriptor);
		outputDescriptor =
			ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
					new Class<?>[] {String.class, String.class, Class.class},
					new Object[] {"eqShortDescription", "Equipment description", String.class});
		listOutputDescriptors.add(outputDescriptor);
		outputDescriptor =
			ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
					new Class<?>[] {String.class, String.class, Class.class},
					new Object[] {"result", "Result", String.class});
		listOutputDescriptors.add(outputDescriptor);

		OUTPUT_DESCRIPTORS = listOutputDescriptors;
	}

	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
	{
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}

	@Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
	{
		return getOutputDescriptorsOfClass();
	}

}

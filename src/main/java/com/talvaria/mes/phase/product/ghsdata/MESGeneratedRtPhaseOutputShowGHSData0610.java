package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generated superclass for the MES ATObject of type
 * <code>RS_PhOutShowGHSData0610</code>.
 * 
 */
public abstract class MESGeneratedRtPhaseOutputShowGHSData0610
		extends MESRtPhaseOutput {

	/** The logical ATDefinition name. */
	protected static final String ATDEFINITION_NAME = "RS_PhOutShowGHSData0610";

	/** Return the logical name of the {@link ATDefinition} for this model object. */
	@Override
	public String getATDefinitionName() {
		// This differs from the data class name. The output filter must use this same
		// "RS_PhOutShowGHSData0610".
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor used by the framework when creating an object.
	 * 
	 * @param key the key of the object.
	 */
	public MESGeneratedRtPhaseOutputShowGHSData0610(long key) {
		super(key);
	}

	/**
	 * Constructor used by the framework when copying.
	 * 
	 * @param that the prototype.
	 */
	public MESGeneratedRtPhaseOutputShowGHSData0610(final MESGeneratedRtPhaseOutputShowGHSData0610 that) {
		super(that);
	}
	
	/**
	 * Constructor used by the framework when creating an object.
	 * 
	 * @param baseATRow the base AT row. 
	 */
	public MESGeneratedRtPhaseOutputShowGHSData0610(ATRow baseATRow) {
		super(baseATRow);
	}

	/** Default constructor. */
	public MESGeneratedRtPhaseOutputShowGHSData0610() {
		super();
	}
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
		
	}

	/**
	 * Gets the value of the Material attribute. 
	 */
	public String getMaterial() {
		// Same encoding rule as the data class: values are stored through encodeStringForDB and
		// read back through decodeStringForUI.
		return StringUtilsEx.decodeStringForUI((java.lang.String) dgtATRow.getValue("RS_Material"));
	}

	/**
	 * Sets the value of the Material attribute. 
	 */
	public void setMaterial(String value) {
		final String oldValue = getMaterial();
		dgtATRow.setValue("RS_Material", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("material", oldValue, value);
	}

	/**
	 * Gets the value of the Result attribute. 
	 */
	public String getResult() {
		return StringUtilsEx.decodeStringForUI((java.lang.String) dgtATRow.getValue("RS_Result"));
	}

	/**
	 * Sets the value of the Result attribute. 
	 */
	public void setResult(String value) {
		final String oldValue = getResult();
		dgtATRow.setValue("RS_Result", StringUtilsEx.encodeStringForDB(value));
		// Listeners are keyed by "result", not by "RS_Result".
		pcs.firePropertyChange("result", oldValue, value);
	}

	/**
	 * Prepares the data just before it is saved to the DB.
	 */
	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}

		
	/** List of all static output descriptors for this class. */
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();

	static {	
		// Registration of "Material" output.
		IBuildingBlockOutputDescriptor outDesc_0 = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
				IBuildingBlockOutputDescriptor.class,
				new Class<?>[] { String.class, String.class, Class.class },
				new Object[] { "Material", "Material identifier", String.class });
		// Registration order is list order: Material sits at index 0 and Result at index 1. The
		// factory is asked for a constructor taking (String, String, Class): name, description and
		// value type.
		OUTPUT_DESCRIPTORS.add(outDesc_0);
			
		// Registration of "Result" output.
		IBuildingBlockOutputDescriptor outDesc_1 = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
				IBuildingBlockOutputDescriptor.class,
				new Class<?>[] { String.class, String.class, Class.class },
				new Object[] { "Result", "Result", String.class });
		OUTPUT_DESCRIPTORS.add(outDesc_1);
			
	}

	/**
	 * Get the complete list of output descriptors registered for this class.
	 * 
	 * @return the list of output descriptors.
	 */
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
		// The static list is filled once in the static block and shared by all instances. The
		// unmodifiable view stops callers from adding or removing descriptors.
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}
	
	/**
	 * Get the complete list of output descriptors registered for this object class.
	 * 
	 * @return the list of output descriptors.
	 */
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
		// Every instance returns the same class-wide list, whatever the object's data.
		return getOutputDescriptorsOfClass();
	}
	
}

package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Generated superclass for the MES ATObject of type
 * <code>RS_PhDatShowGHSData0610</code>.
 * 
 */
public abstract class MESGeneratedRtPhaseDataShowGHSData0610
		extends MESRtPhaseData {

	/** The logical ATDefinition name. */
	protected static final String ATDEFINITION_NAME = "RS_PhDatShowGHSData0610";

	/** Return the logical name of the {@link ATDefinition} for this model object. */
	@Override
	public String getATDefinitionName() {
		// Must equal ATDEFINITION_NAME in the filter class. The filter reads rows of the
		// definition named there, so a mismatch would query rows of another definition.
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor used by the framework when creating an object.
	 * 
	 * @param key the key of the object.
	 */
	public MESGeneratedRtPhaseDataShowGHSData0610(long key) {
		super(key);
	}

	/**
	 * Constructor used by the framework when copying.
	 * 
	 * @param that the prototype.
	 */
	public MESGeneratedRtPhaseDataShowGHSData0610(final MESGeneratedRtPhaseDataShowGHSData0610 that) {
		super(that);
	}
	
	/**
	 * Constructor used by the framework when creating an object.
	 * 
	 * @param baseATRow the base AT row. 
	 */
	public MESGeneratedRtPhaseDataShowGHSData0610(ATRow baseATRow) {
		super(baseATRow);
	}

	/** Default constructor. */
	public MESGeneratedRtPhaseDataShowGHSData0610() {
		super();
	}
	
	/**
	 * Only the superclass refresh runs here. Every getter reads straight from dgtATRow, so no
	 * field caches a value that would need resyncing.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
		
	}

	/**
	 * Gets the value of the Material attribute. 
	 */
	public String getMaterial() {
		// Columns hold values written through encodeStringForDB. Each getter decodes with
		// decodeStringForUI, so callers always see the UI form.
		return StringUtilsEx.decodeStringForUI((java.lang.String) dgtATRow.getValue("RS_Material"));
	}

	/**
	 * Sets the value of the Material attribute. 
	 */
	public void setMaterial(String value) {
		// The old value is read before the row changes, so the event carries the previous value in
		// the same UI form as the argument.
		final String oldValue = getMaterial();
		dgtATRow.setValue("RS_Material", StringUtilsEx.encodeStringForDB(value));
		// Listeners are keyed by the bean name "material", not by the column name "RS_Material".
		pcs.firePropertyChange("material", oldValue, value);
	}

	/**
	 * Gets the value of the MaterialShortDescr attribute. 
	 */
	public String getMaterialShortDescr() {
		return StringUtilsEx.decodeStringForUI((java.lang.String) dgtATRow.getValue("RS_MaterialShortDescr"));
	}

	/**
	 * Sets the value of the MaterialShortDescr attribute. 
	 */
	public void setMaterialShortDescr(String value) {
		final String oldValue = getMaterialShortDescr();
		dgtATRow.setValue("RS_MaterialShortDescr", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("materialShortDescr", oldValue, value);
	}

	/**
	 * Gets the value of the SignalWord attribute. 
	 */
	public String getSignalWord() {
		// SignalWord and the other text attributes follow the same rule as Material: encode on
		// set, decode on get.
		return StringUtilsEx.decodeStringForUI((java.lang.String) dgtATRow.getValue("RS_SignalWord"));
	}

	/**
	 * Sets the value of the SignalWord attribute. 
	 */
	public void setSignalWord(String value) {
		final String oldValue = getSignalWord();
		dgtATRow.setValue("RS_SignalWord", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("signalWord", oldValue, value);
	}

	/**
	 * Gets the value of the HazardImages attribute. 
	 */
	public String getHazardImages() {
		return StringUtilsEx.decodeStringForUI((java.lang.String) dgtATRow.getValue("RS_HazardImages"));
	}

	/**
	 * Sets the value of the HazardImages attribute. 
	 */
	public void setHazardImages(String value) {
		final String oldValue = getHazardImages();
		dgtATRow.setValue("RS_HazardImages", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("hazardImages", oldValue, value);
	}

	/**
	 * Gets the value of the HazardStatements attribute. 
	 */
	public String getHazardStatements() {
		return StringUtilsEx.decodeStringForUI((java.lang.String) dgtATRow.getValue("RS_HazardStatements"));
	}

	/**
	 * Sets the value of the HazardStatements attribute. 
	 */
	public void setHazardStatements(String value) {
		final String oldValue = getHazardStatements();
		dgtATRow.setValue("RS_HazardStatements", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("hazardStatements", oldValue, value);
	}

	/**
	 * Gets the value of the PrecautStatements attribute. 
	 */
	public String getPrecautStatements() {
		return StringUtilsEx.decodeStringForUI((java.lang.String) dgtATRow.getValue("RS_PrecautStatements"));
	}

	/**
	 * Sets the value of the PrecautStatements attribute. 
	 */
	public void setPrecautStatements(String value) {
		final String oldValue = getPrecautStatements();
		dgtATRow.setValue("RS_PrecautStatements", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("precautStatements", oldValue, value);
	}

	/**
	 * Prepares the data just before it is saved to the DB.
	 */
	@Override
	protected Response prepareATRowForSave() {
		// This adds no checks of its own and returns the superclass result unchanged.
		return super.prepareATRowForSave();
	}

}

package com.talvaria.mes.commons.parameter.matident.check.sublotcheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.inventory.ifc.SublotStatus;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.utility.DefaultATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.IATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;

import org.apache.commons.lang3.StringUtils;

/**
 * E/Verify Mat table object for AT of type RS_ParamSublotCheckDef0100
 */
 public class MESParamSublotCheckDef0100 extends MESGeneratedParamSublotCheckDef0100 implements IMESProcessParameterData{

	/**
	 * Maps RS_MinSublotStatus to the attribute minSublotStatusMeaning, so the column is exposed as
	 * the choice-list meaning string rather than the raw Long.
	 */
	private static final IATColumnNameMapper MIN_SUBLOT_STATUS_MAPPER = new DefaultATColumnNameMapper(){
     
     @Override
     public String getAttributeNameForAtColumnName(final String atColumnName, final String prefix) {
            String attribute = super.getAttributeNameForAtColumnName(atColumnName, prefix);
            if("minSublotStatus".equals(attribute))
            {
                   attribute = "minSublotStatusMeaning";
            }
            return attribute;
     }
     
};
	
	static{
		// Runs once when the class is loaded, so the mapping holds before any instance is used.
		MESAtColumnNameManager.registerColumnMapper(MESParamSublotCheckDef0100.class, MIN_SUBLOT_STATUS_MAPPER);
	}
	
	 /**
	 * Constructor needed due to "Fetch by ATKey" concept to prevent from fetching new objects.
	 * 
	 * @param key
	 *            The key of a inventory data row
	 */
	public MESParamSublotCheckDef0100(long key) {
		super(key);
	}

	/** Copy constructor */
	public MESParamSublotCheckDef0100(MESParamSublotCheckDef0100 originalObject) {
		super(originalObject);
	}
	/** Default constructor needed within the serialization/deserialization process */
	public MESParamSublotCheckDef0100() {
		// Only a new object gets the UNRESTRICTED default. The key, row and copy constructors keep
		// the stored value.
		setDefaultValues();
	}

	/**
	 * Constructor of {@link BaseIATObject} used from the filter for creating list of objects.
	 * 
	 * @param baseATRow
	 *            The new row for caching in the object
	 */
	public MESParamSublotCheckDef0100(ATRow baseATRow) {
		super(baseATRow);
	}
	
   /**
 * Returns the Min Sublot Status as choice Element
 * @return localized Min Sublot Status
 */
	public String getDataAsString() { 
        SublotStatus e = SublotStatus.valueOf(getMinSublotStatus());
        	// If the stored value maps to no SublotStatus, an empty string is returned.
        	return e != null  ? e.getChoiceElement().getLocalizedMessage() : "";
    }
	
	/** @return the choice list meaning of the Min Sublot Status, or null if not set */
	public final String getMinSublotStatusMeaning() {
	final Long value = getMinSublotStatus();
	if(value == null) {
	return 	null;
	}
	// The stored value must exist in the SublotStatus choice list, because the element's meaning
	// is read without a null check.
	return MESChoiceListHelper.getChoiceElement("SublotStatus",value).getMeaning();
}

	
	/** Sets the Min Sublot Status by its choice list meaning; an empty meaning clears it. */
	public void setMinSublotStatusMeaning(final String meaning) {
	// Both null and "" clear the status.
	if(StringUtils.isEmpty(meaning)){
		this.setMinSublotStatus(null);
	} else{
		final Long value = MESChoiceListHelper.getChoiceElement("SublotStatus", meaning).getValue();
		this.setMinSublotStatus(value);
	}
	}
	
	/** {@inheritDoc} */
	@Override
	public final void setMinSublotStatus(final Long value) {
	// The meaning is captured before and after the write, so minSublotStatusMeaning listeners are
	// notified along with the minSublotStatus event fired by the parent.
	final String oldValue = getMinSublotStatusMeaning();

	super.setMinSublotStatus(value);

	final String newValue = getMinSublotStatusMeaning();

	pcs.firePropertyChange("minSublotStatusMeaning", oldValue, newValue);
}
	
	public SublotStatus getOperationModeEnum() {
		final Long mode = getMinSublotStatus();
		// Returns null when no status is stored.
		if (mode == null) {
			return null;
		}
		return SublotStatus.valueOf(mode);
	}


	private void setDefaultValues() {
		// This goes through the overriding setter, so both property-change events fire during
		// construction.
		this.setMinSublotStatus(SublotStatus.UNRESTRICTED.getChoiceElement().getValue());
	}

}

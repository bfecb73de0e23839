/*
 * Gives typed access to one row of the X_CapabilityParamActionCfg AT definition, which is held in
 * the inherited dgtATRow, and announces changes through the inherited pcs. Plain columns are read
 * by casting dgtATRow values. They are written by reading the old value, storing the new one and
 * firing a property change. The X_capabilityParameter column is managed by refCapabilityParameter,
 * which is kept in step at copy, refresh and save time. X_exceptionRisk stores a Long that is
 * mapped to and from an IMESChoiceElement of the RiskClass choice list.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.impl.recipe.MESCapabilityParameterActionConfigurationChild;

/**
 * Generated abstract class for CapabilityParamActionCfg
 */
public abstract class MESGeneratedCapabilityParamActionCfg extends MESCapabilityParameterActionConfigurationChild implements IMESGeneratedCapabilityParamActionCfg {
	/**
	 * The filter for this definition repeats these column names as literals, so a rename must be
	 * made in both places.
	 */
	public static final String COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey";
	public static final String COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType";
	public static final String COL_NAME_CAPACTIONIDENTIFIER = "X_capActionIdentifier";
	public static final String COL_NAME_CAPABILITYPARAMETER = "X_capabilityParameter";
	/**
	 * Initialised after the superclass constructor returns and before each constructor body here,
	 * so the copy constructor can already read source.refCapabilityParameter. The capability
	 * parameter getter and setter go through this handler, not dgtATRow.
	 */
	private final MESATObjectReferenceFieldHandler<IMESCapabilityParameter> refCapabilityParameter = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESCapabilityParameter.class, COL_NAME_CAPABILITYPARAMETER);
	public static final String COL_NAME_EXCEPTIONENABLED = "X_exceptionEnabled";
	public static final String COL_NAME_EXCEPTIONRISK = "X_exceptionRisk";
	public static final String COL_NAME_EXCEPTIONTEXT = "X_exceptionText";

	public String getATDefinitionName() {
		// Matches the ATDEFINITION_NAME used by the filter for this definition.
		return "X_CapabilityParamActionCfg";
	}

	/**
	 * Creates an instance for the passed key
	 */
	public MESGeneratedCapabilityParamActionCfg(long atObjectId) {
		super(atObjectId);
	}

	/**
	 * Creates an instance as copy from passed object
	 */
	public MESGeneratedCapabilityParamActionCfg(MESGeneratedCapabilityParamActionCfg source) {
		super(source);
		// The handler field is created fresh for this object, so the reference state has to be
		// copied over from the source handler.
		refCapabilityParameter.initFromCopyConstructor(source.refCapabilityParameter);
	}

	/**
	 * Creates an instance from the passed AT row
	 */
	public MESGeneratedCapabilityParamActionCfg(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates an empty instance
	 */
	public MESGeneratedCapabilityParamActionCfg() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// The handler resynchronises before the superclass does, so the reference state is updated
		// first.
		refCapabilityParameter.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * buildingBlockKey
	 */
	@Override
	public Long getBuildingBlockKey() {
		// A column value of another type fails this cast with a ClassCastException, and an empty
		// column returns null.
		return (Long) dgtATRow.getValue(COL_NAME_BUILDINGBLOCKKEY);
	}

	@Override
	public void setBuildingBlockKey(Long aValue) {
		// The old value is read before the write so that the event carries the previous value.
		Long oldValue = getBuildingBlockKey();
		dgtATRow.setValue(COL_NAME_BUILDINGBLOCKKEY, aValue);
		pcs.firePropertyChange("buildingBlockKey", oldValue, aValue);
	}

	/**
	 * buildingBlockType
	 */
	@Override
	public String getBuildingBlockType() {
		return (String) dgtATRow.getValue(COL_NAME_BUILDINGBLOCKTYPE);
	}

	@Override
	public void setBuildingBlockType(String aValue) {
		String oldValue = getBuildingBlockType();
		dgtATRow.setValue(COL_NAME_BUILDINGBLOCKTYPE, aValue);
		pcs.firePropertyChange("buildingBlockType", oldValue, aValue);
	}

	/**
	 * capActionIdentifier
	 */
	@Override
	public String getCapActionIdentifier() {
		return (String) dgtATRow.getValue(COL_NAME_CAPACTIONIDENTIFIER);
	}

	@Override
	public void setCapActionIdentifier(String aValue) {
		String oldValue = getCapActionIdentifier();
		dgtATRow.setValue(COL_NAME_CAPACTIONIDENTIFIER, aValue);
		pcs.firePropertyChange("capActionIdentifier", oldValue, aValue);
	}

	/**
	 * capabilityParameter reference
	 */
	@Override
	public IMESCapabilityParameter getCapabilityParameter() {
		return (IMESCapabilityParameter) refCapabilityParameter.getReference();
	}

	@Override
	public void setCapabilityParameter(IMESCapabilityParameter aValue) {
		// pcs and the property name are passed to the handler, so any change event for this
		// reference comes from the handler.
		refCapabilityParameter.setReference(aValue, pcs, "capabilityParameter");
	}

	/**
	 * exceptionEnabled
	 */
	@Override
	public Boolean getExceptionEnabled() {
		return (Boolean) dgtATRow.getValue(COL_NAME_EXCEPTIONENABLED);
	}

	public void setExceptionEnabled(Boolean aValue) {
		Boolean oldValue = getExceptionEnabled();
		dgtATRow.setValue(COL_NAME_EXCEPTIONENABLED, aValue);
		pcs.firePropertyChange("exceptionEnabled", oldValue, aValue);
	}

	/**
	 * exceptionRisk
	 */
	@Override
	public IMESChoiceElement getExceptionRisk() {
		// Only the Long code is stored, and the element is looked up in RiskClass on every call. A
		// null column reaches the lookup as null.
		return MESChoiceListHelper.getChoiceElement("RiskClass", (Long) dgtATRow.getValue(COL_NAME_EXCEPTIONRISK));
	}

	public final String getExceptionRiskAsMeaning() {
		// Calls getExceptionRisk twice, so it performs two lookups. A null element gives null
		// instead of a meaning.
		return (null == getExceptionRisk())? null : getExceptionRisk().getMeaning();
	}

	public final Long getExceptionRiskAsValue() {
		return (null == getExceptionRisk())? null : getExceptionRisk().getValue();
	}

	/**
	 * Example: replacing no risk with an element whose value is 3 stores 3 in X_exceptionRisk. It
	 * then fires exceptionRisk from null to the element, exceptionRiskAsMeaning from null to its
	 * meaning, and exceptionRiskAsValue from null to 3.
	 */
	public void setExceptionRisk(IMESChoiceElement newValue) {
		IMESChoiceElement oldValue = getExceptionRisk();
		String oldMeaning = (oldValue != null) ? oldValue.getMeaning() : null;
		String newMeaning = (newValue != null) ? newValue.getMeaning() :null;
		Long oldValueAsLong = (oldValue != null) ? oldValue.getValue() : null;
		Long newValueAsLong = (newValue != null) ? newValue.getValue() :null;
		// The row is written before any event fires, so listeners that read the row back see the
		// new code.
		dgtATRow.setValue(COL_NAME_EXCEPTIONRISK, newValueAsLong);
		pcs.firePropertyChange("exceptionRisk", oldValue, newValue);
		pcs.firePropertyChange("exceptionRiskAsMeaning", oldMeaning, newMeaning);
		pcs.firePropertyChange("exceptionRiskAsValue", oldValueAsLong, newValueAsLong);
	}

	public final void setExceptionRiskAsMeaning(String newValue) {
		// A null meaning clears the column. Whatever the lookup returns is passed to
		// setExceptionRisk, so a null result from the lookup also clears it.
		setExceptionRisk((null == newValue)? null : MESChoiceListHelper.getChoiceElement("RiskClass", newValue));
	}

	@Override
	public final void setExceptionRiskAsValue(Long newValue) {
		setExceptionRisk((null == newValue)? null : MESChoiceListHelper.getChoiceElement("RiskClass", newValue));
	}

	/**
	 * exceptionText
	 */
	public String getExceptionText() {
		return (String) dgtATRow.getValue(COL_NAME_EXCEPTIONTEXT);
	}

	public void setExceptionText(String aValue) {
		String oldValue = getExceptionText();
		dgtATRow.setValue(COL_NAME_EXCEPTIONTEXT, aValue);
		pcs.firePropertyChange("exceptionText", oldValue, aValue);
	}


	@Override
	protected Response prepareATRowForSave() {
		// Superclass preparation runs first, and its Response is passed to the handler. The
		// reference handling therefore works on the same Response that is returned.
		Response result = super.prepareATRowForSave();
		refCapabilityParameter.prepareATRowForSave(result);
		return result;
	}

}

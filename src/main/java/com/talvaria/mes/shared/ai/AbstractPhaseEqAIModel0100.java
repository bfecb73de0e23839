/*
 * Builds and checks the per-tag data of an equipment automation phase and gathers the errors and
 * warnings it raises. init() first runs the base model's init, then builds one tag data object for
 * each listed property process parameter whose equipment property type can be loaded, and then
 * wraps each tag in a UI row model in the same order. Problems found at init go into initErrors,
 * and problems found by pre- and post-checks go into checkErrors. Tag-level errors and warnings
 * stay in each tag until they are read out and grouped by category into one localized message.
 * Subclasses fill propertyProcessParameterNames and supportedDataTypes before init and supply the
 * hooks that fill the phase data, write output and check.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.parameter.equipmentobject.MESParamEqObject0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0100;
import com.talvaria.mes.shared.ai.tagdata.BooleanAITagData0100;
import com.talvaria.mes.shared.ai.tagdata.NumericAITagData0100;
import com.talvaria.mes.shared.ai.tagdata.StringAITagData0100;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0100;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseModel0100;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractPhaseEqAIModel0100<RtPhaseDataType extends IMESRtPhaseData, RtPhaseOutputType extends IMESRtPhaseOutput> extends AbstractPhaseModel0100<RtPhaseDataType, RtPhaseOutputType> {

	protected static final Log LOGGER = LogFactory.getLog(AbstractPhaseEqAIModel0100.class);

	/**
	 * Keeps null as null instead of unboxing it, so a tri-state flag stays unknown, for example
	 * null gives null and TRUE gives FALSE.
	 */
	public static Boolean invertBoolean(Boolean booleanValue) {
		return booleanValue == null ? null : !booleanValue;
	}

	/** data for each tag of current phase parameterization */
	protected final List<AITagData0100> tagDataList = new ArrayList<AITagData0100>();

	/**
	 * Prefixes the message with operation and phase names, for example "Op1 / Ph1 - text". Without
	 * a runtime phase the message comes back unchanged.
	 */
	public String addPhaseContextInfoToLogMsg(String logMsg){

		String ret = logMsg;
		IMESRtPhase rtPhase = getRtPhase();

		if(rtPhase != null){

			IMESRtOperation rtOp = rtPhase.getParent();
			StringBuilder builder = new StringBuilder();

			builder.append(rtOp.getExtendedName());
			builder.append(" / ");
			builder.append(rtPhase.getExtendedName());
			builder.append(" - ");
			builder.append(logMsg);

			ret = builder.toString();
		}

		return ret;
	}

	/** the UI row models which correspond to the list of tagDataList; it contains the data provided to the respective AITableModel */
	protected final List<AITableRowModel0100> uiRowModels = new ArrayList<AITableRowModel0100>();

	/**
	 * Every single add is logged with phase context before it is stored. Bulk additions through
	 * addAll go through ArrayList's own addAll, which does not call this add.
	 */
	protected final List<MESException> initErrors = new ArrayList<MESException>(){
		private static final long serialVersionUID = 1L;
		@Override
		public boolean add(MESException e) {
			LOGGER.error(addPhaseContextInfoToLogMsg(e.getMessage()));
			return super.add(e);
		}
	};

	/**
	 * Cleared and refilled by the subclass check methods, so it only holds the result of the
	 * latest check.
	 */
	protected final List<MESException> checkErrors = new ArrayList<MESException>();

	/**
	 * all property process parameter names which can be processed by the sub-class
	 */
	protected final List<String> propertyProcessParameterNames = new ArrayList<String>();

	/**
	 * Data type codes a subclass accepts; createTagData records an init error for any other code
	 * but still creates a tag for it.
	 */
	protected final List<Short> supportedDataTypes = new ArrayList<Short>();

	/** Cached identified equipment of the phase input. */
	private IMESS88Equipment identifiedEquipment = null;

	protected AbstractPhaseEqAIModel0100(AbstractPhaseEqAIExecutor0100 executor) {
		super(executor);
	}

	protected void clearAllTagErrors() {
		for (AITagData0100 tagData : tagDataList) {
			tagData.clearAllErrors();
		}
	}

	/**
	 * Returns an empty string for an empty list. Otherwise, for errors with messages "A" and null,
	 * only "A" plus a line break is collected, and it becomes the single argument of the
	 * category's localized message, followed by another line break.
	 */
	protected String getCategoryErrorsMessage(CategoryMsgID0100 categoryMsgID0100, List<MESException> errors) {
		String ret = "";
		if (!errors.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			for (MESException error : errors) {
				String msg = error.getLocalizedMessage();
				if (msg != null && !msg.isEmpty()) {
					builder.append(msg).append(StringConstants.LINE_BREAK);
				}
			}
			ret = I18nMessageUtility.getLocalizedMessage(getMsgpack(), categoryMsgID0100.getMsgID(),
					new String[] { builder.toString() }) + StringConstants.LINE_BREAK;
		}
		return ret;
	}

	/**
	 * Returns the live list, so callers see later clears and additions.
	 */
	public List<MESException> getCheckErrors() {
		return checkErrors;
	}

	public AbstractPhaseEqAIExecutor0100 getExecutor() {
		return (AbstractPhaseEqAIExecutor0100) executor;
	}

	public List<MESException> getInitErrors() {
		return initErrors;
	}

	/**
	 * Built fresh from the tags on each call, so it never includes initErrors or checkErrors.
	 */
	public List<MESException> getExecuteErrors() {
		return getTagErrors();
	}

	/** @return a single error message of the given phase error list */
	public String getLocalizedErrorsMessage(List<MESException> errorsList) {
		// Pre-creates one empty list per error category so that an empty category adds nothing. A
		// categorized error's category must be one of errorValues(), because no other keys exist.
		// The EnumMap puts the output in enum declaration order.
		Map<CategoryMsgID0100, List<MESException>> categorizedErrors = new EnumMap<CategoryMsgID0100, List<MESException>>(
				CategoryMsgID0100.class);
		for (CategoryMsgID0100 category : CategoryMsgID0100.errorValues()) {
			categorizedErrors.put(category, new ArrayList<MESException>());
		}

		for (MESException error : errorsList) {
			if (error instanceof CategorizedMESException0100) {
				CategorizedMESException0100 categorizedError = (CategorizedMESException0100) error;
				categorizedErrors.get(categorizedError.getCategoryMsgID()).add(categorizedError);
			} else {
				// Uncategorized errors are grouped under the general "other" error category.
				categorizedErrors.get(CategoryMsgID0100.OTHER_ERROR_CATEGORY).add(error);
			}
		}

		StringBuilder builder = new StringBuilder();
		for (Map.Entry<CategoryMsgID0100, List<MESException>> entry : categorizedErrors.entrySet()) {
			builder.append(getCategoryErrorsMessage(entry.getKey(), entry.getValue()));
		}

		return builder.toString();
	}

	/** @return the localized message of all warnings */
	public String getLocalizedWarningMessage() {
		// Same grouping as for errors, but the warnings are read straight from every tag and keyed
		// by the warning categories.
		Map<CategoryMsgID0100, List<MESException>> categorizedWarnings = new EnumMap<CategoryMsgID0100, List<MESException>>(
				CategoryMsgID0100.class);
		for (CategoryMsgID0100 category : CategoryMsgID0100.warningValues()) {
			categorizedWarnings.put(category, new ArrayList<MESException>());
		}

		// fetch all warnings
		for (AITagData0100 aiTagData : tagDataList) {
			for (MESException warning : aiTagData.getWarnings()) {
				if (warning instanceof CategorizedMESException0100) {
					CategorizedMESException0100 categorizedWarning = (CategorizedMESException0100) warning;
					categorizedWarnings.get(categorizedWarning.getCategoryMsgID()).add(categorizedWarning);
				} else {
					categorizedWarnings.get(CategoryMsgID0100.OTHER_WARNING_CATEGORY).add(warning);
				}
			}
		}

		StringBuilder builder = new StringBuilder();
		for (Map.Entry<CategoryMsgID0100, List<MESException>> entry : categorizedWarnings.entrySet()) {
			builder.append(getCategoryErrorsMessage(entry.getKey(), entry.getValue()));
		}

		return builder.toString();
	}

	/**
	 * Caches the equipment from the executor's identified-equipment parameter. A null result is
	 * not cached, so the lookup repeats until equipment is found.
	 */
	public IMESS88Equipment getPhaseInputEquipment() {
		if (identifiedEquipment == null) {
			MESParamEqObject0100 paramIdentifiedEquipment = getExecutor().getParamIdentifiedEquipment();
			identifiedEquipment = paramIdentifiedEquipment != null ? paramIdentifiedEquipment.getEquipmentObject()
					: null;
		}
		return identifiedEquipment;
	}

	public String getPhaseInputEquipmentIdentifier() {
		// Falls back to an empty string when no equipment is identified, so it can be used in
		// messages safely.
		return getPhaseInputEquipment() != null ? getPhaseInputEquipment().getIdentifier() : "";
	}

	public String getPhaseInputEquipmentShortDescription() {
		return getPhaseInputEquipment() != null ? getPhaseInputEquipment().getShortDescription() : "";
	}

	/**
	 * Returns the first tag whose property equals name; name must not be null. Asking for a
	 * property that was never added, for example because it was skipped at init, throws a runtime
	 * exception.
	 */
	public AITagData0100 getTagDataByPropertyName(String name) {
		for (AITagData0100 tagData : tagDataList) {
			if (name.equals(tagData.getProperty())) {
				return tagData;
			}
		}

		throw new MESRuntimeException("TagData for property " + name + " is not initialized");
	}

	public List<AITagData0100> getTagDataList() {
		return tagDataList;
	}

	/**
	 * Collects the current errors of every tag in tagDataList order into a new list.
	 */
	public List<MESException> getTagErrors() {

		List<MESException> ret = new ArrayList<MESException>();

		for (AITagData0100 tagData : tagDataList) {
			ret.addAll(tagData.getAllErrors());
		}

		return ret;
	}

	public List<AITableRowModel0100> getUIRowModels() {
		return uiRowModels;
	}

	public void handleInputAtEquipment() {
		// Old value false and new value true always differ, so listeners are notified on every
		// call.
		propertyChangeSupport.firePropertyChange("inputAtEquipmentEvent", false, true);
	}

	public boolean hasAnyErrors() {
		// Considers only init and check errors; errors held in the tags are not included.
		return !(checkErrors.isEmpty() && initErrors.isEmpty());
	}

	public boolean hasCheckErrors() {
		return !checkErrors.isEmpty();
	}

	public boolean hasInitErrors() {
		return !initErrors.isEmpty();
	}

	@Override
	public boolean init() {
		// The order matters: the row models wrap the tags created just before them. Success also
		// requires that no init errors, including tag errors copied in, were recorded.
		boolean initSuccess = super.init();
		initTagDataList();
		initUIRowModelList();
		return initSuccess && !hasInitErrors();
	}

	/** Initializes the <code>tagDataList</code>. */
	protected void initTagDataList() {

		// get process parameters of all property process parameters and create the TagData objects
		for (String propertyProcessParameter : propertyProcessParameterNames) {
			// The process parameter names are read in list order, which fixes the order of
			// tagDataList and, through it, of the UI rows.
			IAIPropertyProcessParameter0100 processParameterData = executor.getProcessParameterData(
					IAIPropertyProcessParameter0100.class, propertyProcessParameter);
			String property = processParameterData.getProperty();
			// Parameters with no property configured are skipped without an error.
			if (StringUtils.isEmpty(property)) {
				continue;
			}
			IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
			IMESEquipmentPropertyType equipmentPropertyType = s88EquipmentService
					.loadEquipmentPropertyTypeByIdentifier(property);
			// An unknown property type records a localized init error, and no tag is created for
			// it.
			if (equipmentPropertyType == null) {
				String errorMessage = I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0100",
						"PropertyTypeUnknown_ErrorMsg", new String[] { property });
				initErrors.add(new MESException(errorMessage));
				continue;
			}

			// type is known
			IMESEquipmentProperty equipmentProperty = null;

			AITagData0100 tagData = createTagData(equipmentPropertyType, processParameterData);
			if (tagData != null) {
				tagDataList.add(tagData);

				// early, initial error check
				if (tagData.hasAnyErrors()) {
					// Copies the tag's errors at creation so that init() reports them as a
					// failure.
					initErrors.addAll(tagData.getAllErrors());
				}
			}
		}

		// initialize TagData object members with Values by data source
		this.initTagDataFromPhaseData();
	}

	/**
	 * Hook method to allow sub classes to create their specific TagData types.
	 * 
	 * @param equipmentPropertyType - the type of the equipment property
	 * @param processParameterData
	 * 
	 * @return the TagData
	 */
	protected AITagData0100 createTagData(IMESEquipmentPropertyType equipmentPropertyType,
			IAIPropertyProcessParameter0100 processParameterData) {

		AITagData0100 tagData = null;

		// The technical data type both decides whether the property is supported and chooses the
		// tag data class below.
		short datatype = equipmentPropertyType.getTechnicalEquipmentPropertyType().getDataType();
		if (!supportedDataTypes.contains(datatype)) {
			initErrors
					.add(new CategorizedMESException0100(
							CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY,
							ErrorMsgID0100.INIT__PROPERTY_INVALID_TYPE__ERROR_MSG, new String[] {
									equipmentPropertyType.getIdentifier(),
									equipmentPropertyType.getTechnicalEquipmentPropertyType().getTechnicalType()
											.getLocalizedMessage(), getExecutor().getPhase().getName() }));
		}

		// create the TagData by the technical data type
		switch (datatype) {
		// Codes 4, 5 and 9 get the string, numeric and boolean tag classes; any other code gets
		// the generic tag class.
		case 4:
			tagData = new StringAITagData0100(this, getPhaseInputEquipment(), equipmentPropertyType);
			break;
		case 5:
			tagData = new NumericAITagData0100(this, getPhaseInputEquipment(), equipmentPropertyType);
			break;
		case 9:
			tagData = new BooleanAITagData0100(this, getPhaseInputEquipment(), equipmentPropertyType);
			break;
		default:
			tagData = new AITagData0100(this, getPhaseInputEquipment(), equipmentPropertyType);
			break;
		}

		// if the phase is active and available, attach the corresponding equipment property
		if (IPhaseExecutor.Status.ACTIVE.equals(getStatus())) {
			IMESEquipmentProperty equipmentProperty = getEquipmentPropertyMatchingPropertyType(equipmentPropertyType);
			if (equipmentProperty != null) {
				tagData.setEquipmentProperty(equipmentProperty);
			}
		}

		return tagData;
	}

	/** @return the IEquipmentProperty if found, otherwise null */
	protected IMESEquipmentProperty getEquipmentPropertyMatchingPropertyType(
			IMESEquipmentPropertyType equipmentPropertyType) {

		// Each of the three failures (no identified equipment, no property of this type, or a type
		// whose usage is not AUTOMATION) records an irreparable init error and returns null.
		IMESS88Equipment equipment = getPhaseInputEquipment();
		if (equipment == null) {
			initErrors
					.add(new CategorizedMESException0100(
							CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY,
							ErrorMsgID0100.INIT__IDENTIFIED_EQUIPMENT_NULL__ERROR_MSG));
			return null;
		}

		// try to find the property by its type
		IMESEquipmentProperty tempEquipmentProperty = equipment.getPropertyOfType(equipmentPropertyType);
		if (tempEquipmentProperty == null) {
			initErrors.add(new CategorizedMESException0100(
					CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY,
					ErrorMsgID0100.INIT__PROPERTY_NOT_FULFILLED__ERROR_MSG, new String[] {
							getPhaseInputEquipmentIdentifier(),
							equipmentPropertyType == null ? AITagData0100.getNAString() : equipmentPropertyType
									.getIdentifier() }));
			return null;

			// phase expects the type to have a usage for automation
		} else if (!EnumEqmPropertyTypeUsage.AUTOMATION.equals(equipmentPropertyType.getUsage())) {
			initErrors.add(new CategorizedMESException0100(
					CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY,
					ErrorMsgID0100.INIT__PROPERTY_NOT_AUTOMATION__ERROR_MSG, new String[] {
							getPhaseInputEquipmentIdentifier(), equipmentPropertyType.getIdentifier() }));
			return null;
		}

		return tempEquipmentProperty;
	}

	/**
	 * Hook method to initialize the TagData objects from the phase data; called at the end of
	 * <code>initTagDataList()</code>.
	 */
	protected abstract void initTagDataFromPhaseData();

	/**
	 * Initializes the <code>uiRowModels</code> list with the <code>AITagData0100</code> objects.
	 */
	protected void initUIRowModelList() {
		for (AITagData0100 tagData : this.tagDataList) {
			this.uiRowModels.add(new AITableRowModel0100(tagData));
		}
	}

	/**
	 * Sets values to a specific TagData
	 * 
	 * @param tagData
	 * @param valuesToBeUsed
	 */
	public void setTagDataFromOverrideManually(AITagData0100 tagData, Map<String, Object> valuesToBeUsed) {

		// Each key names a value in the tag. The entry's value becomes that value's phase value,
		// and its bad-quality flag is reset to null.
		for (Map.Entry<String, Object> entry : valuesToBeUsed.entrySet()) {
			String valueName = entry.getKey();

			AITagValue0100 tagValue = tagData.getTagValueNullExcept(valueName);
			tagValue.setPhaseValue(entry.getValue());
			tagValue.setBadQuality(null);
		}

		// Resets the automation-set state to unknown because the values were entered manually,
		// then refreshes and sends the phase data.
		tagData.setIsAutomationSet(null);

		setPhaseData(true);
	}

	// ========================
	// Abstract Methods
	// ========================
	/**
	 * Hook method to fill the phase data.
	 */
	public abstract void setPhaseData(boolean sendPhaseData);

	// ========================

	/**
	 * Hook method to fill the phase output.
	 */
	public abstract void setPhaseOutput(boolean sendPhaseOutput);

	public abstract boolean checkBeforeComplete();

	public abstract boolean checkBeforeExecute();

	/**
	 * By default nothing blocks input at the equipment; subclasses may add checks.
	 */
	public boolean checkBeforeInputAtEquipment() {
		return true;
	}

	public abstract boolean checkOverrideManually(int valueIndex, Map<String, Object> valueAssignment);

	public abstract boolean execute();

	protected abstract String getMsgpack();
	
}

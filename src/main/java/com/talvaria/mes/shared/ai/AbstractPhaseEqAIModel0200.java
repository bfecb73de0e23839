/*
 * Holds the state behind an equipment automation phase dialog. During init it turns each dynamic
 * process parameter bundle into one tag data entry, matches it against the identified equipment,
 * and then wraps each entry in a table row model. Errors come from three pools: init errors
 * gathered while tags are built, check errors, and execute errors read live from the tags. They
 * are grouped by category into localized text. Manual override and input-at-equipment each run a
 * set step, then either a restore-on-failure or a clean-up step around setPhaseData, keeping a
 * backup in between. Subclasses create and seed the concrete tag data, write phase data and
 * outputs, and name the message pack.
 */
package com.talvaria.mes.shared.ai;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationInvalidTagException;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0200;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model for the Equipment Automation Dialog Control
 */
public abstract class AbstractPhaseEqAIModel0200<RtPhaseDataType extends IMESRtPhaseData, RtPhaseOutputType extends IMESRtPhaseOutput> extends
    AbstractPhaseModel0200<RtPhaseDataType, RtPhaseOutputType> {
    
    /**
     * Shared by all instances; the init error list below writes each added error through it.
     */
    protected static final Log LOGGER = LogFactory.getLog(AbstractPhaseEqAIModel0200.class);

    /**
     * Method inverts Boolean Value except null
     *
     * @param value value to invert
     * @return inverted value
     */
    public static Boolean invertBoolean(Boolean value) {
        // Null passes through unchanged, so an unknown tri-state value stays unknown: TRUE gives
        // FALSE, FALSE gives TRUE, null gives null.
        if (value == null) {
            return null;
        }
        else {
            return Boolean.valueOf(!value);
        }
    }

    /**
     * Filled once by initTagDataList in bundle order, with property names kept unique by
     * checkDuplicateEqmProperty. Every error and warning aggregation and every bulk automation
     * handler iterates this list.
     */
    protected final List<AITagData0200> tagDataList = new ArrayList<AITagData0200>();
    /**
     * One row model per tag data entry, in the same order, built by initUIRowModelList only after
     * the tag list is complete.
     */
    protected final List<AITableRowModel0200> uiRowModels = new ArrayList<AITableRowModel0200>();
    /**
     * Anonymous subclass that logs each error passed to add, prefixed with the operation and phase
     * names. Errors added through addAll do not pass through this override, because
     * ArrayList.addAll does not call add.
     */
    protected final List<MESException> initErrors = new ArrayList<MESException>() {
        
        private static final long serialVersionUID = 1L;

        @Override
        public boolean add(MESException error) {
            LOGGER.error(addPhaseContextInfoToLogMsg(error.getMessage()));
            return super.add(error);
        }
        
    };
    
    /**
     * Builds "operation / phase - message" from the extended names. For example, operation "Op1",
     * phase "Ph1" and message "x" give "Op1 / Ph1 - x". Without a runtime phase the message is
     * returned unchanged.
     */
    public String addPhaseContextInfoToLogMsg(String logMsg) {
        IMESRtPhase rtPhase = getRtPhase();
        
        if (rtPhase != null) {
            IMESRtOperation rtOperation = rtPhase.getParent();
            logMsg = rtOperation.getExtendedName() + " / " + rtPhase.getExtendedName() + " - " + logMsg;
        }
        return logMsg;
    }

    /**
     * Exposed by getCheckErrors and counted by hasAnyErrors and hasCheckErrors; this class itself
     * only reads it.
     */
    protected final List<MESException> checkErrors = new ArrayList<MESException>();

    /**
     * The linked map keeps bundles in insertion order when iterated.
     */
    protected final Map<IS88ProcessParameterBundle, IAIPropertyProcessParameter0200> propertyProcessParameters = new LinkedHashMap<IS88ProcessParameterBundle, IAIPropertyProcessParameter0200>();
    /**
     * Technical data types that initTagData accepts. While this list is empty, every property type
     * raises the invalid-type init error.
     */
    protected final List<Short> supportedDataTypes = new ArrayList<Short>();
    /**
     * Cache for getPhaseInputEquipment. Null means either not resolved yet or no equipment, so a
     * missing equipment is looked up again on every call.
     */
    private IMESS88Equipment identifiedEquipment = null;

    protected AbstractPhaseEqAIModel0200(AbstractPhaseEqAIExecutor0200 executor) {
        super(executor);
    }

    public String getInstructionTextColumn1() {
        // Reads the process parameter named "Instruction" and shows a fixed placeholder text when
        // it is absent.
        final MESParamPlainInstr0100 data = executor.getProcessParameterData(MESParamPlainInstr0100.class, "Instruction");
        return (data == null) ? "<instruction text param is NULL>" : data.getText();
    }

    public String getInstructionTextColumn2() {
        // Only the single-column instruction layout is supported; any caller asking for column 2
        // or 3 gets a runtime exception.
        throw new MESRuntimeException("Multi-column instruction not supported");
    }

    public String getInstructionTextColumn3() {
        throw new MESRuntimeException("Multi-column instruction not supported");
    }

    /**
     * Clears all the errors & warnings in the tag-data
     */
    protected void clearAllTagErrors() {
        for (final AITagData0200 tag : tagDataList) {
            tag.clearAllErrors();
        }
    }

    /**
     * Common Method to obtain the error or 
     * warning message in case there exist multiple errors of
     * the same category
     * @param categoryErrorID Message ID
     * @param errorList List of errors
     * @return String detailed information message
     */
    protected String getCategoryErrorsMessage(CategoryMsgID0200 categoryErrorID, List<MESException> errorList) {
        // Output is the localized category header, then each non-empty error message followed by a
        // line break when details are shown, or a single line break otherwise. For example, header
        // "H" with messages "a" and "" gives "Ha" plus one line break, because the empty message
        // is skipped.
        final StringBuilder categoryErrorBuilder = new StringBuilder();
        categoryErrorBuilder.append(I18nMessageUtility.getLocalizedMessage(getMsgpack(), categoryErrorID.getMsgID()));
        if (categoryErrorID.isShowDetails()) {
            for (MESException error : errorList) {
                final String localizedMessage = error.getLocalizedMessage();
                if (localizedMessage != null && !localizedMessage.isEmpty()) {
                    categoryErrorBuilder.append(localizedMessage).append(StringConstants.LINE_BREAK);
                }
            }
        }
        else {
            categoryErrorBuilder.append(StringConstants.LINE_BREAK);
        }
        return categoryErrorBuilder.toString();
    }

    public List<MESException> getCheckErrors() {
        return checkErrors;        
    }

    public AbstractPhaseEqAIExecutor0200 getExecutor() {
        return (AbstractPhaseEqAIExecutor0200) executor;
    }

    public List<MESException> getInitErrors() {
        return initErrors;
    }

    public List<MESException> getExecuteErrors() {
        return getTagErrors();
    }

    public String getLocalizedErrorsMessage(List<MESException> errorList) {
        // EnumMap iterates in enum declaration order, so categories always appear in a fixed order
        // whatever order the errors arrive in. Each error category is pre-seeded with an empty
        // list so the lookups below find a list, and uncategorized errors fall into
        // OTHER_ERROR_CATEGORY.
        final Map<CategoryMsgID0200, List<MESException>> categoryErrorsMap = new EnumMap<CategoryMsgID0200, List<MESException>>(CategoryMsgID0200.class);
        for (CategoryMsgID0200 errorCategory : CategoryMsgID0200.errorValues()) {
            categoryErrorsMap.put(errorCategory, new ArrayList<MESException>());
        }

        for (MESException error : errorList) {
            if (error instanceof CategorizedMESException0200) {
                categoryErrorsMap.get(((CategorizedMESException0200)error).getCategoryMsgID()).add(error);
            }
            else {
                categoryErrorsMap.get(CategoryMsgID0200.OTHER_ERROR_CATEGORY).add(error);
            }
        }

        final StringBuilder errorMessagesBuilder = new StringBuilder();
        for (Map.Entry<CategoryMsgID0200, List<MESException>> errorCategoryEntry : categoryErrorsMap.entrySet()) {
            // Categories without errors produce no text, so an empty error list yields an empty
            // string.
            if (!errorCategoryEntry.getValue().isEmpty()) {
                errorMessagesBuilder.append(getCategoryErrorsMessage(errorCategoryEntry.getKey(), errorCategoryEntry.getValue()));
            }
        }
        return errorMessagesBuilder.toString();
    }

    public String getLocalizedWarningMessage() {
        // Same grouping as getLocalizedErrorsMessage, but over the warning categories, and the
        // warnings are read from every tag data entry instead of a passed list.
        final Map<CategoryMsgID0200, List<MESException>> categoryWarningsMap = new EnumMap<CategoryMsgID0200, List<MESException>>(CategoryMsgID0200.class);
        for (CategoryMsgID0200 warningCategory : CategoryMsgID0200.warningValues()) {
            categoryWarningsMap.put(warningCategory, new ArrayList<MESException>());
        }

        for (AITagData0200 tagData : tagDataList) {
            for (MESException warningOb : tagData.getWarnings()) {
                if (warningOb instanceof CategorizedMESException0200) {
                    categoryWarningsMap.get(((CategorizedMESException0200)warningOb).getCategoryMsgID()).add(warningOb);
                }
                else {
                    categoryWarningsMap.get(CategoryMsgID0200.OTHER_WARNING_CATEGORY).add(warningOb);
                }
            }
        }

        final StringBuilder warningMessagesBuilder = new StringBuilder();
        for (Map.Entry<CategoryMsgID0200, List<MESException>> warningCategoryEntry : categoryWarningsMap.entrySet()) {
            if (!warningCategoryEntry.getValue().isEmpty()) {
                warningMessagesBuilder.append(getCategoryErrorsMessage(warningCategoryEntry.getKey(), warningCategoryEntry.getValue()));
            }
        }
        return warningMessagesBuilder.toString();
    }

    /**
     * Get the identified equipment object
     *
     * @return IMESS88Equipment identified equipment
     */
    public IMESS88Equipment getPhaseInputEquipment() {
        // Resolved lazily from the executor's identified-equipment parameter on first use.
        if (identifiedEquipment == null) {
            final MESParamEqObject0200 equipObj = getExecutor().getParamIdentifiedEquipment();
            identifiedEquipment = (equipObj != null) ? equipObj.getEquipmentObject() : null;
        }
        return identifiedEquipment;
    }

    /**
     * Get the identifier of the identified equipment object
     *
     * @return String identifier
     */
    public String getPhaseInputEquipmentIdentifier() {
        // Falls back to an empty string when no equipment is identified; the second getter call
        // hits the cache.
        return (getPhaseInputEquipment() != null) ? getPhaseInputEquipment().getIdentifier() : "";
    }

    /**
     * Get the short description of the identified equipment object
     *
     * @return String short description
     */
    public String getPhaseInputEquipmentShortDescription() {
        return (getPhaseInputEquipment() != null) ? getPhaseInputEquipment().getShortDescription() : "";
    }

    /**
     * Linear search by exact property name. An unknown name throws instead of returning null, and
     * a null argument fails on the equals call.
     */
    public AITagData0200 getTagDataByPropertyName(String property) {
        for (AITagData0200 data : tagDataList) {
            if (property.equals(data.getProperty())) {
                return data;
            }
        }

        throw new MESRuntimeException("TagData for property " + property + " is not initialized");
    }

    public List<AITagData0200> getTagDataList() {
        return tagDataList;
    }

    public List<MESException> getTagErrors() {
        // A new list on each call, in tag order, so changing it does not affect the tags.
        final List<MESException> errorList = new ArrayList<MESException>();
        for (AITagData0200 tagData : tagDataList) {
            errorList.addAll(tagData.getAllErrors());
        }
        return errorList;
    }

    public boolean hasAnyWarnings() {
        return !getTagWarnings().isEmpty();
    }

    public List<MESException> getTagWarnings() {
        List<MESException> warningList = new ArrayList<MESException>();
        for (AITagData0200 tagData : tagDataList) {
            warningList.addAll(tagData.getWarnings());
        }
        return warningList;
    }

    public List<AITableRowModel0200> getUIRowModels() {
        return uiRowModels;
    }

    public void handleInputAtEquipment() {
        // Tells listeners of "inputAtEquipmentEvent" that input at equipment was requested; old
        // and new values differ, so the change is never suppressed as a no-op.
        propertyChangeSupport.firePropertyChange("inputAtEquipmentEvent", false, true);
    }
    
    /**
     * Method to get the boolean flag indicating whether there are
     * errors
     *
     * @return boolean errors
     */
    public boolean hasAnyErrors() {
        // Execute errors are recomputed from the tags on each call, so this reflects the current
        // tag state.
        return (!initErrors.isEmpty() || !checkErrors.isEmpty() || !getExecuteErrors().isEmpty());
    }

    public boolean hasCheckErrors() {
        return !checkErrors.isEmpty();
    }

    public boolean hasInitErrors() {
        return !initErrors.isEmpty();
    }

    @Override
    public boolean init() {
        // The parent init runs first, then tags are built, then row models, which wrap the
        // finished tags. Tags are built even if the parent init failed, and the result is false if
        // either the parent failed or any init error was recorded.
        boolean init = super.init();
        initTagDataList();
        initUIRowModelList();

        return init && !hasInitErrors();
    }

    /**
     * Initialize a list of tag data
     */
    protected void initTagDataList() {
        // The raw cast lets the bundle list be iterated as typed bundles. Each bundle's
        // user-defined identifier names its property process parameter.
        for (final IS88ProcessParameterBundle ppBundle : (List<IS88ProcessParameterBundle>) (List) executor.getDynamicProcessParameterBundlesList()) {
            IAIPropertyProcessParameter0200 tagEqPropertyProcessParam = executor.getProcessParameterData(IAIPropertyProcessParameter0200.class,  ppBundle.getUserDefinedIdentifier());
            
            // The property parameter is taken to exist for every bundle; only an empty property
            // name is tolerated.
            final String strPropertyType = tagEqPropertyProcessParam.getProperty();

            /** if row has not been specified, skip **/
            if (StringUtils.isEmpty(strPropertyType)) {
                continue;
            }

            // Resolves the property type by its identifier through the equipment service.
            IMESEquipmentPropertyType propType = ServiceFactory.getService(IS88EquipmentService.class)
                .loadEquipmentPropertyTypeByIdentifier(strPropertyType);

            /** unknown property type **/
            if (propType == null) {

                // Uses the fixed "PhaseEqmAI0200" pack rather than getMsgpack(). Adding the
                // message logs it, and continue drops this bundle without creating a tag.
                final String centralizedMessage = I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", "PropertyTypeUnknown_ErrorMsg", new String[] {strPropertyType });
                initErrors.add(new MESException(centralizedMessage));
                continue;
            }

            AITagData0200 tagData = null;
            // A null result from the subclass makes this bundle be skipped without any error.
            tagData = createTagData(propType, tagEqPropertyProcessParam,  ppBundle);

            if (tagData != null) {

                // Throws before the add, aborting the whole loop; tags already added stay in the
                // list.
                checkDuplicateEqmProperty(tagData);

                // May itself record init errors, such as an unsupported data type or unresolved
                // equipment, before the tag is added.
                initTagData(tagData, tagEqPropertyProcessParam, propType,  ppBundle);   
                tagDataList.add(tagData);

                // Copies the tag's own errors into the init errors so hasInitErrors and init() see
                // them.
                if (tagData.hasAnyErrors()) {
                    initErrors.addAll(tagData.getAllErrors());
                }
            }
        }

        // Runs once, after every tag exists, so subclasses can seed all tags from stored phase
        // data.
        initTagDataFromPhaseData();
    }

    private void checkDuplicateEqmProperty(AITagData0200 tagDataTobeAdded) {
        for (AITagData0200 tagData : tagDataList) {
            if (tagDataTobeAdded.getProperty().equals(tagData.getProperty())) {
                throw new MESRuntimeException("Duplicate EQM property: " + tagDataTobeAdded.getProperty());
            }
        }
    }

    /**
     * Returns a new TagData instance of the corresponding tag property type
     * @param propType equipment property type
     * @param tagEqPropertyProcessParam property process parameter
     * @param ppBundle process parameter bundle
     * @return a new tagData instance
     */
    protected abstract AITagData0200 createTagData(IMESEquipmentPropertyType propType, IAIPropertyProcessParameter0200 tagEqPropertyProcessParam,  IS88ProcessParameterBundle ppBundle);

    protected void initTagData(AITagData0200 tagData, IAIPropertyProcessParameter0200 propertyTypeParam, IMESEquipmentPropertyType propType, IS88ProcessParameterBundle ppBundle) {
        // An unsupported data type is recorded as an irreparable init error, but the tag is still
        // initialised and added.
        final short propDatatype = propType.getTechnicalEquipmentPropertyType().getDataType();

        if (!supportedDataTypes.contains(propDatatype)) {
            initErrors.add(new CategorizedMESException0200(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0200.INIT__PROPERTY_INVALID_TYPE__ERROR_MSG, new String[] { propType.getIdentifier(),
                propType.getTechnicalEquipmentPropertyType().getTechnicalType().getLocalizedMessage(), getExecutor().getPhase().getName() }
            ));

        }

        tagData.initValuesEnabled();
        tagData.setParameterUserDefinedIdentifier(ppBundle.getUserDefinedIdentifier());

        // The equipment property is resolved only while the phase is active; in any other status
        // the tag is left without one.
        if (IPhaseExecutor.Status.ACTIVE.equals(getStatus())) {
            final IMESEquipmentProperty equipProperty = getEquipmentPropertyMatchingPropertyType(propType);
            if (equipProperty != null) {
                tagData.setEquipmentProperty(equipProperty);
            }
        }
    }

    /**
     * Method identifies the eqm. property in the context of this equipment
     * having a property type matching to the specified property type. In case
     * of a null value, a plausibility error is also raised
     *
     * @param propType equipment property type
     */
    protected IMESEquipmentProperty getEquipmentPropertyMatchingPropertyType(IMESEquipmentPropertyType propType) {
        // Three checks run in order: equipment identified, property of this type present, usage is
        // AUTOMATION. The first one that fails adds an irreparable init error and returns null, so
        // each call reports at most one error.
        final IMESS88Equipment identifiedEquip = getPhaseInputEquipment();
        if (identifiedEquip == null) {
            initErrors.add(new CategorizedMESException0200(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0200.INIT__IDENTIFIED_EQUIPMENT_NULL__ERROR_MSG));
            return null;
        }

        final IMESEquipmentProperty eqProperty = identifiedEquip.getPropertyOfType(propType);
        if (eqProperty == null) {
            initErrors.add(new CategorizedMESException0200(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0200.INIT__PROPERTY_NOT_FULFILLED__ERROR_MSG, new String[] {
                getPhaseInputEquipmentIdentifier(), (propType == null) ? AITagData0200.getNAString() : propType.getIdentifier() }
            ));
            return null;
        }

        // The equipment has the property, but its type is not meant for automation, so it is
        // rejected.
        if (!EnumEqmPropertyTypeUsage.AUTOMATION.equals(propType.getUsage())) {
            initErrors.add(new CategorizedMESException0200(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0200.INIT__PROPERTY_NOT_AUTOMATION__ERROR_MSG, new String[] {
                getPhaseInputEquipmentIdentifier(), propType.getIdentifier() }
            ));

            return null;
        }
        return eqProperty;
    }

    /**
     * Gives the tag data a kind of initial status.
     */
    protected abstract void initTagDataFromPhaseData();

    protected void initUIRowModelList() {
        for (AITagData0200 tagData : tagDataList) {
            uiRowModels.add(new AITableRowModel0200(tagData));
        }
    }

    /**
     * Snapshot of one pending manual override: the tag, its automation flag before the override,
     * and the prior state of each overwritten value.
     */
    private class OverrideManuallyBackup {
        private AITagData0200 tagData;
        private AITagData0200.AutomationSet flag;
        private Map<AITagValue0200, OverrideManuallyBackupEntry> values = new HashMap<AITagValue0200, OverrideManuallyBackupEntry>();
    }

    private class OverrideManuallyBackupEntry {
        private Object value;
        private boolean isOverridden;
        private boolean isInvalid;
        private Time timestamp;

        /**
         * Copies value, override flag, invalid flag and timestamp before
         * setTagDataFromOverrideManually overwrites them.
         */
        private OverrideManuallyBackupEntry(AITagValue0200 tagValue) {
            this.value = tagValue.getPhaseValue();
            this.isOverridden = tagValue.isManuallyOverridden();
            this.isInvalid = tagValue.isInvalidValue();
            this.timestamp = tagValue.getTimestamp();
        }
    }

    /**
     * Holds at most one pending override; a new override replaces it. Null means there is nothing
     * to restore.
     */
    private OverrideManuallyBackup overrideManuallyBackup;

    /**
     * Checks that the values entered in the manual override screen are valid.
     *
     * @param tagData TagData where the values are to be set
     * @param fieldValues User-entered values in the manual override screen
     * @return true if the values are valid
     */
    public abstract boolean checkOverrideManually(AITagData0200 tagData, Map<String, Object> fieldValues);

    /**
     * Sets the values of the tagData and its automation flag, keeping a backup
     * of the previous state.
     *
     * @param tagData TagData to set the values to
     * @param fieldValues User-entered values in the manual override screen
     */
    public void setTagDataFromOverrideManually(AITagData0200 tagData, Map<String, Object> fieldValues) {
        // The snapshot is taken before anything is changed, so a failed write can be undone
        // completely.
        overrideManuallyBackup = new OverrideManuallyBackup();
        overrideManuallyBackup.tagData = tagData;
        overrideManuallyBackup.flag = tagData.getAutomationSet();

        for (Map.Entry<String, Object> values : fieldValues.entrySet()) {
            // Each key of fieldValues names a tag value. Its prior state is stored before the user
            // value is written and marked as manually overridden.
            final AITagValue0200 tagValue = tagData.getTagValueNullExcept(values.getKey());
            overrideManuallyBackup.values.put(tagValue, new OverrideManuallyBackupEntry(tagValue));

            tagValue.setPhaseValue(values.getValue());
            tagValue.setManuallyOverridden(true);
        }
        // The automation flag is reset to the initial state only after all values are set.
        tagData.setAutomationSet(AITagData0200.AutomationSet.INITIAL_STATE);

        // Writes the overridden state. The caller is then expected to call
        // cleanUpAfterOverrideManually on success or restoreDataAfterOverrideManuallyFailure on
        // failure.
        setPhaseData(true);
    }

    /**
     * Method called when setting values failed.
     * Restores tagData's values and its automation flag
     */
    public void restoreDataAfterOverrideManuallyFailure() {
        // Nothing to undo when no override is pending, for example on a second call.
        if (overrideManuallyBackup == null) {
            return;
        }

        // Restores the flag, then all four stored fields of each value, then writes the restored
        // state with the override flag false. Clearing the backup makes any repeat call a no-op.
        overrideManuallyBackup.tagData.setAutomationSet(overrideManuallyBackup.flag);

        for (Map.Entry<AITagValue0200, OverrideManuallyBackupEntry> tagValue : overrideManuallyBackup.values.entrySet()) {
            final AITagValue0200 key = tagValue.getKey();
            final OverrideManuallyBackupEntry value = tagValue.getValue();

            key.setPhaseValue(value.value);
            key.setManuallyOverridden(value.isOverridden);
            key.setInvalidValue(value.isInvalid);
            key.setTimestamp(value.timestamp);
        }
        setPhaseData(false);
        overrideManuallyBackup = null;
    }

    /**
     * Method called to finish Manually Override.
     * Cleans up any unused data
     */
    public void cleanUpAfterOverrideManually() {
        // Dropping the backup commits the override, because a later restore finds nothing to undo.
        overrideManuallyBackup = null;
    }

    /**
     * Abstract method for setting PhaseData
     *
     * @param isOverridePhaseData true if PhaseData is to be set
     */
    public abstract void setPhaseData(boolean isOverridePhaseData);

    /**
     * Set Output values
     *
     * @param isOverridePhaseData flag passed on by the caller
     */
    public abstract void setPhaseOutput(boolean isOverridePhaseData);

    /**
     * Method is used to set the tag data as invalid when it is not possible to
     * scan or execute the tag data
     *
     * @param e AutomationInvalidTagException
     */
    public void handleAutomationInvalidTagException(AutomationInvalidTagException e) {
        // Passes the same exception to every tag, each of which updates its own state.
        for (AITagData0200 tagData : tagDataList) {
            tagData.handleAutomationInvalidTagException(e);
        }
    }

    /**
     * Method is used to handle generic automation errors
     *
     * @param e AutomationException
     */
    public void handleAutomationError(AutomationException e) {
        // Every tag receives the same automation error to handle.
        for (AITagData0200 tagData : tagDataList) {
            tagData.handleAutomationError(e);
        }
    }
    
    /**
     * Null means no input-at-equipment step is pending restore.
     */
    private Boolean inputAtEqmFlagBackup;

    public void setTagDataFromInputAtEquipment() {
        for (AITagData0200 tagData : getTagDataList()) {
            // Each iteration overwrites the backup, so after the loop it holds the prior flag of
            // the last tag. Restore applies that single value to every tag. With no tags the
            // backup stays null and restore does nothing.
            inputAtEqmFlagBackup = tagData.isInputAtEquipment();
            tagData.setInputAtEquipment(true);
        }

        // Writes the new flags, followed by cleanUpAfterInputAtEqm on success or
        // restoreDataAfterInputAtEqmFailure on failure.
        setPhaseData(true);
    }

    public void restoreDataAfterInputAtEqmFailure() {
        if (inputAtEqmFlagBackup == null) {
            return;
        }

        for (AITagData0200 tagData : getTagDataList()) {
            tagData.setInputAtEquipment(inputAtEqmFlagBackup);
        }

        // Writes the restored flags, then clears the backup so a repeat restore does nothing.
        setPhaseData(false);
        inputAtEqmFlagBackup = null;
    }

    public void cleanUpAfterInputAtEqm() {
        inputAtEqmFlagBackup = null;
    }

    /**
     * Check performed before Input@EQ; always passes by default
     * @return boolean true if Input@EQ may start
     */
    public boolean checkBeforeInputAtEquipment() {
        // Subclasses may override this to block input at equipment.
        return true;
    }

    /**
     * Message pack used by getCategoryErrorsMessage to localize category headers.
     */
    protected abstract String getMsgpack();
}

package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.parameter.contextidentifier.MESParamContextId0100;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Phase model that holds one ContextDataWrapper0100 per dynamic parameter bundle and writes their
 * key/value pairs under the context identifier of the "Context definition" parameter. The wrapper
 * list is filled only by init.
 */
public class RtPhaseModelWriteContextData0100 extends
        AbstractPhaseContextModel0100<MESRtPhaseDataWriteCtxData0100, MESRtPhaseOutputWriteCtxData0100> {
    private static final Log LOGGER = LogFactory.getLog(RtPhaseModelWriteContextData0100.class);

    public static final String PARAM_WRITE_CONTEXT_DATA_ID_CONTEXT_ID = "Context ID";
    public static final String CHECKKEY_OVERRIDE_VALUE = "OverrideValue";
    public static final String CHECKKEY_VALUE_EXISTS = "ValueExists";
    public static final String PARAMETER_OVERRIDE_VALUE_EXCEPTION = "Override value";
    public static final String PARAMETER_CONTEXT_AND_KEY_CHECK = "Context and key check";

    /**
     * Starts as an empty string so the getter never returns null before
     * setOverrideValueExceptionValues has run.
     */
    private String overrideValueExceptionText = "";
    private IMESExceptionRecord.RiskClass overrideValueRiskClass;

    private final List<ContextDataWrapper0100> contextDataParameters = new ArrayList<>();

    private Object currentOverrideValue = null;

    /**
     * @param inPhaseExecutor
     *            the phase executor
     */
    protected RtPhaseModelWriteContextData0100(final RtPhaseExecutorWriteCtxData0100 inPhaseExecutor) {
        super(inPhaseExecutor);
    }

    public RtPhaseExecutorWriteCtxData0100 getExecutor() {
        // The cast holds because the only constructor accepts an RtPhaseExecutorWriteCtxData0100.
        return (RtPhaseExecutorWriteCtxData0100) executor;
    }

    @Override
    public boolean init() {
        super.init();
        // Existing phase data means this is a later processing of the phase, so wrappers are
        // rebuilt from the stored rows instead of the parameters.
        if (hasRtPhaseData()) {
            initFromPhaseData();
        } else {
            initFromParameters();
            // Phase data rows are created and saved only while the phase is ACTIVE; in other
            // states the wrappers have no stored rows.
            if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
                initPhaseData();
            }
        }
        return true;
    }

    /**
     * Init from phase data. Already existing phase input- and phase output data is used.
     */
    private void initFromPhaseData() {
        List<MESRtPhaseDataWriteCtxData0100> allRtPhaseData = this.getAllRtPhaseData();

        // Wrapper order follows the bundle list, not the stored rows. A bundle is matched to the
        // first row with both the same row type and the same bundle id. A bundle without such a
        // row gets no wrapper, so the list can be shorter than the bundle list.
        for (IS88ProcessParameterBundle dynamicProcessParameterBundle : this.executor.getDynamicProcessParameterBundlesList()) {
            for (MESRtPhaseDataWriteCtxData0100 rtPhaseDataWriteCtxData : allRtPhaseData) {
                PhaseDataTypeDefinition0100 contextDataType = getDynamicProcessParameterBundleType(
                        dynamicProcessParameterBundle);
                if (contextDataType.getTypeAsLong().equals(rtPhaseDataWriteCtxData.getRowType())
                        && dynamicProcessParameterBundle.getUserDefinedIdentifier()
                                .equals(rtPhaseDataWriteCtxData.getBundleId())) {
                    ContextDataWrapper0100 contextDataParameterWrapper = new ContextDataWrapper0100(
                            rtPhaseDataWriteCtxData, contextDataType, dynamicProcessParameterBundle);
                    this.contextDataParameters.add(contextDataParameterWrapper);
                    // Stops at the first matching row, so a second row for the same bundle is
                    // ignored.
                    break;
                }
            }
        }
    }

    /**
     * Init from parameters. The parameters are only get fetched for the first time. In a later processing, a resource
     * store with phase data is available as source.
     */
    private void initFromParameters() {
        for (IS88ProcessParameterBundle dynamicProcessParameterBundle : this.executor.getDynamicProcessParameterBundlesList()) {
            ContextDataWrapper0100 contextDataWrapper0100 = new ContextDataWrapper0100(
                    getDynamicProcessParameterBundleType(dynamicProcessParameterBundle), dynamicProcessParameterBundle,
                    getExecutor());
            this.contextDataParameters.add(contextDataWrapper0100);
        }
    }

    /**
     * Creates the phase data that is used as internal state storage.
     */
    private void initPhaseData() {
        for (ContextDataWrapper0100 contextDataParameter : this.contextDataParameters) {
            // Adds one new phase data row per wrapper; all of them are persisted by the single
            // save below.
            contextDataParameter.initPhaseData((MESRtPhaseDataWriteCtxData0100) getRtPhase().addRtPhaseData());
        }
        try {
            getRtPhase().save();
        } catch (DatasweepException e) {
            // A failed save is logged and rethrown unchecked, so init never returns true after a
            // failed save.
            LOGGER.error(e.getMessage(), e);
            throw new MESRuntimeException(e);
        }

    }

    /**
     * Sets the phase output.
     */
    public void setPhaseOutput() {
        ((MESRtPhaseOutputWriteCtxData0100) getRtPhaseOutput()).setOutputValue("contextIdentifier",
                this.getContextIdentifier());
    }

    /**
     * @return the contextIdentifier from the context definition
     */
    public String getContextIdentifier() {
        // Read from the parameter anew on every call; writeContextData calls it once per item.
        return this.executor.getProcessParameterData(MESParamContextId0100.class,
                "Context definition").getContextIdentifier();
    }

    /**
     * Saves the phase data with the corresponding data wrapper.
     *
     * @param dataWrapper
     *            {@link ContextDataWrapper0100}
     */
    public void saveBundlePhaseData(final ContextDataWrapper0100 dataWrapper) {
        MESRtPhaseDataWriteCtxData0100 rtPhaseData = dataWrapper.getPhaseData();
        try {
            rtPhaseData.save();
        } catch (DatasweepException e) {
            LOGGER.error(e.getMessage(), e);
            throw new MESRuntimeException(e);
        }
    }

    /**
     * @return the overrideValueExceptionText
     */
    public String getOverrideValueExceptionText() {
        return this.overrideValueExceptionText;
    }

    /**
     * @return a {@link IMESExceptionRecord.RiskClass} for the override value
     */
    public IMESExceptionRecord.RiskClass getOverrideValueRiskClass() {
        return this.overrideValueRiskClass;
    }

    /**
     * Set the exception text to the parameter exception text and the description of the exception (validly from the
     * process parameter).
     *
     * @param localizedExceptionValueResult
     *            The localized text of the outcome of the override value exception.
     */
    public void setOverrideValueExceptionValues(final String localizedExceptionValueResult) {
        StringBuilder exceptionTextBuilder = new StringBuilder();
        // Both the risk class and the description come from the "Override value" exception
        // definition parameter. If that parameter or its description is missing, the text starts
        // with the line break followed by the result text.
        overrideValueRiskClass = getOverrideValueExceptionRiskClass();
        exceptionTextBuilder.append(getOverrideValueExceptionDescr());
        exceptionTextBuilder.append(StringConstants.LINE_BREAK);
        exceptionTextBuilder.append(localizedExceptionValueResult);
        overrideValueExceptionText = exceptionTextBuilder.toString();
    }

    /**
     * @return The {@link IMESExceptionRecord.RiskClass} for the override value
     */
    private IMESExceptionRecord.RiskClass getOverrideValueExceptionRiskClass() {
        MESParamExceptionDef0300 parameterExceptionDefDef = this.executor
                .getProcessParameterData(MESParamExceptionDef0300.class,
                        RtPhaseModelWriteContextData0100.PARAMETER_OVERRIDE_VALUE_EXCEPTION);
        return AbstractPhaseExceptionView0200.getRiskAssessmentObject(parameterExceptionDefDef);
    }

    /**
     * @return The description of the override value Exception
     */
    private String getOverrideValueExceptionDescr() {
        MESParamExceptionDef0300 parameterExceptionDefDef = this.executor
                .getProcessParameterData(MESParamExceptionDef0300.class,
                        RtPhaseModelWriteContextData0100.PARAMETER_OVERRIDE_VALUE_EXCEPTION);
        if (parameterExceptionDefDef != null) {
            // A missing parameter or description yields "", so the builder never appends the text
            // "null".
            return parameterExceptionDefDef.getExceptionDescr() != null ? parameterExceptionDefDef.getExceptionDescr()
                    : "";
        } else {
            return "";
        }
    }

    /**
     * Returning the Dynamic Bundle Type of the parameter bundle.
     *
     * @param DynamicProcessParameterBundle
     *            The dynamic parameter bundle to process.
     * @return the PhaseDataDefinition0100 for the corresponding bundle (e.g. Header 1)
     */
    private PhaseDataTypeDefinition0100 getDynamicProcessParameterBundleType(
            final IS88ProcessParameterBundle DynamicProcessParameterBundle) {
        // The bundle's internal identifier selects the phase data type. initFromPhaseData compares
        // this type with the stored row type.
        return PhaseDataTypeDefinition0100.fromIdentifier(DynamicProcessParameterBundle.getInternalIdentifier());
    }

    /**
     * @return a copy of the List of all bundles
     */
    public List<ContextDataWrapper0100> getContextDataParameters() {
        // Only the list is copied. The wrappers in it are the same instances the model holds, so
        // changes made to them are seen here.
        return new ArrayList<>(this.contextDataParameters);
    }

    /**
     * Notifies the listeners, that a value has changed.
     */
    public void overrideValueExceptionNotify() {
        this.notifyListeners();
    }

    /**
     * @param uniqueID
     *            The uniqueID.
     * @return The bundle with the unique ID
     */
    public ContextDataWrapper0100 getDataWrapperByUniqueID(final String uniqueID) {
        for (ContextDataWrapper0100 dataWrapper : this.contextDataParameters) {
            if (dataWrapper.getUniqueName().equals(uniqueID)) {
                return dataWrapper;
            }
        }
        // Returns the first wrapper whose unique name matches; no match is an error rather than a
        // null result.
        throw new MESRuntimeException("Could not find data wrapper wtih ID " + uniqueID);
    }

    /**
     * @param keysSignedFor
     *            list of keys which have already been signed for
     * @return list of keys exists in the database
     */
    public List<String> checkExistingKeys(List<Serializable> keysSignedFor) {
        List<String> existingKeys = new ArrayList<>();
        IMESContextDataService contextDataService = ServiceFactory.getService(IMESContextDataService.class);
        // The distinct keys, minus those already signed for, are the ones still to be checked. A
        // null argument means no key is removed.
        List<String> dataKeysAll = contextDataParameters.stream().map(ContextDataWrapper0100::getDataKey).distinct()
                .collect(Collectors.toList());
        // data keys are checked for existence only if they have not been checked and signed for previously
        if (keysSignedFor != null) {
            dataKeysAll.removeAll(keysSignedFor);
        }
        // Iterates wrappers, not distinct keys, so a key shared by several wrappers is queried and
        // added to the result once per wrapper.
        for (ContextDataWrapper0100 contextDataParameter : contextDataParameters) {
            String dataKey = contextDataParameter.getDataKey();
            if (dataKeysAll.contains(dataKey)) {
                IMESContextDataService.DataType dbDataType = contextDataService.exists(getContextIdentifier(), dataKey);
                // A null type from exists means the key is not stored yet for this context, and
                // such keys are not returned.
                if (dbDataType != null) {
                    if (dbDataType.equals(contextDataParameter.getDataType().getDataType())) {
                        existingKeys.add(dataKey);
                    } else {
                        // A stored key with a different data type aborts the whole check with a
                        // CheckKeysException instead of being reported in the list.
                        throw createCheckKeysException(contextDataParameter, dbDataType);
                    }
                }
            }
        }
        return existingKeys;
    }

    /**
     * check keys exception runtime exception
     */
    static class CheckKeysException extends MESRuntimeException {
        /**
         * Carries an already localized message, used when a key is stored with a data type other
         * than the wrapper's.
         */
        private static final long serialVersionUID = 1L;

        public CheckKeysException(String localizedMessage) {
            super(localizedMessage);
        }
    }

    /**
     * Writes the context data to the context data repository.
     *
     * @return false if any of the items could not be written successfully. Otherwise true.
     */
    public boolean writeContextData() {
        IMESContextDataService contextDataService = ServiceFactory.getService(IMESContextDataService.class);
        // Wrappers are written in list order, and writing stops at the first failed insert or
        // update. Items written before that stay written. A data type mismatch throws instead of
        // returning false.
        for (ContextDataWrapper0100 contextDataParameter : contextDataParameters) {
            IMESContextDataService.DataType dbDataType = contextDataService.exists(getContextIdentifier(),
                    contextDataParameter.getDataKey());
            // Keys already stored with the same type are updated, and keys not stored yet are
            // inserted.
            if (dbDataType != null) {
                if (dbDataType.equals(contextDataParameter.getDataType().getDataType())) {
                    if (!updateContextData(contextDataService, contextDataParameter)) {
                        return false;
                    }
                } else {
                    throw createCheckKeysException(contextDataParameter, dbDataType);
                }
            } else if (!insertContextData(contextDataService, contextDataParameter)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates an exception, if the bundle parameter does not work with the "DataType".
     *
     * @param contextDataParameter
     *            The data wrapper
     * @param dataType
     *            The data type
     * @return The exception
     */
    private CheckKeysException createCheckKeysException(ContextDataWrapper0100 contextDataParameter,
            IMESContextDataService.DataType dataType) {
        // The message names the data type found in the repository, not the wrapper's own type.
        return new CheckKeysException(I18nMessageUtility.getLocalizedMessage("PhaseWriteContextData0100",
                "ContextDataExistsWrongDataTypeException_msg",
                new Object[] { getContextIdentifier(), contextDataParameter.getDataKey(), dataType.getDataTypeName() }));
    }

    /**
     * @param contextDataService
     *            Context data service
     * @param contextDataParameter
     *            Context data to update
     * @return False when update failed otherwise true.
     */
    private boolean updateContextData(IMESContextDataService contextDataService,
            ContextDataWrapper0100 contextDataParameter) {
        try {
            contextDataService.updateContextData(getContextIdentifier(), contextDataParameter.getDataKey(),
                    contextDataParameter.getDataType().getDataType(), contextDataParameter.getDataValue());
            return true;
        } catch (MESRuntimeException mesRuntimeException) {
            LOGGER.error(mesRuntimeException.getMessage(), mesRuntimeException);
            return false;
        }
    }

    /**
     * @param contextDataService
     *            Context data service
     * @param contextDataParameter
     *            Context data to insert
     * @return False when insert failed otherwise true
     */
    private boolean insertContextData(IMESContextDataService contextDataService,
            ContextDataWrapper0100 contextDataParameter) {
        try {
            contextDataService.insertContextData(getContextIdentifier(), contextDataParameter.getDataKey(),
                    contextDataParameter.getDataType().getDataType(), contextDataParameter.getDataValue());
            return true;
        } catch (MESRuntimeException mesRuntimeException) {
            LOGGER.error(mesRuntimeException.getMessage(), mesRuntimeException);
            return false;
        }
    }

    /**
     * @return the currentOverrideValue
     */
    public Object getCurrentOverrideValue() {
        return currentOverrideValue;
    }

    /**
     * @param currentOverrideValue
     *            the currentOverrideValue to set
     */
    public void setCurrentOverrideValue(Object currentOverrideValue) {
        this.currentOverrideValue = currentOverrideValue;
    }

    /**
     * @return keys which are specified multiple times
     */
    public Collection<? extends String> getDuplicateKeys() {
        List<String> keys = contextDataParameters.stream().map(ContextDataWrapper0100::getDataKey)
                .collect(Collectors.toList());
        // An item is a duplicate when its first and last index differ. For example, keys [a, b, a,
        // c, a] give indexOf(a)=0 < lastIndexOf(a)=4, and distinct reduces the three hits to [a].
        return keys.stream().filter(i -> keys.indexOf(i) < keys.lastIndexOf(i)).distinct().collect(Collectors.toList());
    }

    /**
     * @return bundle identifiers for context data items which have empty key
     */
    public List<String> getEmptyKeys() {
        List<String> emptyKeys = new ArrayList<>();
        for (ContextDataWrapper0100 dataWrapper0100 : contextDataParameters) {
            // isEmpty is true for both null and "". The result holds bundle ids, not keys, since
            // the key itself is blank; they are read from each wrapper's phase data.
            if (StringUtils.isEmpty(dataWrapper0100.getDataKey())) {
                emptyKeys.add(dataWrapper0100.getPhaseData().getBundleId());
            }
        }
        return emptyKeys;
    }

}

/*
 * Copies per-property tag data into persisted runtime phase data rows and back, and builds the
 * phase output from them. Type-specific work is delegated to a handler that DataHandlerFactory0100
 * picks by the tag's data type. Rows are matched to tags by property name. While no rows exist,
 * initTagData seeds tag values from a process parameter or an equipment property, and setPhaseData
 * then creates one row per tag. Once rows exist, initTagDataFromPhaseData restores tag state from
 * them. On a checkpoint, rows or output are saved, and a DatasweepException is logged and rethrown
 * as MESRuntimeException.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.phase.eqaisetopcvalues.datahandler.DataHandlerFactory0100;
import com.talvaria.mes.phase.eqaisetopcvalues.datahandler.IDataHandler0100;
import com.talvaria.mes.phase.eqaisetopcvalues.datahandler.SetOPCTagData0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExecutor0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The model for the automation interface phase executer.<br>
 * This model also serves as documentation for properties to be used in equipment specific implementations.<br>
 */
public class RtPhaseModelEqAISetOPCVals0100 extends
        AbstractPhaseEqAIModel0200<MESRtPhaseDataEqAISetOPCVals0100, MESRtPhaseOutputEqAISetOPCVals0100> {

    public static final String MSGPACK = "PhaseEqmAISetOPCValues0100";

    static final String USAGE_IDENTIFIER_NUMERIC_BUNDLE = "Numeric";
    static final String USAGE_IDENTIFIER_BOOL_BUNDLE = "Boolean";
    static final String USAGE_IDENTIFIER_STRING_BUNDLE = "String";

    protected RtPhaseModelEqAISetOPCVals0100(final AbstractPhaseEqAIExecutor0200 pExecuter) {
        // The base constructor runs first, so the inherited supportedDataTypes collection exists
        // before the three data type codes below are added to it.
        super(pExecuter);
        // data types handled by this phase
        supportedDataTypes.add((short) 5);
        supportedDataTypes.add((short) 9);
        supportedDataTypes.add((short) 4);
    }

    /**
     * Init the tag data with the values from an existing phase data.<br>
     * The tag data is looked up by the property name of each phase data item.
     */

    @Override
	protected void initTagDataFromPhaseData() {
        // Without stored rows nothing is restored, and tags keep the values seeded in initTagData.
        if (hasRtPhaseData()) {
            for (MESRtPhaseDataEqAISetOPCVals0100 phaseData : getAllRtPhaseData()) {
                // The cast requires the tag for this property to be a SetOPCTagData0100, as
                // created by the handler in createTagData.
                final SetOPCTagData0100 tagData = (SetOPCTagData0100) getTagDataByPropertyName(phaseData.getProperty());
                // Set according to state
                final AITagData0200.AutomationSet state;
                // A nullable Boolean maps onto three states: null gives INITIAL_STATE, TRUE gives
                // SUCCESS and FALSE gives FAILURE. setAutomationSetFlag applies the reverse
                // mapping.
                if (phaseData.getAutomationSet() == null) {
                    state = AITagData0200.AutomationSet.INITIAL_STATE;
                } else if (Boolean.TRUE.equals(phaseData.getAutomationSet())) {
                    state = AITagData0200.AutomationSet.SUCCESS;
                } else {
                    state = AITagData0200.AutomationSet.FAILURE;
                }
                tagData.setAutomationSet(state);
                // Set the latest data we got
                tagData.setInputAtEquipment(phaseData.getIsInputAtEquipment());
                // The common state is set first, and the handler for the tag's data type then
                // restores its type-specific values.
                getHandler(tagData).initTagDataFromPhaseData(tagData, phaseData);
            }
        }
    }

    @Override
    public boolean checkOverrideManually(AITagData0200 tagData, Map<String, Object> inputs) {
        // Model-wide and tag errors are cleared before checking, so errors from an earlier check
        // do not outlive this one; the result is whatever the tag's conversion check of the inputs
        // returns.
        clearAllTagErrors();
        tagData.clearAllErrors();
        return tagData.checkConversions(inputs);
    }

    @Override
    protected String getMsgpack() {
        return MSGPACK;
    }

    @Override
    public void setPhaseData(final boolean pIsCheckpoint) {
        final List<MESRtPhaseDataEqAISetOPCVals0100> phaseDataList;
        // The first call creates the rows; later calls update the same rows, so repeated calls
        // never add duplicates.
        if (!hasRtPhaseData()) {
            phaseDataList = initializePhaseData();
        } else {
            phaseDataList = getAllRtPhaseData();
        }

        for (final MESRtPhaseDataEqAISetOPCVals0100 phaseData : phaseDataList) {
            final SetOPCTagData0100 tagData = (SetOPCTagData0100) getTagDataByPropertyName(phaseData.getProperty());
            // The short data type is stored as its decimal string, for example 9 becomes "9".
            phaseData.setPropertyDataType(Short.toString(tagData.getDataType()));
            phaseData.setIsInputAtEquipment(tagData.isInputAtEquipment());
            getHandler(tagData).setPhaseData(tagData, phaseData);
            // The automation flag is written after the handler has filled in the values.
            setAutomationSetFlag(phaseData, tagData);
        }

        if (pIsCheckpoint) {
            try {
                // The rows are persisted only on a checkpoint, in one bulk save of the whole list;
                // otherwise they change only in memory.
                BulkDatabaseOperationSupportForMESATObject.saveOptimized(phaseDataList);
            } catch (final DatasweepException elocEx) {
                LOGGER.error(elocEx.getMessage(), elocEx);
                throw new MESRuntimeException(elocEx);
            }
        }
    }

    /**
     * A default branch throws for any enum constant not handled above, so adding a new
     * AutomationSet value requires a case here.
     */
    private void setAutomationSetFlag(MESRtPhaseDataEqAISetOPCVals0100 phaseData, SetOPCTagData0100 tagData) {
        Boolean flag;
        switch (tagData.getAutomationSet()) {
        case SUCCESS:
            flag = true;
            break;
        case FAILURE:
            flag = false;
            break;
        case INITIAL_STATE:
            flag = null;
            break;
        default:
            throw new MESRuntimeException("Unsupported value for automation set " + tagData.getAutomationSet());
        }
        phaseData.setAutomationSet(flag);
    }

    /**
     * Initializes the phase data from the tag data list.
     * 
     * @return The list of {@link MESRtPhaseDataEqAISetOPCVals0100} that were initialized.
     */

    @SuppressWarnings("unchecked")
    protected List<MESRtPhaseDataEqAISetOPCVals0100> initializePhaseData() {
        // One new row is added through the runtime phase for each tag, in tag-list order. Only
        // equipment identity and property name are set here; setPhaseData fills in the rest.
        final List<MESRtPhaseDataEqAISetOPCVals0100> result = new ArrayList<>();
        for (AITagData0200 tagData : getTagDataList()) {
            final MESRtPhaseDataEqAISetOPCVals0100 phaseData =
                    (MESRtPhaseDataEqAISetOPCVals0100) getRtPhase().addRtPhaseData();
            phaseData.setEqIdentifier(getPhaseInputEquipmentIdentifier());
            phaseData.setEqShortDescription(getPhaseInputEquipmentShortDescription());
            phaseData.setProperty(tagData.getProperty());
            result.add(phaseData);
        }
        return result;
    }

    /**
     * Creates the output(s) of the phase.
     *
     * @param pIsCheckpoint true, if the phase output should be stored in the database.
     */

    @Override
    public void setPhaseOutput(final boolean pIsCheckpoint) {
        final MESRtPhaseOutputEqAISetOPCVals0100 phaseOutput = getRtPhaseOutput();
        // The flag starts true, so a phase with no rows reports all sets as successful.
        boolean allSetSuccessful = true;
        if (hasRtPhaseData()) {
            for (final MESRtPhaseDataEqAISetOPCVals0100 phaseData : getAllRtPhaseData()) {
                final SetOPCTagData0100 tagData = (SetOPCTagData0100) getTagDataByPropertyName(phaseData.getProperty());
                // The handler receives the position of the bundle this tag came from. The lookup
                // throws if no bundle matches.
                final int index = getProcessParameterBundleIndexForTagData(tagData);
                // Once false, the flag stays false, and the short-circuit skips
                // isAutomationSetSuccessful for the remaining tags.
                allSetSuccessful = allSetSuccessful && tagData.isAutomationSetSuccessful();
                getHandler(tagData).setPhaseOutput(index, tagData, phaseOutput);
            }
        }
        phaseOutput.setAllSetSuccessful(allSetSuccessful);
        if (pIsCheckpoint) {
            try {
                phaseOutput.save();
            } catch (final DatasweepException elocEx) {
                LOGGER.error(elocEx.getMessage(), elocEx);
                throw new MESRuntimeException(elocEx);
            }
        }
    }

    @Override
    protected AITagData0200 createTagData(IMESEquipmentPropertyType property,
            IAIPropertyProcessParameter0200 pAIPropPara, IS88ProcessParameterBundle pParamBundle) {
        // The handler is chosen from the data type of the property's technical equipment property
        // type, and it builds the tag for this model.
        return getHandler(property.getTechnicalEquipmentPropertyType().getDataType()).createTagData(this, property);
    }

    @Override
    protected void initTagData(AITagData0200 tagData, IAIPropertyProcessParameter0200 pAIPropPara,
            IMESEquipmentPropertyType meq, IS88ProcessParameterBundle bundle) {
        // Seeding happens only while no rows exist, so values restored from stored rows are not
        // overwritten.
        super.initTagData(tagData, pAIPropPara, meq, bundle);
        if (!hasRtPhaseData() && pAIPropPara.getAutomationPropertySource() != null) {
            switch (pAIPropPara.getAutomationPropertySource()) {
            case PROCESS_PARAMETER:
                getHandler(tagData).initTagValuesFromProcessParameter(tagData, pAIPropPara);
                break;
            case ENTITY:
                // Equipment property values are read only while the phase is not COMPLETED.
                if (!IPhaseExecutor.Status.COMPLETED.equals(this.getStatus())) {
                    getHandler(tagData).initTagValuesFromEquipmentProperty(tagData);
                }
                break;
            default:
                // nothing to do
            }
        }
    }

    private IDataHandler0100 getHandler(final short pDataType) {
        // Every call asks the factory again; nothing is cached in this model.
        return DataHandlerFactory0100.getHandler(pDataType);
    }

    private IDataHandler0100 getHandler(final AITagData0200 pTagData) {
        return getHandler(pTagData.getDataType());
    }

    /**
     * Search for the bundle which is used as the origin for the given tag data.
     * 
     * @param pTagData The tag data.
     * @return Position in list of bundles of the corresponding bundle.
     */

    private int getProcessParameterBundleIndexForTagData(final AITagData0200 pTagData) {
        // The search compares user-defined identifiers and returns the first match. For example,
        // with bundle identifiers [A, B] and a tag identifier of B, it returns 1.
        final List<IS88ProcessParameterBundle> bundles = getRtPhase().getDynamicProcessParameterBundlesList();
        for (int i = 0; i < bundles.size(); i++) {
            if (bundles.get(i).getUserDefinedIdentifier().equals(pTagData.getParameterUserDefinedIdentifier())) {
                return i;
            }
        }
        throw new MESRuntimeException("Process parameter not found for identifier: "
                + pTagData.getParameterUserDefinedIdentifier());
    }
}

/*
 * Builds the list of identification checks for a material identification phase. It holds a fixed
 * set of ERROR checks, each keyed by name, plus EXCEPTION checks that are switched on through the
 * process parameters passed in. Both overrides append to the shared list returned by
 * getIdentChecks(). Configurable checks are matched by parameter identifier. Their threshold
 * values come from the first batch-check or sublot-check parameter data found in the same
 * parameter list. The context map is passed unchanged to every check created here.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.parameter.matident.check.sublotcheckdef.MESParamSublotCheckDef0100;
import com.talvaria.mes.parameter.product.batchcheckdef.MESParamBatchCheckDef0500;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.shared.product.material.ident.AbstractPhaseIdentificationCheckSuite0710;
import com.talvaria.mes.shared.product.material.ident.PhaseAllocationIdentificationCheck0710;
import com.talvaria.mes.shared.product.material.ident.PhaseBatchExpiryDateIdentificationCheck0710;
import com.talvaria.mes.shared.product.material.ident.PhaseBatchStatusIdentificationCheck0710;
import com.talvaria.mes.shared.product.material.ident.PhaseIdentificationCheck0710;
import com.talvaria.mes.shared.product.material.ident.PhaseSublotStatusIdentificationCheck0710;
import com.talvaria.mes.shared0200.product.util.IExceptionEnableDefinitionDAO;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PhaseIdentificationCheckSuite0710 extends AbstractPhaseIdentificationCheckSuite0710 {

    public PhaseIdentificationCheckSuite0710(List<? extends IS88Parameter> processParameterIdList, Map<String, Object> context) {
        super(processParameterIdList, context);
    }

    @Override
    protected void addFixedChecks(Map<String, Object> context) {
        // Each fixed check is an ERROR check identified only by its name, with no argument key and
        // no parameters. They are appended in this order, before or after configurable checks
        // depending on the superclass call order.
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckBOMSpecificMaterial", null, null, context);
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckSublotProducedByOtherOS", null, null, context);
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckSublotBlockedByProcessing", null, null, context);
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckMaterialForIntermediateOSI", null, null, context);
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckSublotDeleted", null, null, context);
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckSublotForIntermediateWasNotReplaced", null, null, context);
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckPlannedQuantityAndTolerancesMatTracking", null, null, context);
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckSublotQuantity", null, null, context);
        addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType.ERROR, "CheckTreatmentID", null, null, context);
    }

    @Override
    protected void addConfigurableChecks(List<? extends IS88Parameter> processParameterIdList, Map<String, Object> context) {
        // Looked up once, before the loop. It is null when no parameter carries
        // MESParamBatchCheckDef0500 data. In that case the batch status and expiry date checks are
        // skipped even if enabled.
        MESParamBatchCheckDef0500 batchCheckParam = getBatchCheckParam(processParameterIdList);
        for (IS88Parameter parameter : processParameterIdList) {
            if (parameter instanceof IMESProcessParameterInstance) {
                IMESProcessParameterInstance instance = (IMESProcessParameterInstance) parameter;
                IMESProcessParameterData associatedProcessParameterData = instance.getAssociatedProcessParameterData();
                // An instance produces a check only if its associated data implements
                // IExceptionEnableDefinitionDAO and its enabled flag is true. Data of any other
                // type is ignored, as is a disabled or null flag.
                if (associatedProcessParameterData instanceof IExceptionEnableDefinitionDAO && isEnabled((IExceptionEnableDefinitionDAO) associatedProcessParameterData)) {
                    IExceptionEnableDefinitionDAO dao = (IExceptionEnableDefinitionDAO) associatedProcessParameterData;
                    String identifier = instance.getIdentifier();
                    // Identifiers are compared as exact strings. The batch status check needs a
                    // minimum batch status, which becomes its single parameter. Without it, the
                    // enabled entry adds nothing and no other branch is tried.
                    if (identifier.equals("Batch status check configuration") && (batchCheckParam != null && batchCheckParam.getMinBatchStatus() != null)) {
                        getIdentChecks().add(new PhaseBatchStatusIdentificationCheck0710(PhaseIdentificationCheck0710.CheckType.EXCEPTION, identifier, dao, Collections.singletonList(batchCheckParam.getMinBatchStatus()), context));
                    } else if (identifier.equals("Allocation check configuration")) {
                        // The allocation check has no threshold value, so it is added whenever its
                        // definition is enabled.
                        getIdentChecks().add(new PhaseAllocationIdentificationCheck0710(PhaseIdentificationCheck0710.CheckType.EXCEPTION, identifier, dao, null, context));
                    } else if (identifier.equals("Expiry date check configuration") && (batchCheckParam != null && batchCheckParam.getTimeToExpire() != null)) {
                        // The cast yields the same object as dao. The time-to-expire value is
                        // wrapped as the check's only parameter.
                        getIdentChecks().add(
                                new PhaseBatchExpiryDateIdentificationCheck0710(PhaseIdentificationCheck0710.CheckType.EXCEPTION, identifier, (IExceptionEnableDefinitionDAO) associatedProcessParameterData,
                                        Collections.singletonList(batchCheckParam.getTimeToExpire()), context));
                    } else if (identifier.equals("Sublot status check configuration")) {
                        // The sublot check data is found by scanning the whole parameter list
                        // again. The first MESParamSublotCheckDef0100 found is used, not
                        // necessarily data attached to this instance.
                        MESParamSublotCheckDef0100 parameterInstanceData = getParameterInstanceData(MESParamSublotCheckDef0100.class, processParameterIdList);
                        if (parameterInstanceData != null && parameterInstanceData.getMinSublotStatus() != null) {
                            addSublotStatusCheck(identifier, dao, parameterInstanceData, context);
                        }
                    }
                }
            }
        }
    }

    private void addSublotStatusCheck(final String paramInstanceName, final IExceptionEnableDefinitionDAO validationDef, final MESParamSublotCheckDef0100 paramValues,
                                      final Map<String, Object> context) {
        // The only caller has already checked paramValues for null, so this guard matters only for
        // future callers.
        if (paramValues == null) {
            throw new IllegalArgumentException("paramValues must not be null");
        }
        // The stored minimum sublot status is resolved to an element of the "SublotStatus" choice
        // list, and the check is given that element rather than the raw value.
        IMESChoiceElement choiceElement = MESChoiceListHelper.getChoiceElement("SublotStatus", paramValues.getMinSublotStatus());
        getIdentChecks().add(new PhaseSublotStatusIdentificationCheck0710(PhaseIdentificationCheck0710.CheckType.EXCEPTION, paramInstanceName, validationDef, choiceElement, context));
    }

    private boolean isEnabled(IExceptionEnableDefinitionDAO valDef) {
        // A null Boolean counts as disabled. Checking for null first prevents an unboxing failure
        // in the second operand.
        return valDef.getEnabled() != null && valDef.getEnabled();
    }

    /**
     * Returns the first associated data in list order that is an instance of clazz, or null if
     * there is none. Parameters that are not IMESProcessParameterInstance are skipped. The
     * unchecked cast is covered by the isInstance test.
     */
    private <T extends IMESProcessParameterData> T getParameterInstanceData(final Class<T> clazz, final List<? extends IS88Parameter> processParameterIdList) {
        for (IS88Parameter parameter : processParameterIdList) {
            if (parameter instanceof IMESProcessParameterInstance) {
                IMESProcessParameterData associatedProcessParameterData = ((IMESProcessParameterInstance) parameter).getAssociatedProcessParameterData();
                if (clazz.isInstance(associatedProcessParameterData)) {
                    return (T) associatedProcessParameterData;
                }
            }
        }
        return null;
    }

    private MESParamBatchCheckDef0500 getBatchCheckParam(List<? extends IS88Parameter> processParameterIdList) {
        // Same first-match rule: if several parameters carry batch check data, only the earliest
        // one in the list is used.
        return getParameterInstanceData(MESParamBatchCheckDef0500.class, processParameterIdList);
    }

    private void addIdentificationCheckDAO(PhaseIdentificationCheck0710.CheckType type, String beanName, String argCheckKey, List<Object> params, Map<String, Object> context) {
        // The fourth constructor argument is always null for checks built here. Only the type,
        // name, key, params and context come from the caller.
        getIdentChecks().add(new PhaseIdentificationCheck0710(type, beanName, argCheckKey, null, params, context));
    }
}

package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;
import java.util.Map;

/**
 * Service for identifying material on equipment and acting on the outcome. The list returned by
 * identifyMaterialForEquipmentGroup is the input to the other three methods. Callers keep that
 * list after identification and later pass it to consumeIdentifiedSublots to consume the
 * identified sublots, or to undoIdentifiedMaterial to reverse the identification. It is also
 * passed to setupSignatureExecutorForIdentification to prepare deviation signatures. Each of the
 * three check suite parameters is optional and may be null, as is the signature executor. Each
 * result object carries the error, exception and warning messages of the checks that ran for its
 * equipment.
 */
public interface IMaterialEquipmentService extends IMESService {


    /**
     * Identifies the material of the given equipment group. Additionally, optional material checks may be
     * executed passing {@code IIdentificationCheckSuitePhaseCustomized}s as parameter.
     *
     * @param equipsForIDF
     *            the <code>IMESS88Equipment</code> for the <q>identify material</q> operation.
     * @param checkSuite
     *            an optionally provided {@link IIdentificationCheckSuitePhaseCustomized} object.
     *            May be <code>null</code>.
     * @param secondCheckSuite
     *            an optionally provided second {@link IIdentificationCheckSuitePhaseCustomized} object similar to
     *            the <code>checkSuite</code> param. May be <code>null</code>.
     * @param thirdCheckSuite
     *            an optionally provided third {@link IIdentificationCheckSuitePhaseCustomized} object similar to
     *            the <code>checkSuite</code> param. May be <code>null</code>.
     * @param orderStepInputBatches
     *            the batches per {@link OrderStepInput} to be identified.
     * @param sigExecutor
     *            an optional {@link IESignatureExecutor} to handle the signatures of associated
     *            deviation entry creations.
     * @return a {@link List} of resulting containers with the messages of the material checks.
     * @throws MESTransitionFailedException
     *             if a transition failed.
     * @throws MESException
     *             if a MES exception occurred.
     * @throws DatasweepException
     *             if something went wrong with the Datasweep framework.
     */
    List<EquipmentWithMaterialIdentificationResult> identifyMaterialForEquipmentGroup(IMESS88Equipment equipsForIDF,
            IIdentificationCheckSuitePhaseCustomized checkSuite, IIdentificationCheckSuitePhaseCustomized secondCheckSuite,
            IIdentificationCheckSuitePhaseCustomized thirdCheckSuite, Map<OrderStepInput, List<Batch>> orderStepInputBatches,
            IESignatureExecutor sigExecutor) throws MESTransitionFailedException, MESException, DatasweepException;

    /**
     * Prepares the given signature executor for the results of the 'identify material' request.
     *
     * @param sigExecutor
     *            the {@link IESignatureExecutor}
     * @param resultList
     *            the resulting list of the 'identify material' request.
     */
    void setupSignatureExecutorForIdentification(IESignatureExecutor sigExecutor, List<EquipmentWithMaterialIdentificationResult> resultList);

    /**
     * Declares that the materials identified by the 'identify material' request should be consumed.
     *
     * @param identResults
     *            the resulting list of the 'identify material' request.
     * @throws MESException
     *             if a {@link MESException} occurs.
     */
    void consumeIdentifiedSublots(List<EquipmentWithMaterialIdentificationResult> identResults) throws MESException;

    /**
     * Undoes the material identification.
     *
     * @param identResults
     *            the resulting list of the 'identify material' request.
     */
    void undoIdentifiedMaterial(List<EquipmentWithMaterialIdentificationResult> identResults);
}

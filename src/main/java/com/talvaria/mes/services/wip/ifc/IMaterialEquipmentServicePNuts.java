package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;
import java.util.Map;

/**
 * Specialized interface for the PNuts based service
 *
 */
public interface IMaterialEquipmentServicePNuts extends IMESServicePNuts {

    /**
     * Provides an implementation of the identification of material for a group of equipments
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
     *            the batches per order step input to be identified.
     * @param sigExecutor
     *            an optional {@link IESignatureExecutor} to handle the signatures of associated
     *            deviation entry creations.
     * @return the response of the operation
     */
    Response identifyMaterialForEquipmentGroup(IMESS88Equipment equipsForIDF, IIdentificationCheckSuitePhaseCustomized checkSuite,
            IIdentificationCheckSuitePhaseCustomized secondCheckSuite,
            IIdentificationCheckSuitePhaseCustomized thirdCheckSuite, Map orderStepInputBatches, IESignatureExecutor sigExecutor);

    /**
     * Consumes the identified sublots
     *
     * @param identificationResultList
     *            the result from the <q>identify material</q> step
     * @return the response of the operation
     */
    Response consumeIdentifiedSublots(List identificationResultList);

    /**
     * Updates a signature executor to handle deviation based signatures
     *
     * @param signatureExecutor
     *            the signature executor to prepare
     * @param identificationResultList
     *            the results from the <q>identify material</q> step
     * @return the response of the operation
     */
    Response setupSignatureExecutorForIdentification(IESignatureExecutor signatureExecutor, List identificationResultList);

    /**
     * Undoes the material identification
     *
     * @param identificationResultList
     *            the results from the <q>identify material</q> step
     * @return the response of the operation
     */
    Response undoIdentifiedMaterial(List identificationResultList);
}

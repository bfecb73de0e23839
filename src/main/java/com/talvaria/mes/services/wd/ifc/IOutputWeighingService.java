package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.order.ifc.exceptions.MESNoSuitableOrderStepInputsFoundException;

import java.util.List;

public interface IOutputWeighingService extends IMESService {

    /**
     * These are bean names passed as checkForPreparedValuesBeanName. The string value itself is
     * the name, so renaming a constant is harmless but changing its value is not.
     */
    public static final String SUBLOT_CHECK_STATUS_PREPARED_BEAN = "CheckSublotStatusPrepared";
    public static final String SUBLOT_CHECK_STATUS_RECORDED_BEAN = "CheckSublotStatusRecorded";
    public static final String SUBLOT_CHECK_PRODUCED_FOR_OSO_BEAN = "CheckSublotIsProducedForOSO";
    public static final String CONTAINER_CHECK_PREPARED_FOR_OSO_BEAN = "CheckContainerIsPreparedForOSO";
    public static final String CONTAINER_CHECK_RECORDED_FOR_OSO_BEAN = "CheckContainerIsRecordedForOSO";

    /**
     * Creates a new output sublot and links it to the given OSO, or returns the existing one. <br>
     * Use Table SUBLOT_OUTPUT_STATUS as parameter name.
     *
     * Records the portion of mass of the target sublot only if status == null or status == "AC".
     *
     *
     * @param os
     * @param osiLockedMass
     * @param toleranceAmount
     * @param OUTPUT_STATUS
     * @throws MESNoSuitableOrderStepInputsFoundException
     * @throws MESIncompatibleUoMException
     * @throws MESQuantityMustNotBeNegativeException
     * @throws MESSublotOperationNotAllowedException
     * @throws MESQuantityExceedsAllowedVariationException
     */
    public Sublot produceTargetSublot(OrderStepOutput os, IMeasuredValue osiLockedMass,
            IMeasuredValue toleranceAmount,
            final SublotOutputStatus OUTPUT_STATUS) throws MESQuantityExceedsAllowedVariationException,
            MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException,
            MESIncompatibleUoMException, MESNoSuitableOrderStepInputsFoundException;

    /**
    *
    * @param checkForPreparedValuesBeanName
    *            Name of the check bean, e.g. SUBLOT_CHECK_STATUS_PREPARED_BEAN.
    * @throws MESNoSuitableOrderStepInputsFoundException
    */
   public Sublot producePreparedTargetSublot(String checkForPreparedValuesBeanName, OrderStepOutput os,
           IMeasuredValue osiLockedMass, IMeasuredValue toleranceAmount,
           final SublotOutputStatus OUTPUT_STATUS) throws MESNoSuitableOrderStepInputsFoundException;

    /**
     * Unlike producePreparedTargetSublot, this takes no check bean, tolerance or output status.
     */
    Sublot createPreparedTargetSublot(final OrderStepOutput os, final IMeasuredValue osiLockedMass);

    /**
     * Throws MESSublotOperationNotAllowedException, the same type
     * assertSublotNeitherDeletedNorReplaced raises for deleted or replaced sublots.
     */
    Sublot setRecordedQuantity(final OrderStepOutput os, final Sublot sl, final IMeasuredValue actualSubLotQuantity,
            final SublotOutputStatus OUTPUT_STATUS) throws MESSublotOperationNotAllowedException;

    /**
     * Sets the given sublots to be prepared and replaces the old ones.
     *
     * @param sl
     *            the Sublots to be used as new source.
     */
    void replaceWeighedSublots(List<Sublot> sl);

    /**
     * Annul does a physicalDelete. If you want to keep the sublot, call {@link #replaceWeighedSublots(List)}
     */
    void annulPreparedSublots(OrderStepOutput orderStepOutput, List<Sublot> slp);

    /**
     * Assert that the given sublot is is not logical deleted and not replaced.
     *
     * @param sl
     * @throws MESSublotOperationNotAllowedException
     */
    void assertSublotNeitherDeletedNorReplaced(Sublot sl) throws MESSublotOperationNotAllowedException;

    /**
     * @return true if TargetWeight calculation for filler and compensator steps is enabled for this org of the OSO.
     *         <br>
     *         This should only be used for OSOs which refer to liquid or viscous output parts.
     */
    boolean isTargetWeightEnforcementConfigured(final OrderStepOutput oso);

    /**
     * Calculates the target weight and planned quantity for all relevant OSOs.
     *
     */
    void calcTargetWeightAndTolerances(final OrderStepOutput oso)
            throws InvalidDataException, MESIncompatibleUoMException;

    /**
     * Sets nominal weight and tolerances explicitly, where calcTargetWeightAndTolerances derives
     * them; both declare the same exceptions.
     */
    void setNominalTargetWeightAndTolerances(final OrderStepOutput oso, IMeasuredValue nominal, IMeasuredValue toleranceLower, IMeasuredValue toleranceUpper)
            throws InvalidDataException, MESIncompatibleUoMException;



}

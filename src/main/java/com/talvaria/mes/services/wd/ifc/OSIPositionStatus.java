package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Possible status for OSI Position ({@link MESOrderStepInputDefinition#OSI_TOTALPOSITIONSTATUS}).<br>
 */
public enum OSIPositionStatus implements IMESChoiceListEnum<OSIPositionStatus> {

    /**
     * Each constant's text is its meaning in the OSIPositionStatus choice list; get and the
     * valueOf methods map stored long values back through the delegate.
     */
    NOT_STARTED             ("NotStarted"),
    IN_PROCESS              ("InProcess"),
    COMPLETED_UNDERWEIGH     ("CompletedUnderweigh"),
    COMPLETED_INTOLERANCE    ("CompletedIntolerance"),
    COMPLETED_OVERWEIGH      ("CompletedOverweigh"),
    CANCELED                ("Canceled"),
    /**
     * CANCELED and ABORTED are not part of COMPLETED_STATES, so code testing for completion treats
     * them as not completed.
     */
    ABORTED                 ("Aborted");


    /** Contains all the positions which have a completed state. */
    @SuppressWarnings("serial")
    public static final Collection<OSIPositionStatus> COMPLETED_STATES = Collections.unmodifiableList(Arrays.asList(COMPLETED_UNDERWEIGH, COMPLETED_INTOLERANCE, COMPLETED_OVERWEIGH));


    /** See delegate class {@link ChoiceListEnumDelegate}. */
    private final transient ChoiceListEnumDelegate<OSIPositionStatus> enumDelegateOSIPositionStatus;

    private OSIPositionStatus(final String meaning) {
        this.enumDelegateOSIPositionStatus = new ChoiceListEnumDelegate<>("OSIPositionStatus", meaning);
    }

    /**
     * Gets the current position status.
     * @param orderStepInput The OSI from which the status should be retrieved. Must not be <code>null</code>.
     * @return The position status of the OSI, or <code>null</code> if the OSI has no position status.
     */
    public static OSIPositionStatus get(final OrderStepInput orderStepInput) {
        final Long totalPositionStatus = MESNamedUDAOrderStepInput.getTotalPositionStatus(orderStepInput);
        // An OSI whose total position status is unset has no status; callers must handle null
        // rather than expect NOT_STARTED.
        if (totalPositionStatus == null) {
            return null;
        }

        return ChoiceListEnumDelegate.valueOf(OSIPositionStatus.values(), totalPositionStatus.longValue());
    }

    public String getLocalizedName() {
        return getChoiceElement().getLocalizedMessage();
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
        return this.enumDelegateOSIPositionStatus.getChoiceElement();
    }

    @Override
    public long longValue() {
        return this.enumDelegateOSIPositionStatus.longValue();
    }

    public static OSIPositionStatus valueOf(IMESChoiceElement choiceElement) {
        return ChoiceListEnumDelegate.valueOf(OSIPositionStatus.values(), choiceElement);
    }

    /**
     * choiceValue must not be null; unboxing it throws NullPointerException, unlike get, which
     * returns null.
     */
    public static OSIPositionStatus valueOf(Long choiceValue) {
        return ChoiceListEnumDelegate.valueOf(OSIPositionStatus.values(), choiceValue.longValue());
    }


    /** Converts the <b>weighing condition</b> to an OSI position status.
     * This is needed to be able to save the result in the UDA {@link MESOrderStepInputDefinition#OSI_TOTALPOSITIONSTATUS}
     * as a result of a weighing.
     *
     *
     * @param weighingCondition   The weighing condition.
     * @return                    The corresponding OSI status to the given weighing condition.
     * @throws MESRuntimeException   If the weighing condition has no corresponding OSI position status.
     */
    public static OSIPositionStatus getOSIPositionStatus(final int weighingCondition) {
        final OSIPositionStatus status;

        // Mapping: 0 is in tolerance, 1 underweigh, 2 overweigh. Only these three completed states
        // can result; any other value throws, so this never yields NOT_STARTED, IN_PROCESS,
        // CANCELED or ABORTED.
        switch (weighingCondition) {

        //--- Underweigh.
        case IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH: {
            status = COMPLETED_UNDERWEIGH;
            break;
        }

        //--- Overweigh.
        case IWDScaleService.WEIGHING_CONDITION_OVERWEIGH: {
            status = COMPLETED_OVERWEIGH;
            break;
        }

        //--- Intolerance.
        case IWDScaleService.WEIGHING_CONDITION_INTOLERANCE: {
            status = COMPLETED_INTOLERANCE;
            break;
        }

        default: {
            throw new MESRuntimeException("undefined Weighing Condition");
        }
        }

        return status;
    }
}

package com.talvaria.mes.services.inventory.ifc.checks;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;

/**
 * Check whether a sublot has been released for further processing by quality management.
 * 
 * The Check will generate an exception message when minimal required quality status is not reached.
 * 
 * Note: This check doesn't evaluate the other states!
 */
public class CheckSublotQualityStatus extends AbstractIdentificationCheck {

    private IMESChoiceElement minQualityStatus;

    /**
     * @return the {@link #minQualityStatus}
     */
    public IMESChoiceElement getMinimalQualityStatus() {
        return this.minQualityStatus;
    }

    /**
     * Set the minimal required sublot quality status
     * 
     * @param minimalRequiredSublotQualityStatus
     *            must not be <code>null</code>
     */
    public void setMinimalQualityStatus(final IMESChoiceElement minimalRequiredSublotQualityStatus) {
        if (minimalRequiredSublotQualityStatus == null) {
            throw new IllegalArgumentException("Minimum required sublot quality status must not be null");
        }
        this.minQualityStatus = minimalRequiredSublotQualityStatus;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void performCheck(final IExecuteCheckParameter parameterObject) {

        // The parameter must be an ExecuteCheckParameter, otherwise a ClassCastException is
        // thrown. With no sublot, no finding is added and the check passes.
        Sublot sublot = ((ExecuteCheckParameter) parameterObject).getSublot();

        if (sublot != null) {
            checkSublotStatus(sublot);
        }
    }

    /**
     * Check whether the material is sufficiently released by quality management
     * 
     * @param sublot
     *            sublot to check
     */
    private void checkSublotStatus(final Sublot sublot) {

        ISublotService sublotService = ServiceFactory.getService(ISublotService.class);

        // Only a negative comparison fails, so a status equal to the minimum passes. The minimum
        // is null until setMinimalQualityStatus has been called.
        if (sublotService.compareSublotQualityStatus(sublot, getMinimalQualityStatus()) < 0) {
            // sublot status is below minimum required quality status
            final String name = sublot.getName();
            final String status = sublotService.getLocalizedSublotQualityStatusName(sublot, ISublotService.SublotQualityStatusDefaultIfNullEnum.EMPTY_NULL);
            // This is recorded as an exception, not an error, so isOk is false while
            // hasExceptionsButNoErrors is true. The key is the runtime class name plus "_S0".
            final String message = this.getLocalizedMessage(this, "S", 0, "Sublot {0} status {1} is below minimum quality status", new Object[] { name, status });
            getExceptionList().add(message);
        }

    }

}

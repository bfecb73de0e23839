package com.talvaria.mes.shared.product.material.ident;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.inventory.ifc.checks.AbstractIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

/**
 * Customized check for extending the CheckBatchExpiryDate check.
 * It checks if the batch expiry date is before the current server time plus
 * the time to expire parameter (in days).
 */
public class CheckBatchExpiryDateCustomized0710 extends AbstractIdentificationCheck
{
    // For displaying the message the details are shown in the extended message
    private static final String NOT_USED_MESSAGE = "Not used message";

    /**
     * Defaults to 0: the batch must then not expire before the current server time.
     */
    private long days = 0;

    /**
     * Get the timeToExpire parameter.
     *
     * @return time to expire in days.
     */
    public long getTimeToExpire()
    {
        return days;
    }

    /**
     * Set the time to expire parameter.
     *
     * @param argDays time to expire in days.
     */
    public void setTimeToExpire(final long argDays)
    {
        days = argDays;
    }

    public void performCheck(final IExecuteCheckParameter parameterObject)
    {
        // Assumes the ExecuteCheckParameter implementation; any other type causes a
        // ClassCastException.
        final Time expiryDate = ((ExecuteCheckParameter) parameterObject).getBatch().getExpirationTime();

        // A batch without expiry date counts as a violation.
        if (expiryDate == null)
        {
            getExceptionList().add(NOT_USED_MESSAGE);
        }
        else
        {
            final Time currentPlusDays = PCContext.getCurrentServerTime().addDays(getTimeToExpire());

            // Fails when now plus the days lies after the expiry date; with 30 days, a batch
            // expiring in 20 days fails. Equal times pass.
            if (currentPlusDays.compareTo(expiryDate) > 0)
            {
                getExceptionList().add(NOT_USED_MESSAGE);
            }
        }
    }
}

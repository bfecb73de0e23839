/*
 * Reacts to the events of a ViolationObservable by driving the phase executor. A newly added
 * violation is either shown through displayException or turned straight into an exception request
 * and canceled. Handled violations and a clean validation mark the phase validated, and a
 * violation transaction callback saves it.
 */
package com.talvaria.mes.shared0200.product.validation.impl;

public class ValidationController extends AbstractValidationController
{
    public ValidationController(final AbstractValidatedPhaseExecutor<?, ?, ?> pExecutor)
    {
        super(pExecutor);
    }

    @Override
    protected void violationAdded(final ViolationObservable pObservable)
    {
        final LimitViolation lViolation = pObservable.getLastViolation();

        // A user choice of 0 lets the executor try displayException first; any other choice skips
        // the display and requests the exception at once.
        if (pObservable.getUserChoice() == 0)
        {
            if (!getPhaseExecutor().displayException(lViolation.getCheckKey(), lViolation.getRiskClassEnum(), lViolation.getMessage()))
            {
                getPhaseExecutor().setExceptionRequested(lViolation.getCheckKey());
                // add stored the violation before firing ADDED, so cancel finds the key and fires
                // CANCELED, not CANCELED_UNMANAGED.
                pObservable.cancel(lViolation.getCheckKey());
            }
        }
        else
        {
            getPhaseExecutor().setExceptionRequested(lViolation.getCheckKey());
            pObservable.cancel(lViolation.getCheckKey());
        }
    }

    @Override
    protected void violationRemoved(final ViolationObservable pObservable)
    {
        // nothing
    }

    @Override
    protected void violationCanceled(final ViolationObservable pObservable)
    {
        // nothing
    }

    @Override
    protected void violationHandled(final ViolationObservable pObservable)
    {
        // Reached both here and from validationOk, so either a handled violation or a clean run
        // marks the phase validated.
        getPhaseExecutor().setValidated();
    }

    @Override
    protected void violationTransactionCallback(final ViolationObservable pObservable)
    {
        getPhaseExecutor().save();
    }

    @Override
    protected void exceptionCanceled(final ViolationObservable pObservable)
    {

    }

    @Override
    protected void exceptionHandled(final ViolationObservable pObservable)
    {

    }

    @Override
    protected void exceptionTransactionCallback(ViolationObservable pObservable)
    {

    }

    @Override
    protected void validationOk()
    {
        getPhaseExecutor().setValidated();
    }
}

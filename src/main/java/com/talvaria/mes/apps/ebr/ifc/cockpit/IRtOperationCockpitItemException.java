/*
 * Exception for a runtime operation cockpit item that cannot be processed. It keeps a Reason and
 * the item, and builds both messages on each call from them. getLocalizedMessage gives the
 * translated user text and getMessage a fixed English text for the log. Each Reason constant
 * supplies both texts from the item's order step or operation.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;

public class IRtOperationCockpitItemException extends MESException
{

  private static final long serialVersionUID = 1L;

  private final Reason reason;

  private final IRtOperationCockpitItem workflow;

  public IRtOperationCockpitItemException(Reason theReason, IRtOperationCockpitItem theWorkflow)
  {
    // No message goes to the superclass; the text comes only from the overridden getters.
    super();
    this.reason = theReason;
    this.workflow = theWorkflow;
  }

  @Override
  public String getLocalizedMessage()
  {
    // Reason and workflow must not be null, since both message getters dereference them.
    return reason.getLocalizedString(workflow);
  }

  @Override
  public String getMessage()
  {
    // for log file output
    return reason.getMessage(workflow);
  }

  public static enum Reason
  {
    ProcessingNotPossible
    {
      @Override
      public String getLocalizedString(final IRtOperationCockpitItem aWorkflow)
      {
        // The order step number fills the one placeholder of the localized entry.
        final String number = MESNamedUDAOrderStep.getNumber(aWorkflow.getOrderStep());

        return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "processingOfOperationNotPossible_ErrorMsg", //$NON-NLS-1$ //$NON-NLS-2$
            new Object[] {number});
      }

      @Override
      public String getMessage(final IRtOperationCockpitItem aWorkflow)
      {
        final String number = MESNamedUDAOrderStep.getNumber(aWorkflow.getOrderStep());
        // With order step number 0010 this reads "Processing of operation not possible, due to
        // wrong status of order step: 0010".
        return String.format("Processing of operation not possible, due to wrong status of order step: %s", number);
      }
    },
    /**
     * operation is already locked from another device ("own" being this application on the current device)
     */
    NotLockOwner
    {
      @Override
      public String getLocalizedString(final IRtOperationCockpitItem aWorkflow)
      {
        final String number = MESNamedUDAOrderStep.getNumber(aWorkflow.getOrderStep());
        return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "operationLocked_ErrorMsg", new Object[] {number}); //$NON-NLS-1$ //$NON-NLS-2$
      }

      @Override
      public String getMessage(final IRtOperationCockpitItem aWorkflow)
      {
        // Unlike the localized text, the log text names the operation by its extended name, not
        // the order step number.
        return String.format("Operation: %s is locked by another device.", aWorkflow.getRtOperation().getExtendedName()); //$NON-NLS-1$
      }
    };

    /**
     * Every constant has to implement both texts, so a new reason needs a localized and a log
     * message.
     */
    public abstract String getLocalizedString(IRtOperationCockpitItem workflow);

    public abstract String getMessage(IRtOperationCockpitItem workflow);

  }

}

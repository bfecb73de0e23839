package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtop;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.AbstractOpenInPEVAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OpenControlRecipeInPEVRequestor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * Action performed, when the user selects the context menu entry open
 * operation from the context dialog.
 */
public class OpenOperationInPEVAction extends AbstractOpenInPEVAction<IMESRtOperation>
  {

  private static final long serialVersionUID = 1L;
  private static final String NAME = "OpenOPinPEVAction"; //$NON-NLS-1$  
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST18_OPTION;

  /**
   * The operation cockpit item related to this context dialog.
   */
  private final IOperationRelatedCockpitItem opRelatedCockpitItem;

  /**
   * Constructor, instantiates a new Action.
   * @param dialog              The dialog this action is contained in.
   * @param cockpitCtrl         The cockpit control
   * @param opRelatedCI       The operation related cockpit item.
   */
  public OpenOperationInPEVAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl, final IOperationRelatedCockpitItem opRelatedCI)
    {
    super(dialog, cockpitCtrl, NAME, DIALOGEVENT);
    // The item is kept here because the base constructor does not receive it.
    opRelatedCockpitItem = opRelatedCI;
    }

  /**
   * Is enabled.
   *
   * @return true, if is operation running or is startable.
   */
  @Override
  public boolean isEnabled()
    {
    final boolean retVal;
    // Enabled only for runtime operation items that are startable or running. This is the same
    // rule as the abort action.
    if (this.opRelatedCockpitItem instanceof IRtOperationCockpitItem)
      {
      IRtOperationCockpitItem rtOpCockpitItem = (IRtOperationCockpitItem) opRelatedCockpitItem;
      retVal = rtOpCockpitItem.isStartable() || rtOpCockpitItem.isRunning();
      }
    else
      {
      retVal = false;
      }
    return retVal;
    }

  @Override
  protected IMESRtOperation getRuntimeEntity()
    {
    final IMESRtOperation retVal;
    // Gives null for item types other than runtime operations. isEnabled returns false for exactly
    // those types.
    if (opRelatedCockpitItem instanceof IRtOperationCockpitItem)
      {
      retVal = ((IRtOperationCockpitItem) opRelatedCockpitItem).getRtOperation();
      }
    else
      {
      retVal = null;
      }
    return retVal;
    }

  @Override
  protected OpenControlRecipeInPEVRequestor createRequestor(IMESRtOperation rtEntity)
    {
    // The requestor targets the runtime operation resolved by getRuntimeEntity.
    return new OpenControlRecipeInPEVRequestor(rtEntity);
    }

  }

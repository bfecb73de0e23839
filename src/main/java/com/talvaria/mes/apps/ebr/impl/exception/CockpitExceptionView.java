/*
 * Shows the cockpit's general exception view for one of three sources: an exception record
 * requestor, a runtime unit procedure or a runtime operation. Each display overload sets its own
 * source and clears the other two. The creation handler and the status bar title are both chosen
 * by the same priority: requestor, then unit procedure, then operation. Displaying switches the
 * status bar into exception mode with a title from a Pnuts function, and a successful close
 * switches it back to normal mode. A user-triggered exception record can be required only for a
 * requestor source.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.view.EmbeddedViewInPEC;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * {@link EmbeddedViewInPEC} - Cockpit exception view.
 */
public class CockpitExceptionView extends EmbeddedViewInPEC {

  /** The name of the catalog which must be used for the exception messages. */
  private static final String MESSAGE_CATALOG = "pec_ExceptionMessage";

  /** Handles display of exception record creation part. */
  private final IGeneralExceptionViewController generalExceptionViewController = new GeneralExceptionViewController();

  /**
   * The display overloads keep the three source fields mutually exclusive; the first non-null one
   * decides the handler and the title.
   */
  private IExceptionRecordRequestor exceptionRequestor;

  private IMESRtUnitProcedure rtUnitProcedure;

  private IMESRtOperation rtOperation;

  /**
   * Constructor for {@link CockpitExceptionView}.
   */
  public CockpitExceptionView() {
    super("cockpitExceptionEmbeddedForm", "Form/executionCockpitExceptionForm", "ebr-CockpitException");
  }

  @Override
  protected void initContentForm() {
    super.initContentForm();

    generalExceptionViewController.enableScrollSupport(scrollSupport);

    final String cockpitBtnConfirmMessage =
        I18nMessageUtility.getLocalizedMessage(MESSAGE_CATALOG, "confirmExceptionCancelReturnToCockpit_Msg");
    generalExceptionViewController.setReturnToMessage(cockpitBtnConfirmMessage);

    Panel contentFormExceptionLabelArea = (Panel) theContentForm.findNamedControl("panelPhaseException");
    generalExceptionViewController.setSpecificContentOuterPanel(contentFormExceptionLabelArea);
  }

  /**
   * A GeneralExceptionViewFocusTraversalPolicy on the form is simply removed; any other policy is
   * taken down through PECFocusTraversalPolicy.
   */
  protected void deinitFocusTraversalPolicy() {
    if (theContentForm != null) {
      if (theContentForm.getJComponent().getFocusTraversalPolicy() instanceof GeneralExceptionViewFocusTraversalPolicy) {
        theContentForm.setFocusTraversalPolicy(null);
      } else {
        PECFocusTraversalPolicy.deinitialize(theContentForm);
      }
    }
  }

  protected void initializePropertiesOnForm() {
    // connect logic controller to view
    theContentForm.setProperty("ViewObject", generalExceptionViewController.getGeneralExceptionView());
  }

  protected void refreshContentForm() {
    // intentionally left empty
  }

  public void displayExceptionView(final IExceptionRecordRequestor theExceptionRequestor) {
    exceptionRequestor = theExceptionRequestor;
    rtUnitProcedure = null;
    rtOperation = null;

    displayExceptionView();
  }

  private void displayExceptionView() {
    displayForm();

    generalExceptionViewController.displayGeneralExceptionView(getExceptionRecordCreationHandler(), null);

    updateStatusBar();
    StyleSheetUtility.style(theContentForm);
  }

  private IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {
    // The requestor supplies its own handler; the other two are built with null as second
    // argument. When neither a requestor nor a unit procedure is set, an operation handler is
    // built from rtOperation.
    return exceptionRequestor != null ? exceptionRequestor.getExceptionRecordCreationHandler()
        : rtUnitProcedure != null ? new ExceptionRecordCreationHandlerForRtUnitProcedure(rtUnitProcedure, null)
            : new ExceptionRecordCreationHandlerForRtOperation(rtOperation, null);
  }

  public void displayExceptionView(final IMESRtUnitProcedure theRtUnitProcedure) {
    // The requestor must be cleared because both lookups check it first; a leftover requestor
    // would hide this unit procedure.
    exceptionRequestor = null;
    rtOperation = null;
    rtUnitProcedure = theRtUnitProcedure;

    displayExceptionView();
  }

  public void displayExceptionView(final IMESRtOperation theRtOperation) {
    exceptionRequestor = null;
    rtUnitProcedure = null;
    rtOperation = theRtOperation;

    displayExceptionView();
  }

  private String getStatusBarTitle() {
    if (exceptionRequestor != null) {
      return getStatusBarTitle(exceptionRequestor.getOrderStep(), exceptionRequestor.getExceptionRecordContext());
    } else if (rtUnitProcedure != null) {
      return getStatusBarTitle(rtUnitProcedure.getOrderStep(), rtUnitProcedure);
    } else if (rtOperation != null) {
      return getStatusBarTitle(rtOperation.getOrderStep(), rtOperation);
    } else {
      // Reached only when every source is null, for example after
      // displayExceptionView((IMESRtOperation) null).
      return "unsupported case in getStatusBarTitle()";
    }
  }

  private static String getStatusBarTitle(final OrderStep orderStep,
      final IS88ExceptionRecordContext exceptionRecordContext) {
    try {
      // The Pnuts function gets the order step and the context as arguments, and its result is
      // cast to String. A DatasweepException is rethrown as MESRuntimeException.
      return (String) PCContext.getFunctions().callPnutsFunction("ebr-CockpitExceptionViewStatusBarConfiguration",
          new Object[] { orderStep, exceptionRecordContext });
    } catch (DatasweepException e) {
      throw new MESRuntimeException(
          "Error executing PNuts script for title of status bar: ebr-CockpitExceptionViewStatusBarConfiguration.", e);
    }
  }

  /**
   * Uses the requestor's signature name, exception text and risk class, so it needs a prior
   * display with a requestor; the category is always userTriggered.
   */
  public void requireExceptionRecord() {
    IMESExceptionRecord.ExceptionCategory exceptionCategory = IMESExceptionRecord.ExceptionCategory.userTriggered;
    IRuntimeEntity affectedRuntimeEntity = determineRuntimeEntity(exceptionRequestor);
    generalExceptionViewController.requireExceptionRecord(affectedRuntimeEntity, exceptionRequestor.getSignatureName(),
        exceptionRequestor.getExceptionText(), exceptionRequestor.getRiskClass(), exceptionCategory, null);
  }

  /**
   * Returns the requestor's context only when it is also a runtime entity; otherwise null is
   * passed as the affected entity.
   */
  private IRuntimeEntity determineRuntimeEntity(final IExceptionRecordRequestor theExceptionRequestor) {
    if (theExceptionRequestor == null) {
      return null;
    }

    IS88ExceptionRecordContext context = theExceptionRequestor.getExceptionRecordContext();
    if (context instanceof IRuntimeEntity) {
      return (IRuntimeEntity) context;
    }

    return null;
  }

  /**
   * A refused close leaves the form and status bar untouched. Only a successful one closes the
   * form and returns the status bar to normal mode with no title.
   */
  public boolean closeExceptionView(final boolean force) {
    if (!generalExceptionViewController.closeGeneralExceptionView(force)) {
      return false;
    }

    closeForm();
    switchStatusBarMode(StatusBar.Mode.NORMAL, null);

    return true;
  }

  /**
   * Only the cockpit button stays enabled, and back leads to the cockpit.
   */
  protected void refreshEnableStatusAndBackBtnControlBar() {
    ControlBar controlBar = getControlBar();
    controlBar.enableCockpitBtnAndAction(true);
    controlBar.enableNavigatorBtnAndAction(false);
    controlBar.enableExceptionBtnAndAction(false);
    controlBar.enableToggleBtnAndAction(false);
    getControlBar().setBackButton(ControlBar.ButtonType.COCKPIT);
  }

  /**
   * Called while displaying, after the form is shown, so the title reflects the source just set.
   */
  protected void updateStatusBar() {
    switchStatusBarMode(StatusBar.Mode.EXCEPTION, getStatusBarTitle());
  }

}

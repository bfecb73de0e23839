/*
 * Row model for the flyweight navigator, built around one runtime phase picked by its row index.
 * Each getter computes its value on first call, stores it in a field and returns that stored value
 * from then on; the fields are never reset, so they keep the phase state seen at first access. The
 * info column text comes from the client-side phase executor, either through a Pnuts subroutine or
 * from the executor itself; a runtime failure there is logged, shown in a dialog unless it is a
 * sandbox exception, and replaced by a localized default. The marathon button name is the one
 * value rebuilt on every call.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutorForRepair;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseUIHelper;
import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorView;
import com.talvaria.mes.clientfw.commons.ifc.helper.PCWorkaroundHelper;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Renderer model for one row of the flyweight navigator. It wraps the runtime phase of the row
 * and caches the values computed from it.
 **/
public class NavigatorFlyweightRendererModel implements IPhaseColumnPanelModel, ICurrentColumnPanelModel, IInfoPanelModel, IActionColumnPanelModel {
  private static final Log LOGGER = LogFactory.getLog(NavigatorFlyweightRendererModel.class);
  private final IMESRtPhase rtPhase;
  private final int rowIndex;

  /**
   * Constructs the model representation for the row at given rowIndex corresponding
   * to the phase matching the index in the provided phases list
   * @param rtPhases the phase list for which the renderer model is created
   * @param rowIndex the row index is the index in the phases list
   */
  public NavigatorFlyweightRendererModel(final List<IMESRtPhase> rtPhases, final int rowIndex) {
    // The phase is taken once here, so the model keeps this phase even if the list changes later;
    // an index outside the list throws from List.get.
    this.rowIndex = rowIndex;
    this.rtPhase = rtPhases.get(rowIndex);
  }

  @Override
  public int getRowIndex() {
    return rowIndex;
  }

  @Override
  public boolean isCompleted() {
    return rtPhase.isCompleted();
  }

  private static final String INFO_BUTTON_INACTIVE_IMAGE = "ebr_Navigator_InfoButton_InActive";
  private static final String INFO_BUTTON_INACTIVE_AUTOMATIC_IMAGE = "ebr_Navigator_InfoButton_InActive_Automatic";

  // cached values here
  private String inactiveImageName;
  /**
   * Filled on first use from the device identification service and then reused for this model.
   */
  private String deviceIdentifier;
  private String operationName;
  private String phaseNameString;
  private String navigatorInfoColumn;
  /**
   * Boolean rather than boolean so that null can mean "not yet queried".
   */
  private Boolean hasExceptionRecords;

  @Override
  public String getInactiveImageName() {
    // Example: a phase completed on this device with getAutomatic() true gets the automatic
    // inactive image; a phase whose device identifier differs gets the operation image.
    if (inactiveImageName == null) {
      if (wasCompletedOnCurrentDevice()) {
        inactiveImageName = rtPhase.getAutomatic().booleanValue() ? INFO_BUTTON_INACTIVE_AUTOMATIC_IMAGE
            : INFO_BUTTON_INACTIVE_IMAGE;
      } else {
        inactiveImageName = "ebr_Navigator_InfoButton_Operation_InActive";
      }
    }
    return inactiveImageName;
  }

  @Override
  public String getOperationName() {
    if (operationName == null) {
      operationName = rtPhase.getParent().getExtendedName();
    }
    return operationName;
  }

  private boolean wasCompletedOnCurrentDevice() {
    if (deviceIdentifier == null) {
      deviceIdentifier = ServiceFactory
          .getService(IDeviceIdentificationService.class).getDeviceIdentifier();
    }
    // Objects.equals treats two null identifiers as equal, so such a phase counts as completed on
    // this device.
    return Objects.equals(deviceIdentifier, rtPhase.getDeviceIdentifier());
  }

  @Override
  public String getPhaseNameString() {
    if (phaseNameString == null) {
      phaseNameString = NavigatorView.getPhaseColumnString(rtPhase);
    }
    return phaseNameString;
  }

  @Override
  public String getNavigatorInfoColumn() {
    if (navigatorInfoColumn == null) {
      // A null result is not stored, so a null from the Pnuts function or the executor makes the
      // next call compute it again; the default returned after a failure is stored.
      navigatorInfoColumn = getSandboxNavigatorInfoColumn(
          PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase));
    }
    return navigatorInfoColumn;

  }

  @Override
  public boolean hasExceptionRecords() {
    if (hasExceptionRecords == null) {
      hasExceptionRecords = rtPhase.hasExceptionRecords();
    }
    return hasExceptionRecords;
  }

  /**
   * Catches every RuntimeException, including the MESRuntimeException wrapped in
   * getNavigatorInfoColumn and a ClassCastException from a non-String script result.
   */
  static private String getSandboxNavigatorInfoColumn(final IPhaseExecutor executor) {
    try {
      return getNavigatorInfoColumn(executor);
    } catch (RuntimeException ex) {
      handleExceptionWithDialog(ex, "NavigatorInfoColumnPanelRenderer", "getNavigatorInfoColumn");
      return FieldHolder.DEFAULT_NAVIGATOR_INFO_COLUMN;
    }
  }

  private static void handleExceptionWithDialog(final Throwable exc,
                                                final String className,
                                                final String methodName) {
    // Sandbox exceptions are neither logged nor shown; the caller still falls back to the default
    // text.
    if (!(exc instanceof MESSandBoxRuntimeException)) {
      LOGGER.error("Unexpected error in " + className + "." + methodName + "():", exc);
      final String exceptionText = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
          "phaseException_msg", new Object[]{className, exc.getLocalizedMessage()});
      // invokeLater moves the dialog to the Swing event thread, so this method returns to the
      // caller at once.
      SwingUtilities.invokeLater(() -> new ExceptionDialogWithDetails().showDialog(exceptionText, exc));
    }
  }

  private static String getNavigatorInfoColumn(IPhaseExecutor executor) {
    // refresh the runtime phase before its state is evaluated
    executor.getRtPhase().refresh();

    // The script is used only while the phase is not completed or terminated regularly and its
    // phase library names a non-empty subroutine; every other case uses the executor's own value.
    if (executor.isNotCompletedOrTerminatedRegular()) {
      String subroutineName = executor.getPhase().getPhaseLib().getSubroutineName();
      if (!StringUtils.isEmpty(subroutineName)) {
        String infoColumn = null;
        try {
          // The runtime phase is the only argument, and the result is cast to String.
          infoColumn = (String) PCContext.getFunctions().callPnutsFunction(subroutineName,
              new Object[]{executor.getRtPhase()});
        } catch (DatasweepException ex) {
          // The checked DatasweepException is wrapped so it reaches the RuntimeException catch in
          // getSandboxNavigatorInfoColumn.
          throw new MESRuntimeException(
              "Error executing PNuts script for getInfoColumn: " + subroutineName + ".", ex);
        }
        return infoColumn;
      }
    }
    return executor.getNavigatorInfoColumn();
  }


  /**
   * Nested holder class: its static fields are initialized on the first access to one of them, so
   * the localized lookups run only when first needed.
   */
  static private final class FieldHolder {
    private static final String DEFAULT_NAVIGATOR_INFO_COLUMN = I18nMessageUtility
        .getLocalizedMessage("pec_ExceptionMessage", "navigatorInfoColumnDefault_msg");
    private static final int ACTION_INDEX_REPAIR = 1;
    /**
     * Holds two texts, for index 0 and the repair index 1.
     */
    private static final List<String> CURRENT_PHASE_ACTION_LIST = Arrays
        .asList(getLocalizedMessage(0), getLocalizedMessage(ACTION_INDEX_REPAIR));

    private static String getLocalizedMessage (final int index) {
      // For index 1 the key is "currentPhaseAction_1_Button" in the "pec_UIMessage" bundle.
      return I18nMessageUtility.getLocalizedMessage("pec_UIMessage", String.format("currentPhaseAction_%s_Button", index));
    }
  }

  private List<String> listActionButtonTexts;

  @Override
  public List<String> getActionButtonTexts() {
    // Whether the completed or active texts are used is decided once; later completion of the
    // phase does not change the stored list.
    if (listActionButtonTexts == null) {
      listActionButtonTexts = isCompleted() ? getActionButtonTextsCompleted() : getActionButtonTextsForActive();
    }
    return listActionButtonTexts;
  }

  private List<String> getActionButtonTextsCompleted() {
    List<String> textsCompleted = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase).getActionButtonTexts();
    // A null from the executor becomes an empty list, so callers never get null from the completed
    // branch.
    if (textsCompleted == null) {
      textsCompleted = Collections.emptyList();
    }
    return textsCompleted;
  }

  static public final int MAX_NUMBER_ACTIONS = 3;

  private List<String> getActionButtonTextsForActive() {
    List<String> result = new ArrayList<String>(MAX_NUMBER_ACTIONS);
    // With two action texts, maxIndex = min(3, 2) = 2, so the result has two elements.
    int maxIndex = Math.min(MAX_NUMBER_ACTIONS, FieldHolder.CURRENT_PHASE_ACTION_LIST.size());
    for (int idx = 0; idx < maxIndex; ++idx) { // iterate over all actions
      String actionType = FieldHolder.CURRENT_PHASE_ACTION_LIST.get(idx);
      if (StringUtils.isEmpty(actionType)) {  // no action to display
        // A null entry keeps the position, so list index still matches action index.
        result.add(null);
      } else {
        // In repair mode both entries become null; the repair veto only affects index 1. Example:
        // not in repair mode and the phase vetoes repair gives [action 0 text, null].
        boolean enabled = !SandBoxPhaseExecutorForRepair.isRepairMode(rtPhase);
        boolean hideRepair = FieldHolder.ACTION_INDEX_REPAIR == idx && SandBoxPhaseExecutorForRepair.
            doesPhaseVetoRepair(rtPhase);
        if (!enabled || hideRepair) {
          result.add(null);
        } else {
          result.add(actionType);
        }
      }
    }
    return result;
  }

  @Override
  public String getMarathonButtonName() {
    IMESRtOperation rtOper = rtPhase.getParent();
    IMESOperation operation = rtOper.getOperation();
    IMESRtUnitProcedure uProcRT = rtOper.getParent();
    // Example: order step "OS1", unit procedure "UP", operation "Op", instance count 2, phase
    // "Ph", active, phase instance 1 gives "OS1_UP_Op.2_Ph.A.1" before it is passed to
    // createValidCComponentName.
    StringBuilder buttonName = new StringBuilder();
    buttonName.append(uProcRT.getOrderStepName());
    buttonName.append("_").append(uProcRT.getUnitProcedureName());
    buttonName.append("_").append(operation.getOperationName());
    buttonName.append(".").append(PhaseUIHelper.getInstanceCountForName(rtOper));
    buttonName.append("_").append(rtPhase.getPhase().getName());
    // "A" when getCompleted() returns null, otherwise "C"; this reads getCompleted() and not
    // isCompleted().
    boolean isActivePhase = rtPhase.getCompleted() == null;
    String inf = isActivePhase ? "A" : "C";
    buttonName.append(".").append(inf);
    buttonName.append(".").append(rtPhase.getInstanceCount());
    return PCWorkaroundHelper.createValidCComponentName(buttonName.toString());
  }
}

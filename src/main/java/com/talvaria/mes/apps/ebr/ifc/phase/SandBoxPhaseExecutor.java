package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CControl;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.PhaseUIExtensionsFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.IExceptionRecordingCallbackConsumer;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Sandboxed Implementation of {@link IPhaseExecutor} that ensures that Exceptions thrown by the inner PhaseExecutor implementation
 * are caught and not thrown farther to other Systems. It calls the PhaseExecutor in a controlled way. Also the Access to UI concepts must
 * be performed in the EDT Thread. This is controlled and checked inside this implementation.
 * The sandbox class is needed because each PhaseExecutor is with possible customer specific code.
 * This Phase Executor must behave like a real Phase Executor. To ensure this the Methods and Behaviour of this Class must match the Methods
 * and behaviour of the Phase Executor as good as possible.
 */
public class SandBoxPhaseExecutor extends SandBoxPhaseExecutorBasic<IPhaseExecutor> implements IPhaseExecutor {

  /**
   * Read on every checkIsEDTThread call, and also once per instance when its SandBoxErrorHandler
   * is built. Clearing it after construction therefore changes only the thread check of existing
   * instances, not their error handlers.
   */
  private static final Log LOGGER = LogFactory.getLog(SandBoxPhaseExecutor.class);

  private static boolean enabledEDTThreadCheck = true;

  /**
   * Resolved once when the class is loaded, so every later fallback uses the text the message
   * lookup returned at that time.
   */
  private static final String DEFAULT_ACTION_BUTTON_TEXT = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "phaseActionButtonDefault_msg");

  /**
   * The same object is passed to super; it is kept here so this class can call the inner executor
   * directly.
   */
  protected final IPhaseExecutor phaseExecutor;

  /**
   * Preview entry point. It builds the inner executor from its class name and wraps it, so
   * construction failures surface as MESSandBoxRuntimeException.
   */
  public static IPhaseExecutorPreview createPhaseExecutorPreview(final IMESRtOperation rtOperation, final String executorClassName,
                                                                 final IMESPhase phase, final ActivitySetStep step, final boolean showDialog) {
    IPhaseExecutor inner = createInnerPhaseExecutor(rtOperation, executorClassName, phase, step, showDialog);
    return new SandBoxPhaseExecutor(inner);
  }

  /**
   * The named class must declare a constructor (IMESPhase, ActivitySetStep). The cast to PET is
   * unchecked, so a class of the wrong type fails only where the caller uses the result.
   */
  protected static <PET extends IPhaseExecutorBasic> PET createInnerPhaseExecutor(final IMESRtOperation rtOperation, final String executorClassName,
                                                                                  final IMESPhase phase, final ActivitySetStep step,
                                                                                  final boolean showDialog) {
    PET result;
    try {
      final Constructor<?> constructor = ReflectionUtility.getConstructor(executorClassName, new Class[] { IMESPhase.class, ActivitySetStep.class });
      result = (PET) ReflectionUtility.createObject(constructor, new Object[] { phase, step });
      if (result instanceof AbstractPhaseExecutorBasic) {
        // only in Preview Mode the rtOperation must be set again explicit
        ((AbstractPhaseExecutorBasic) result).setRtOperation(rtOperation);
      }
    } catch (final RuntimeException ex) {
      String msg = "PhaseExecutor has no Constructor for Preview (IMESPhase, ActivitySetStep) or Constructor throws an Exception:"
              + StringConstants.LINE_BREAK + executorClassName;
      // The failure is logged before any dialog, so it is recorded even when showDialog is false.
      LOGGER.error(msg, ex);
      if (showDialog) {
        PhaseExecutorHelper.handleExceptionWithDialog(ex, executorClassName,
                "Constructor of Preview PhaseExecutor(IMESPhase, ActivitySetStep)", enabledEDTThreadCheck);
      }
      // The caught exception is nested in an MESRuntimeException carrying the class name, which is
      // in turn nested in the sandbox exception.
      throw new MESSandBoxRuntimeException(new MESRuntimeException(msg, ex));
    }
    return result;
  }

  public static ItemDescriptor createItemDescriptorForOutputDescriptor(final IMESPhaseLib phaseLib, final IBuildingBlockOutputDescriptor desc) {
    return createItemDescriptorForOutputDescriptor(phaseLib.getExecutorClassName(), desc);
  }

  /**
   * The descriptor is tied to the executor class loaded by name. Its display name comes from the
   * output descriptor; its short description is fixed.
   */
  private static ItemDescriptor createItemDescriptorForOutputDescriptor(final String phaseExecutorClassName, final IBuildingBlockOutputDescriptor desc) {
    return ItemDescriptor.createItemDescriptor(ReflectionUtility.getClass(phaseExecutorClassName), desc.getName(),
            desc.getDataType(), "displayName", desc.getDisplayName(), "shortDescription", "Output of phase");
  }

  /**
   * @param phaseExecutorClassName  - the name of the class to find {@link ItemDescriptor}'s for
   * @param bbOutputDescriptors - the list of BBOutputDescriptors the building block defines
   * @return the item descriptors of all outputs that can be mapped to an activity set variable
   */
  public static List<ItemDescriptor> getOutputDescriptors(final String phaseExecutorClassName, final List<IBuildingBlockOutputDescriptor>
          bbOutputDescriptors) {
    List<ItemDescriptor> result;
    // Null and empty input both give the immutable empty list, so callers must not add to the
    // result.
    if (bbOutputDescriptors == null || bbOutputDescriptors.isEmpty()) {
      result = Collections.emptyList();
    } else {
      // Capacity is the input size, but the result can be shorter because unmappable outputs are
      // skipped. For example, 3 outputs with 1 mappable give a list of 1.
      result = new ArrayList<>(bbOutputDescriptors.size());
      for (final IBuildingBlockOutputDescriptor desc : bbOutputDescriptors) {
        if (desc.canOutputBeMappedToActivitySetVariable()) {
          result.add(createItemDescriptorForOutputDescriptor(phaseExecutorClassName, desc));
        }
      }
    }
    return result;
  }

  protected SandBoxPhaseExecutor(final IPhaseExecutor inPhaseExecutor) {
    // The error handler captures the EDT flag as it is at this moment.
    super(inPhaseExecutor, new SandBoxErrorHandler(false, enabledEDTThreadCheck));
    phaseExecutor = inPhaseExecutor;
  }

  public SandBoxPhaseExecutor(final IPhaseCompleter inPhaseCompleter, final String classNamePhaseLib, final IMESRtPhase rtPhase,
                              final boolean isResuming) {
    // The inner executor is created with its own error handler. The handler that the protected
    // constructor hands to super is a separate instance.
    this(createInnerPhaseExecutor(IPhaseExecutor.class, inPhaseCompleter, classNamePhaseLib, rtPhase, isResuming, new SandBoxErrorHandler(false,
            enabledEDTThreadCheck)));
  }

  /**
   * Returns the wrapped inner PhaseExecutor.
   */
  @Override
  public final IPhaseExecutor getPhaseExecutor() {
    return phaseExecutor;
  }

  /**
   * Usable for Tests. Must be called BEFORE any other Method was called on this class. Best also before creation!
   */
  public static void disableEDTThreadCheckForTests() {
    enabledEDTThreadCheck = false;
  }

  /**
   * Throws a plain MESRuntimeException that does not go through sandBoxRuntimeException. Every
   * method calls it before its try block, so no fallback path below ever replaces a wrong-thread
   * error.
   */
  protected void checkIsEDTThread() {
    if (enabledEDTThreadCheck && !(SwingUtilities.isEventDispatchThread())) {
      // this is an error impossible to recover
      final MESRuntimeException ex = new MESRuntimeException("Must be called in EDT");
      LOGGER.error(ex.getMessage(), ex);
      throw ex;
    }
  }

  @Override
  public boolean performCompletionCheck() {
    // all Method calls must be performed in EDT Thread
    checkIsEDTThread();
    return super.performCompletionCheck();
  }

  @Override
  public Response performComplete() {
    // all Method calls must be performed in EDT Thread
    checkIsEDTThread();
    return super.performComplete();
  }

  /**
   * Creates the phase panel with the exception dialog and the fallback component enabled.
   */
  @Override
  public CControl createPhaseCControl() {
    return createPhaseCControl(true, true, null);
  }

  protected CControl createPhaseCControl(boolean showExceptionDialog, boolean createFallBackComponent, PhasePanelUI withPhasePanelUI) {
    // Outside the try, so a call from the wrong thread throws even when a fallback component is
    // requested.
    checkIsEDTThread();
    CControl result;
    try {
      final CControl control = phaseExecutor.createPhaseCControl();
      // The raw control is registered with the inner executor before it is wrapped. Its
      // getPhaseCControl therefore returns the control, not the PhasePanel.
      phaseExecutor.setPhaseCControl(control);
      final PhasePanel panel = new PhasePanel(control, phaseExecutor, withPhasePanelUI);
      // if the phase UI is visible, now we can create the UI Extensions and add to the UI
      if (control.getVisible()) {
        // A control that is not visible gets no UI extensions.
        PhaseUIExtensionsFactory.drawUIExtensions(panel, showExceptionDialog);
      }
      result = panel;
    } catch (final RuntimeException ex) {
      // now is time to return a fallback component, the upper level method caller must define if this is needed.
      if (createFallBackComponent) {
        // The fallback factory is chosen for this inner executor and receives the caught
        // exception. On this path the exception is not rethrown.
        result = FallbackComponentFactory.getInstance(phaseExecutor).createPhasePanel(phaseExecutor, ex, withPhasePanelUI);
      } else {
        // Rethrown unchanged, not wrapped as a sandbox exception.
        throw ex;
      }
    }
    return result;
  }

  @Override
  public CControl getPhaseCControl() {
    checkIsEDTThread();
    CControl result;
    try {
      result = phaseExecutor.getPhaseCControl();
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "getPhaseControl");
    }
    return result;
  }

  @Override
  public void setPhaseCControl(final CControl phaseControl) {
    checkIsEDTThread();
    try {
      phaseExecutor.setPhaseCControl(phaseControl);
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "setPhaseControl");
    }
  }

  @Override
  public String getNavigatorInfoColumn() {
    checkIsEDTThread();
    String result;
    try {
      // For phases completed with a non-regular termination, the column shows the terminate reason
      // and the inner executor is not asked.
      if (isCompletedAndTerminatedNotRegular()) {
        /**
         * display current terminate reason as info in navigator column
         */
        final PhaseTerminationReason terminateReason = getRtPhase().getTerminateReason();
        result = I18nMessageUtility.getLocalizedMessage("pec_UIMessage", "infoColumnStringWrapper", new String[] {terminateReason
                .getChoiceElement().getLocalizedMessage()});
      } else {
        result = phaseExecutor.getNavigatorInfoColumn();
      }
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "getNavigatorInfoColumn");
    }
    return result;
  }

  @Override
  public List<String> getActionButtonTexts() {
    checkIsEDTThread();
    List<String> result;
    try {
      // completed phases have no actions
      if (isCompletedAndTerminatedNotRegular()) {
        result = Collections.emptyList();
      } else {
        result = phaseExecutor.getActionButtonTexts();
      }
    } catch (final RuntimeException ex) {
      // A failure of the inner executor is swallowed. The list then holds one default text, so it
      // is never empty after an error.
      result = new ArrayList<>(1);
      result.add(DEFAULT_ACTION_BUTTON_TEXT);
    }
    return result;
  }

  @Override
  public CControl createPhaseActionCControl(final int actionIndex) {
    checkIsEDTThread();
    CControl result;
    try {
      // completed phases have no actions
      if (isCompletedAndTerminatedNotRegular()) {
        // Null means no action control. Null is also returned when the inner executor itself
        // returns null.
        result = null;
      } else {
        result = phaseExecutor.createPhaseActionCControl(actionIndex);
        if (result != null) {
          // The name is set on the inner control before it is wrapped; the PhaseExceptionPanel
          // does not carry this name.
          result.setName("phaseActionControl");
          result = new PhaseExceptionPanel(result, phaseExecutor);
        }
      }
    } catch (final RuntimeException ex) {
      // not sure if it is really useful to create a dialog here, it could be called multiple times within a phase
      sandBoxRuntimeException(ex, "createPhaseActionControl");
      // create the fallback panel
      result = FallbackComponentFactory.ACTION.createPhaseExceptionPanel(phaseExecutor, ex);
    }
    // The result is null, a wrapped control, or after an inner failure the ACTION fallback panel.
    // The exception built by sandBoxRuntimeException is not thrown.
    return result;
  }

  @Override
  public CControl createPhaseExceptionCControl() {
    checkIsEDTThread();
    CControl result;
    try {
      // completed phases have no exceptions
      if (isCompletedAndTerminatedNotRegular()) {
        result = null;
      } else {
        result = phaseExecutor.createPhaseExceptionCControl();
        if (result != null) {
          result.setName("exceptionControl");
          result = new PhaseExceptionPanel(result, phaseExecutor);
        }
      }
    } catch (final RuntimeException ex) {
      // not sure if it is really useful to create a dialog here, it could be called multiple times within a phase
      sandBoxRuntimeException(ex, "createPhaseExceptionCControl");
      // create the fallback panel
      result = FallbackComponentFactory.EXCEPTION.createPhaseExceptionPanel(phaseExecutor, ex);
    }
    // As for action controls, but an inner failure yields the EXCEPTION fallback panel and no
    // exception reaches the caller.
    return result;
  }

  private boolean isCompletedAndTerminatedNotRegular() {
    // True only when the phase is completed and was not terminated regularly; it negates the
    // inherited check.
    return !isNotCompletedOrTerminatedRegular();
  }

  @Override
  public void setExceptionRequested(final String checkKey) {
    checkIsEDTThread();
    // at this point the UI should be already set up and real PhaseExecutor used. Override method
    try {
      phaseExecutor.setExceptionRequested(checkKey);
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "setExceptionRequested");
    }
  }

  @Override
  public void setExceptionRecorded(final String checkKey) {
    checkIsEDTThread();
    // at this point the UI should be already set up and real PhaseExecutor used. Override method
    try {
      phaseExecutor.setExceptionRecorded(checkKey);
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "setExceptionRecorded");
    }
  }

  @Override
  public IExceptionRecordingCallbackConsumer getExceptionRecordingCallbackConsumer() {
    // No need for an EDT Thread here. no UI method
    try {
      return phaseExecutor.getExceptionRecordingCallbackConsumer();
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "getExceptionRecordingCallbackConsumer");
    }
  }

  @Override
  public boolean isFocused() {
    try {
      // No EDT check here, unlike the UI getters, but failures are still wrapped.
      return phaseExecutor.isFocused();
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "isFocused");
    }
  }

  @Override
  public void enableConfirmButton(final boolean enable) {
    checkIsEDTThread();
    try {
      getPhaseExecutor().enableConfirmButton(enable);
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "enableConfirmButton");
    }
  }

  @Override
  public JButton getConfirmButton() {
    checkIsEDTThread();
    try {
      return getPhaseExecutor().getConfirmButton();
    } catch (final RuntimeException ex) {
      throw sandBoxRuntimeException(ex, "getConfirmButton");
    }
  }

  @Override
  public boolean isExceptionSigned(final String checkKey) {
    return getPhaseExecutor().isExceptionSigned(checkKey);
  }

  @Override
  public AccessPrivilege getAccessPrivilegePhaseCompletion() {
    // These privileges come from the phase via PhaseExecutorHelper, not from the inner executor,
    // so overrides in the inner executor are not used.
    return PhaseExecutorHelper.getAccessPrivilegePhaseCompletion(getPhase());
  }

  @Override
  public AccessPrivilege getAccessPrivilegeSequentialPhaseCompletion() {
    return PhaseExecutorHelper.getAccessPrivilegeSequentialPhaseCompletion(getPhase());
  }

  @Override
  public AccessPrivilege getAccessPrivilegePhaseAction() {
    return PhaseExecutorHelper.getAccessPrivilegePhaseAction(getPhase());
  }

}

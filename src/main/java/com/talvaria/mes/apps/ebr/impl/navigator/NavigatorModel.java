/*
 * Tracks the running phases of one runtime operation for the navigator. Activation puts phases
 * flagged visible by their phase library into activePhases and the others into
 * invisibleActivePhases. Completion removes a phase from its list and moves visible phases into
 * the NavigatorPhaseHistory fetched for the operation at initialize. Property changes for visible
 * phases are posted to the Swing event thread. Most methods synchronize on the model, but the
 * selected-phase accessors do not.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorModel;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model containing data for the navigator component.
 */
public class NavigatorModel extends ListenableModel implements INavigatorModel
{
  private static final Log LOGGER = LogFactory.getLog(NavigatorModel.class);

  /**
   * Null before initialize and after deinitialize; initialize throws while it is set.
   */
  private IMESRtOperation rtOperation;

  /**
   * All {@link IMESRtPhase phases} which are currently active.
   */
  private final List<IMESRtPhase> activePhases;

  /**
   * the list of all active phases which are marked as invisible in the navigator
   */
  private final List<IMESRtPhase> invisibleActivePhases;

  /**
   * The currently selected phase
   */
  private IMESRtPhase selectedRtPhase;

  /**
   * Phase history holds phases which are completed.
   */
  private NavigatorPhaseHistory phaseHistory;

  public NavigatorModel()
  {
    rtOperation = null;
    activePhases = new ArrayList<>();
    invisibleActivePhases = new ArrayList<>();
    selectedRtPhase = null;
  }

  @Override
  public synchronized void initialize(final IMESRtOperation runtimeOperation)
  {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("initialize " + runtimeOperation);
    }
    if (rtOperation != null) {
      throw new IllegalStateException("Navigator Model is already initialized.");
    }
    rtOperation = runtimeOperation;
    // initialize does not clear the history it fetches; only clearPhaseHistory does.
    phaseHistory = (NavigatorPhaseHistory) NavigatorPhaseHistory.getInstance(rtOperation);
  }

  @Override
  public synchronized void deinitialize(final IMESRtOperation runtimeOperation)
  {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("deinitialize " + runtimeOperation);
    }
    // Objects.equals lets a null argument match an uninitialized model. Visible and invisible active
    // phases are cleared. The selection stays.
    if (Objects.equals(runtimeOperation, rtOperation)) {
      // phaseHistory is kept too, so getCompletedRtPhases still reads it until a new initialize or
      // clearPhaseHistory.
      rtOperation = null;
      activePhases.clear();
      invisibleActivePhases.clear();
    }
    else {
      throw new IllegalArgumentException("Attempting to deinitialize different runtime operation.");
    }
  }

  @Override
  public synchronized IMESRtOperation getRtOperation()
  {
    return rtOperation;
  }

  private static boolean isPhaseVisible(final IMESRtPhase rtPhase)
  {
    // Read from the phase library on every event, so activation and completion must see the same
    // flag for a phase to leave the list it entered.
    return rtPhase.getPhaseLib().getNavigatorVisible();
  }

  @Override
  public synchronized List<IMESRtPhase> getCompletedRtPhases()
  {
    return phaseHistory != null ? phaseHistory.getCompletedRtPhases() : Collections.emptyList();
  }

  @Override
  public synchronized List<IMESRtPhase> getActiveRtPhases()
  {
    // Returns a synchronized copy, so changes by callers never reach the model's own list.
    return Collections.synchronizedList(new ArrayList<>(activePhases));
  }

  @Override
  public synchronized List<IMESRtPhase> getAllActiveRtPhases()
  {
    // Visible phases come first: two visible and one invisible phase give a list of three, with
    // the invisible one last.
    final List<IMESRtPhase> list = new ArrayList<>(activePhases.size() + invisibleActivePhases.size());
    list.addAll(activePhases);
    list.addAll(invisibleActivePhases);

    return list;
  }

  @Override
  protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue)
  {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("firePropertyChange " + propertyName);
    }
    // Listeners run later on the event thread, after the synchronized caller has returned and
    // released the lock.
    SwingUtilities.invokeLater(() -> propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue));
  }

  @Override
  public void setSelectedRtPhase(final IMESRtPhase rtPhase)
  {
    // Not synchronized, unlike the list methods.
    selectedRtPhase = rtPhase;
  }

  @Override
  public IMESRtPhase getSelectedRtPhase()
  {
    return selectedRtPhase;
  }

  @Override
  public synchronized void rtPhaseActivated(final IMESRtPhase rtPhase)
  {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("=>C rtPhaseActivated " + rtPhase);
    }

    // Never add invisible phases to the history or fire events for them.
    if (NavigatorModel.isPhaseVisible(rtPhase)) {
      activePhases.add(rtPhase);

      // The old value is always null; only the newly active phase is reported.
      firePropertyChange("ChangedCurrentPhase", null, rtPhase);
    }
    else {
      invisibleActivePhases.add(rtPhase);
    }
  }

  @Override
  public synchronized void rtPhaseCompleted(final IMESRtPhase rtPhase)
  {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("=>C rtPhaseCompleted " + rtPhase);
    }
    if (NavigatorModel.isPhaseVisible(rtPhase)) {
      activePhases.remove(rtPhase);
      // Only add completed phase to the history
      if (phaseHistory != null) {
        phaseHistory.addCompletedRtPhase(rtPhase);
      }

      // Fires even when phaseHistory is null, so listeners hear of the completion although nothing
      // was recorded.
      firePropertyChange("HistoryPhaseAdded", null, rtPhase);
    }
    else {
      invisibleActivePhases.remove(rtPhase);
    }
  }

  @Override
  public synchronized void rtPhaseAborted(final IMESRtPhase rtPhase)
  {
    // Only visible phases are removed, and no event is fired; an invisible phase stays in
    // invisibleActivePhases and is still reported by getAllActiveRtPhases.
    if (NavigatorModel.isPhaseVisible(rtPhase)) {
      LOGGER.debug("Remove from active phases");
      activePhases.remove(rtPhase);
    }
  }

  @Override
  public synchronized void rtPhaseStopped(final IMESRtPhase rtPhase)
  {
    if (NavigatorModel.isPhaseVisible(rtPhase)) {
      LOGGER.debug("Remove from active phases");
      // Same handling as rtPhaseAborted.
      activePhases.remove(rtPhase);
    }
  }

  @Override
  public synchronized void clearPhaseHistory()
  {
    if (phaseHistory != null) {
      phaseHistory.clear();
      // Until initialize runs again, completions are no longer recorded and getCompletedRtPhases
      // returns an empty list.
      phaseHistory = null;
    }
  }
}

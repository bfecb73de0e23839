package com.talvaria.mes.apps.ebr.ifc.phase.uiextensions;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorWithCompletionComponents;
import com.talvaria.mes.apps.ebr.ifc.phase.ISequentialCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.swing.ListFocusTraversalPolicy;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;

import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * <p>
 * This class provides helper methods for the Phase UI extensions.
 * </p>
 *
 */
public class PhaseUIExtensionsHelper {

  /**
   * Create the phase completion signature UI extension and add the returned signature panel to the given
   * <code>phasePanel</code> renderer object.
   *
   * @param phaseExecutor Phase executor, for which the phase completion signature UI extension shall be created.
   * @param phasePanel The phase renderer, to which the phasePanel UI extension shall be added.
   * @return The created phase completion signature UI extension, which must be used later to call the
   *         {@link IPhaseCompletionSignatureUIExtension#cleanUp()} method when the phase execution is finished.
   */
  public static IPhaseCompletionSignatureUIExtension addPhaseCompletionSignatureUIExtension(final IPhaseExecutor phaseExecutor,
      final JPanel phasePanel) {
    IPhaseCompletionSignatureUIExtension phaseCompletionSignatureUIExtension =
        addPhaseCompletionSignatureUIExtension(phaseExecutor);
    JPanel signaturePanel = phaseCompletionSignatureUIExtension.getSignaturePanel();
    // Even when no panel is produced, the extension is still returned so that cleanUp can be
    // called later.
    if (signaturePanel != null) {
      phasePanel.add(signaturePanel);
    }
    return phaseCompletionSignatureUIExtension;
  }

  /**
   * Create the phase completion signature UI extension and returns it.
   *
   * @param phaseExecutor Phase executor, for which the phase completion signature UI extension shall be created.
   * @return The created phase completion signature UI extension, which must be used later to call the
   *         {@link IPhaseCompletionSignatureUIExtension#cleanUp()} method when the phase execution is finished.
   */
  public static IPhaseCompletionSignatureUIExtension addPhaseCompletionSignatureUIExtension(final IPhaseExecutor phaseExecutor) {
    IPhaseCompletionSignatureUIExtension phaseCompletionSignatureUIExtension =
        ServiceFactory.newMESObject(IPhaseCompletionSignatureUIExtension.class);

    // The cast fails with ClassCastException if drawBelow returns a component that is not a
    // JPanel.
    JPanel signaturePanel = (JPanel) phaseCompletionSignatureUIExtension.drawBelow(phaseExecutor);
    if (signaturePanel == null) {
      // try to get sequential signature panel if it is configured
      phaseCompletionSignatureUIExtension = ServiceFactory.newMESObject(ISequentialCompletionSignatureUIExtension.class);
      signaturePanel = (JPanel) phaseCompletionSignatureUIExtension.drawBelow(phaseExecutor);
    }
    // If neither extension yields a panel, the sequential extension is returned with nothing
    // styled.
    if (signaturePanel != null) {
      StyleSheetUtility.style(signaturePanel);
    }
    return phaseCompletionSignatureUIExtension;
  }

  /**
   * Removes the given <code>signatureUIExtension</code> from the <code>phasePanel</code>.
   *
   * @param signatureUIExtension Phase completion Signature UI extension, which shall be removed from the phase panel.
   * @param phaseExecutor Phase executor
   * @param phasePanel The phase panel from which the signature extension shall be deleted from.
   */
  public static void removePhaseCompletionSignatureUIExtension(final IPhaseCompletionSignatureUIExtension signatureUIExtension,
      final IPhaseExecutor phaseExecutor,
      final JPanel phasePanel) {
    // Removing the panel depends on getSignaturePanel returning the same instance that was added.
    // cleanUp runs in every case.
    if (signatureUIExtension.getSignaturePanel() != null) {
      phasePanel.remove(signatureUIExtension.getSignaturePanel());
    }

    signatureUIExtension.cleanUp();
  }

  /**
   * Checks if a completion signature was already given for the rtPhase of the given phase executor
   *
   * @param phaseExecutor The phase executor for which the signature shall be checked
   * @return true if the phase completion was already signed
   */
  public static boolean wasPhaseCompletionSignatureGiven(final IPhaseExecutor phaseExecutor) {
    // Only a completed phase with an rt phase is looked up; in any other state false is returned
    // without calling the service.
    if (phaseExecutor.getRtPhase() != null && IPhaseExecutor.Status.COMPLETED.equals(phaseExecutor.getStatus())) {
      return ServiceFactory.getService(IS88ExecutionService.class)
          .getCompletionSignatureForRtPhase(phaseExecutor.getRtPhase()) != null;
    }

    return false;
  }

  /**
   * <p>
   * Check if the focus traversal policy of the given phase completion signature panel needs to be updated due to a changed
   * completion button.
   * </p>
   *
   * @param phaseExecutor for which the focus traversal policy may have changed. The phase executor must be of type
   *        {@link IPhaseExecutorWithCompletionComponents}
   * @param phaseCompletionSignatureUIExtension Phase completion signature UI extension. May be null.
   */
  public static void recreateFocusTraversalPolicy(final IPhaseExecutor phaseExecutor,
      final IPhaseCompletionSignatureUIExtension phaseCompletionSignatureUIExtension) {

    // Every unsupported case returns without changes, leaving the existing focus order as it is.
    if (!(phaseExecutor instanceof IPhaseExecutorWithCompletionComponents)) {
      return;
    }

    if (phaseCompletionSignatureUIExtension == null
        || phaseCompletionSignatureUIExtension.getInnerSignaturePanel() == null) {
      return;
    }

    final JPanel signaturePanel = phaseCompletionSignatureUIExtension.getInnerSignaturePanel();
    final FocusTraversalPolicy oldPolicy = signaturePanel.getFocusTraversalPolicy();
    if (!(oldPolicy instanceof ListFocusTraversalPolicy)) {
      return;
    }

    // Copied because lists set by this method are unmodifiable; the old policy is replaced rather
    // than changed in place.
    final List<JComponent> orderedList =
        new ArrayList<>(((ListFocusTraversalPolicy) oldPolicy).getOrderedList());

    final List<JComponent> panels =
        ((IPhaseExecutorWithCompletionComponents) phaseExecutor).getComponentsForCompletion();
    if (panels == null || panels.isEmpty()) {
      return;
    }

    if (orderedList.isEmpty()) {
      return;
    }
    // The last entry in focus order is taken to be the completion button. After one replacement it
    // is panels.get(0), so later calls replace it again only if that component is also a JButton.
    final JComponent oldCompletionButton = orderedList.get(orderedList.size() - 1);
    if (!(oldCompletionButton instanceof JButton)) {
      return;
    }
    // Only the first completion component is used. For example, the order [field, okButton] with
    // components [newButton, other] becomes [field, newButton].
    final JComponent newCompletionButton = panels.get(0);
    orderedList.set(orderedList.size() - 1, newCompletionButton);
    signaturePanel
        .setFocusTraversalPolicy(new ListFocusTraversalPolicy(Collections.unmodifiableList(orderedList)));
  }

}

package com.talvaria.mes.apps.ebr.ifc.phase.uiextensions;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

import javax.swing.JComponent;

/**
 * Abstract implementation for a {@link IPhaseUIExtension} with empty implementation methods.
 *
 */
public abstract class AbstractPhaseUIExtension implements IPhaseUIExtension {

  /**
   * Constructor
   */
  public AbstractPhaseUIExtension() {
    super();
  }

  @Override
  public void drawInside(final IPhaseExecutor phaseExecutor) {
    // Do nothing
  }

  /**
   * A null result adds nothing: the factory skips null components from drawAbove and drawBelow.
   */
  @Override
  public JComponent drawAbove(final IPhaseExecutor phaseExecutor) {
    // Do nothing
    return null;
  }

  @Override
  public JComponent drawBelow(final IPhaseExecutor phaseExecutor) {
    // Do nothing
    return null;
  }

  /**
   * If a IPhaseUIExtension blocks the phase completion this method should return true. In this case the method
   * {@link com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor#isCompletable()} of the phase executor should return
   * always false if after the user interaction the result cannot be guaranteed to be also true.
   *
   * By default, this method returns false (this is a non-blocking IPhaseUIExtension). If blocking, the extension should
   * overwrite this method and return true.
   *
   * @return true if the extension blocks the completion of the phase
   */
  public boolean isBlocking() {
    // Non-blocking by default, so an extension blocks phase completion only when a subclass
    // overrides this.
    return false;
  }

  /**
   * Check if the extension of the given class blocks the completion of the phase. If the given UI extension is instance
   * of {@link AbstractPhaseUIExtension}, then the method {@link AbstractPhaseUIExtension#isBlocking()} will be
   * evaluated. If not, then <code>true</code> will be returned.
   *
   * @param phaseUIExtension of which the blocking state shall be returned.
   * @return true if the given extension blocks the completion of the phase
   */
  public static boolean isBlocking(final IPhaseUIExtension phaseUIExtension) {
    if (phaseUIExtension instanceof AbstractPhaseUIExtension) {
      return ((AbstractPhaseUIExtension) phaseUIExtension).isBlocking();
    }
    // Extensions not derived from this class cannot report their state, so they are treated as
    // blocking and completion errs toward not being allowed.
    return true;
  }

  /**
   * Show error dialog with localized message.
   *
   * @param localizedMessage the localized message.
   */
  public static void showErrorDialog(final String localizedMessage) {
    // Delegates to the phase executor so extensions report errors the same way phases do.
    AbstractPhaseExecutor.showErrorDialog(localizedMessage);
  }

  /**
   * Show error dialog based on the given <code>messagePack</code> and <code>messageId</code> with the specified
   * message parameters.
   *
   * @param messagePack the message pack.
   * @param messageId the message id.
   * @param messageParameters the message parameters.
   */
  public static void showErrorDialog(final String messagePack, final String messageId, final Object... messageParameters) {
    AbstractPhaseExecutor.showErrorDialog(messagePack, messageId, messageParameters);
  }
}

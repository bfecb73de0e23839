package com.talvaria.mes.apps.ebr.ifc.phase.uiextensions;

/**
 * Exception thrown when registering the phase UI extensions failed.
 */
public class PhaseUIExtensionException extends Exception {

  private static final long serialVersionUID = -6829958968479187997L;

  /**
   * @param message of the exception
   */
  public PhaseUIExtensionException(final String message) {
    super(message);
  }

  /**
   * @param exception causing the exception to be thrown.
   */
  public PhaseUIExtensionException(final Exception exception) {
    // Used by the factory to wrap a failed extension instantiation; the message is taken from the
    // cause's toString().
    super(exception);
  }

  /**
   * @param message of the exception
   * @param exception causing the exception to be thrown.
   */
  public PhaseUIExtensionException(final String message, final Exception exception) {
    super(message, exception);
  }
}

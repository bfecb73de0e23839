package com.talvaria.mes.commons.base.ifc.printing.pdf;

/**
 * Exception class for the PDF renderer.
 */
public class MESFileRendererException extends Exception {
  /**
	 * Serial number for this class.
	 */
	private static final long serialVersionUID = 4982376236946162083L;

  /**
   * Initializes a new instance of this Exception class.
   * <p/>
   *
   * @param cause An instance derived from the {@link Exception} class
   */
  public MESFileRendererException(final Exception cause) {
    // Checked exception, so callers must handle load and rendering failures. Causes are typed as
    // Exception, so Errors cannot be wrapped through these constructors.
    super(cause);
  }

  /**
   * Initializes a new instance of this Exception class.
   * <p/>
   *
   * @param message Error message of this exception
   */
  public MESFileRendererException(final String message) {
    super(message);
  }

  /**
   * Initializes a new instance of this Exception class.
   * <p/>
   *
   * @param message Error message of this exception
   * @param cause   An instance derived from the {@link Exception} class
   */
  public MESFileRendererException(final String message, final Exception cause) {
    super(message, cause);
  }
}

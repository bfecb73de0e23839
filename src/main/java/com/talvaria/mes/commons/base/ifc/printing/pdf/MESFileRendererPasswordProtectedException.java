package com.talvaria.mes.commons.base.ifc.printing.pdf;

/**
 * Exception to be thrown when the PDF renderer is about to open
 * a password-protected file.
 */
public class MESFileRendererPasswordProtectedException extends MESFileRendererException {
	/**
	 * Serial number for this class.
	 */
	private static final long serialVersionUID = -4169075397868660560L;

	/**
	 * Initializes a new instance of this Exception class.
	 * <p/>
	 *
	 * @param message Error message of this exception
	 * @param cause   An instance derived from the {@link Exception} class
	 */
	public MESFileRendererPasswordProtectedException(final String message,
			final Exception cause) {
		// A separate subtype lets callers tell an encrypted PDF apart from a corrupt or unreadable
		// one.
		super(message, cause);
	}
}

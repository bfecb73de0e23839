package com.talvaria.mes.dcs.ifc.exception;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for all dcs exceptions.
 * 
 *
 */
public abstract class DCSException extends Exception {
  private static final long serialVersionUID = 1L;
  private static final Log LOGGER = LogFactory.getLog(DCSException.class);

  /**
   * Base constructor for a DCS exception.
   * 
   * @param errorText ID of the error text.
   * @param detailedErrorText Id of the detail error text.
   * @param arguments List of arguments which are referenced in the error text.
   */
  protected DCSException(DCSErrorText errorText, DCSErrorText detailedErrorText, Object... arguments) {
    // The detailed text is resolved with the same arguments as the main text, so both must use
    // compatible placeholders.
    this(errorText, detailedErrorText.getText(arguments), arguments);
  }

  /**
   * Construcs a normal exception.
   * 
   * @param errorText ID of the text with sub type representation.
   * @param detailedErrorMessage Detailed error message.
   * @param arguments List of arguments which are referenced in the error text.
   */
  protected DCSException(DCSErrorText errorText, String detailedErrorMessage, Object... arguments) {
    // The message is resolved from the bundle when the exception is constructed, not when
    // getMessage is called.
    super(errorText.getText(arguments));

    this.myDetailedErrorMessage = detailedErrorMessage;
    // Every construction logs at error level with the stack trace, even if a caller later catches
    // and handles the exception. This runs inside the constructor, so subclass fields are not yet
    // assigned when it logs.
    logCallstack();
  }

  /**
   * Logger.
   */
  private void logCallstack() {
    LOGGER.error("DCS exception occurred", this);
  }

  /**
   * DCS error message from exceptions in the communication layer with the
   * other security zone.
   * <p>
   * This string contains details that have been found from the exception.
   */
  private String myDetailedErrorMessage;

  /**
   * Gets the detailed error message. Any object, which activates the exception
   * should provide a parameter to represent the exception.
   * 
   * @return The detailed error message.
   */
  public String getDetailedErrorMessage() {
    // This never returns null; an absent detailed message comes back as an empty string.
    return StringUtils.defaultString(this.myDetailedErrorMessage);
  }

}

package com.talvaria.mes.dcs.ifc.exception;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for DCS runtime exception (exceptions that are wrapped in systems
 * that may not be able to react).
 * 
 *
 */
public class DCSRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 1L;
  private static final Log LOGGER = LogFactory.getLog(DCSRuntimeException.class);

  /**
   * Base constructor with the type of this class.
   * 
   * @param errorText Error text id.
   * @param arguments List of argument, which are referenced from the
   * corresponding error text.
   */
  public DCSRuntimeException(DCSErrorText errorText, Object... arguments) {
    // No cause is attached, so getCause() returns null.
    super(errorText.getText(arguments));

    logCallstack();
  }

  /**
   * Parse exception into readable exception.
   * 
   * @param cause Original TCS raised exception.
   * @param errorText Error text ID.
   * @param arguments Issue arguments.
   */
  public DCSRuntimeException(Throwable cause, DCSErrorText errorText, Object... arguments) {
    // The cause is kept as the Java cause, and its message is also appended to the text so the log
    // shows both.
    super(buildMessage(errorText.getText(arguments), cause), cause);

    logCallstack();
  }

  /**
   * Logger.
   */
  private void logCallstack() {
    // Logs on every construction at error level, whether or not the exception is later handled.
    LOGGER.error("DCS runtime exception occurred", this);
  }

  /**
   * Build exception message.
   * 
   * @param text Text in message.
   * @param cause Origin.
   * @return Message.
   */
  private static String buildMessage(String text, Throwable cause) {
    // With no resolved text, the cause's message is used alone.
    if (text == null) {
      return cause.getMessage();
    }
    else {
      // The text and the cause's message are joined with a line break, e.g. "text", then
      // "Underlying exception details: msg".
      return text + DCSStringConstants.LINE_BREAK
          + "Underlying exception details: " + cause.getMessage();
    }
  }

}

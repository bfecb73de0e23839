package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide a simple error dialog with the option to view the provided details of an exception.
 */
public class ExceptionDialogWithDetails extends ErrorDialogWithDetails {

  private static final long serialVersionUID = 1L;
  private static final Log LOGGER = LogFactory.getLog(ExceptionDialogWithDetails.class);

  /**
   * Returns null for a null problem. Otherwise it gives the localized message, two line breaks,
   * then the full stack trace. A null message is written as "null".
   */
  private String getDetails(final Throwable problem) {
    String details = null;
    if (problem != null) {
      StringWriter stackTraceStringWriter = new StringWriter();
      PrintWriter stackTracePrintWriter = new PrintWriter(stackTraceStringWriter);

      /* The first part of message is equal to error message. This makes the correspondence clear. */
      stackTracePrintWriter.append(problem.getLocalizedMessage());

      /* Two line breaks after the message. */
      stackTracePrintWriter.append(StringConstants.LINE_BREAK).append(StringConstants.LINE_BREAK);

      /* Stack trace follows. */
      problem.printStackTrace(stackTracePrintWriter);

      // PrintWriter over a Writer adds no buffer, so the text is complete without a flush.
      details = stackTraceStringWriter.toString();
    }
    return details;
  }

  public int showDialog(final String errorMessage, final Throwable problem) {
    // Logs before the dialog is shown, with the stack trace when there is one.
    if (problem != null) {
      LOGGER.error(errorMessage, problem);
    } else {
      LOGGER.error(errorMessage);
    }

    return super.showDialog(errorMessage, getDetails(problem));
  }
}

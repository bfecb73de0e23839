package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.beans.PropertyVetoException;
import java.util.List;

/**
 * The interface for the global exception handler.
 *
 */
public interface IExceptionHandler extends IMESService
{
  /** The constant for an default option */
  int DEFAULT_OPTION = -1;
  /** The constant for an yes/no option */
  int YES_NO_OPTION = 0;
  /** The constant for an yes/no/cancel option */
  int YES_NO_CANCEL_OPTION = 1;
  /** The constant for an ok/cancel option */
  int OK_CANCEL_OPTION = 2;

  /** The response for YES */
  int YES_OPTION = 0;
  /** The response for NO */
  int NO_OPTION = 1;
  /** The response for CANCEL */
  int CANCEL_OPTION = 2;

  /** The response for OK */
  int OK_OPTION = 0;

  /** The response for CLOSED */
  int CLOSED_OPTION = -1;

  /**
   * Handles an error dialog with the given arguments
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return The response for the error dialog
   * @see {@link javax.swing.JOptionPane}
   */
  int handleError(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * Handles an error dialog with the given arguments
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param causeOfTheProblem
   * @param optionType
   * @return The response for the error dialog
   * @see {@link javax.swing.JOptionPane}
   */
  int handleError(String localizedMessage, String localizedCaption, String helpUrl, String causeOfTheProblem, int optionType);

  /**
   * Handles an error dialog with the given arguments
   *
   * @param message
   * @return The response for the error dialog
   */
  int handleError(String message);

  /**
   * Handles a warning dialog with the given arguments
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return The response for the warning dialog
   * @see {@link javax.swing.JOptionPane}
   */
  int handleWarning(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * Handles an warning dialog with the given arguments
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param causeOfTheProblem
   * @param optionType
   * @return The response for the warning dialog
   * @see {@link javax.swing.JOptionPane}
   */
  int handleWarning(String localizedMessage, String localizedCaption, String helpUrl, String causeOfTheProblem, int optionType);

  /**
   * Handles a warning dialog with the given arguments
   *
   * @param message
   * @return The response for the warning dialog
   */
  int handleWarning(String message);

  /**
   * Handles an information dialog with the given arguments
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return The response for the information dialog
   * @see {@link javax.swing.JOptionPane}
   */
  int handleInfo(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * Handles an information dialog with the given arguments
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param causeOfTheProblem
   * @param optionType
   * @return The response for the information dialog
   * @see {@link javax.swing.JOptionPane}
   */
  int handleInfo(String localizedMessage, String localizedCaption, String helpUrl, String causeOfTheProblem, int optionType);

  /**
   * Handles a question dialog with the given arguments
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return The response for the question dialog
   * @see {@link javax.swing.JOptionPane}
   */
  int handleQuestion(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * Handles a question dialog with the given arguments
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param causeOfTheProblem
   * @param optionType
   * @return The response for the question dialog
   * @see {@link javax.swing.JOptionPane}
   */
  int handleQuestion(String localizedMessage, String localizedCaption, String helpUrl, String causeOfTheProblem, int optionType);

  /**
   * Handles an exception
   *
   * @param throwable
   * @return The response for the handled exception
   */
  int handleUnexpectedProblem(Throwable throwable);

  /**
   * Handles an issue
   *
   * @param issue
   * @return The response for the issue
   */
  int handleUnexpectedIssue(String issue);

  /**
   * Handles a PropertyVetoException.
   *
   * @param exception
   * @return The response for the vetoFixed event
   */
  int handleVeto(PropertyVetoException exception);

  /**
   * Handles a veto-fixed property change exception.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return The response for the vetoFixed event
   */
  int handleVeto(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * Checks if the given option was a negative answer (NO or CANCEL)
   *
   * @param option
   * @return true if the given option was a negative answer
   */
  boolean isNegativeAnswer(int option);

  /**
   * Creates the localized message for a response where the {@link Response#getMessageText()} is used as the ResBundle
   * key. <br>
   * If arguments aka {@link Response#getValues()} are available a default {@link String#format(String, Object...)} is
   * done.
   *
   * @param response
   *          the response
   * @return the localized message
   */
  String getLocalizedMessageForResponse(Response response);

  /**
   * Beautifies the arguments to make the content better readable, e.g. by shortening date formats.
   *
   * @param args
   *          the original arguments to be used as content variables
   * @return the beautified arguments
   */
  Object[] beautifyMsgArgs(Object[] args);

  /**
   * Get the error message IDs from the given exception
   *
   * @param exception
   * @return a list of all error message IDs
   */
  List<String> getIErrorMessageIDs(DatasweepException exception);
}

package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.beans.PropertyVetoException;

/**
 * The PNuts-interface for the global exception handler.
 *
 */
public interface IExceptionHandlerPNuts extends IMESServicePNuts
{

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#isNegativeAnswer(int)}
   *
   * @param option
   * @return
   */
  Response isNegativeAnswer(int option);

  /** Handles an error with the given message. */
  Response handleError(String msg);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleError(String, String, String, int, Throwable)} but
   * wraps the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return
   */
  Response handleError(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleError(String, String, String, String, int)} but wraps
   * the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param causeOfTheProblem
   * @param optionType
   * @return
   */
  Response handleError(String localizedMessage, String localizedCaption, String helpUrl, String causeOfTheProblem, int optionType);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleInfo(String, String, String, int, Throwable)} but wraps
   * the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return
   */
  Response handleInfo(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleInfo(String, String, String, String, int)} but wraps
   * the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param causeOfTheProblem
   * @param optionType
   * @return
   */
  Response handleInfo(String localizedMessage, String localizedCaption, String helpUrl, String causeOfTheProblem, int optionType);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleQuestion(String, String, String, int, Throwable)} but
   * wraps the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return
   */
  Response handleQuestion(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleQuestion(String, String, String, String, int)} but
   * wraps the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param causeOfTheProblem
   * @param optionType
   * @return
   */
  Response handleQuestion(String localizedMessage, String localizedCaption, String helpUrl, String causeOfTheProblem, int optionType);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleUnexpectedIssue(String)} but wraps the
   * {@link PNutsError} information as response.
   *
   * @param issues
   * @return
   */
  Response handleUnexpectedIssue(String issues);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleUnexpectedProblem(Throwable)} but wraps the
   * {@link PNutsError} information as response.
   *
   * @param throwable
   * @return
   */
  Response handleUnexpectedProblem(Throwable throwable);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleVeto(PropertyVetoException)} but wraps the
   * {@link PNutsError} information as response.
   *
   * @param exception
   * @return
   */
  Response handleVeto(PropertyVetoException exception);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleVeto(String, String, String, int, Throwable)} but wraps
   * the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return
   */
  Response handleVeto(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleWarning(String)} but wraps the {@link PNutsError}
   * information as response.
   *
   * @param msg
   * @return
   */
  Response handleWarning(String msg);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleWarning(String, String, String, int, Throwable)} but
   * wraps the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param optionType
   * @param throwable
   * @return
   */
  Response handleWarning(String localizedMessage, String localizedCaption, String helpUrl, int optionType, Throwable throwable);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#handleWarning(String, String, String, String, int)} but wraps
   * the {@link PNutsError} information as response.
   *
   * @param localizedMessage
   * @param localizedCaption
   * @param helpUrl
   * @param causeOfTheProblem
   * @param optionType
   * @return
   */
  Response handleWarning(String localizedMessage, String localizedCaption, String helpUrl, String causeOfTheProblem, int optionType);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#beautifyMsgArgs(Object[])} but wraps the {@link PNutsError}
   * for a null response or the {@link PNutsError} information in case of an exception.
   *
   * @param args
   * @return
   */
  Response beautifyMsgArgs(Object[] args);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#getLocalizedMessageForResponse(Response)} but wraps the
   * {@link PNutsError} information as response.
   *
   * @param response
   * @return
   */
  Response getLocalizedMessageForResponse(Response response);

  /**
   * For PNuts-Scripts calls the {@link IExceptionHandler#getIErrorMessageIDs(DatasweepException)} but wraps the
   * {@link PNutsError} information as response.
   *
   * @param exception
   * @return
   */
  Response getIErrorMessageIDs(DatasweepException exception);

}

package com.talvaria.mes.commons.base.ifc.expression.language;

/**
 * Represents the error of the language recognition.
 * 
 */
public interface ILanguageRecognitionError {
  /** returns a 1-based start column */
  int getStartColumn ();

  /** returns a 1-based end column */
  int getEndColumn ();

  /** returns a user message describing the error */
  String getErrorMessage ();

  /** returns the 1-based start line of the error. */
  int getStartLine ();

  /** returns the 1-based end line of the error. */
  int getEndLine ();

  /** returns an internal message describing the error */
  String getInternalMessage ();
}

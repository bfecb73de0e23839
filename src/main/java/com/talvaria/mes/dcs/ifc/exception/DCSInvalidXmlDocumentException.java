package com.talvaria.mes.dcs.ifc.exception;

/**
 * Invalid XML documents will be wrapped by this.
 * 
 *
 */
public class DCSInvalidXmlDocumentException extends DCSException {
  private static final long serialVersionUID = 1L;

  /**
   * Constructs an exception.
   * 
   * @param errorText ID of the error text.
   * @param detailedErrorText Id of the detail error text.
   * @param arguments List of arguments which are referenced in the error text.
   */
  public DCSInvalidXmlDocumentException(DCSErrorText errorText,
      DCSErrorText detailedErrorText, Object... arguments) {
    // Both error texts are formatted with the same arguments.
    super(errorText, detailedErrorText, arguments);
  }

  /**
   * Construcs a normal exception.
   * 
   * @param errorText ID of the text with sub type representation.
   * @param detailedErrorMessage Detailed information message.
   */
  public DCSInvalidXmlDocumentException(DCSErrorText errorText, String detailedErrorMessage) {
    // No arguments are passed, so the main error text is used without MessageFormat.
    super(errorText, detailedErrorMessage);
  }

}

package com.talvaria.mes.dcs.ifc.exception;

import org.apache.xmlbeans.XmlException;

/**
 * This exception is used to wrap errors that are build by wrong XML –format
 * deserialization exceptions e.g.
 * 
 * <pre>
 * org.apache.xmlbeans.XmlOptions
 * ErrorListener[Line 1]&nbsp;
 * IdentityElementsError(cvc-identity-constraint.4.1 - &uot;scDCSPhaseType&uot;:
 * Duplicate key value [10] declared for identity constraint of element &uot;DCSPhases&uot;.)
 * </pre>
 * 
 *
 */
public class DCSWrongXMLDocumentException extends DCSCommunicationException {
  private static final long serialVersionUID = 1L;

  /**
   * Base constructor for an officially not allowed XML document
   * 
   * @param textID The error text ID.
   * @param originalException Original exception which will be wrapped inside
   * this exception.
   * @param arguments List of explanation arguments.
   */
  public DCSWrongXMLDocumentException(DCSErrorText textID, XmlException originalException, Object... arguments) {
    // The XmlException message, which holds the validation errors, becomes the detailed message.
    // The original is kept for getDetailedException.
    super(textID, originalException, arguments);
  }
}

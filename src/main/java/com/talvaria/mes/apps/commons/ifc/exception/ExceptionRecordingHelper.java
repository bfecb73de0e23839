/*
 * Supplies input limits and signature executors for exception recording. getMaxTextFieldLength
 * asks IExceptionRecordingService for the description limit of an exception, or for the comment
 * limit minus a reserved margin of a comment. createSigExecutor maps a record type and client type
 * to a signature definition name and asks IESignatureService for the matching executor.
 */
package com.talvaria.mes.apps.commons.ifc.exception;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;

public class ExceptionRecordingHelper
{
  public static final int MAX_LENGTH_OF_CAPAID = 80;
  private static final String SIGNATURE_DEFINITION_COMMENT_PRC = "PRC_SIGNATURE_COMMENT_ENTERED";
  private static final String SIGNATURE_DEFINITION_EXCEPTION_PRC = "PRC_SIGNATURE_EXCEPTION_ENTERED";
  private static final String SIGNATURE_DEFINITION_EXCEPTION_PEC = "PEC_SIGNATURE_EXCEPTION_ENTERED";
  private static final String SIGNATURE_DEFINITION_COMMENT_PEC = "PEC_SIGNATURE_COMMENT_ENTERED";
  private static final String SIGNATURE_DEFINITION_EXCEPTION_SENT_PRC = "PRC_SIGNATURE_EXCEPTION_SENT";
  
  /**
   * Taken off the service's comment limit; for example a limit of 2000 leaves 1936 characters for
   * the input field.
   */
  private static final int LENGTH_RESERVERED_FOR_APPEND_COMMENT = 64;

  /**
   * the maximal required length of the input
   */
  public static int getMaxTextFieldLength(RecordType recordType)
  {
    switch(recordType)
    {
      case EXCEPTION:
        IExceptionRecordingService recordingService = ServiceFactory.getService(IExceptionRecordingService.class);
        return recordingService.getMaxLengthExceptionDescription();
      case COMMENT:
        recordingService = ServiceFactory.getService(IExceptionRecordingService.class);
        return recordingService.getMaxLengthCommentText()
          - LENGTH_RESERVERED_FOR_APPEND_COMMENT;
    }
    // Reached for EXCEPTION_SENT, which has no text limit here; a null record type throws
    // NullPointerException at the switch instead.
    return -1;
  }
  
  /**
   * creates a signature executor
   */
  public static IESignatureExecutor createSigExecutor(RecordType recordType, ClientType clientType)
  {
    IESignatureService signatureService = ServiceFactory.getService(IESignatureService.class);
    String nameSignatureDefinition = getNameSignatureDefinition(recordType, clientType);
    return signatureService.getESignatureExecutor(nameSignatureDefinition);
  }
  
  private static String getNameSignatureDefinition(RecordType recordType, ClientType clientType)
  {
    
    switch(recordType)
    {
      case EXCEPTION:
        if(clientType == ClientType.PEC)
        {
          return SIGNATURE_DEFINITION_EXCEPTION_PEC;
        }
        return SIGNATURE_DEFINITION_EXCEPTION_PRC;
      case COMMENT:
        if(clientType == ClientType.PEC)
        {
          return SIGNATURE_DEFINITION_COMMENT_PEC;
        }
        return SIGNATURE_DEFINITION_COMMENT_PRC;
      case EXCEPTION_SENT:
        if(clientType == ClientType.PEC)
        {
          // createSigExecutor passes this null name on to getESignatureExecutor unchanged.
          return null; // no signature in PEC required here
        }
        return SIGNATURE_DEFINITION_EXCEPTION_SENT_PRC;
    }
    // Needed because the compiler cannot prove the switch covers every constant; it is reached
    // only by a RecordType constant with no case above.
    throw new MESRuntimeException("unknown record type "+ recordType);
  }
  
  public enum RecordType 
  {
    EXCEPTION, 
    COMMENT,
    EXCEPTION_SENT
  }
  
  public enum ClientType
  {
    PEC, 
    PRC
  }
}

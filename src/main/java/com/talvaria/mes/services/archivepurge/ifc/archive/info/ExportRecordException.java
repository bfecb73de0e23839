package com.talvaria.mes.services.archivepurge.ifc.archive.info;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * The application level exception for this implementation. E.g. to indicate the exporter is not able to stream the contents.
 *
 */
public class ExportRecordException extends MESException
{
   /**
    * Fixed serialization version.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Message pack used by the message-ID constructor to resolve aMessageID. Changing it changes
    * where every such message is looked up.
    */
   public static final String MSG_PACK_NAME= "srv_archivepurge.archive";

   /**
    * Creates a new can not write exception with the specified detail message.
    *
    * @param message
    *           the message for this exception
    */
   public ExportRecordException(String message)
   {
      super(message);
   }

   /**
    * Creates an application exception with the specified cause.
    *
    * @param cause
    *           the cause the creates this exception
    */
   public ExportRecordException(Throwable cause)
   {
      super(cause);
   }

   /**
    * Creates an application exception with the specified detail message and
    * cause.
    *
    * @param message
    *           the default message for this exception
    * @param cause
    *           the cause the creates this exception
    */
   public ExportRecordException(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Creates a generic can not write exception
    *
    * @param aMessageID
    *           UI_Message ID
    * @param msgArgs
    *           arguments for ui message
    * @param technicalMessage
    *           technical message to use if the UI Message could not be combined
    */
   public ExportRecordException(String aMessageID, Object[] msgArgs, String technicalMessage)
   {
      // Resolves aMessageID with msgArgs from MSG_PACK_NAME. technicalMessage is used when the UI
      // message cannot be combined.
      super(MSG_PACK_NAME, aMessageID, msgArgs, technicalMessage);
   }

}

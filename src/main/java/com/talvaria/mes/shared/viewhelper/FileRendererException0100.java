package com.talvaria.mes.shared.viewhelper;

/**
 * Exceptions thrown by file renderer implementations.
 * 
 */
public class FileRendererException0100 extends Exception
{
   /**
    * Keep this value fixed so serialized instances stay compatible between builds.
    */
   private static final long serialVersionUID = 4982376236946162083L;

   /**
    * Constructor
    * 
    * @param throwable
    *           the cause
    */
   public FileRendererException0100(Exception throwable)
   {
      // With only a cause, the message becomes the cause's toString(); only Exception causes are
      // accepted.
      super(throwable);
   }

   /**
    * Constructor
    * 
    * @param msg
    *           Message to include with the exception.
    */
   public FileRendererException0100(String msg)
   {
      super(msg);
   }

   /**
    * Constructor
    * 
    * @param msg
    *           Message to include with the exception.
    * @param throwable
    *           the cause
    */
   public FileRendererException0100(String msg, Exception throwable)
   {
      super(msg, throwable);
   }
}

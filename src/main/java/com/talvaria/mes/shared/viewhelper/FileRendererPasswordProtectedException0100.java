package com.talvaria.mes.shared.viewhelper;

/**
 * Exceptions thrown by file renderer implementations if a password for a
 * password protected file is incorrect.
 * 
 */
public class FileRendererPasswordProtectedException0100 extends FileRendererException0100
{
   private static final long serialVersionUID = -4169075397868660560L;

   /**
    * Constructor.
    * 
    * @param msg
    *           Message to include with the exception.
    * @param throwable
    *           Additional exception.
    */
   public FileRendererPasswordProtectedException0100(String msg, Exception throwable)
   {
      // Callers can catch this subtype apart from the base exception to tell a wrong password from
      // other render failures.
      super(msg, throwable);
   }
}

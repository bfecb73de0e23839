package com.talvaria.mes.tools.dsx;

/**
 * Exception of the DsxToolPC.
 *
 */
public class DSXException extends Exception {
   /**
    * A fixed serialVersionUID keeps serialized instances of this exception readable as long as it
    * stays unchanged.
    */
   private static final long serialVersionUID = 7690225710496705583L;

   /**
    * Constructor.
    */
	public DSXException() {
      super();
	}

   /**
    * Constructor.
    * 
    * @param msg
    *           Message why the exception was thrown.
    */
	public DSXException(String msg) {
      super(msg);
	}

   /**
    * Constructor.
    * 
    * @param e
    *           Reason why the exception was thrown.
    */
	public DSXException(Throwable e) {
      // Throwable uses the cause's toString as the message when only a cause is given.
      super(e);
	}

   /**
    * Constructor.
    * 
    * @param msg
    *           Message why the exception was thrown.
    * @param e
    *           Reason why the exception was thrown.
    */
	public DSXException(String msg, Throwable e) {
      super(msg, e);
	}
}

package com.talvaria.mes.tools.dsx;

/**
 * Runtime exception of the DsxToolPC.
 */
public class DSXRuntimeException extends RuntimeException {
   /**
    * The serialVersionUID must stay unchanged for serialized instances to remain compatible.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor.
    */
	public DSXRuntimeException() {
      super();
	}

   /**
    * Constructor.
    * 
    * @param msg
    *           Message why the exception was thrown.
    */
	public DSXRuntimeException(String msg) {
      super(msg);
	}

   /**
    * Constructor.
    * 
    * @param e
    *           Reason why the exception was thrown.
    */
	public DSXRuntimeException(Throwable e) {
      // When only a cause is given, the message becomes the cause's toString.
      // disassembleInNewProcess uses this to carry a DSXException.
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
	public DSXRuntimeException(String msg, Throwable e) {
      super(msg, e);
	}
}

package com.talvaria.mes.services.order.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESLocalizedExceptionSuppressingLog;

public class MESOrderExplosionException extends MESLocalizedExceptionSuppressingLog {
   
   private static final long serialVersionUID = 1L;
   
   /**
    * The message pack name containing translations for the MESOrderExplosionException.
    */
   private static final String EXC_MSGPCK_NAME = "ui_Order";
   
   /**
    * Constructor to create the Exception.
    * 
    * @param aMessageID the message ID (in properties file)
    * @param messArgs messages parameters
    */
   public MESOrderExplosionException(String aMessageID, Object... messArgs) {
      // The message ID is looked up in the ui_Order message pack, and messArgs fill its
      // placeholders.
      super(EXC_MSGPCK_NAME, aMessageID, messArgs);
   }
}

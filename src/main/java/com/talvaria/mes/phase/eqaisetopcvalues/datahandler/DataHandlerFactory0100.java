/*
 * Maps a data type code to its shared handler instance: 4 to the string handler, 5 to the numeric
 * handler and 9 to the boolean handler, while any other code throws MESRuntimeException.
 */
package com.talvaria.mes.phase.eqaisetopcvalues.datahandler;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Diese Factory ist um das datahandler zu erhalten.
 */
public class DataHandlerFactory0100
{
   public static IDataHandler0100 getHandler(short dataType)
   {
      switch (dataType)
      {
         case 4:
            return StringDataHandler0100.getInstance();
            
         case 5:
            return NumericDataHandler0100.getInstance();
            
         case 9:
            return BooleanDataHandler0100.getInstance();
            
         default:
            throw new MESRuntimeException("unexpected internal bundle identifier " + dataType);
      }
   }

}

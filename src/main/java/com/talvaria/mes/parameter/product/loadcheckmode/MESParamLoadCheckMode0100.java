/*
 * Concrete load check mode parameter. Every constructor first lets the generated superclass set up
 * the row, then fills a missing mode with NoCheck. The mode is shown as the localized message of
 * its choice element.
 */
package com.talvaria.mes.parameter.product.loadcheckmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Process parameter object of class "Load Check Mode"<br/>
 * 
 * AT Definition: RS_ParamLoadCheckMode0100
 *
 */
public class MESParamLoadCheckMode0100 extends MESGeneratedParamLoadCheckMode0100 implements IMESProcessParameterData
{
   public MESParamLoadCheckMode0100(long atrowid)
   {
      super(atrowid);
      // Runs after super so that a mode already in the row is seen and kept; setMode fires a
      // change event while the object is still being built.
      setDefaultValues();
   }

   public MESParamLoadCheckMode0100(MESParamLoadCheckMode0100 m)
   {
      super(m);
      setDefaultValues();
   }

   public MESParamLoadCheckMode0100(ATRow atr)
   {
      super(atr);
      setDefaultValues();
   }

   public MESParamLoadCheckMode0100()
   {
      setDefaultValues();
   }

   @Override
   public String getDataAsString()
   {
      LoadCheckMode0100 loadCheckMode = LoadCheckMode0100.valueOf(getMode());
      // A null mode from getMode gives empty text instead of a call on null.
      return loadCheckMode != null ? loadCheckMode.getChoiceElement().getLocalizedMessage() : "";
   }

   /**
    * Fills only a null mode, so a stored mode is never overwritten. The default is NoCheck.
    */
   private void setDefaultValues()
   {
      if (getMode() == null)
      {
         setMode(LoadCheckMode0100.NoCheck.longValue());
      }
   }

   /**
    * @return the mode as choice list enum, or null if no mode is set
    */
   public LoadCheckMode0100 getLoadCheckMode()
   {
      Long mode = getMode();

      if (mode == null)
         return null;
      else
         return LoadCheckMode0100.valueOf(mode);
   }

}

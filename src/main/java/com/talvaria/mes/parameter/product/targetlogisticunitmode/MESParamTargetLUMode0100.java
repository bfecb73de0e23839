/*
 * Process parameter for the "Target Logistic Unit Mode" class that reads the stored mode as a
 * TargetLogisticUnitMode0100. Every constructor calls setDefaultValues after the row is attached,
 * so a row with no mode gets NewOrExistingLogisticUnit. Because setMode fires a "mode" change,
 * applying that default raises an event as well. getDataAsString renders the mode as its localized
 * choice text.
 */
package com.talvaria.mes.parameter.product.targetlogisticunitmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Process parameter object of class "Target Logistic Unit Mode"<br/>
 * 
 * AT Definition: RS_ParamTargetLUMode0100, RS_RtParTargetLUMode0100
 *
 */
public class MESParamTargetLUMode0100 extends MESGeneratedParamTargetLUMode0100 implements IMESProcessParameterData
{
   public MESParamTargetLUMode0100(long atrowid)
   {
      super(atrowid);
      setDefaultValues();
   }

   public MESParamTargetLUMode0100(MESParamTargetLUMode0100 m)
   {
      super(m);
      setDefaultValues();
   }

   public MESParamTargetLUMode0100(ATRow atr)
   {
      super(atr);
      setDefaultValues();
   }

   public MESParamTargetLUMode0100()
   {
      // Implicitly calls the parent no-arg constructor first, so the default is applied to a fresh
      // row.
      setDefaultValues();
   }

   @Override
   public String getDataAsString()
   {
      TargetLogisticUnitMode0100 targetLUMode = TargetLogisticUnitMode0100.valueOf(getMode());
      // A null mode makes valueOf return null, which yields an empty string rather than a
      // NullPointerException.
      return targetLUMode != null ? targetLUMode.getChoiceElement().getLocalizedMessage() : "";
   }

   private void setDefaultValues()
   {
      if (getMode() == null)
      {
         setMode(TargetLogisticUnitMode0100.NewOrExistingLogisticUnit.longValue());
      }
   }

   /**
    * @return the mode as choice list enum, or null if no mode is set
    */
   public TargetLogisticUnitMode0100 getTargetLogisticUnitMode()
   {
      Long mode = getMode();

      if (mode == null)
         return null;
      else
         return TargetLogisticUnitMode0100.valueOf( mode);
   }

}

package com.talvaria.mes.parameter.product.processvaluedef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * MESParamProcessValDef
 *
 */
public class MESParamProcessValDef0201 extends MESGeneratedParamProcessValDef0201 implements IMESProcessParameterData
{

   /**
    * Instantiates a new MESParamProcessValDef0201.
    *
    * @param AtId
    *           the ID
    */
   public MESParamProcessValDef0201(long AtId)
   {
      super(AtId);

      setDefaultValues();
   }

   /**
    * Instantiates a new MESParamProcessValDef0201.
    *
    * @param source
    *           the source
    */
   public MESParamProcessValDef0201(MESParamProcessValDef0201 source)
   {
      super(source);

      setDefaultValues();
   }

   /**
    * Instantiates a new MESParamProcessValDef0201.
    *
    * @param dgtATRow
    *           the ATRow
    */
   public MESParamProcessValDef0201(ATRow dgtATRow)
   {
      super(dgtATRow);

      setDefaultValues();
   }

   /**
    * Instantiates a new MESParamProcessValDef0201.
    */
   public MESParamProcessValDef0201()
   {
      // Constructor to create empty object
      setDefaultValues();
   }

   /**
    * Only a null flag is defaulted, and an explicit false is kept. Every constructor runs this,
    * including those loading existing rows, so a stored null becomes true and fires a change
    * event.
    */
   private void setDefaultValues()
   {
      if (getValueEditable() == null)
      {
         setValueEditable(true);
      }
   }

   @Override
   public String getDataAsString()
   {
      final String valueEditable = I18nMessageUtility.getI18NValue(getValueEditable());
      // A UoM of kg gives "kg; " followed by the localized flag. A null UoM prints as "null".
      return getUoM() + "; " + valueEditable;
   }
}

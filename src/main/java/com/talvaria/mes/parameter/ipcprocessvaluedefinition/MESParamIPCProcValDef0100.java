/*
 * A process-parameter definition served through IMESProcessParameterData. The editable flag
 * defaults to TRUE, and the three columns are rendered as one semicolon-separated string.
 */
package com.talvaria.mes.parameter.ipcprocessvaluedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamIPCProcValDef0100 extends MESGeneratedParamIPCProcValDef0100 implements IMESProcessParameterData
{
   private static final Boolean DEFAULT_VALUE_EDITABLE = Boolean.TRUE;

   public MESParamIPCProcValDef0100(long key)
   {
      super(key);
   }

   public MESParamIPCProcValDef0100(MESParamIPCProcValDef0100 source)
   {
      super(source);
   }

   public MESParamIPCProcValDef0100(ATRow baseATRow)
   {
      super(baseATRow);
   }

   public MESParamIPCProcValDef0100()
   {
      // set default value on parameter
      setValueEditable(DEFAULT_VALUE_EDITABLE);
   }

   @Override
   public Boolean getValueEditable()
   {
      Boolean valueEditable = super.getValueEditable();
      return ((valueEditable != null) ? valueEditable : DEFAULT_VALUE_EDITABLE);
   }

   // This method returns the parameter definition as string.
   @Override
   public String getDataAsString()
   {
      String i18NValue = I18nMessageUtility.getI18NValue(getValueEditable());
      String precisionString = (getPrecision() != null) ? getPrecision().toString() : "";

      // Example: UoM "kg" and precision 2 give "kg; 2; " plus the localized flag text. A null
      // precision leaves the middle field empty ("kg; ; ..."), but a null UoM prints as "null".
      return getUoM() + "; " + precisionString + "; " + i18NValue;
   }
}

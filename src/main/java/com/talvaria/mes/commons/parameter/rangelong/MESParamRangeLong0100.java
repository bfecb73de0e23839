/*
 * Concrete range parameter for RS_ParamRangeLong0100 rows, offered as process parameter data.
 * getDataAsString prints the bounds as "[min..max]", so 3 and 7 give "[3..7]". A null bound leaves
 * its side empty, so a null minimum with a maximum of 7 gives "[..7]".
 */
package com.talvaria.mes.commons.parameter.rangelong;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

@SuppressWarnings("unused")
public class MESParamRangeLong0100 extends MESGeneratedParamRangeLong0100 implements IMESProcessParameterData
{
   /*_________________________________________________[CONSTRUCTORS]_________________________________________________*/
   public MESParamRangeLong0100(long id)
   {
      super(id);
   }

   public MESParamRangeLong0100(MESParamRangeLong0100 mesATObject)
   {
      super(mesATObject);
   }

   public MESParamRangeLong0100(ATRow atRow)
   {
      super(atRow);
   }

   public MESParamRangeLong0100()
   {
   }

   @Override
   public String getDataAsString()
   {
      Long minimum = getMinimum();
      Long maximum = getMaximum();
      return "[" + (minimum == null ? "" : minimum.toString()) + ".." + (maximum == null ? "" : maximum.toString()) + "]";
   }
}

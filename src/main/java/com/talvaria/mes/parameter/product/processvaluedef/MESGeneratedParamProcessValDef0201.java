/*
 * Wraps one row of AT definition "RS_ParamProcessValDef0201" as an object with two columns: a unit
 * of measure and a value-editable flag. The getters read the inherited dgtATRow directly. The
 * setters write to that row and then report the old and new value through the inherited pcs. The
 * static helpers build filters and wrap their matching rows as MESParamProcessValDef0201.
 */
package com.talvaria.mes.parameter.product.processvaluedef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Generated code.
 *
 * This class defines the object model to access ATObjects of
 * AT definition "RS_ParamProcessValDef0201".
 */
public class MESGeneratedParamProcessValDef0201 extends BulkSaveableMESATObject
{

   protected static final String ATDEFINITION_NAME = "RS_ParamProcessValDef0201";

   /**
    * MESRtParamProcessValDef0201 overrides this to return the runtime definition name.
    */
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   public MESGeneratedParamProcessValDef0201(long AtId)
   {
      super(AtId);
   }

   public MESGeneratedParamProcessValDef0201(MESGeneratedParamProcessValDef0201 src)
   {
      super(src);
   }

   public MESGeneratedParamProcessValDef0201(ATRow dgtATRow)
   {
      super(dgtATRow);
   }

   public MESGeneratedParamProcessValDef0201()
   {
      // Constructor to create empty object
   }

   /**
    * Create new filter object
    */
   public static MESParamProcessValDef0201Filter createFilter(final Server server)
   {
      return new MESParamProcessValDef0201Filter(server);
   }

   /**
    * Create new filter object with Factory PC connection
    */
   public static MESParamProcessValDef0201Filter createFilter()
   {
      return new MESParamProcessValDef0201Filter();
   }

   public static List<MESParamProcessValDef0201> getFilteredObjects(MESParamProcessValDef0201Filter filter)
   {
      return MESATObject.getFilteredMESATObjectList(filter, MESParamProcessValDef0201.class);
   }

   public String getUoM()
   {
      return (String) dgtATRow.getValue("RS_UoM");
   }

   public void setUoM(String newUoM)
   {
      // The old value is read before the write so that the change event can carry it.
      final String oldUoM = getUoM();
      dgtATRow.setValue("RS_UoM", newUoM);
      pcs.firePropertyChange("uoM", oldUoM, newUoM);
   }

   public Boolean getValueEditable()
   {
      // This is null when the column is unset; the MESParamProcessValDef0201 constructors then set
      // it to true.
      return (Boolean) dgtATRow.getValue("RS_ValueEditable");
   }

   public void setValueEditable(Boolean newValueEditable)
   {
      final Boolean oldValueEditable = getValueEditable();
      dgtATRow.setValue("RS_ValueEditable", newValueEditable);
      pcs.firePropertyChange("valueEditable", oldValueEditable, newValueEditable);
   }

}

/*
 * Maps one duration parameter onto a stored AT row, keeping the duration as a Long in the
 * "X_Value" column. The static factories build filters, and getFilteredObjects runs a filter to
 * return concrete MESParamDuration0100 objects. getValue and setValue convert between MESDuration
 * and Long with MESDuration.fromLong and toLong, and setValue raises a "value" change event. The
 * refresh and save hooks only delegate to the superclass.
 */
package com.talvaria.mes.commons.parameter.duration;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

public abstract class MESGeneratedParamDuration0100 extends BulkSaveableMESATObject {
   /**
    * The runtime subclass declares its own constant of the same name and overrides
    * getATDefinitionName, so code that needs the row's definition must call the getter, not read
    * this field.
    */
   protected static final String ATDEFINITION_NAME = "X_ParamDuration0100";

   @Override
   public String getATDefinitionName() {
      return ATDEFINITION_NAME;
   }

   public MESGeneratedParamDuration0100(long objectID) {
      super(objectID);
   }

   public MESGeneratedParamDuration0100(MESGeneratedParamDuration0100 sourceObject) {
      super(sourceObject);
   }

   public MESGeneratedParamDuration0100(ATRow dgtATRow) {
      super(dgtATRow);
   }

   public MESGeneratedParamDuration0100() {
      super();
   }

   public static MESParamDuration0100Filter createFilter(Server server) {
      return new MESParamDuration0100Filter(server);
   }

   public static MESParamDuration0100Filter createFilter() {
      return new MESParamDuration0100Filter();
   }

   /**
    * The result list is typed to the concrete MESParamDuration0100 class, because this class is
    * abstract and cannot be instantiated per row.
    */
   public static List<MESParamDuration0100> getFilteredObjects(MESParamDuration0100Filter filter) {
      return MESATObject.getFilteredMESATObjectList(filter, MESParamDuration0100.class);
   }

   
   /**
    * Provides an opportunity to refresh any references in this object after
    * refreshing from an ATRow.
    */
   @Override
   protected void synchronizeAfterATRowRefresh() {
      super.synchronizeAfterATRowRefresh();
   }

   public MESDuration getValue() {
      MESDuration result;
      
      Object obj = this.dgtATRow.getValue("X_Value");
      // An empty column gives a null duration, not a zero one. A non-null value is cast to Long,
      // so the column must hold a Long.
      if (obj != null) {
         result = MESDuration.fromLong((Long)obj);
      }
      else {
         result = null;
      }
      return result;
   }

   public void setValue(MESDuration value) {
      // The old value is read before the row is overwritten so that the change event can carry
      // both the old and the new value.
      MESDuration oldValue = this.getValue();
      // A null value clears the column. Any other value is stored through MESDuration.toLong, the
      // reverse of the fromLong call in getValue.
      this.dgtATRow.setValue("X_Value", value != null ? MESDuration.toLong(value) : null);
      this.pcs.firePropertyChange("value", oldValue, value);
   }



   /**
    * Provides an opportunity to synchronize the ATRow with any data that may
    * have changed locally before the ATRow is saved.
    * 
    * @param isBulkSave flag passed on to super's method.
    * @return Save result.
    */
   @Override
   public Response prepareATRowForSave(boolean isBulkSave) {
      return super.prepareATRowForSave(isBulkSave);
   }

   /**
    * Save is final here, so subclasses such as the runtime variant keep this save path unchanged.
    */
   @Override
   @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification = "super class")
   public final void Save(Time timestamp, String comment, AccessPrivilege privilege) throws DatasweepException {
      super.Save(timestamp, comment, privilege);
   }
}

/*
 * Wraps one row of the "RS_ParamParBundleAttr0200" table definition and exposes its description
 * and short description columns as bean properties. Each setter reads the old value, writes the
 * new one into the inherited row and then fires a change event through the inherited listener
 * support. Save preparation and saving are left to the base class.
 */
package com.talvaria.mes.commons.parameter.parameterbundleattributes;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamParBundleAttr0200 extends BulkSaveableMESATObject {
   /**
    * Holds the same name that getATDefinitionName returns, so the two must be changed together.
    */
   protected static final String ATDEFINITION_NAME = "RS_ParamParBundleAttr0200";

   public String getATDefinitionName() {
      return "RS_ParamParBundleAttr0200";
   }

   public MESGeneratedParamParBundleAttr0200(long key) {
      super(key);
   }

   public MESGeneratedParamParBundleAttr0200(MESGeneratedParamParBundleAttr0200 source) {
      super(source);
   }

   public MESGeneratedParamParBundleAttr0200(ATRow baseATRow) {
      super(baseATRow);
   }

   public MESGeneratedParamParBundleAttr0200() {
   }

   protected void synchronizeAfterATRowRefresh() {
      super.synchronizeAfterATRowRefresh();
   }

   public String getDescription() {
      return (String)this.dgtATRow.getValue("RS_Description");
   }

   public void setDescription(String value) {
      // The old value is read before the write so that listeners get the previous value, not the
      // new one.
      String oldValue = this.getDescription();
      this.dgtATRow.setValue("RS_Description", value);
      // The event uses the bean name "description", not the column name "RS_Description".
      this.pcs.firePropertyChange("description", oldValue, value);
   }

   public String getShortDescription() {
      return (String)this.dgtATRow.getValue("RS_ShortDescription");
   }

   public void setShortDescription(String value) {
      String oldValue = this.getShortDescription();
      this.dgtATRow.setValue("RS_ShortDescription", value);
      this.pcs.firePropertyChange("shortDescription", oldValue, value);
   }

   public Response prepareATRowForSave(boolean isBulkSave) {
      return super.prepareATRowForSave(isBulkSave);
   }

   /**
    * The capitalized method name is required because it overrides the superclass method, so the
    * naming warning is silenced.
    */
   @SuppressFBWarnings(
      value = {"NM_METHOD_NAMING_CONVENTION"},
      justification = "super class"
   )
   public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
      super.Save(time, comment, accessPrivilege);
   }
}

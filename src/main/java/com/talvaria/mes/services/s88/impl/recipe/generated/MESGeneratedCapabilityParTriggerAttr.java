/*
 * Wraps one row of the "X_CapabilityParTriggerAttr" definition as bean properties, using the same
 * pattern as the escalation action class above. Getters cast raw column values from dgtATRow.
 * Setters capture the old value, write the row and fire a change event on pcs. The capability
 * parameter goes through a reference handler that is refreshed after a row reload and written back
 * into the row when preparing a save. No column here uses a choice list; every value is a plain
 * Long, Boolean or String.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.impl.recipe.AbstractCapabilityParameterChild;

/**
 * Datasweep Type: X_CapabilityParTriggerAttr com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParTriggerAttr
 * 
 * Superclass: com.talvaria.mes.services.s88.impl.recipe.AbstractCapabilityParameterChild
 */

public abstract class MESGeneratedCapabilityParTriggerAttr extends AbstractCapabilityParameterChild
      implements IMESGeneratedCapabilityParTriggerAttr
{
   /*
    * java constants
    */

   public static final String COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey";
   public static final String COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType";
   public static final String COL_NAME_CAPABILITYPARAMETER = "X_capabilityParameter";
   /**
    * Created right after the superclass constructor returns, so it exists before any constructor
    * body below uses it. It caches the parameter whose key is stored in X_capabilityParameter.
    */
   private final MESATObjectReferenceFieldHandler<IMESCapabilityParameter> refCapabilityParameter = MESATObjectReferenceFieldHandler
      .createReferenceFieldHandler(this, IMESCapabilityParameter.class, COL_NAME_CAPABILITYPARAMETER);
   public static final String COL_NAME_DESCRIPTION = "X_description";
   public static final String COL_NAME_HASEXTERNALREFERENCE = "X_hasExternalReference";
   public static final String COL_NAME_IDENTIFIER = "X_identifier";
   public static final String COL_NAME_TRIGGERPHASENAME = "X_triggerPhaseName";
   /**
    * The column name contains an underscore ("X_triggerPhase_OPName") that the property name
    * "triggerPhaseOPName" lacks, so the two cannot be derived from each other.
    */
   public static final String COL_NAME_TRIGGERPHASEOPNAME = "X_triggerPhase_OPName";

   /*
    * Methods from interface com.datasweep.compatibility.ui.IATWCXObject
    */

   public String getATDefinitionName()
   {
      // The definition name this wrapper reports; it must match the row's actual definition.
      return "X_CapabilityParTriggerAttr";
   }

   /**
    * Constructor, creates a dynamic object.
    */

   public MESGeneratedCapabilityParTriggerAttr(long key)
   {
      super(key);
   }

   /**
    * Copy Constructor, creates a new dynamic object using the given source for initial values.
    * 
    * @param toBeCopied
    *           the source object to be copied, must have the same ATDefinitionName.
    */
   public MESGeneratedCapabilityParTriggerAttr(MESGeneratedCapabilityParTriggerAttr toBeCopied)
   {
      super(toBeCopied);
      // The field initializer created a fresh handler, so the source handler's state is copied in
      // after the superclass copy.
      refCapabilityParameter.initFromCopyConstructor(toBeCopied.refCapabilityParameter);
   }

   /**
    * Constructor, creates a static object.
    * 
    * @param baseATRow
    */

   public MESGeneratedCapabilityParTriggerAttr(ATRow baseATRow)
   {
      super(baseATRow);
   }

   public MESGeneratedCapabilityParTriggerAttr()
   {
      super();
   }

   /*
    * Methods from interface com.talvaria.mes.commons.base.ifc.IMESObject
    */

   @Override
   protected void synchronizeAfterATRowRefresh()
   {
      // The cached reference is refreshed from the reloaded row before the superclass
      // synchronizes.
      refCapabilityParameter.synchronizeAfterATRowRefresh();
      super.synchronizeAfterATRowRefresh();
   }

   @Override
   public Long getBuildingBlockKey()
   {
      return (Long) dgtATRow.getValue(COL_NAME_BUILDINGBLOCKKEY);
   }

   @Override
   public void setBuildingBlockKey(Long value)
   {
      // Captured before the write so that the event reports the previous value.
      final Long oldValue = getBuildingBlockKey();

      dgtATRow.setValue(COL_NAME_BUILDINGBLOCKKEY, value);

      pcs.firePropertyChange("buildingBlockKey", oldValue, value);
   }

   @Override
   public String getBuildingBlockType()
   {
      return (String) dgtATRow.getValue(COL_NAME_BUILDINGBLOCKTYPE);
   }

   @Override
   public void setBuildingBlockType(String value)
   {
      final String oldValue = getBuildingBlockType();

      dgtATRow.setValue(COL_NAME_BUILDINGBLOCKTYPE, value);

      pcs.firePropertyChange("buildingBlockType", oldValue, value);
   }

   @Override
   public IMESCapabilityParameter getCapabilityParameter()
   {
      // Answers from the handler's cache, not from the raw key column.
      return refCapabilityParameter.getReference();
   }

   @Override
   public void setCapabilityParameter(IMESCapabilityParameter newObj)
   {
      // The handler fires the "capabilityParameter" event through the supplied pcs.
      refCapabilityParameter.setReference(newObj, pcs, "capabilityParameter");
   }

   /*
    * Methods from interface com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParTriggerAttr
    */

   public String getDescription()
   {
      return (String) dgtATRow.getValue(COL_NAME_DESCRIPTION);
   }

   public void setDescription(String value)
   {
      final String oldValue = getDescription();

      dgtATRow.setValue(COL_NAME_DESCRIPTION, value);

      pcs.firePropertyChange("description", oldValue, value);
   }

   public Boolean getHasExternalReference()
   {
      // Boolean wrapper, so a null returned from the row passes through and is not turned into
      // false.
      return (Boolean) dgtATRow.getValue(COL_NAME_HASEXTERNALREFERENCE);
   }

   public void setHasExternalReference(Boolean value)
   {
      final Boolean oldValue = getHasExternalReference();

      dgtATRow.setValue(COL_NAME_HASEXTERNALREFERENCE, value);

      pcs.firePropertyChange("hasExternalReference", oldValue, value);
   }

   public String getIdentifier()
   {
      return (String) dgtATRow.getValue(COL_NAME_IDENTIFIER);
   }

   public void setIdentifier(String value)
   {
      final String oldValue = getIdentifier();

      dgtATRow.setValue(COL_NAME_IDENTIFIER, value);

      pcs.firePropertyChange("identifier", oldValue, value);
   }

   public String getTriggerPhaseName()
   {
      return (String) dgtATRow.getValue(COL_NAME_TRIGGERPHASENAME);
   }

   public void setTriggerPhaseName(String value)
   {
      final String oldValue = getTriggerPhaseName();

      dgtATRow.setValue(COL_NAME_TRIGGERPHASENAME, value);

      pcs.firePropertyChange("triggerPhaseName", oldValue, value);
   }

   public String getTriggerPhaseOPName()
   {
      return (String) dgtATRow.getValue(COL_NAME_TRIGGERPHASEOPNAME);
   }

   public void setTriggerPhaseOPName(String value)
   {
      // Same read, write and notify order as every other setter in this class.
      final String oldValue = getTriggerPhaseOPName();

      dgtATRow.setValue(COL_NAME_TRIGGERPHASEOPNAME, value);

      pcs.firePropertyChange("triggerPhaseOPName", oldValue, value);
   }

   /*
    * Internal Methods
    */
   @Override
   protected Response prepareATRowForSave()
   {
      // Superclass preparation runs first; then the handler stores the reference key into the row
      // and reports into the same Response.
      final Response response = super.prepareATRowForSave();

      refCapabilityParameter.prepareATRowForSave(response);

      return response;
   }
}

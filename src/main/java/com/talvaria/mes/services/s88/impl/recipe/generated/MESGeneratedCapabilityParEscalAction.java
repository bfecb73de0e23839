/*
 * Wraps one row of the "X_CapabilityParEscalAction" definition, the same name the filter below
 * uses, and exposes its columns as typed bean properties. Each getter reads its column from
 * dgtATRow and casts it. Each setter first reads the old value, then writes the row, then fires a
 * change event on pcs under a property name that differs from the column name. The capability
 * parameter is held by a reference handler, not read from the row directly, so it must be
 * resynchronized after a row refresh and written back into the row when preparing a save. The
 * exception risk is stored as a Long and translated through the "RiskClass" choice list.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParEscalAction;
import com.talvaria.mes.services.s88.impl.recipe.MESCapabilityParameterActionConfigurationChild;

/**
 * Datasweep Type: X_CapabilityParEscalAction
 * com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParEscalAction
 * 
 * Superclass: com.talvaria.mes.services.s88.impl.recipe.MESCapabilityParameterActionConfigurationChild
 */

public abstract class MESGeneratedCapabilityParEscalAction extends MESCapabilityParameterActionConfigurationChild
      implements IMESGeneratedCapabilityParEscalAction
{
   /*
    * java constants
    */

   public static final String COL_NAME_ALARMENABLED = "X_alarmEnabled";
   /**
    * Column names in the underlying row, shared with MESGeneratedCapabilityParEscalActionFilter,
    * which builds its query conditions on the same strings; renaming one breaks both the accessors
    * and the filters.
    */
   public static final String COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey";
   public static final String COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType";
   public static final String COL_NAME_CAPACTIONIDENTIFIER = "X_capActionIdentifier";
   public static final String COL_NAME_CAPABILITYPARAMETER = "X_capabilityParameter";
   /**
    * Field initializers run right after the superclass constructor returns, so this handler exists
    * before any constructor body below uses it. It caches the IMESCapabilityParameter whose key
    * sits in the X_capabilityParameter column.
    */
   private final MESATObjectReferenceFieldHandler<IMESCapabilityParameter> refCapabilityParameter = MESATObjectReferenceFieldHandler
      .createReferenceFieldHandler(this, IMESCapabilityParameter.class, COL_NAME_CAPABILITYPARAMETER);
   /**
    * Protected rather than public, matching the protected duration accessors; the filter class can
    * still use the column name because it sits in the same package.
    */
   protected static final String PROP_NAME_DURATIONAUTOEXECUTION = "durationAutoExecution";
   protected static final String COL_NAME_DURATIONAUTOEXECUTION = "X_durationAutoExecution";
   public static final String COL_NAME_EXCEPTIONENABLED = "X_exceptionEnabled";
   public static final String COL_NAME_EXCEPTIONRISK = "X_exceptionRisk";
   public static final String COL_NAME_EXCEPTIONTEXT = "X_exceptionText";
   public static final String COL_NAME_NOTIFICATIONTEXT = "X_notificationText";

   /*
    * Methods from interface com.datasweep.compatibility.ui.IATWCXObject
    */

   public String getATDefinitionName()
   {
      // Must stay equal to ATDEFINITION_NAME in the filter, or filters would query a different
      // definition than the objects report.
      return "X_CapabilityParEscalAction";
   }

   /**
    * Constructor, creates a dynamic object.
    */

   public MESGeneratedCapabilityParEscalAction(long key)
   {
      super(key);
   }

   /**
    * Copy Constructor, creates a new dynamic object using the given source for initial values.
    * 
    * @param toBeCopied
    *           the source object to be copied, must have the same ATDefinitionName.
    */
   public MESGeneratedCapabilityParEscalAction(MESGeneratedCapabilityParEscalAction toBeCopied)
   {
      super(toBeCopied);
      // The initializer gave this object a fresh handler, so the source handler's state is copied
      // in explicitly after the superclass copy.
      refCapabilityParameter.initFromCopyConstructor(toBeCopied.refCapabilityParameter);
   }

   /**
    * Constructor, creates a static object.
    * 
    * @param baseATRow
    */

   public MESGeneratedCapabilityParEscalAction(ATRow baseATRow)
   {
      super(baseATRow);
   }

   /**
    * Implicitly calls the superclass no-arg constructor; the reference handler is still created by
    * its field initializer.
    */
   public MESGeneratedCapabilityParEscalAction()
   {
   }

   /*
    * Methods from interface com.talvaria.mes.commons.base.ifc.IMESObject
    */

   @Override
   protected void synchronizeAfterATRowRefresh()
   {
      // Refreshes the handler's cached reference from the newly loaded row before the superclass
      // runs its own synchronization.
      refCapabilityParameter.synchronizeAfterATRowRefresh();
      super.synchronizeAfterATRowRefresh();
   }

   /*
    * Methods from interface com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction
    */

   public Boolean getAlarmEnabled()
   {
      // Cast of the raw column value; a value of another type in the row would throw
      // ClassCastException here.
      return (Boolean) dgtATRow.getValue(COL_NAME_ALARMENABLED);
   }

   public void setAlarmEnabled(Boolean value)
   {
      // The old value is read before the write, so the event can carry both the previous and the
      // new value.
      final Boolean oldValue = getAlarmEnabled();

      dgtATRow.setValue(COL_NAME_ALARMENABLED, value);

      // Listeners subscribe to the bean name "alarmEnabled", not to the column name
      // X_alarmEnabled.
      pcs.firePropertyChange("alarmEnabled", oldValue, value);
   }

   /*
    * Methods from Interface com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterActionConfigurationChild
    */
   @Override
   public Long getBuildingBlockKey()
   {
      return (Long) dgtATRow.getValue(COL_NAME_BUILDINGBLOCKKEY);
   }

   @Override
   public void setBuildingBlockKey(Long value)
   {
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
   public String getCapActionIdentifier()
   {
      return (String) dgtATRow.getValue(COL_NAME_CAPACTIONIDENTIFIER);
   }

   @Override
   public void setCapActionIdentifier(String value)
   {
      final String oldValue = getCapActionIdentifier();

      dgtATRow.setValue(COL_NAME_CAPACTIONIDENTIFIER, value);

      pcs.firePropertyChange("capActionIdentifier", oldValue, value);
   }

   @Override
   public IMESCapabilityParameter getCapabilityParameter()
   {
      // Answers from the handler's cached reference rather than from the key stored in the column.
      return refCapabilityParameter.getReference();
   }

   @Override
   public void setCapabilityParameter(IMESCapabilityParameter newObj)
   {
      // The handler receives pcs and the property name so that it fires the "capabilityParameter"
      // change event itself.
      refCapabilityParameter.setReference(newObj, pcs, "capabilityParameter");
   }

   /*
    * Methods from interface com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParEscalAction
    */

   /**
    * getDurationAutoExecution as protected (should not be used, therefore)
    */
   protected Long getDurationAutoExecution()
   {
      return (Long) dgtATRow.getValue(COL_NAME_DURATIONAUTOEXECUTION);
   }

   /**
    * setDurationAutoExecution as protected (should not be used, therefore)
    */
   protected void setDurationAutoExecution(Long value)
   {
      final Long oldValue = getDurationAutoExecution();

      dgtATRow.setValue(COL_NAME_DURATIONAUTOEXECUTION, value);

      // Uses the PROP_NAME constant, unlike the other setters, which pass literal property names.
      pcs.firePropertyChange(PROP_NAME_DURATIONAUTOEXECUTION, oldValue, value);
   }

   @Override
   public Boolean getExceptionEnabled()
   {
      return (Boolean) dgtATRow.getValue(COL_NAME_EXCEPTIONENABLED);
   }

   public void setExceptionEnabled(Boolean value)
   {
      final Boolean oldValue = getExceptionEnabled();

      dgtATRow.setValue(COL_NAME_EXCEPTIONENABLED, value);

      pcs.firePropertyChange("exceptionEnabled", oldValue, value);
   }

   @Override
   public IMESChoiceElement getExceptionRisk()
   {
      // The column holds only a Long value; the element is looked up in the "RiskClass" list by
      // that value, so a stored 3 yields whichever RiskClass element has value 3.
      return MESChoiceListHelper.getChoiceElement("RiskClass", (Long) dgtATRow.getValue(COL_NAME_EXCEPTIONRISK));
   }

   public final String getExceptionRiskAsMeaning()
   {
      // Each call to getExceptionRisk does a fresh lookup, so this method looks up twice; a null
      // element gives null here.
      return (null == getExceptionRisk()) ? null : (String) getExceptionRisk().getMeaning();
   }

   public final Long getExceptionRiskAsValue()
   {
      return (null == getExceptionRisk()) ? null : (Long) getExceptionRisk().getValue();
   }

   public void setExceptionRisk(IMESChoiceElement newElement)
   {
      // Meanings and values are captured for both old and new elements before the row changes, so
      // all three events below report true before-and-after pairs.
      IMESChoiceElement oldElement = getExceptionRisk();
      String oldMeaning = (null != oldElement) ? oldElement.getMeaning() : null;
      String newMeaning = (null != newElement) ? newElement.getMeaning() : null;
      Long oldValue = (null != oldElement) ? oldElement.getValue() : null;
      Long newValue = (null != newElement) ? newElement.getValue() : null;
      // Only the numeric value is persisted; a null element stores null in the column.
      dgtATRow.setValue(COL_NAME_EXCEPTIONRISK, newValue);
      // Three events fire because the same column is exposed as three properties, the element, its
      // meaning and its value, and listeners may watch any of them.
      pcs.firePropertyChange("exceptionRisk", oldElement, newElement);
      pcs.firePropertyChange("exceptionRiskAsMeaning", oldMeaning, newMeaning);
      pcs.firePropertyChange("exceptionRiskAsValue", oldValue, newValue);
   }

   /**
    * The setter operation is declared as final as there is only one valid implementation to set the value. Overwritings
    * may lead to unpredcitable effects.
    */
   public final void setExceptionRiskAsMeaning(String newMeaning)
   {
      // Resolves the meaning to an element, then delegates so that the row write and all three
      // events stay in one place.
      setExceptionRisk((null == newMeaning) ? null : MESChoiceListHelper.getChoiceElement("RiskClass", newMeaning));
   }

   /**
    * The setter operation is declared as final as there is only one valid implementation to set the value. Overwritings
    * may lead to unpredcitable effects. Because of the fact that every integer can effectively be set as id of a
    * ChoiceElement we cannot check that the value is outside of the limits
    */
   @Override
   public final void setExceptionRiskAsValue(Long newIdent)
   {
      // A null ident clears the risk; otherwise the element found for the ident is passed to
      // setExceptionRisk.
      setExceptionRisk((null == newIdent) ? null : MESChoiceListHelper.getChoiceElement("RiskClass", newIdent));
   }

   public String getExceptionText()
   {
      return (String) dgtATRow.getValue(COL_NAME_EXCEPTIONTEXT);
   }

   public void setExceptionText(String value)
   {
      final String oldValue = getExceptionText();

      dgtATRow.setValue(COL_NAME_EXCEPTIONTEXT, value);

      pcs.firePropertyChange("exceptionText", oldValue, value);
   }

   public String getNotificationText()
   {
      return (String) dgtATRow.getValue(COL_NAME_NOTIFICATIONTEXT);
   }

   public void setNotificationText(String value)
   {
      final String oldValue = getNotificationText();

      dgtATRow.setValue(COL_NAME_NOTIFICATIONTEXT, value);

      pcs.firePropertyChange("notificationText", oldValue, value);
   }

   /*
    * Internal Methods
    */
   @Override
   protected Response prepareATRowForSave()
   {
      // The superclass prepares the row first; then the handler writes the reference key into the
      // row, reporting into the same Response that is returned.
      final Response response = super.prepareATRowForSave();

      refCapabilityParameter.prepareATRowForSave(response);

      return response;
   }
}

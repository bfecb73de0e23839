/*
 * Builds queries over rows of the "X_CapabilityParEscalAction" definition and returns the matches
 * as IMESCapabilityParEscalAction objects. Each forX method adds one condition on a single column
 * by calling an inherited forColumnName operation with a column name taken from
 * MESGeneratedCapabilityParEscalAction. It then casts the returned filter, so calls can be chained
 * before getFilteredObjects runs the query. The available operations depend on the column type:
 * Booleans support equal and not equal, Longs add greater-or-equal and less-than, and Strings add
 * containing and starting-with. The reference column is matched by the referenced object's key.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalActionFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParEscalActionFilter;

import java.util.List;

/**
 * Datasweep Type: X_CapabilityParEscalAction
 * 
 * com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParEscalActionFilter
 */

public class MESGeneratedCapabilityParEscalActionFilter extends MESATObjectFilter implements
      IMESGeneratedCapabilityParEscalActionFilter
{
   /*
    * java constants
    */

   private static final long serialVersionUID = 1L;

   /**
    * Must match getATDefinitionName in MESGeneratedCapabilityParEscalAction, since this name
    * selects the rows the filter searches.
    */
   protected static final String ATDEFINITION_NAME = "X_CapabilityParEscalAction";

   /*
    * constructors
    */

   public MESGeneratedCapabilityParEscalActionFilter(Server server)
   {
      // Binds the filter to the given server and to the single definition this class queries.
      super(server, ATDEFINITION_NAME);
   }

   public MESGeneratedCapabilityParEscalActionFilter()
   {
      // Falls back to the server supplied by PCContext, for callers that have none at hand.
      this(PCContext.getServerImpl());
   }

   /*
    * Methods from interface IMESGeneratedCapabilityParEscalActionFilter
    */

   @Override
   public List<IMESCapabilityParEscalAction> getFilteredObjects()
   {
      // Executes the accumulated conditions and converts each resulting row into an
      // IMESCapabilityParEscalAction.
      return MESATObject.getFilteredMESATObjectList(this, IMESCapabilityParEscalAction.class);
   }
   /**
    * The cast requires that the object returned by the inherited method implement
    * IMESCapabilityParEscalActionFilter; otherwise it throws ClassCastException. Every forX method
    * below relies on the same cast.
    */
   public IMESCapabilityParEscalActionFilter forAlarmEnabledEqualTo(Boolean value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_ALARMENABLED, value);
   }
   public IMESCapabilityParEscalActionFilter forAlarmEnabledNotEqualTo(Boolean value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_ALARMENABLED, value);
   }
   /**
    * Numeric columns offer equal, not equal, greater-or-equal and less-than. If both bound
    * conditions apply, GreaterThanOrEqualTo(10) together with LessThan(20) covers keys 10 through
    * 19.
    */
   public IMESCapabilityParEscalActionFilter forBuildingBlockKeyEqualTo(Long value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_BUILDINGBLOCKKEY, value);
   }
   public IMESCapabilityParEscalActionFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value)
      throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_BUILDINGBLOCKKEY, value);
   }
   public IMESCapabilityParEscalActionFilter forBuildingBlockKeyLessThan(Long value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameLessThan(MESGeneratedCapabilityParEscalAction.COL_NAME_BUILDINGBLOCKKEY, value);
   }
   public IMESCapabilityParEscalActionFilter forBuildingBlockKeyNotEqualTo(Long value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_BUILDINGBLOCKKEY, value);
   }
   /**
    * Containing matches the value anywhere in the column text; StartingWith, below, matches only
    * at its beginning.
    */
   public IMESCapabilityParEscalActionFilter forBuildingBlockTypeContaining(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameContaining(MESGeneratedCapabilityParEscalAction.COL_NAME_BUILDINGBLOCKTYPE, value);
   }
   public IMESCapabilityParEscalActionFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_BUILDINGBLOCKTYPE, value);
   }
   public IMESCapabilityParEscalActionFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_BUILDINGBLOCKTYPE, value);
   }
   public IMESCapabilityParEscalActionFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameStartingWith(MESGeneratedCapabilityParEscalAction.COL_NAME_BUILDINGBLOCKTYPE, value);
   }
   /**
    * The same four string operations are offered for the action identifier column.
    */
   public IMESCapabilityParEscalActionFilter forCapActionIdentifierContaining(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameContaining(MESGeneratedCapabilityParEscalAction.COL_NAME_CAPACTIONIDENTIFIER, value);
   }
   public IMESCapabilityParEscalActionFilter forCapActionIdentifierEqualTo(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_CAPACTIONIDENTIFIER, value);
   }
   public IMESCapabilityParEscalActionFilter forCapActionIdentifierNotEqualTo(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_CAPACTIONIDENTIFIER, value);
   }
   public IMESCapabilityParEscalActionFilter forCapActionIdentifierStartingWith(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameStartingWith(MESGeneratedCapabilityParEscalAction.COL_NAME_CAPACTIONIDENTIFIER, value);
   }
   /**
    * The column stores the referenced object's key, so the parameter is matched by getKey(); a
    * null parameter passes a null key to the condition.
    */
   public IMESCapabilityParEscalActionFilter forCapabilityParameterEqualTo(IMESCapabilityParameter value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_CAPABILITYPARAMETER, (value == null) ? null
               : value.getKey());
   }
   public IMESCapabilityParEscalActionFilter forCapabilityParameterNotEqualTo(IMESCapabilityParameter value) throws DatasweepException
   {
      // Same key translation as the equal-to case, including the null case.
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_CAPABILITYPARAMETER, (value == null) ? null
               : value.getKey());
   }
   /**
    * forDurationAutoExecutionEqualTo as protected (should not be used, therefore)
    */
   protected IMESCapabilityParEscalActionFilter forDurationAutoExecutionEqualTo(Long value) throws DatasweepException
   {
      // Protected like the entity's duration accessors, so only subclasses or same-package code
      // can filter on this column.
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_DURATIONAUTOEXECUTION, value);
   }
   /**
    * forDurationAutoExecutionGreaterThanOrEqualTo as protected (should not be used, therefore)
    */
   protected IMESCapabilityParEscalActionFilter forDurationAutoExecutionGreaterThanOrEqualTo(Long value)
      throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_DURATIONAUTOEXECUTION, value);
   }
   /**
    * forDurationAutoExecutionLessThan as protected (should not be used, therefore)
    */
   protected IMESCapabilityParEscalActionFilter forDurationAutoExecutionLessThan(Long value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameLessThan(MESGeneratedCapabilityParEscalAction.COL_NAME_DURATIONAUTOEXECUTION, value);
   }
   /**
    * Not-equal condition on the protected duration column; the same access rule as the other
    * duration filters applies.
    */
   protected IMESCapabilityParEscalActionFilter forDurationAutoExecutionNotEqualTo(Long value)
      throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_DURATIONAUTOEXECUTION, value);
   }
   /**
    * Boolean columns offer only equal and not equal.
    */
   public IMESCapabilityParEscalActionFilter forExceptionEnabledEqualTo(Boolean value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONENABLED, value);
   }
   public IMESCapabilityParEscalActionFilter forExceptionEnabledNotEqualTo(Boolean value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONENABLED, value);
   }
   /**
    * Filters on the raw Long that setExceptionRisk stores, not on a choice element, so callers
    * pass the element's value, for example the same 3 that getExceptionRiskAsValue returns.
    */
   public IMESCapabilityParEscalActionFilter forExceptionRiskEqualTo(Long value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONRISK, value);
   }
   /**
    * A range over the stored risk values; it relies on the numeric ordering of the RiskClass
    * values, not on their meanings.
    */
   public IMESCapabilityParEscalActionFilter forExceptionRiskGreaterThanOrEqualTo(Long value)
      throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONRISK, value);
   }
   public IMESCapabilityParEscalActionFilter forExceptionRiskLessThan(Long value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameLessThan(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONRISK, value);
   }
   public IMESCapabilityParEscalActionFilter forExceptionRiskNotEqualTo(Long value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONRISK, value);
   }
   /**
    * Text conditions on the exception text column, in the same four forms as the other string
    * columns.
    */
   public IMESCapabilityParEscalActionFilter forExceptionTextContaining(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameContaining(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONTEXT, value);
   }
   public IMESCapabilityParEscalActionFilter forExceptionTextEqualTo(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONTEXT, value);
   }
   public IMESCapabilityParEscalActionFilter forExceptionTextNotEqualTo(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONTEXT, value);
   }
   public IMESCapabilityParEscalActionFilter forExceptionTextStartingWith(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameStartingWith(MESGeneratedCapabilityParEscalAction.COL_NAME_EXCEPTIONTEXT, value);
   }
   /**
    * The notification text column gets the same four string operations as the exception text.
    */
   public IMESCapabilityParEscalActionFilter forNotificationTextContaining(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameContaining(MESGeneratedCapabilityParEscalAction.COL_NAME_NOTIFICATIONTEXT, value);
   }
   public IMESCapabilityParEscalActionFilter forNotificationTextEqualTo(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_NOTIFICATIONTEXT, value);
   }
   public IMESCapabilityParEscalActionFilter forNotificationTextNotEqualTo(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameNotEqualTo(MESGeneratedCapabilityParEscalAction.COL_NAME_NOTIFICATIONTEXT, value);
   }
   public IMESCapabilityParEscalActionFilter forNotificationTextStartingWith(String value) throws DatasweepException
   {
      return (IMESCapabilityParEscalActionFilter) forColumnNameStartingWith(MESGeneratedCapabilityParEscalAction.COL_NAME_NOTIFICATIONTEXT, value);
   }
}

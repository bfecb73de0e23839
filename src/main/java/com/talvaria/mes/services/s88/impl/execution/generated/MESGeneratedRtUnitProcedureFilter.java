/*
 * Builds query conditions for runtime unit procedure records stored under the "X_RtUnitProcedure"
 * definition, then runs the query and returns typed results. Each for... method adds one
 * comparison on a fixed column name through an inherited forColumnName... helper. It casts the
 * helper's result to IMESRtUnitProcedureFilter so callers get the richer interface back.
 * Conditions are set first and getFilteredObjects is called afterwards to fetch matches.
 * References to procedure and recipe objects are compared by their numeric key, while platform
 * objects such as work centers, stations and order steps are passed through unchanged.
 */
package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

/**
 * Abstract base that holds the column-level conditions. Each cast to IMESRtUnitProcedureFilter
 * succeeds only if the object returned by the inherited helper implements that interface;
 * otherwise it throws ClassCastException. This class itself implements only the generated
 * interface.
 */
public abstract class MESGeneratedRtUnitProcedureFilter extends MESATObjectFilter implements IMESGeneratedRtUnitProcedureFilter
{
   private static final long  serialVersionUID = 1L;
   
   /**
    * Definition name handed to the superclass constructor. Every column name used below, such as
    * "X_state", must exist on this definition for the conditions to apply.
    */
   protected static final String ATDEFINITION_NAME = "X_RtUnitProcedure";	

   /**
    * Binds the filter to the given server, which is where the query will later run.
    */
   public MESGeneratedRtUnitProcedureFilter(Server server)
   {
      super(server, ATDEFINITION_NAME);
   }

   /**
    * Convenience constructor that takes the server from PCContext instead of requiring the caller
    * to pass one.
    */
   public MESGeneratedRtUnitProcedureFilter()
   {
      this(PCContext.getServerImpl());
   }

   /**
    * Runs the query built from the conditions and ordering added so far, and converts each
    * matching record into the unit procedure interface.
    */
   @Override
   public List<IMESRtUnitProcedure> getFilteredObjects()
   {
      // The element type comes from IMESRtUnitProcedure.class, so the list's contents depend on
      // that class argument.
      return MESATObject.getFilteredMESATObjectList(this, IMESRtUnitProcedure.class);
   }

   /**
    * Conditions on the attachment mode stored as a Long. Only equal, not-equal, greater-or-equal
    * and less-than are offered, so "greater than 2" must be written as greater-or-equal 3.
    */
   public IMESRtUnitProcedureFilter forAttachmentModeLongEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_attachmentModeLong", value);
   }
   
   public IMESRtUnitProcedureFilter forAttachmentModeLongGreaterThanOrEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_attachmentModeLong", value);
   }

   public IMESRtUnitProcedureFilter forAttachmentModeLongLessThan(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameLessThan("X_attachmentModeLong", value);
   }
   
   public IMESRtUnitProcedureFilter forAttachmentModeLongNotEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_attachmentModeLong", value);
   }

   /**
    * Completion time comparisons. A half-open window from t1 up to but excluding t2 needs calls to
    * both forCompletedGreaterThanOrEqualTo(t1) and forCompletedLessThan(t2).
    */
   public IMESRtUnitProcedureFilter forCompletedEqualTo(final Time value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_completed", value);
   }
   
   public IMESRtUnitProcedureFilter forCompletedGreaterThanOrEqualTo(final Time value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_completed", value);
   }

   public IMESRtUnitProcedureFilter forCompletedLessThan(final Time value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameLessThan("X_completed", value);
   }
   
   public IMESRtUnitProcedureFilter forCompletedNotEqualTo(final Time value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_completed", value);
   }

	/**
	 * Protected, unlike the other conditions, so only subclasses and same-package code can filter
	 * on the completion sequence index.
	 */
	protected IMESRtUnitProcedureFilter forCompletionSeqIndexEqualTo(final Long value) throws DatasweepException
	{
		return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_completionSeqIndex", value);
	}

	protected IMESRtUnitProcedureFilter forCompletionSeqIndexGreaterThanOrEqualTo(final Long value) throws DatasweepException
	{
		return (IMESRtUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_completionSeqIndex", value);
	}

	protected IMESRtUnitProcedureFilter forCompletionSeqIndexLessThan(final Long value) throws DatasweepException
	{
		return (IMESRtUnitProcedureFilter) forColumnNameLessThan("X_completionSeqIndex", value);
	}

	protected IMESRtUnitProcedureFilter forCompletionSeqIndexNotEqualTo(final Long value) throws DatasweepException
	{
		return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_completionSeqIndex", value);
	}

   /**
    * The order argument is applied unchanged to both sort keys, so both ascend or both descend
    * together.
    */
   public void addOrderByCreationTime(short order)
   {
      // order by the creation time attribute, then by the creation sequence index
      addOrderBy((short) 5, order);
      // Second sort key: rows that tie on the first key are ordered by their creation sequence
      // index, which keeps results in a stable order.
      addOrderATColumnBy("X_creationSeqIndex", order);
   }

   /**
    * Compares the initial work center column, which is separate from the X_workCenter column
    * handled by forWorkCenterEqualTo.
    */
   public IMESRtUnitProcedureFilter forInitialWorkCenterEqualTo(final WorkCenter value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_initialWorkCenter", value);
   }
   
   public IMESRtUnitProcedureFilter forInitialWorkCenterNotEqualTo(final WorkCenter value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_initialWorkCenter", value);
   }
   
   /**
    * Instance count conditions. For example, forInstanceCountGreaterThanOrEqualTo(2L) keeps
    * records whose count is 2 or more.
    */
   public IMESRtUnitProcedureFilter forInstanceCountEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_instanceCount", value);
   }
   
   public IMESRtUnitProcedureFilter forInstanceCountGreaterThanOrEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_instanceCount", value);
   }

   public IMESRtUnitProcedureFilter forInstanceCountLessThan(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameLessThan("X_instanceCount", value);
   }
   
   public IMESRtUnitProcedureFilter forInstanceCountNotEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_instanceCount", value);
   }
   
   /**
    * Matches on the order step object itself rather than on a key extracted from it.
    */
   public IMESRtUnitProcedureFilter forOrderStepEqualTo(final OrderStep value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_orderStep", value);
   }
   
   public IMESRtUnitProcedureFilter forOrderStepNotEqualTo(final OrderStep value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_orderStep", value);
   }
   
   /**
    * The parent is stored as a key, so the procedure's getKey() is boxed into a Long. A parent
    * whose key is 42 becomes the condition X_parent = 42L. A null parent passes null and skips
    * getKey(), which avoids a NullPointerException.
    */
   public IMESRtUnitProcedureFilter forParentEqualTo(final IMESRtProcedure value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_parent", value == null ? null : Long.valueOf(value.getKey()));
   }
   
   /**
    * Same key conversion and null handling as forParentEqualTo, but excludes the given parent.
    */
   public IMESRtUnitProcedureFilter forParentNotEqualTo(final IMESRtProcedure value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_parent", value == null ? null : Long.valueOf(value.getKey()));
   }
   
   /**
    * Conditions on the runtime activity set key column, compared as a plain Long rather than
    * through an object reference.
    */
   public IMESRtUnitProcedureFilter forRuntimeActivitySetKeyEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_runtimeActivitySetKey", value);
   }
   
   public IMESRtUnitProcedureFilter forRuntimeActivitySetKeyGreaterThanOrEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_runtimeActivitySetKey", value);
   }

   public IMESRtUnitProcedureFilter forRuntimeActivitySetKeyLessThan(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameLessThan("X_runtimeActivitySetKey", value);
   }
   
   public IMESRtUnitProcedureFilter forRuntimeActivitySetKeyNotEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_runtimeActivitySetKey", value);
   }
   
   /**
    * Start time comparisons, with the same four operators and range pattern as the completion time
    * conditions.
    */
   public IMESRtUnitProcedureFilter forStartedEqualTo(final Time value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_started", value);
   }
   
   public IMESRtUnitProcedureFilter forStartedGreaterThanOrEqualTo(final Time value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_started", value);
   }

   public IMESRtUnitProcedureFilter forStartedLessThan(final Time value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameLessThan("X_started", value);
   }
   
   public IMESRtUnitProcedureFilter forStartedNotEqualTo(final Time value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_started", value);
   }
   
   /**
    * State is compared as a raw Long, so callers must pass the numeric state value stored in the
    * column.
    */
   public IMESRtUnitProcedureFilter forStateEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_state", value);
   }
   
   public IMESRtUnitProcedureFilter forStateGreaterThanOrEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_state", value);
   }

   public IMESRtUnitProcedureFilter forStateLessThan(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameLessThan("X_state", value);
   }
   
   public IMESRtUnitProcedureFilter forStateNotEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_state", value);
   }
   
   /**
    * Matches on the station object passed in, with no key conversion.
    */
   public IMESRtUnitProcedureFilter forStationEqualTo(final Station value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_station", value);
   }
   
   public IMESRtUnitProcedureFilter forStationNotEqualTo(final Station value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_station", value);
   }
   
   /**
    * The recipe unit procedure is matched by key in the same way as the parent. A null argument
    * compares the column with null instead of calling getKey().
    */
   public IMESRtUnitProcedureFilter forUnitProcedureEqualTo(final IMESUnitProcedure value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_unitProcedure", value == null ? null : Long.valueOf(value.getKey()));
   }
   
   public IMESRtUnitProcedureFilter forUnitProcedureNotEqualTo(final IMESUnitProcedure value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_unitProcedure", value == null ? null : Long.valueOf(value.getKey()));
   }
   
   /**
    * Conditions on the X_upStartable column stored as a Long. For example,
    * forUpStartableLessThan(1L) keeps records whose value is 0 or below.
    */
   public IMESRtUnitProcedureFilter forUpStartableEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_upStartable", value);
   }
   
   public IMESRtUnitProcedureFilter forUpStartableGreaterThanOrEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_upStartable", value);
   }

   public IMESRtUnitProcedureFilter forUpStartableLessThan(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameLessThan("X_upStartable", value);
   }
   
   public IMESRtUnitProcedureFilter forUpStartableNotEqualTo(final Long value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_upStartable", value);
   }
   
   /**
    * Compares the X_workCenter column. Pair it with the initial work center conditions to tell
    * apart records whose work center has changed from the initial one.
    */
   public IMESRtUnitProcedureFilter forWorkCenterEqualTo(final WorkCenter value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameEqualTo("X_workCenter", value);
   }
   
   public IMESRtUnitProcedureFilter forWorkCenterNotEqualTo(final WorkCenter value) throws DatasweepException
   {
      return (IMESRtUnitProcedureFilter) forColumnNameNotEqualTo("X_workCenter", value);
   }
}

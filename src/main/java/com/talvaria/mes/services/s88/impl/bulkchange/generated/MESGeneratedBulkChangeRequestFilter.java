/*
 * Builds query criteria over the X_BulkChangeRequest definition and turns a configured filter into
 * a typed list of bulk change requests. Every criterion method passes a fixed column name and the
 * caller's value to one of the inherited forColumnName operations. It then casts the result to
 * IMESBulkChangeRequestFilter, so criteria can be chained. Criteria are added first and
 * getFilteredObjects is called afterwards, because that call hands this same filter object, with
 * whatever criteria it then holds, to MESATObject. The operators each column gets follow its Java
 * type, and the column names are literals repeated in each method.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeRequestFilter;

import java.util.List;

/**
 * Abstract base holding the generated, column-by-column criteria. It implements only
 * IMESGeneratedBulkChangeRequestFilter, yet every criterion casts its result to
 * IMESBulkChangeRequestFilter. The cast succeeds at run time only when the object returned by the
 * inherited call also implements that interface; otherwise it throws ClassCastException. A
 * subclass that changes what the inherited calls return must keep that type.
 */
public abstract class MESGeneratedBulkChangeRequestFilter extends MESATObjectFilter implements IMESGeneratedBulkChangeRequestFilter {
   private static final long serialVersionUID = 1L;
   /**
    * Names the definition this filter queries. The constructor below passes the same text as a
    * literal rather than using this constant, so a rename has to change both places or the two
    * will disagree.
    */
   protected static final String ATDEFINITION_NAME = "X_BulkChangeRequest";

   /**
    * Binds the filter to the given server and the X_BulkChangeRequest definition. Every later
    * criterion and the final query run against this pairing.
    */
   public MESGeneratedBulkChangeRequestFilter(Server server) {
      super(server, "X_BulkChangeRequest");
   }

   /**
    * Convenience constructor that takes the server from PCContext.getServerImpl() and then follows
    * the same path as the one-argument constructor. It is only usable where that context has a
    * server available.
    */
   public MESGeneratedBulkChangeRequestFilter() {
      this(PCContext.getServerImpl());
   }

   @Override
   public List<IMESBulkChangeRequest> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, IMESBulkChangeRequest.class);
   }

   /**
    * The Long columns (baseline handling, the two CBB keys, processing type and BB target status)
    * each get four operators: equal, not equal, greater-than-or-equal and less-than. There is no
    * greater-than or less-than-or-equal, so a strict lower bound of 5 becomes
    * forBaselineHandlingGreaterThanOrEqualTo(6L).
    */
   protected IMESBulkChangeRequestFilter forBaselineHandlingEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_baselineHandling", value);
   }

   /**
    * Inclusive lower bound. Paired with the less-than variant it covers a half-open range, so
    * codes 2 and 3 are selected by a lower bound of 2 and an upper bound of 4.
    */
   protected IMESBulkChangeRequestFilter forBaselineHandlingGreaterThanOrEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameGreaterThanOrEqualTo("X_baselineHandling", value);
   }

   /**
    * Exclusive upper bound. To include a limit, pass the limit plus one: 10 inclusive becomes
    * forBaselineHandlingLessThan(11L). That addition overflows to a negative number at
    * Long.MAX_VALUE, so that limit cannot be expressed this way.
    */
   protected IMESBulkChangeRequestFilter forBaselineHandlingLessThan(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameLessThan("X_baselineHandling", value);
   }

   protected IMESBulkChangeRequestFilter forBaselineHandlingNotEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_baselineHandling", value);
   }

   /**
    * Description criteria are public, unlike most below, so code outside the class hierarchy can
    * filter on them directly. Each String column offers four operators: containing, equal, not
    * equal and starting with.
    */
   public IMESBulkChangeRequestFilter forDescriptionContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_description", value);
   }

   /**
    * Exact match on the whole description text. Use the containing or starting-with variants for
    * partial text.
    */
   public IMESBulkChangeRequestFilter forDescriptionEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_description", value);
   }

   public IMESBulkChangeRequestFilter forDescriptionNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_description", value);
   }

   public IMESBulkChangeRequestFilter forDescriptionStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_description", value);
   }

   /**
    * The Time columns, effective date and planned execution time, get the same four operators as
    * the Long columns: equal, not equal, greater-than-or-equal and less-than. These are public.
    */
   public IMESBulkChangeRequestFilter forEffectiveDateEqualTo(Time value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_effectiveDate", value);
   }

   public IMESBulkChangeRequestFilter forEffectiveDateGreaterThanOrEqualTo(Time value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameGreaterThanOrEqualTo("X_effectiveDate", value);
   }

   /**
    * Strictly earlier than the given time. Combined with the greater-than-or-equal variant it
    * brackets an interval that includes its start and excludes its end.
    */
   public IMESBulkChangeRequestFilter forEffectiveDateLessThan(Time value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameLessThan("X_effectiveDate", value);
   }

   public IMESBulkChangeRequestFilter forEffectiveDateNotEqualTo(Time value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_effectiveDate", value);
   }

   /**
    * Identifier criteria are public and forward to the X_identifier column. The four methods
    * differ only in which inherited operator they call.
    */
   public IMESBulkChangeRequestFilter forIdentifierContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_identifier", value);
   }

   public IMESBulkChangeRequestFilter forIdentifierEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_identifier", value);
   }

   public IMESBulkChangeRequestFilter forIdentifierNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_identifier", value);
   }

   public IMESBulkChangeRequestFilter forIdentifierStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_identifier", value);
   }

   /**
    * The Boolean, AccessPrivilege and StateProxy columns get only equal and not equal, with no
    * range or text operators. These methods are protected, so only subclasses can add them.
    */
   protected IMESBulkChangeRequestFilter forIsSBBReplacementEqualTo(Boolean value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_isSBBReplacement", value);
   }

   protected IMESBulkChangeRequestFilter forIsSBBReplacementNotEqualTo(Boolean value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_isSBBReplacement", value);
   }

   /**
    * Matches on the AccessPrivilege value stored in X_newAccPrvConfidentObj. The old-value
    * counterpart further down uses the same two operators on its own column.
    */
   protected IMESBulkChangeRequestFilter forNewAccPrvConfidentObjEqualTo(AccessPrivilege value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_newAccPrvConfidentObj", value);
   }

   protected IMESBulkChangeRequestFilter forNewAccPrvConfidentObjNotEqualTo(AccessPrivilege value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_newAccPrvConfidentObj", value);
   }

   /**
    * From here through the old-value columns, criteria are protected, reachable only from
    * subclasses, which decide which of them to expose.
    */
   protected IMESBulkChangeRequestFilter forNewCBBKeyEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_newCBBKey", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameGreaterThanOrEqualTo("X_newCBBKey", value);
   }

   /**
    * Exclusive upper bound on the new key. For keys up to 500 inclusive, pass 501L.
    */
   protected IMESBulkChangeRequestFilter forNewCBBKeyLessThan(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameLessThan("X_newCBBKey", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBKeyNotEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_newCBBKey", value);
   }

   /**
    * New and old name, revision and status are String columns. Each has containing, equal, not
    * equal and starting-with forms over its own X_ column.
    */
   protected IMESBulkChangeRequestFilter forNewCBBNameContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_newCBBName", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBNameEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_newCBBName", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBNameNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_newCBBName", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBNameStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_newCBBName", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBRevisionContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_newCBBRevision", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBRevisionEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_newCBBRevision", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBRevisionNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_newCBBRevision", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBRevisionStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_newCBBRevision", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBStatusContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_newCBBStatus", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBStatusEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_newCBBStatus", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBStatusNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_newCBBStatus", value);
   }

   protected IMESBulkChangeRequestFilter forNewCBBStatusStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_newCBBStatus", value);
   }

   /**
    * The old-value criteria mirror the new-value ones column for column. Filtering on both with
    * the same value finds requests whose old and new entries match.
    */
   protected IMESBulkChangeRequestFilter forOldAccPrvConfidentObjEqualTo(AccessPrivilege value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_oldAccPrvConfidentObj", value);
   }

   protected IMESBulkChangeRequestFilter forOldAccPrvConfidentObjNotEqualTo(AccessPrivilege value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_oldAccPrvConfidentObj", value);
   }

   /**
    * Old key criteria have the same four operators and the same plus-one rule for inclusive upper
    * bounds as the new key.
    */
   protected IMESBulkChangeRequestFilter forOldCBBKeyEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_oldCBBKey", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameGreaterThanOrEqualTo("X_oldCBBKey", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBKeyLessThan(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameLessThan("X_oldCBBKey", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBKeyNotEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_oldCBBKey", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBNameContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_oldCBBName", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBNameEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_oldCBBName", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBNameNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_oldCBBName", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBNameStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_oldCBBName", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBRevisionContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_oldCBBRevision", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBRevisionEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_oldCBBRevision", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBRevisionNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_oldCBBRevision", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBRevisionStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_oldCBBRevision", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBStatusContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_oldCBBStatus", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBStatusEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_oldCBBStatus", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBStatusNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_oldCBBStatus", value);
   }

   protected IMESBulkChangeRequestFilter forOldCBBStatusStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_oldCBBStatus", value);
   }

   /**
    * Planned execution time criteria are public, like effective date. Greater-than-or-equal with
    * one time and less-than with a later one selects requests planned within that window.
    */
   public IMESBulkChangeRequestFilter forPlannedExecutionTimeEqualTo(Time value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_plannedExecutionTime", value);
   }

   public IMESBulkChangeRequestFilter forPlannedExecutionTimeGreaterThanOrEqualTo(Time value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameGreaterThanOrEqualTo("X_plannedExecutionTime", value);
   }

   /**
    * Strictly before the given time, so a request planned exactly at that time is excluded.
    */
   public IMESBulkChangeRequestFilter forPlannedExecutionTimeLessThan(Time value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameLessThan("X_plannedExecutionTime", value);
   }

   public IMESBulkChangeRequestFilter forPlannedExecutionTimeNotEqualTo(Time value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_plannedExecutionTime", value);
   }

   /**
    * Processing type is stored as a Long code. Only the four numeric operators exist; a range such
    * as codes 1 to 3 inclusive becomes greater-than-or-equal 1L and less-than 4L.
    */
   protected IMESBulkChangeRequestFilter forProcessingTypeEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_processingType", value);
   }

   protected IMESBulkChangeRequestFilter forProcessingTypeGreaterThanOrEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameGreaterThanOrEqualTo("X_processingType", value);
   }

   protected IMESBulkChangeRequestFilter forProcessingTypeLessThan(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameLessThan("X_processingType", value);
   }

   protected IMESBulkChangeRequestFilter forProcessingTypeNotEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_processingType", value);
   }

   /**
    * Replacement level is a String column despite its name, so it gets text operators rather than
    * numeric ranges.
    */
   protected IMESBulkChangeRequestFilter forReplacementLevelContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_replacementLevel", value);
   }

   protected IMESBulkChangeRequestFilter forReplacementLevelEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_replacementLevel", value);
   }

   protected IMESBulkChangeRequestFilter forReplacementLevelNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_replacementLevel", value);
   }

   protected IMESBulkChangeRequestFilter forReplacementLevelStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_replacementLevel", value);
   }

   /**
    * StateProxy criteria support only equality and inequality on X_stateProxy.
    */
   protected IMESBulkChangeRequestFilter forStateProxyEqualTo(StateProxy value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_stateProxy", value);
   }

   protected IMESBulkChangeRequestFilter forStateProxyNotEqualTo(StateProxy value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_stateProxy", value);
   }

   /**
    * BB target status is a Long code with the numeric operators. The recipe counterpart below is a
    * String column with text operators.
    */
   protected IMESBulkChangeRequestFilter forTargetStatusOfBBsEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_targetStatusOfBBs", value);
   }

   protected IMESBulkChangeRequestFilter forTargetStatusOfBBsGreaterThanOrEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameGreaterThanOrEqualTo("X_targetStatusOfBBs", value);
   }

   protected IMESBulkChangeRequestFilter forTargetStatusOfBBsLessThan(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameLessThan("X_targetStatusOfBBs", value);
   }

   protected IMESBulkChangeRequestFilter forTargetStatusOfBBsNotEqualTo(Long value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_targetStatusOfBBs", value);
   }

   /**
    * Recipe target status is stored as text and supports containing, equal, not equal and starting
    * with.
    */
   protected IMESBulkChangeRequestFilter forTargetStatusOfRecipesContaining(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameContaining("X_targetStatusOfRecipes", value);
   }

   protected IMESBulkChangeRequestFilter forTargetStatusOfRecipesEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameEqualTo("X_targetStatusOfRecipes", value);
   }

   protected IMESBulkChangeRequestFilter forTargetStatusOfRecipesNotEqualTo(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameNotEqualTo("X_targetStatusOfRecipes", value);
   }

   /**
    * Prefix match on the recipe target status text, forwarded to the inherited starting-with
    * operator like the other text columns.
    */
   protected IMESBulkChangeRequestFilter forTargetStatusOfRecipesStartingWith(String value) throws DatasweepException {
      return (IMESBulkChangeRequestFilter)this.forColumnNameStartingWith("X_targetStatusOfRecipes", value);
   }
}

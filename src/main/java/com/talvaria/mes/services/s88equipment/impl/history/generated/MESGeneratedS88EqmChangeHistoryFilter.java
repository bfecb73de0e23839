/*
 * Builds and runs queries over stored records of the X_S88EqmChangeHistory definition and returns
 * them as typed IMESS88EqmChangeHistory objects. Each for* method ties one logical field to its
 * X_-prefixed column and hands the value to an inherited forColumnName* method picked by operator.
 * It then casts the result to IMESS88EqmChangeHistoryFilter so that calls can be chained.
 * Conditions and ordering build up in the inherited state of this one instance, which
 * getFilteredObjects finally passes to MESATObject to fetch the list. The class is abstract, so
 * callers work through a concrete subclass, and the condition methods declare DatasweepException
 * from the delegated calls.
 */
package com.talvaria.mes.services.s88equipment.impl.history.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistoryFilter;
import com.talvaria.mes.services.s88equipment.ifc.history.generated.IMESGeneratedS88EqmChangeHistoryFilter;

import java.util.List;

/**
 * Generated filter class for objects from type X_S88EqmChangeHistory.
 */
public abstract class MESGeneratedS88EqmChangeHistoryFilter extends MESATObjectFilter implements IMESGeneratedS88EqmChangeHistoryFilter {

   /**
    * A fixed value stops Java serialization from deriving an identifier from the class shape.
    * Changing it makes filters that were serialized under the old value unreadable.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The single definition name that every instance of this filter queries. Both constructors pass
    * it to the superclass, so neither of them can aim a filter at another definition. It is
    * protected, so subclasses can reuse it instead of repeating the literal.
    */
   protected static final String ATDEFINITION_NAME = "X_S88EqmChangeHistory";

   /**
    * Creates a new {@code X_S88EqmChangeHistory} filter on the given server.
    * 
    * @param   server (Datasweep) Server instance query will be applied on
    */
   public MESGeneratedS88EqmChangeHistoryFilter(Server server) {
      // The server and the definition name both go to the superclass constructor, and this class
      // keeps neither in a field of its own. Every later condition and query therefore depends on
      // what the superclass holds, and the target server is fixed from this point on.
      super(server, ATDEFINITION_NAME);
   }

   /**
    * Creates a new {@code X_S88EqmChangeHistory} filter on the server to which the PC context is connected to.
    */
   public MESGeneratedS88EqmChangeHistoryFilter() {
      // Asks PCContext for its server once, at construction, and then chains to the server
      // constructor. The filter stays bound to whatever server the context reported at that moment
      // and does not follow later changes to the context.
      this(PCContext.getServerImpl());
   }
   
   /**
    * This is the terminal step of a chain of for* and ordering calls, and the only method here
    * that turns the built-up filter into results.
    */
   @Override
   public List<IMESS88EqmChangeHistory> getFilteredObjects() {
      // Passes this filter itself, so the query sees every condition and ordering added to it so
      // far, together with the interface class, which gives the list its element type. Conditions
      // added after this call are not part of the list it returned.
      return MESATObject.getFilteredMESATObjectList(this, IMESS88EqmChangeHistory.class);
   }
   
   /**
    * String columns get four operators: containing, equal, not equal and starting with. For the
    * value "Unit", Containing also matches "MainUnit", while StartingWith needs the stored text to
    * begin with "Unit".
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forAffectedObjectContaining(java.lang.String containedString) throws DatasweepException {
     // The cast succeeds only if the object returned by the inherited call implements
     // IMESS88EqmChangeHistoryFilter. Otherwise it throws ClassCastException at runtime. This
     // class declares only the generated interface and is abstract, so a concrete subclass has to
     // provide that type.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_affectedObject", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAffectedObjectEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on X_affectedObject. Unlike Containing or StartingWith, a partial value such as
     // "Unit" does not match "Unit1".
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_affectedObject", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAffectedObjectNotEqualTo(java.lang.String value) throws DatasweepException {
     // The complement of forAffectedObjectEqualTo on the same column, with the same value passed
     // through unchanged.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_affectedObject", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAffectedObjectStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match. StartingWith("Unit") accepts "Unit1" and "Unit" but not "MainUnit", which
     // only Containing would catch.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_affectedObject", beginString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAttributeNameContaining(java.lang.String containedString) throws DatasweepException {
     // Works on the raw X_attributeName column. The localized text lives in the separate
     // X_attributeNameLocalized column, so a search on one does not match text that appears only
     // in the other.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_attributeName", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAttributeNameEqualTo(java.lang.String value) throws DatasweepException {
     // Exact, whole-value match on the raw attribute name.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_attributeName", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAttributeNameNotEqualTo(java.lang.String value) throws DatasweepException {
     // Inverse of forAttributeNameEqualTo for the same column.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_attributeName", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAttributeNameStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the raw attribute name.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_attributeName", beginString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAttributeNameLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     // Targets the localized attribute text. Callers that search by what users see on screen
     // should use these four methods rather than the raw-name ones.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_attributeNameLocalized", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAttributeNameLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the localized attribute text. The value has to match the stored localized
     // string exactly, not the raw name.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_attributeNameLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAttributeNameLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes records whose localized attribute text equals the value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_attributeNameLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forAttributeNameLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the localized attribute text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_attributeNameLocalized", beginString);
   }
   /**
    * Numeric columns such as X_changeType take a Long and get equal, greater-than-or-equal,
    * less-than and not-equal. They have no containing or starting-with forms.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forChangeTypeEqualTo(java.lang.Long value) throws DatasweepException {
     // Takes the boxed Long as given and passes it on without unboxing, so this method does not
     // convert or check it.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_changeType", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forChangeTypeGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     // The lower bound is inclusive. Paired with forChangeTypeLessThan(5L), a bound of 2L admits
     // 2, 3 and 4 when both conditions must hold.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_changeType", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forChangeTypeLessThan(java.lang.Long value) throws DatasweepException {
     // The upper bound is exclusive. With 5L, a record whose change type is exactly 5 is left out,
     // while forChangeTypeGreaterThanOrEqualTo(5L) would keep it.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_changeType", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forChangeTypeNotEqualTo(java.lang.Long value) throws DatasweepException {
     // Excludes one change-type value and keeps all others.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_changeType", value);
   }
   public void addOrderByCreationTime(short order) {
     // column 5 holds the creation time; the sequence index breaks ties
     addOrderBy((short) 5, order);
     // Runs after the first addOrderBy call, which makes this the secondary key. Swapping the two
     // calls would sort mainly by the sequence index, and creation time would only settle ties.
     addOrderATColumnBy("X_creationSeqIndex", order);
   }
   /**
    * X_dataType follows the same numeric pattern as X_changeType: exact match, an inclusive lower
    * bound, an exclusive upper bound and exclusion.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forDataTypeEqualTo(java.lang.Long value) throws DatasweepException {
     // Exact match on the data type value, passed on as a Long.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_dataType", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forDataTypeGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     // Inclusive lower bound on X_dataType.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_dataType", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forDataTypeLessThan(java.lang.Long value) throws DatasweepException {
     // Exclusive upper bound on X_dataType. A value equal to the bound is left out.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_dataType", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forDataTypeNotEqualTo(java.lang.Long value) throws DatasweepException {
     // Excludes a single data type value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_dataType", value);
   }
   /**
    * X_information is a free-text column, so Containing is the usual choice when only part of the
    * text is known.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forInformationContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_information", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forInformationEqualTo(java.lang.String value) throws DatasweepException {
     // Exact whole-text match on X_information.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_information", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forInformationNotEqualTo(java.lang.String value) throws DatasweepException {
     // Inverse of the exact match on X_information.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_information", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forInformationStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on X_information.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_information", beginString);
   }
   protected IMESS88EqmChangeHistoryFilter forLocaleAsLanguageTagContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_localeAsLanguageTag", containedString);
   }
   protected IMESS88EqmChangeHistoryFilter forLocaleAsLanguageTagEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the stored language tag string, compared as text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_localeAsLanguageTag", value);
   }
   protected IMESS88EqmChangeHistoryFilter forLocaleAsLanguageTagNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes records with the given language tag.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_localeAsLanguageTag", value);
   }
   protected IMESS88EqmChangeHistoryFilter forLocaleAsLanguageTagStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the language tag. For example, the prefix "de" also accepts longer tags
     // that begin with it.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_localeAsLanguageTag", beginString);
   }
   /**
    * Boolean columns get only equal and not equal, since ordering or text matching has no use for
    * them.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewBooleanValueEqualTo(java.lang.Boolean value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newBooleanValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewBooleanValueNotEqualTo(java.lang.Boolean value) throws DatasweepException {
     // Not-equal on X_newBooleanValue, with the same Boolean passed through unchanged.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newBooleanValue", value);
   }
   /**
    * Datetime columns take the compatibility layer's Time type, not a java.time or java.util type,
    * so callers must convert before calling.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewDatetimeValueEqualTo(com.datasweep.compatibility.ui.Time value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newDatetimeValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewDatetimeValueGreaterThanOrEqualTo(com.datasweep.compatibility.ui.Time value) throws DatasweepException {
     // Inclusive lower bound on the new datetime value. Pairing it with LessThan gives half-open
     // windows, so adjacent windows [t1, t2) and [t2, t3) never both count a record stamped
     // exactly t2.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_newDatetimeValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewDatetimeValueLessThan(com.datasweep.compatibility.ui.Time value) throws DatasweepException {
     // Exclusive upper bound on the new datetime value, the closing half of such a window.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_newDatetimeValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewDatetimeValueNotEqualTo(com.datasweep.compatibility.ui.Time value) throws DatasweepException {
     // Excludes one exact new datetime value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newDatetimeValue", value);
   }
   /**
    * Decimal columns take BigDecimal and pass it on as given, with no rounding or scale change in
    * this class.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewDecimalValueEqualTo(java.math.BigDecimal value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newDecimalValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewDecimalValueGreaterThanOrEqualTo(java.math.BigDecimal value) throws DatasweepException {
     // Inclusive lower bound on the new decimal value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_newDecimalValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewDecimalValueLessThan(java.math.BigDecimal value) throws DatasweepException {
     // Exclusive upper bound on the new decimal value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_newDecimalValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewDecimalValueNotEqualTo(java.math.BigDecimal value) throws DatasweepException {
     // Excludes one new decimal value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newDecimalValue", value);
   }
   /**
    * X_newFloatValue takes a boxed Float and gets the same four numeric operators as the other
    * numeric columns.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewFloatValueEqualTo(java.lang.Float value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newFloatValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewFloatValueGreaterThanOrEqualTo(java.lang.Float value) throws DatasweepException {
     // Inclusive lower bound on the new float value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_newFloatValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewFloatValueLessThan(java.lang.Float value) throws DatasweepException {
     // Exclusive upper bound on the new float value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_newFloatValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewFloatValueNotEqualTo(java.lang.Float value) throws DatasweepException {
     // Excludes one new float value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newFloatValue", value);
   }
   /**
    * X_newLongValue is a value column separate from the key columns. It uses the numeric operator
    * set with a Long.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewLongValueEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newLongValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewLongValueGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     // Inclusive lower bound on the new long value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_newLongValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewLongValueLessThan(java.lang.Long value) throws DatasweepException {
     // Exclusive upper bound on the new long value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_newLongValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewLongValueNotEqualTo(java.lang.Long value) throws DatasweepException {
     // Excludes one new long value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newLongValue", value);
   }
   /**
    * MeasuredValue columns get only equal and not equal. The MeasuredValue object is passed
    * through whole, so matching depends on how the inherited method compares it.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewMeasuredValueEqualTo(com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newMeasuredValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewMeasuredValueNotEqualTo(com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
     // Not-equal on the new measured value, with the same object passed through.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newMeasuredValue", value);
   }
   /**
    * Text form of the referenced new object. For matching by identity, forNewObjectKey* on
    * X_newObjectKey is the numeric counterpart.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewObjectDisplayNameContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_newObjectDisplayName", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewObjectDisplayNameEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the new object's display text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newObjectDisplayName", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewObjectDisplayNameNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one new object display text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newObjectDisplayName", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewObjectDisplayNameStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the new object's display text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_newObjectDisplayName", beginString);
   }
   /**
    * X_newObjectKey takes a Long and supports ranges as well as equality, unlike the display-name
    * column.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewObjectKeyEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newObjectKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewObjectKeyGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     // Inclusive lower bound on the new object key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_newObjectKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewObjectKeyLessThan(java.lang.Long value) throws DatasweepException {
     // Exclusive upper bound on the new object key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_newObjectKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewObjectKeyNotEqualTo(java.lang.Long value) throws DatasweepException {
     // Excludes one new object key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newObjectKey", value);
   }
   /**
    * X_newStringValue is its own column, apart from X_newValue and its localized and non-localized
    * variants, so each search reaches only the one column it names.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewStringValueContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_newStringValue", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewStringValueEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on X_newStringValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newStringValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewStringValueNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one X_newStringValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newStringValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewStringValueStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on X_newStringValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_newStringValue", beginString);
   }
   /**
    * X_newValue, X_newValueLocalized and X_newValueNotLocalized are three separate columns. A
    * condition on one never looks at the other two.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_newValue", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on X_newValue only.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one X_newValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on X_newValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_newValue", beginString);
   }
   /**
    * Targets X_newValueLocalized, the localized counterpart of X_newValue.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_newValueLocalized", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the localized new value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newValueLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one localized new value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newValueLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the localized new value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_newValueLocalized", beginString);
   }
   /**
    * Targets X_newValueNotLocalized, a third column next to X_newValue and X_newValueLocalized.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueNotLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_newValueNotLocalized", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueNotLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on X_newValueNotLocalized.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_newValueNotLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueNotLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one X_newValueNotLocalized value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_newValueNotLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forNewValueNotLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on X_newValueNotLocalized.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_newValueNotLocalized", beginString);
   }
   /**
    * The old* methods mirror the new* methods one for one, with the same types and operator sets,
    * but they point at the X_old* columns.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldBooleanValueEqualTo(java.lang.Boolean value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldBooleanValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldBooleanValueNotEqualTo(java.lang.Boolean value) throws DatasweepException {
     // Not-equal on X_oldBooleanValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldBooleanValue", value);
   }
   /**
    * Takes the same compatibility Time type as the new datetime methods.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldDatetimeValueEqualTo(com.datasweep.compatibility.ui.Time value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldDatetimeValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldDatetimeValueGreaterThanOrEqualTo(com.datasweep.compatibility.ui.Time value) throws DatasweepException {
     // Inclusive lower bound on the old datetime value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_oldDatetimeValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldDatetimeValueLessThan(com.datasweep.compatibility.ui.Time value) throws DatasweepException {
     // Exclusive upper bound on the old datetime value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_oldDatetimeValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldDatetimeValueNotEqualTo(com.datasweep.compatibility.ui.Time value) throws DatasweepException {
     // Excludes one old datetime value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldDatetimeValue", value);
   }
   /**
    * Equality on X_oldDecimalValue with a BigDecimal passed as given.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldDecimalValueEqualTo(java.math.BigDecimal value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldDecimalValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldDecimalValueGreaterThanOrEqualTo(java.math.BigDecimal value) throws DatasweepException {
     // Inclusive lower bound on the old decimal value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_oldDecimalValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldDecimalValueLessThan(java.math.BigDecimal value) throws DatasweepException {
     // Exclusive upper bound on the old decimal value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_oldDecimalValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldDecimalValueNotEqualTo(java.math.BigDecimal value) throws DatasweepException {
     // Excludes one old decimal value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldDecimalValue", value);
   }
   /**
    * Equality on X_oldFloatValue with a boxed Float.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldFloatValueEqualTo(java.lang.Float value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldFloatValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldFloatValueGreaterThanOrEqualTo(java.lang.Float value) throws DatasweepException {
     // Inclusive lower bound on the old float value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_oldFloatValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldFloatValueLessThan(java.lang.Float value) throws DatasweepException {
     // Exclusive upper bound on the old float value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_oldFloatValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldFloatValueNotEqualTo(java.lang.Float value) throws DatasweepException {
     // Excludes one old float value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldFloatValue", value);
   }
   /**
    * Equality on X_oldLongValue with a boxed Long.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldLongValueEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldLongValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldLongValueGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     // Inclusive lower bound on the old long value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_oldLongValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldLongValueLessThan(java.lang.Long value) throws DatasweepException {
     // Exclusive upper bound on the old long value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_oldLongValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldLongValueNotEqualTo(java.lang.Long value) throws DatasweepException {
     // Excludes one old long value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldLongValue", value);
   }
   /**
    * Like the new measured value, the old one supports only equal and not equal, with the object
    * passed through whole.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldMeasuredValueEqualTo(com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldMeasuredValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldMeasuredValueNotEqualTo(com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
     // Not-equal on the old measured value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldMeasuredValue", value);
   }
   /**
    * Text form of the old referenced object. X_oldObjectKey holds the numeric key.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldObjectDisplayNameContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_oldObjectDisplayName", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldObjectDisplayNameEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the old object's display text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldObjectDisplayName", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldObjectDisplayNameNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one old object display text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldObjectDisplayName", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldObjectDisplayNameStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the old object's display text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_oldObjectDisplayName", beginString);
   }
   /**
    * Equality on X_oldObjectKey with a Long. Ranges are also available through the next two
    * methods.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldObjectKeyEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldObjectKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldObjectKeyGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     // Inclusive lower bound on the old object key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_oldObjectKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldObjectKeyLessThan(java.lang.Long value) throws DatasweepException {
     // Exclusive upper bound on the old object key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_oldObjectKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldObjectKeyNotEqualTo(java.lang.Long value) throws DatasweepException {
     // Excludes one old object key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldObjectKey", value);
   }
   /**
    * Contains condition on X_oldStringValue, a column kept apart from X_oldValue and its variants.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldStringValueContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_oldStringValue", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldStringValueEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on X_oldStringValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldStringValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldStringValueNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one X_oldStringValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldStringValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldStringValueStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on X_oldStringValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_oldStringValue", beginString);
   }
   /**
    * Contains condition on X_oldValue only. The localized and non-localized old values are
    * separate columns.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_oldValue", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on X_oldValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one X_oldValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldValue", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on X_oldValue.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_oldValue", beginString);
   }
   /**
    * Contains condition on X_oldValueLocalized.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_oldValueLocalized", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the localized old value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldValueLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one localized old value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldValueLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the localized old value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_oldValueLocalized", beginString);
   }
   /**
    * Contains condition on X_oldValueNotLocalized.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueNotLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_oldValueNotLocalized", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueNotLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on X_oldValueNotLocalized.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_oldValueNotLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueNotLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one X_oldValueNotLocalized value.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_oldValueNotLocalized", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forOldValueNotLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on X_oldValueNotLocalized.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_oldValueNotLocalized", beginString);
   }
   /**
    * X_propertyName uses the same four text operators as the other string columns.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forPropertyNameContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_propertyName", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forPropertyNameEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the property name.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_propertyName", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forPropertyNameNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one property name.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_propertyName", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forPropertyNameStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the property name.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_propertyName", beginString);
   }
   /**
    * X_refKey takes a Long and supports both equality and ranges. It is usually combined with
    * forRefType* to narrow the reference further.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forRefKeyEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_refKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forRefKeyGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     // Inclusive lower bound on the reference key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_refKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forRefKeyLessThan(java.lang.Long value) throws DatasweepException {
     // Exclusive upper bound on the reference key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameLessThan("X_refKey", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forRefKeyNotEqualTo(java.lang.Long value) throws DatasweepException {
     // Excludes one reference key.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_refKey", value);
   }
   /**
    * Text operators on X_refType, the string column next to the numeric X_refKey.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forRefTypeContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_refType", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forRefTypeEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the reference type text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_refType", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forRefTypeNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one reference type.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_refType", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forRefTypeStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the reference type.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_refType", beginString);
   }
   /**
    * Unlike most methods here, this one does not pass its argument through. The column is compared
    * against the signature's key, and a null signature becomes a null value instead of causing a
    * NullPointerException.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureEqualTo(IMESSignature value) throws DatasweepException {
     // For example, a signature whose getKey() returns 42 adds an equal condition of X_signature
     // against 42, not against the signature object.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_signature", ((value == null) ? null : value.getKey()));
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureNotEqualTo(IMESSignature value) throws DatasweepException {
     // Uses the same key conversion and null guard as forSignatureEqualTo. The two must stay
     // alike, or equal and not-equal would compare different kinds of values.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_signature", ((value == null) ? null : value.getKey()));
   }
   /**
    * X_signatureComment is plain text and gets the usual four string operators.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureCommentContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_signatureComment", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureCommentEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the signature comment.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_signatureComment", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureCommentNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one signature comment.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_signatureComment", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureCommentStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the signature comment.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_signatureComment", beginString);
   }
   /**
    * Text operators on X_signatureIdentifier, which is matched as a string and separate from the
    * key-based X_signature conditions.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureIdentifierContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_signatureIdentifier", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureIdentifierEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the signature identifier.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_signatureIdentifier", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureIdentifierNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one signature identifier.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_signatureIdentifier", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forSignatureIdentifierStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the signature identifier.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_signatureIdentifier", beginString);
   }
   /**
    * Unlike the signature methods, the User object is passed to the inherited method as is, with
    * no key extracted and no null check in this class.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forUserEqualTo(com.datasweep.compatibility.client.User value) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_user", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forUserNotEqualTo(com.datasweep.compatibility.client.User value) throws DatasweepException {
     // Not-equal on X_user, with the User object passed through unchanged.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_user", value);
   }
   /**
    * X_userIdentifier is a text column separate from the object-valued X_user, so it supports
    * partial and prefix matches that X_user does not.
    */
   @Override
   public IMESS88EqmChangeHistoryFilter forUserIdentifierContaining(java.lang.String containedString) throws DatasweepException {
     return (IMESS88EqmChangeHistoryFilter) forColumnNameContaining("X_userIdentifier", containedString);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forUserIdentifierEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the user identifier text.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameEqualTo("X_userIdentifier", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forUserIdentifierNotEqualTo(java.lang.String value) throws DatasweepException {
     // Excludes one user identifier.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameNotEqualTo("X_userIdentifier", value);
   }
   @Override
   public IMESS88EqmChangeHistoryFilter forUserIdentifierStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on the user identifier. Like every other for* method, it returns the cast
     // filter so that more conditions or getFilteredObjects can follow in the same chain.
     return (IMESS88EqmChangeHistoryFilter) forColumnNameStartingWith("X_userIdentifier", beginString);
   }
}

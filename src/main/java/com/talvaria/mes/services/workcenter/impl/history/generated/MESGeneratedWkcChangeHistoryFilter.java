/*
 * Builds queries over X_WkcChangeHistory rows. Each condition method passes a fixed column name
 * and the caller's value to an inherited forColumnName method and casts the result to
 * IMESWkcChangeHistoryFilter, so conditions can be chained before getFilteredObjects turns the
 * matching rows into IMESWkcChangeHistory objects. Text columns take Containing, EqualTo,
 * NotEqualTo and StartingWith, and Long columns take EqualTo, NotEqualTo, GreaterThanOrEqualTo and
 * LessThan. The X_user column accepts only equality tests against a User. The old and new column
 * pairs are queried independently, with no method that ties one to the other.
 */
package com.talvaria.mes.services.workcenter.impl.history.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistory;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistoryFilter;
import com.talvaria.mes.services.workcenter.ifc.history.generated.IMESGeneratedWkcChangeHistoryFilter;

import java.util.List;

/**
 * Generated filter class for objects from type X_WkcChangeHistory.
 */
public abstract class MESGeneratedWkcChangeHistoryFilter extends MESATObjectFilter implements IMESGeneratedWkcChangeHistoryFilter {

   private static final long serialVersionUID = 1L;

   /**
    * The server constructor hands this to the superclass, so every column name below is taken as a
    * column of this AT definition.
    */
   protected static final String ATDEFINITION_NAME = "X_WkcChangeHistory";

   /**
    * Creates a new {@code X_WkcChangeHistory} filter on the given server.
    *
    * @param   server (Datasweep) Server instance query will be applied on
    */
   public MESGeneratedWkcChangeHistoryFilter(Server server) {
      // Both constructors end here, so a filter always targets X_WkcChangeHistory, whatever server
      // it is given.
      super(server, ATDEFINITION_NAME);
   }

   /**
    * Creates a new {@code X_WkcChangeHistory} filter on the server to which the PC context is connected to.
    */
   public MESGeneratedWkcChangeHistoryFilter() {
      // PCContext is asked for its server once, at construction, and that server is what the
      // filter is built on.
      this(PCContext.getServerImpl());
   }

   @Override
   public List<IMESWkcChangeHistory> getFilteredObjects() {
      // The result list is typed by the class argument, and its rows are decided by the conditions
      // added through the methods below.
      return MESATObject.getFilteredMESATObjectList(this, IMESWkcChangeHistory.class);
   }

   @Override
   public IMESWkcChangeHistoryFilter forAffectedObjectContaining(java.lang.String containedString) throws DatasweepException {
     // Substring match, where containedString may occur anywhere in X_affectedObject. The cast
     // requires the returned filter to implement IMESWkcChangeHistoryFilter, which this abstract
     // class does not declare itself; otherwise a ClassCastException is thrown.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_affectedObject", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAffectedObjectEqualTo(java.lang.String value) throws DatasweepException {
     // Exact match on the whole X_affectedObject value, in contrast to the Containing and
     // StartingWith forms.
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_affectedObject", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAffectedObjectNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_affectedObject", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAffectedObjectStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match, where beginString must open the X_affectedObject value.
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_affectedObject", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAttributeNameContaining(java.lang.String containedString) throws DatasweepException {
     // X_attributeName and X_attributeNameLocalized are separate columns, so a condition on one
     // places no limit on the other. Pick the column that holds the form of the text being
     // searched for.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_attributeName", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAttributeNameEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_attributeName", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAttributeNameNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_attributeName", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAttributeNameStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_attributeName", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAttributeNameLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     // The same four text operators as for X_attributeName, applied to X_attributeNameLocalized.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_attributeNameLocalized", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAttributeNameLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_attributeNameLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAttributeNameLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_attributeNameLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forAttributeNameLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_attributeNameLocalized", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forChangeTypeEqualTo(java.lang.Long value) throws DatasweepException {
     // X_changeType holds a Long, so comparisons are numeric. With GreaterThanOrEqualTo(2L) and
     // LessThan(5L), the values 2, 3 and 4 pass, because the lower bound is inclusive and the
     // upper bound exclusive.
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_changeType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forChangeTypeGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_changeType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forChangeTypeLessThan(java.lang.Long value) throws DatasweepException {
     // There is no LessThanOrEqualTo form. An inclusive upper bound n needs n + 1 here, and that
     // sum wraps to Long.MIN_VALUE when n is Long.MAX_VALUE.
     return (IMESWkcChangeHistoryFilter) forColumnNameLessThan("X_changeType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forChangeTypeNotEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_changeType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forDataTypeEqualTo(java.lang.Long value) throws DatasweepException {
     // X_dataType offers the same four Long operators as X_changeType, with the same inclusive
     // lower bound and exclusive upper bound.
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_dataType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forDataTypeGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_dataType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forDataTypeLessThan(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameLessThan("X_dataType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forDataTypeNotEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_dataType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewObjectDisplayNameContaining(java.lang.String containedString) throws DatasweepException {
     // Display-name columns come in old and new pairs, and this group filters only
     // X_newObjectDisplayName, leaving X_oldObjectDisplayName unconstrained.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_newObjectDisplayName", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewObjectDisplayNameEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_newObjectDisplayName", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewObjectDisplayNameNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_newObjectDisplayName", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewObjectDisplayNameStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_newObjectDisplayName", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewObjectKeyEqualTo(java.lang.Long value) throws DatasweepException {
     // Key columns are compared as Long values, so EqualTo with a known key selects only rows
     // whose X_newObjectKey holds exactly that key.
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_newObjectKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewObjectKeyGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     // The bounds work as on the other Long columns: GreaterThanOrEqualTo(10L) admits 10 and
     // above, and LessThan(10L) admits 9 and below.
     return (IMESWkcChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_newObjectKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewObjectKeyLessThan(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameLessThan("X_newObjectKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewObjectKeyNotEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_newObjectKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewValueLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     // Localized and not-localized new values sit in separate columns, so a text match against
     // X_newValueLocalized never looks at X_newValueNotLocalized.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_newValueLocalized", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewValueLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_newValueLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewValueLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_newValueLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewValueLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_newValueLocalized", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewValueNotLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     // The four text operators for X_newValueNotLocalized, independent of the localized column
     // above.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_newValueNotLocalized", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewValueNotLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_newValueNotLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewValueNotLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_newValueNotLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forNewValueNotLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_newValueNotLocalized", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldObjectDisplayNameContaining(java.lang.String containedString) throws DatasweepException {
     // Mirrors the X_newObjectDisplayName group for X_oldObjectDisplayName.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_oldObjectDisplayName", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldObjectDisplayNameEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_oldObjectDisplayName", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldObjectDisplayNameNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_oldObjectDisplayName", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldObjectDisplayNameStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_oldObjectDisplayName", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldObjectKeyEqualTo(java.lang.Long value) throws DatasweepException {
     // Mirrors the X_newObjectKey group. Old and new keys can be constrained together by calling
     // methods from both groups.
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_oldObjectKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldObjectKeyGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_oldObjectKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldObjectKeyLessThan(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameLessThan("X_oldObjectKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldObjectKeyNotEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_oldObjectKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldValueLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     // Mirrors the X_newValueLocalized group, on X_oldValueLocalized.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_oldValueLocalized", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldValueLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_oldValueLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldValueLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_oldValueLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldValueLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_oldValueLocalized", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldValueNotLocalizedContaining(java.lang.String containedString) throws DatasweepException {
     // Mirrors the X_newValueNotLocalized group, on X_oldValueNotLocalized.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_oldValueNotLocalized", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldValueNotLocalizedEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_oldValueNotLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldValueNotLocalizedNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_oldValueNotLocalized", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forOldValueNotLocalizedStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_oldValueNotLocalized", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forPropertyNameContaining(java.lang.String containedString) throws DatasweepException {
     // Text conditions on X_propertyName, a column separate from X_attributeName and
     // X_attributeNameLocalized.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_propertyName", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forPropertyNameEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_propertyName", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forPropertyNameNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_propertyName", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forPropertyNameStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_propertyName", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forRefKeyEqualTo(java.lang.Long value) throws DatasweepException {
     // X_refKey is a Long column and X_refType is a text column, so they use different operator
     // sets, and ranges apply only to X_refKey.
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_refKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forRefKeyGreaterThanOrEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameGreaterThanOrEqualTo("X_refKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forRefKeyLessThan(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameLessThan("X_refKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forRefKeyNotEqualTo(java.lang.Long value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_refKey", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forRefTypeContaining(java.lang.String containedString) throws DatasweepException {
     // Substring match on X_refType, while the EqualTo form below needs the whole value to match.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_refType", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forRefTypeEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_refType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forRefTypeNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_refType", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forRefTypeStartingWith(java.lang.String beginString) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_refType", beginString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forUserEqualTo(com.datasweep.compatibility.client.User value) throws DatasweepException {
     // X_user is compared against a User object rather than text, which is why it has only EqualTo
     // and NotEqualTo and no Containing or range forms.
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_user", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forUserNotEqualTo(com.datasweep.compatibility.client.User value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_user", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forUserIdentifierContaining(java.lang.String containedString) throws DatasweepException {
     // To match users by text, use X_userIdentifier, which offers the four text operators that
     // X_user lacks.
     return (IMESWkcChangeHistoryFilter) forColumnNameContaining("X_userIdentifier", containedString);
   }
   @Override
   public IMESWkcChangeHistoryFilter forUserIdentifierEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameEqualTo("X_userIdentifier", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forUserIdentifierNotEqualTo(java.lang.String value) throws DatasweepException {
     return (IMESWkcChangeHistoryFilter) forColumnNameNotEqualTo("X_userIdentifier", value);
   }
   @Override
   public IMESWkcChangeHistoryFilter forUserIdentifierStartingWith(java.lang.String beginString) throws DatasweepException {
     // Prefix match on X_userIdentifier, where beginString must open the stored value. Like every
     // method here, it returns the filter so more conditions can follow.
     return (IMESWkcChangeHistoryFilter) forColumnNameStartingWith("X_userIdentifier", beginString);
   }
}

/*
 * Declares a query builder over change-history records. Each for... method takes one value for one
 * property, returns an IMESWkcChangeHistoryFilter so that calls can be chained, and declares
 * DatasweepException. getFilteredObjects then yields the result as a list of IMESWkcChangeHistory.
 * String properties get contains, equals, not-equals and starts-with tests. Long properties get
 * equals, not-equals, greater-than-or-equal and less-than. The User reference gets only equality
 * tests.
 */
package com.talvaria.mes.services.workcenter.ifc.history.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistory;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistoryFilter;

import java.util.List;

/**
 * The condition methods return the subtype IMESWkcChangeHistoryFilter rather than this generated
 * interface, so a chain keeps access to whatever that subtype adds.
 */
public interface IMESGeneratedWkcChangeHistoryFilter
    extends IMESATObjectFilter
{
    /**
     * The element type is the non-generated IMESWkcChangeHistory. Unlike the condition methods,
     * this call declares no checked exception.
     */
    List<IMESWkcChangeHistory> getFilteredObjects();

    /**
     * The four text tests differ in where the value may match. For an affected object of X-100,
     * forAffectedObjectContaining("100") fits it but forAffectedObjectStartingWith("100") does
     * not, while both fit with "X-".
     */
    public IMESWkcChangeHistoryFilter forAffectedObjectContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAffectedObjectEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAffectedObjectNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAffectedObjectStartingWith(String value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forAttributeNameContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAttributeNameEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAttributeNameNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAttributeNameStartingWith(String value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forAttributeNameLocalizedContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAttributeNameLocalizedEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAttributeNameLocalizedNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forAttributeNameLocalizedStartingWith(String value)
        throws DatasweepException;

    /**
     * Change type is filtered by its Long value, the form returned by getChangeTypeAsValue on the
     * record, and not by a choice element or meaning string.
     */
    public IMESWkcChangeHistoryFilter forChangeTypeEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forChangeTypeGreaterThanOrEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forChangeTypeLessThan(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forChangeTypeNotEqualTo(Long value)
        throws DatasweepException;

    /**
     * Sorts by creation time, which is not among this record's declared properties. The method
     * returns void rather than the filter, so it ends a chain and has to be called as its own
     * statement.
     */
    void addOrderByCreationTime(short direction);

    /**
     * Data type is a plain Long with no choice-list views, so it gets only the same numeric
     * comparisons as the keys.
     */
    public IMESWkcChangeHistoryFilter forDataTypeEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forDataTypeGreaterThanOrEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forDataTypeLessThan(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forDataTypeNotEqualTo(Long value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forNewObjectDisplayNameContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewObjectDisplayNameEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewObjectDisplayNameNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewObjectDisplayNameStartingWith(String value)
        throws DatasweepException;

    /**
     * Old and new object keys have separate condition sets. A condition on one side never names
     * the other side's column.
     */
    public IMESWkcChangeHistoryFilter forNewObjectKeyEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewObjectKeyGreaterThanOrEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewObjectKeyLessThan(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewObjectKeyNotEqualTo(Long value)
        throws DatasweepException;

    /**
     * Localized and non-localized values are distinct properties with distinct columns, so a text
     * condition on one does not examine the other.
     */
    public IMESWkcChangeHistoryFilter forNewValueLocalizedContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewValueLocalizedEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewValueLocalizedNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewValueLocalizedStartingWith(String value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forNewValueNotLocalizedContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewValueNotLocalizedEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewValueNotLocalizedNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forNewValueNotLocalizedStartingWith(String value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forOldObjectDisplayNameContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldObjectDisplayNameEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldObjectDisplayNameNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldObjectDisplayNameStartingWith(String value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forOldObjectKeyEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldObjectKeyGreaterThanOrEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldObjectKeyLessThan(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldObjectKeyNotEqualTo(Long value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forOldValueLocalizedContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldValueLocalizedEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldValueLocalizedNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldValueLocalizedStartingWith(String value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forOldValueNotLocalizedContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldValueNotLocalizedEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldValueNotLocalizedNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forOldValueNotLocalizedStartingWith(String value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forPropertyNameContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forPropertyNameEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forPropertyNameNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forPropertyNameStartingWith(String value)
        throws DatasweepException;

    public IMESWkcChangeHistoryFilter forRefKeyEqualTo(Long value)
        throws DatasweepException;
    /**
     * The lower bound is inclusive and the upper bound exclusive. A record that passes both
     * forRefKeyGreaterThanOrEqualTo(100L) and forRefKeyLessThan(200L) has a ref key from 100
     * through 199, and 200 itself is excluded.
     */
    public IMESWkcChangeHistoryFilter forRefKeyGreaterThanOrEqualTo(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forRefKeyLessThan(Long value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forRefKeyNotEqualTo(Long value)
        throws DatasweepException;

    /**
     * Unlike refKey, refType is a String, so it gets the text tests rather than the numeric
     * comparisons.
     */
    public IMESWkcChangeHistoryFilter forRefTypeContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forRefTypeEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forRefTypeNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forRefTypeStartingWith(String value)
        throws DatasweepException;

    /**
     * The user can be matched only as a whole User object, for equality or inequality. Partial
     * text matching on the user goes through the userIdentifier conditions below.
     */
    public IMESWkcChangeHistoryFilter forUserEqualTo(User value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forUserNotEqualTo(User value)
        throws DatasweepException;

    /**
     * These conditions act on the userIdentifier string column, which is stored apart from the
     * User reference matched above.
     */
    public IMESWkcChangeHistoryFilter forUserIdentifierContaining(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forUserIdentifierEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forUserIdentifierNotEqualTo(String value)
        throws DatasweepException;
    public IMESWkcChangeHistoryFilter forUserIdentifierStartingWith(String value)
        throws DatasweepException;

}

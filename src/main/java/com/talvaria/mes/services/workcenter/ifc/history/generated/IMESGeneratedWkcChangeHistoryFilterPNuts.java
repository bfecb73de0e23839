/*
 * Offers the same conditions as the change-history filter: the same properties, the same operators
 * for each value type and the same ordering call. Here every method returns a Response instead of
 * the filter, a list or void, and none declares a checked exception. Because a condition call
 * yields a Response rather than a filter, calls cannot be chained on its result.
 * getFilteredObjects also delivers its result inside a Response rather than as a typed list.
 */
package com.talvaria.mes.services.workcenter.ifc.history.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Extends IMESATObjectFilterPNuts and does not itself extend IMESGeneratedWkcChangeHistoryFilter,
 * so an implementation of this interface is not usable where that filter type is required.
 */
public interface IMESGeneratedWkcChangeHistoryFilterPNuts
    extends IMESATObjectFilterPNuts
{
    /**
     * The filtered records arrive wrapped in a Response, not as the List<IMESWkcChangeHistory>
     * returned by the non-PNuts filter.
     */
    Response getFilteredObjects();

    /**
     * Without DatasweepException in any signature, a failed condition cannot reach the caller as
     * that checked exception.
     */
    public Response forAffectedObjectContaining(String value);
    public Response forAffectedObjectEqualTo(String value);
    public Response forAffectedObjectNotEqualTo(String value);
    public Response forAffectedObjectStartingWith(String value);

    public Response forAttributeNameContaining(String value);
    public Response forAttributeNameEqualTo(String value);
    public Response forAttributeNameNotEqualTo(String value);
    public Response forAttributeNameStartingWith(String value);

    public Response forAttributeNameLocalizedContaining(String value);
    public Response forAttributeNameLocalizedEqualTo(String value);
    public Response forAttributeNameLocalizedNotEqualTo(String value);
    public Response forAttributeNameLocalizedStartingWith(String value);

    /**
     * Change type is matched by Long value here too. The inclusive GreaterThanOrEqualTo and
     * exclusive LessThan mean that a value passing bounds 2L and 5L is 2, 3 or 4.
     */
    public Response forChangeTypeEqualTo(Long value);
    public Response forChangeTypeGreaterThanOrEqualTo(Long value);
    public Response forChangeTypeLessThan(Long value);
    public Response forChangeTypeNotEqualTo(Long value);

    /**
     * Ordering returns a Response here, whereas the non-PNuts filter returns void for the same
     * call.
     */
    Response addOrderByCreationTime(short direction);

    public Response forDataTypeEqualTo(Long value);
    public Response forDataTypeGreaterThanOrEqualTo(Long value);
    public Response forDataTypeLessThan(Long value);
    public Response forDataTypeNotEqualTo(Long value);

    public Response forNewObjectDisplayNameContaining(String value);
    public Response forNewObjectDisplayNameEqualTo(String value);
    public Response forNewObjectDisplayNameNotEqualTo(String value);
    public Response forNewObjectDisplayNameStartingWith(String value);

    /**
     * Old and new object keys again have separate condition sets, each with the four numeric
     * comparisons.
     */
    public Response forNewObjectKeyEqualTo(Long value);
    public Response forNewObjectKeyGreaterThanOrEqualTo(Long value);
    public Response forNewObjectKeyLessThan(Long value);
    public Response forNewObjectKeyNotEqualTo(Long value);

    public Response forNewValueLocalizedContaining(String value);
    public Response forNewValueLocalizedEqualTo(String value);
    public Response forNewValueLocalizedNotEqualTo(String value);
    public Response forNewValueLocalizedStartingWith(String value);

    public Response forNewValueNotLocalizedContaining(String value);
    public Response forNewValueNotLocalizedEqualTo(String value);
    public Response forNewValueNotLocalizedNotEqualTo(String value);
    public Response forNewValueNotLocalizedStartingWith(String value);

    public Response forOldObjectDisplayNameContaining(String value);
    public Response forOldObjectDisplayNameEqualTo(String value);
    public Response forOldObjectDisplayNameNotEqualTo(String value);
    public Response forOldObjectDisplayNameStartingWith(String value);

    public Response forOldObjectKeyEqualTo(Long value);
    public Response forOldObjectKeyGreaterThanOrEqualTo(Long value);
    public Response forOldObjectKeyLessThan(Long value);
    public Response forOldObjectKeyNotEqualTo(Long value);

    public Response forOldValueLocalizedContaining(String value);
    public Response forOldValueLocalizedEqualTo(String value);
    public Response forOldValueLocalizedNotEqualTo(String value);
    public Response forOldValueLocalizedStartingWith(String value);

    public Response forOldValueNotLocalizedContaining(String value);
    public Response forOldValueNotLocalizedEqualTo(String value);
    public Response forOldValueNotLocalizedNotEqualTo(String value);
    public Response forOldValueNotLocalizedStartingWith(String value);

    public Response forPropertyNameContaining(String value);
    public Response forPropertyNameEqualTo(String value);
    public Response forPropertyNameNotEqualTo(String value);
    public Response forPropertyNameStartingWith(String value);

    public Response forRefKeyEqualTo(Long value);
    public Response forRefKeyGreaterThanOrEqualTo(Long value);
    public Response forRefKeyLessThan(Long value);
    public Response forRefKeyNotEqualTo(Long value);

    public Response forRefTypeContaining(String value);
    public Response forRefTypeEqualTo(String value);
    public Response forRefTypeNotEqualTo(String value);
    public Response forRefTypeStartingWith(String value);

    /**
     * As in the non-PNuts filter, the User reference gets only the equality and inequality tests.
     */
    public Response forUserEqualTo(User value);
    public Response forUserNotEqualTo(User value);

    /**
     * Text matching on the user goes through these userIdentifier conditions.
     */
    public Response forUserIdentifierContaining(String value);
    public Response forUserIdentifierEqualTo(String value);
    public Response forUserIdentifierNotEqualTo(String value);
    public Response forUserIdentifierStartingWith(String value);

}

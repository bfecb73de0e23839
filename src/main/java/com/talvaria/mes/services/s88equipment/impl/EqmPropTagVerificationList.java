/*
 * A list of tag verifications that observes property changes of its elements and forwards them to
 * the owner under the given property name. asMap indexes the current elements by their
 * verification scheme type.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * List collecting {@link IMESEqmPropTagVerification}s which observes property changes of its
 * elements and forwards them to the owner.
 */
public class EqmPropTagVerificationList<E extends IMESEqmPropTagVerification> extends
        ATObjectListForwardingChangeEvents<E>
{

    public EqmPropTagVerificationList(IPropertyChangeSupport propertyChangeSupportOfOwner,
            String nameOfOwnerProperty, Collection<? extends E> initialElements)
    {
        // The raw Collection cast only makes the generic element type fit the parameter type the
        // superclass expects.
        super(propertyChangeSupportOfOwner, nameOfOwnerProperty, (Collection) initialElements);
        // Observation starts at construction, once the initial elements are in the list.
        startObservingPropertyChangesOfElements();
    }

    public Map<VerificationSchemeTypes, IMESEqmPropTagVerification> asMap()
    {
        Map<VerificationSchemeTypes, IMESEqmPropTagVerification> map = new HashMap<VerificationSchemeTypes, IMESEqmPropTagVerification>();

        for (IMESEqmPropTagVerification element : elements())
        {
            // Enum.valueOf throws IllegalArgumentException for a string that matches no constant
            // and NullPointerException for null, so one bad element makes the whole call fail.
            VerificationSchemeTypes verificationSchemeType = VerificationSchemeTypes.valueOf(element
                    .getVerificationSchemeType());
            // If two elements share a scheme type, the later one in iteration order replaces the
            // earlier one.
            map.put(verificationSchemeType, element);
        }

        // A new map is built on each call, so the result does not follow later changes to the list
        // and cannot be modified.
        return Collections.unmodifiableMap(map);
    }
}

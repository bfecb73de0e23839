/*
 * Orders allowed-trigger table rows by the value of getName, which the trigger model fills with
 * the trigger identifier.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
class AllowedGraphTriggerRowIdentifierComparator implements Comparator<MESEqAllowedGraphTrigModelRow0100> {

    @Override
    public int compare(MESEqAllowedGraphTrigModelRow0100 obj1, MESEqAllowedGraphTrigModelRow0100 obj2) {
        // The order depends only on the two names; no other row fields affect it.
        return ObjectUtilsEx.compare(obj1.getName(), obj2.getName());

    }
}

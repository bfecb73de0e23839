/*
 * Orders runtime entities by basic name, then by instance count. The two steps are protected so
 * subclasses can reuse them in their own order.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public abstract class MESAbstractRuntimeEntityComparator<T extends IRuntimeEntity> implements Comparator<T> {

    @Override
    public int compare(T rtEntity1, T rtEntity2) {
        // Example: two entities both named Mix with instance counts 1 and 2 tie on name, so the
        // instance count decides and instance 1 sorts first.
        int compareBasicName = compareBasicName(rtEntity1, rtEntity2);
        if (compareBasicName != 0) {
            return compareBasicName;
        }
        int compareInstanceCount = compareInstanceCount(rtEntity1, rtEntity2);
        if (compareInstanceCount != 0) {
            return compareInstanceCount;
        }
        return 0;
    }

    protected int compareBasicName(T rtEntity1, T rtEntity2) {
        return rtEntity1.getBasicName().compareTo(rtEntity2.getBasicName());
    }

    protected int compareInstanceCount(T rtEntity1, T rtEntity2) {
        return rtEntity1.getInstanceCount().compareTo(rtEntity2.getInstanceCount());
    }

}

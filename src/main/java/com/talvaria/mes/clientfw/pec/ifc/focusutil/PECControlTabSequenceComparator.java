package com.talvaria.mes.clientfw.pec.ifc.focusutil;

import com.datasweep.compatibility.ui.CControl;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class PECControlTabSequenceComparator<T> implements Comparator {
    public PECControlTabSequenceComparator() {
        super();
    }

    /**
     * Sorts by ascending tab index; a negative result puts o1 first. Anything other than two
     * CControls throws ClassCastException.
     */
    public int compare (Object o1, Object o2) {
        // Compare <i1> and <i2>:
        int iResult = -1000;

        if (o1 instanceof CControl && o2 instanceof CControl) {
            CControl control1 = (CControl) o1;
            CControl control2 = (CControl) o2;

            // True, both objects are CControls:
            iResult = control1.getTabIndex() - control2.getTabIndex();
        } else {
            // False, one or both objects are no objects of CControl:
            throw new ClassCastException();
        }
        return iResult;
    }

}

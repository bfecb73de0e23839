/*
 * Orders choice elements by their localized message and, when those compare equal, by their
 * meaning, using ObjectUtilsEx.compare for both.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
class PurposeMessageComparator implements Comparator<IMESChoiceElement> {
        @Override
        public int compare(IMESChoiceElement o1, IMESChoiceElement o2) {
            // Both arguments must be non-null, since each one is dereferenced before any
            // comparison takes place.
            int c = ObjectUtilsEx.compare(o1.getLocalizedMessage(), o2.getLocalizedMessage());
            if (c != 0) {
                return c;
            }
            return ObjectUtilsEx.compare(o1.getMeaning(), o2.getMeaning());
        }
}

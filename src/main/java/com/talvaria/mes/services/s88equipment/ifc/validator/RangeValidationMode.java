/*
 * Names six positions that an equipment range can take relative to a requested range and gives
 * each a bit index. createSet turns a stored bitmask into a set of modes, and asString prints such
 * a set. Only INCLUDE and ENCLOSE override validate; the other modes keep the default, which
 * throws UnsupportedOperationException.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * The (bitmask) determines which range and equipment property value mode is checked during the validation.
 * 
 * The available ranges are as follows:
 * 
 * <pre>
 *   +---:MinValue
 * + ] ~~~~~~~ [ :MaxValue
 *            
 *       consequence of ranges
 *                  &lt;-----5-----&gt; 
 *           &lt;---4---&gt; 
 *    &lt;--3--&gt; 
 * &lt;-2-&gt; 
 * &lt;-1-&gt; 
 * &lt;-0-&gt;                                                         
 * rel.range: 0--------------------------------------|----------------&gt;
 * 
 * </pre>
 * 
 */
public enum RangeValidationMode {
    LEFT(0),
    LEFT_OVERLAP(1),
    INCLUDE(2) {
        @Override
        public final <E extends Comparable<E>> boolean validate(IValueMinMaxBean<E> req, IValueMinMaxBean<E> equ) {
            // Passes when the equipment range has at least one bound and lies within the requested
            // range. For example, request 10 to 50 and equipment 20 to 40 give 10 <= 20 and 40 <=
            // 50, so the result is true. A request with no bounds accepts any non-empty equipment
            // range.
            return !isEmptyRange(equ) && isIncluded(req, equ);
        }
    },
    ENCLOSE(3) {
        @Override
        public final <E extends Comparable<E>> boolean validate(IValueMinMaxBean<E> req, IValueMinMaxBean<E> equ) {
            // The arguments are swapped relative to INCLUDE, so the requested range must lie
            // within the equipment range; for example, equipment 0 to 100 encloses request 20 to
            // 40.
            return !isEmptyRange(equ) && isIncluded(equ, req);
        }
    },
    RIGHT_OVERLAP(4),
    RIGHT(5);

    private long bit;

    private RangeValidationMode(long bitIndex) {
        this.bit = bitIndex;
    }

    /**
     * True when the second range lies inside the first. A side with no bound in the first range
     * stays open. A bound that is present in the first range needs the matching bound in the
     * second range, or the result is false.
     */
    protected final <E extends Comparable<E>> boolean isIncluded(IValueMinMaxBean<E> include, IValueMinMaxBean<E> in) {
        final Comparable<E> inMin = include.getMinPropertyValue();
        final Comparable<E> inMax = include.getMaxPropertyValue();
        final Comparable<E> outMin = in.getMinPropertyValue();
        final Comparable<E> outMax = in.getMaxPropertyValue();
        if (inMin == null && inMax == null) {
            return true;
        }
        if (inMin == null && inMax != null) {
            if (outMax != null) {
                return outMax.compareTo((E) inMax) <= 0;
            }
            return false;
        } else if (inMin != null && inMax == null) {
            if (outMin != null) {
                return inMin.compareTo((E) outMin) <= 0;
            }
            return false;
        } else if (outMin != null && outMax != null) {
            return inMin.compareTo((E) outMin) <= 0 && outMax.compareTo((E) inMax) <= 0;
        }
        return false;
    }

    protected final <E extends Comparable<E>> boolean isEmptyRange(IValueMinMaxBean<E> include) {
        return include.getMinPropertyValue() == null && include.getMaxPropertyValue() == null;
    }

    public <E extends Comparable<E>> boolean validate(IValueMinMaxBean<E> range, IValueMinMaxBean<E> mode) {
        throw new UnsupportedOperationException("Validation mode: " + this + " is not supported");
    }

    public static Set<RangeValidationMode> createSet(Long bitMask) {
        Set<RangeValidationMode> set = new HashSet<>();
        if (bitMask == null) {
            // no bitmask => empty set
            return set;
        }
        for (RangeValidationMode m : RangeValidationMode.values()) {
            // Bit index 2 gives 4, so a mask of 12 (binary 1100) selects INCLUDE and ENCLOSE, and
            // a mask of 0 gives an empty set.
            final int bitIndex = 1 << m.bit;
            if ((bitMask & bitIndex) == bitIndex) {
                set.add(m);
            }
        }
        return set;
    }

    public static String asString(Set<RangeValidationMode> set) {
        List<String> result = new ArrayList<>();
        // Iterating the enum rather than the set keeps the output in declaration order whatever
        // the set's order, for example "[INCLUDE,ENCLOSE]"; an empty set gives "[]".
        for (RangeValidationMode m : RangeValidationMode.values()) {
            if (set.contains(m)) {
                result.add(m.toString());
            }
        }
        return "[" + StringUtils.join(result, ",") + "]";
    }
}

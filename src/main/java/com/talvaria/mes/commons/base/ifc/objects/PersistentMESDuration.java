/*
 * Holds a single MESDuration as a persistent value and converts it to and from text through
 * MESDurationConverter, while setValue and getValue only store and return the object.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.talvaria.activityset.PersistentValue;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.lang3.StringUtils;

/**
 * Persistent value for storing {@link MESDuration}s.
 */
public class PersistentMESDuration extends PersistentValue {
    private static final long serialVersionUID = -235054341933912053L;
    
    private MESDuration duration;
    
    public PersistentMESDuration() {
    }

    @Override
    public void setValue(Object obj) {
        // Values that are not MESDurations fail this cast; null is accepted and makes toString
        // return null instead of text.
        duration = (MESDuration) obj;
    }

    @Override
    public Object getValue() {
        return duration;
    }

    @Override
    public Object fromString(Class arg0, String str) {
        if (StringUtils.isBlank(str)) {
            return null;
        }
        try {
            // A parse failure from the converter surfaces as IllegalArgumentException; blank text
            // has already been mapped to null above.
            return MESDurationConverter.convert(str);
        } catch (MESDurationConverter.MESDurationParseExeption ex) {
            throw new IllegalArgumentException("Cannot parse " + str);
        }
    }

    @Override
    public boolean supportsClass(Class cls) {
        return MESDuration.class.isAssignableFrom(cls);
    }
    
    @Override
    @SuppressFBWarnings(value="NP_TOSTRING_COULD_RETURN_NULL", justification="used by FTPC not for displaying")
    public String toString() {
        return duration == null ? null : MESDurationConverter.convert(duration);
    }
}

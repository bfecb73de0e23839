/*
 * Supplies the cross-reference table for DataDictionaryClass objects: one entry under code 141,
 * whose only item also names code 141.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class DataDictionaryClassAssembler extends DefaultAssembler
{
    @Override
    public String getHandledClass()
    {
        return "DataDictionaryClass";
    }

    @Override
    protected Map<Short, CrossReference[]> initCrossReferencesMap()
    {
        Map<Short, CrossReference[]> retval = new HashMap<>();
        // The same array is passed as both path arguments of the CrossReference.
        String[] ddkey = new String[] {"data-dictionary-elements.data-dictionary-class-key"};
        CrossReference[] datadic = new CrossReference[]{
                new CrossReference((short) 141, ddkey, ddkey),
        };
        retval.put((short) 141, datadic);
        return retval;
    }
}

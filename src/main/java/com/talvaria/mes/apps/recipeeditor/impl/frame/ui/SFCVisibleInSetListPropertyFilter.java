/*
 * Accepts a data dictionary element only when its visible-in-set-list value converts to true, with
 * false given to longToBool as the fallback; SFCStructureTypePropertyFilter uses the shared
 * instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport.IPropertyFilter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

public class SFCVisibleInSetListPropertyFilter implements IPropertyFilter {
	
	public static final SFCVisibleInSetListPropertyFilter INSTANCE = new SFCVisibleInSetListPropertyFilter();

    @Override
    public String getId() {
        // The id is constant, so every use of this filter shares the same id.
        return "forSetList"; //$NON-NLS-1$
    }

    @Override
    public boolean accept(DataDictionaryElement ddElement) {
        return MesClassUtility.longToBool(MESNamedUDADataDictionaryElement.getVisibleInSetList(ddElement), false);
    }
    
}

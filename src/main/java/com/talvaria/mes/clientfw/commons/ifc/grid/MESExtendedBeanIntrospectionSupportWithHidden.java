/*
 * Introspection support variant whose filter accepts every data dictionary element, hidden ones
 * included.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.DataDictionaryElement;

public final class MESExtendedBeanIntrospectionSupportWithHidden extends AbstractMESExtendedBeanIntrospectionSupport {

    @Override
    protected boolean acceptProperty(DataDictionaryElement dataDictionaryElement) {
        return true;
    }

}

/*
 * Combines the MES bean introspector with JIDE's BeanProperty introspector, returning extended
 * property descriptors, optionally with short labels, and the properties as a list from
 * getCopyOfProperties.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.introspector.BeanProperty;
import com.jidesoft.introspector.Introspector;
import com.talvaria.mes.commons.base.ifc.introspector.IBeanIntrospector;

import java.util.List;

public interface IMESExtendedBeanIntrospector extends IBeanIntrospector, Introspector<BeanProperty> {

    @Override
    IMESExtendedPropertyDescriptor getPropertyDescriptor(String property);

    IMESExtendedPropertyDescriptor getPropertyDescriptor(String property, boolean useShortLabel);

    List<BeanProperty> getCopyOfProperties();
}

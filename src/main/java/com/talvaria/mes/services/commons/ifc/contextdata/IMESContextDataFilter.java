package com.talvaria.mes.services.commons.ifc.contextdata;

import com.talvaria.mes.services.commons.ifc.contextdata.generated.IMESGeneratedContextDataFilter;

/**
 * Advanced filter for ContextData objects
 */
public interface IMESContextDataFilter extends IMESGeneratedContextDataFilter
{
}

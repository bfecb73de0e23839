package com.talvaria.mes.services.commons.ifc.contextdata;

import com.talvaria.mes.services.commons.ifc.contextdata.generated.IMESGeneratedContextDataFilterPNuts;

/**
 * PNuts wrapper for advanced filter for ContextData objects
 */
public interface IMESContextDataFilterPNuts extends IMESGeneratedContextDataFilterPNuts
{
}

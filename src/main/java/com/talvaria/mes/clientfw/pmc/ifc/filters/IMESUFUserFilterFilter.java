package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFUserFilterFilter;

/**
 * The interface of this class is a thin layer. 
 * It can be extended by the developer. 
 * 
 * <br><br> the filter interface for the filter <em>IMESUFUserFilterFilter</em>.
 */
public interface IMESUFUserFilterFilter extends IMESGeneratedUFUserFilterFilter { 

}

package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSearchConstraintsFilter;

/**
 * The interface of this class is a thin layer. 
 * It can be extended by the developer. 
 * 
 * <br><br> the filter interface for the filter <em>IMESUFSearchConstraintsFilter</em>.
 */
public interface IMESUFSearchConstraintsFilter extends IMESGeneratedUFSearchConstraintsFilter { 

}

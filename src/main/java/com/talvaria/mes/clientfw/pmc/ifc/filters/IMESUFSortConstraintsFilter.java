package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSortConstraintsFilter;

/**
 * The interface of this class is a thin layer. 
 * It can be extended by the developer. 
 * 
 * <br><br> the filter interface for the filter <em>IMESUFSortConstraintsFilter</em>.
 */
public interface IMESUFSortConstraintsFilter extends IMESGeneratedUFSortConstraintsFilter { 

}

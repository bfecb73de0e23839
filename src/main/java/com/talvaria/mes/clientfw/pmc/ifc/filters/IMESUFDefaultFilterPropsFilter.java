package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFDefaultFilterPropsFilter;

/**
 * The interface of this class is a thin layer.
 * It can be extended by the developer.
 *
 * <br><br> the filter interface for the filter <em>IMESUFDefaultFilterPropsFilter</em>.
 */
public interface IMESUFDefaultFilterPropsFilter extends IMESGeneratedUFDefaultFilterPropsFilter {

}

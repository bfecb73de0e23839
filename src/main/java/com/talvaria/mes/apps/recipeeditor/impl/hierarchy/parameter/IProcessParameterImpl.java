package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;

/**
 * Extends IProcessParameter by the query whether it can be removed individually.
 */
public interface IProcessParameterImpl
    extends IProcessParameter
{
    /**
     * Query if the wrapped parameter can be removed individually.
     * @return true if it can be removed, false if it must be removed together with its parent (e.g. as an
     * element of its parent's list attribute).
     */
    public boolean canBeRemovedIndividually();
}

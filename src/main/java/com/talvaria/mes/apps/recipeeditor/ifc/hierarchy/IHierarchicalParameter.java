package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import java.util.List;

/**
 * The Interface IHierarchicalParameter.
 */
public interface IHierarchicalParameter extends IParameter {

    /**
     * Gets the parameter children.
     *
     * @return the parameter children
     */
    List<? extends IParameterChild> getParameterChildren();

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter#addParameterChangeListener(com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChangeListener)
     */
    @Override
    void addParameterChangeListener(IParameterChangeListener listener);

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter#removeParameterChangeListener(com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChangeListener)
     */
    @Override
    void removeParameterChangeListener(IParameterChangeListener listener);
}

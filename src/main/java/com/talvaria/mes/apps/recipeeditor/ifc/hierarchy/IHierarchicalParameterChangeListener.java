package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import java.beans.PropertyChangeEvent;

/**
 * Two callbacks beyond the inherited parameter property change: one per child property change and
 * one for children being added to or removed from the list.
 */
public interface IHierarchicalParameterChangeListener extends IParameterChangeListener {

    /**
     * A property of a parameter child changed.
     *
     * @param child
     *            the child
     * @param event
     *            the event
     */
    void parameterChildPropertyChanged(IParameterChild child, PropertyChangeEvent event);

    /**
     * The parameter children list changed.
     *
     * @param changeDescription
     *            the change description
     */
    void parameterChildrenListChanged(IParameterChildrenListChange changeDescription);

}

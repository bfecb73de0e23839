package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import java.beans.PropertyChangeEvent;

/**
 * Receives property changes of one parameter, which is passed as the source.
 */
public interface IParameterChangeListener {

    /**
     * A property of a parameter changed.
     *
     * @param source
     *            the source
     * @param event
     *            the event
     */
    void parameterPropertyChanged(IParameter source, PropertyChangeEvent event);

}

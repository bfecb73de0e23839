/*
 * Describes one bean property for grids. It is bound to a bean instance and exposes the underlying
 * data-dictionary descriptor, length, sort index, mandatory flag and edit validator. It also
 * carries JIDE editor and converter contexts and a replaceable comparator context.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MESComparatorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.ICellEditorValidator;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;

public interface IMESExtendedPropertyDescriptor extends Cloneable, IMESPropertyDesciptor, IMESPropertyChangeSupport {

   Object getInstance();

    void setInstance(Object instance);

    Object getValue();

    ExtendedPropertyDescriptor getExtendedPropertyDescriptor();

    int getLength();

    long getSortIndex();

    boolean isMandatory();

    ICellEditorValidator getEditValidator();

    void setUseShortLabel(boolean useShortLabel);

    /**
     * Redeclared with the descriptor's own return type so copies need no cast.
     */
    IMESExtendedPropertyDescriptor clone();

    EditorContext getEditorContext();

    ConverterContext getConverterContext();

    MESComparatorContext getComparatorContext();
    void setComparatorContext(MESComparatorContext mesComparatorContext);
}

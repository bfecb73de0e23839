package com.talvaria.mes.commons.base.ifc;

/**
 * Implementations of this interface are pure marker interfaces for object that we want to be able to edit in a
 * PropertiesDialog without having an own edit panel for it. It needs at least be an
 * {@link com.talvaria.mes.commons.base.ifc.objects.IMESATObject}, because only such objects can be passed to the
 * properties dialog.
 *
 *
 */
public interface IPropertyPaneObject {

}

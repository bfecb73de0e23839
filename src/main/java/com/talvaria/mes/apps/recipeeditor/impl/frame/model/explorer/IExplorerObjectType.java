/*
 * Gives each explorer object type a display name and an icon name.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer;

public interface IExplorerObjectType {

    public String getDisplayName();

    public String getIconName();

} // interface IExplorerObjectType

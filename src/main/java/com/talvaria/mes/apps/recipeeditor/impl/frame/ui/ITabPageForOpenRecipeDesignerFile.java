/*
 * Contract for a tab page that shows an open recipe designer file: it gives access to its AWT
 * component, can take focus, builds its tab title from a file marker and chooses tab colors from
 * the selection and focus state.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.IComponentOfRecipeDesignerFile;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Color;
import java.awt.Component;

public interface ITabPageForOpenRecipeDesignerFile extends IComponentOfRecipeDesignerFile, IDestructible {
    Component getComponent();

    void acquireFocus();

    String getFileTitle(String fileMarker);

    Color getTabForegroundColor(boolean isSelected, boolean hasFocus);

    Color getTabBackgroundColor(boolean isSelected, boolean hasFocus);
}

package com.talvaria.mes.commons.base.ifc.editor;

import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;

/**
 * A {@link IMESPropertyEditor} for date properties.
 */
public interface IMESDatePropertyEditor extends IMESPropertyEditor {

}

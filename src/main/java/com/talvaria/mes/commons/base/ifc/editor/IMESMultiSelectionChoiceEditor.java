package com.talvaria.mes.commons.base.ifc.editor;

/**
 * Property Editor to make a ChoiceList editable - multiple entries possible
 */
public interface IMESMultiSelectionChoiceEditor {

}

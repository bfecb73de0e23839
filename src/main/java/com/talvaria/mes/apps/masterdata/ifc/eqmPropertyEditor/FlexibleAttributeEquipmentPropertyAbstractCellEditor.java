/*
 * Base class for the flexible attribute property editor and the flexible attribute property type
 * editor. It builds their popup panel from the inherited help ID and title, and it names the help
 * datatype "FlexibleAttribute".
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

public abstract class FlexibleAttributeEquipmentPropertyAbstractCellEditor<EquipmentObjectType>
extends AbstractFlexEquipmentPropertyTypeCellEditorWithPopup<EquipmentObjectType, FlexibleAttributeDefinition, Object, FlexibleAttributeEquipmentPropertyPopupPanel<EquipmentObjectType>> {


  @Override
  protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<EquipmentObjectType>
  createPopupPanel(EquipmentObjectType editedObject) {
    String helpMsgID = getHelpMsgID();
    String titleMessage = getTitleMessage();
    // The raw cast lets this editor be passed to the panel constructor, which declares a wider
    // generic editor type.
    return new FlexibleAttributeEquipmentPropertyPopupPanel<>((AbstractFlexEquipmentPropertyTypeCellEditorWithPopup) this, editedObject, helpMsgID, titleMessage);
  }

  @Override
  protected String getHelpNameDatatype() {
    return "FlexibleAttribute";
  }

}

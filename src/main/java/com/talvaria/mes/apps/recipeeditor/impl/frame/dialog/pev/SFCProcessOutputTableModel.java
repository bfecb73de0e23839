/*
 * Feeds the process output dialog a read-only property table in which every cell uses one editor
 * context. Where the base model returns null, it falls back to the output's value looked up by
 * property name and, for Time properties, to a shared full date-time converter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev;

import com.datasweep.compatibility.ui.Time;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.talvaria.mes.clientfw.commons.ifc.grid.PropertyTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESCalendarConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import java.util.List;

public class SFCProcessOutputTableModel extends PropertyTableEx.PropertyTableModelWithEditorStyles<Property> {

  private static final long serialVersionUID = 1L;

  private final transient IMESRtPhaseOutput phaseOutputRef;
  private final MESEditorContext editorContext;

  /**
   * Built once at class load with the full date-time format and shared by every Time cell of every
   * instance.
   */
  private static final ConverterContext DEFAULT_DATETIME_CONVERTER_CONTEXT =
      MESCalendarConverter.createDateTimeConverterContext(MESDateUtility.getDateTimeFormatFull());

  public SFCProcessOutputTableModel(List<? extends Property> properties,
      IMESRtPhaseOutput phaseOutput,
      MESEditorContext editorContext) {
    // The raw cast passes a List of a Property subtype to the generic super constructor, which
    // expects List<Property>.
    super((List) properties);

    this.phaseOutputRef = phaseOutput;
    this.editorContext = editorContext;
  }

  @Override
  protected boolean isPropertyEditable(Property p) {
    // Every row is read-only whatever the property, so the dialog only displays outputs.
    return false;
  }

  @Override
  public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
    return editorContext;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object valueAt = super.getValueAt(rowIndex, columnIndex);

    // Rows without a readable bean property, such as those added for missing descriptor names, get
    // their value from the output by decapitalized name. A value that is null from both sources
    // stays null.
    if (valueAt == null) {
      Property prop = getPropertyAt(rowIndex);
      valueAt = phaseOutputRef.getOutputValue(MESSimpleBeanIntrospector.getDecapitalizedPropertyName(prop));
    }

    return valueAt;
  }

  @Override
  public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
    ConverterContext converterContextAt = super.getConverterContextAt(rowIndex, columnIndex);

    if (converterContextAt == null) {
      Property prop = getPropertyAt(rowIndex);
      Class<?> clazz = prop.getType();

      // Only Time properties receive the fallback; other types keep the null context from the base
      // model.
      if (Time.class == clazz) {
        converterContextAt = DEFAULT_DATETIME_CONVERTER_CONTEXT;
      }
    }

    return converterContextAt;
  }

}

/*
 * JIDE quick filter field that keeps its hint visible while focused, takes resource strings from
 * PECThirdPartyAdapter first, and colors its hint like a disabled label.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.jidesoft.combobox.QuickComboBoxFilterField;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.clientfw.pec.ifc.editor.PECThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.utility.IEspeciallyStylable;

import javax.swing.ComboBoxModel;

public class PECQuickComboBoxFilterField extends QuickComboBoxFilterField implements IEspeciallyStylable {

  private static final long serialVersionUID = 1L;

  public PECQuickComboBoxFilterField() {
    super();
    init();
  }

  public PECQuickComboBoxFilterField(final ComboBoxModel comboBoxModel) {
    super(comboBoxModel);
    init();
  }

  private void init() {
    setShowHintTextWhenFocused(true);
  }

  @Override
  public String getResourceString(String key) {
    // JIDE's own string is used only when the adapter returns an empty Optional for the key.
    return PECThirdPartyAdapter.getResourceString(key).orElseGet(() -> super.getResourceString(key));
  }

  @Override
  public void applySpecialStyling() {
    // The color comes from the look-and-feel entry Label.disabledForeground.
    _hintLabel.setForeground(UIDefaultsLookup.getColor("Label.disabledForeground"));
  }

}

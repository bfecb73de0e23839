package com.talvaria.mes.clientfw.docking.ifc.celleditor;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESExComboBox;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

/**
 * Base class for ListExComboBox (AbstractMESExComboBox) support of popup panel:s with help.
 * 
 * To be used as editor in grid cells (JTable) with a popup panel that provides help.
 * 
 * Works with {@link MESCellEditorPopupPanelWithHelp}.
 */
public abstract class AbstractMESExComboBoxWithHelp extends
    AbstractMESExComboBox {
  private static final long serialVersionUID = 1L;

  public AbstractMESExComboBoxWithHelp() {
    super();
  }

  public AbstractMESExComboBoxWithHelp(final ConverterContext converterContext) {
    super(converterContext);
  }

  /**
   * Every popup support created here installs help on its panel.
   */
  protected MESComboBoxPopupSupport createPopupPanelSupport(
      final MESCellEditorPopupPanel forPopupPanel) {
    return new MESComboBoxPopupSupportWithHelp(forPopupPanel);
  }

  /**
   * @see AbstractMESExComboBox.MESComboBoxPopupSupport
   */
  public static class MESComboBoxPopupSupportWithHelp extends
      MESComboBoxPopupSupport {

    public MESComboBoxPopupSupportWithHelp(final PopupPanel forPopupPanel) {
      super(forPopupPanel);
      // Help is installed on the popup panel's descendants as soon as the support is built, and
      // destruct removes it again.
      MESHelpUtil.installHelpInHelpProviderDescendants(forPopupPanel, true);
    }

    @Override
    public void destruct() {
      // The guard makes repeated destruct calls a no-op, so help is uninstalled only once. The
      // uninstall runs before super.destruct, while getPopupPanel still gives the panel.
      if (!wasDestructed()) {
        final PopupPanel popupPanel = getPopupPanel();
        MESHelpUtil.uninstallHelpInHelpProviderDescendants(popupPanel, true);
        super.destruct();
      }
    }

  }
}

package com.talvaria.mes.clientfw.docking.ifc.celleditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

/**
 * Base class for Popup panels of grid cell editors, supports help.<br>
 *
 * @see IHelpURLProvider
 */
@SuppressWarnings({ "squid:S2160", "deprecation" })
public class MESCellEditorPopupPanelWithHelp extends MESCellEditorPopupPanel
    implements
      IHelpURLProvider
{
  private static final long serialVersionUID = 1L;

  public static final String HELP_URL_PREFIX = "CellEditor_";
  private final String helpLinkId;

  /**
   * @param helpMsgId key for help url
   */
  public MESCellEditorPopupPanelWithHelp(final String helpMsgId)
  {
    // Without a layout argument the panel uses a FlowLayout.
    this(helpMsgId, new FlowLayout());
  }

  /**
   * @param helpMsgId key for help url
   * @param layoutManager
   */
  public MESCellEditorPopupPanelWithHelp(final String helpMsgId, final LayoutManager layoutManager)
  {
    super(layoutManager);
    this.helpLinkId = helpMsgId;
  }

  @Override
  public String getHelpURL()
  {
    // The URL is resolved on every call from the help link id, depending on the perspective this
    // panel is shown in.
    return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
  };
}

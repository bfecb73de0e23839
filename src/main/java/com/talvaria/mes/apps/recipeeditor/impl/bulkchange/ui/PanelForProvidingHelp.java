/*
 * A panel that answers help requests with a perspective-dependent help URL, resolved through
 * MESHelpUtil for the message id given at construction.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

import javax.swing.JPanel;

/**
 * A panel providing the help URL for its help message id.
 */
class PanelForProvidingHelp extends JPanel implements IHelpURLProvider {

    private static final long serialVersionUID = 1L;
    private final String helpMsgId;

    public PanelForProvidingHelp(final String theHelpMsgId) {
        helpMsgId = theHelpMsgId;
    }

    @Override
    public String getHelpURL() {
        // The empty array passes no extra arguments for the link id.
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpMsgId, new String[0]);
    }
}

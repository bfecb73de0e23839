/*
 * Base for Swing actions placed as buttons in cockpit action dialogs, holding the controller, the
 * owning dialog, icon names and message ids. createButton builds a graphical button with shared
 * background images, names it from a prefix and getName, binds it to this action and sets its text
 * from the dialog's message catalog. closeDialog stores the subclass's dialogEvent value as the
 * dialog result and hides the dialog; subclasses supply actionPerformed, isEnabled, getName and
 * dialogEvent.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.GraphicalButtonWithIcon;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for all actions, which are used in dialogs
 *
 */
public abstract class DialogBaseAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    // Button background images
    private static final String BUTTON_IMAGE_ACTIVE = "ebr_Navigator_ActionButton_Active";
    private static final String BUTTON_IMAGE_FOCUSED = "ebr_Navigator_ActionButton_Focused";
    private static final String BUTTON_IMAGE_PRESSED = "ebr_Navigator_ActionButton_Pressed";
    private static final String BUTTON_IMAGE_DISABLED = "ebr_Navigator_ActionButton_Disabled";

    protected final CockpitController cockpitController;
    protected final BaseActionDialog actionDialog;

    /**
     * Enabled icon and label id have setters; the disabled icon and button id are fixed once
     * constructed.
     */
    private String iconNameEnabled;
    private String iconNameDisabled;
    private String labelMsgId;
    private String buttonMsgId;

    protected void closeDialog() {
        // For DialogCloseAction the stored result is the value of CLOSED_OPTION.
        actionDialog.setDialogResult(dialogEvent().getValue());
        actionDialog.setVisible(false);

    }

    /** @return the label message id */
    public String getLabelMsgId() {
        return labelMsgId;
    }

    /** @return the button message id */
    public String getButtonMsgId() {
        return buttonMsgId;
    }

    /**
     * @return the enabled icon name if enabled, else the disabled icon name
     */
    public String getIconName(boolean enabled) {
        return enabled ? iconNameEnabled : iconNameDisabled;
    }

    public void setIconNameEnabled(String aIconNameEnabled) {
        iconNameEnabled = aIconNameEnabled;
    }

    public void setLabelMsgId(String alabelMsgId) {
        labelMsgId = alabelMsgId;
    }

    public DialogBaseAction(BaseActionDialog actionDlg, CockpitController cockpitCtrl, String aIconNameEnabled,
            String aIconNameDisabled, String aLabelMsgId, String aButtonMsgId) {
        super();
        this.cockpitController = cockpitCtrl;
        this.actionDialog = actionDlg;
        iconNameEnabled = aIconNameEnabled;
        iconNameDisabled = aIconNameDisabled;
        labelMsgId = aLabelMsgId;
        buttonMsgId = aButtonMsgId;
    }

    public GraphicalButtonWithIcon createButton(String buttonDialogPrefix) {

        GraphicalButton.Builder bldr = new GraphicalButton.Builder(
            BUTTON_IMAGE_ACTIVE, BUTTON_IMAGE_FOCUSED, BUTTON_IMAGE_PRESSED, BUTTON_IMAGE_DISABLED);
        GraphicalButtonWithIcon aButton = new GraphicalButtonWithIcon(bldr, iconNameEnabled, iconNameDisabled);
        // The name joins the prefix and getName, for example prefix followed by "Close" for
        // DialogCloseAction.
        aButton.setName(buttonDialogPrefix + getName());
        aButton.setAction(this);
        // Text is set after setAction, so the later call decides the button text rather than the
        // action's own properties.
        aButton.setText(
            StringUtils.isEmpty(buttonMsgId) ? "" : I18nMessageUtility.getLocalizedMessage(actionDialog.getMessageCat(), buttonMsgId));
        return aButton;
    }

    /** do the action (not the work) */
    @Override
    public abstract void actionPerformed(ActionEvent e);

    /**
     * @return true, if the action is enabled on the current runtime entity
     */
    @Override
    public abstract boolean isEnabled();

    /** @return the name **/
    public abstract String getName();

    /**
     * @return dialog event linked to this action (for example, open, close,
     *         etc.)
     */
    public abstract PhaseDialog.DialogEvent dialogEvent();

}

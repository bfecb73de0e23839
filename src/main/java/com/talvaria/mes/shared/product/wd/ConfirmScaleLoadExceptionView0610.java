/*
 * Builds an exception panel in which the operator confirms a scale's load by entering an item
 * identifier, then checks that entry against the load the selected scale reports.
 * createConfirmScaleLoadManuallyPanel must run first, because it creates edtItemId, which
 * fillConfirmScaleLoadException, isScalesLoadOk and getDefaultFocusComponentView all read. When
 * the identified item's identification string equals the current load, the exception is recorded
 * through AbstractWeighExceptionView0610 with a localized text. Otherwise an error dialog is shown
 * and nothing is recorded.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

public class ConfirmScaleLoadExceptionView0610
{
    public static final String MSG_PACK = "wd_UIMessage0610";
    public static final String EXCEPTION_CHECK_KEY = "CONFIRM_SCALE_LOAD_MANUALLY";
    public static final String CONFIRM_SCALE_LOAD = EXCEPTION_CHECK_KEY;

    /**
     * This is the length argument passed to PhaseSwingHelper.createJTextField for the manual entry
     * field.
     */
    protected static final int MAX_LENGTH = 4000;
    private static final String QUALIFIER = "ConfirmScaleLoad_";

    // To be defined for each exception management screen
    private IExceptionViewDelegate0610 delegate;

    /**
     * This stays null until the panel has been created, so calling the fill or check methods
     * before that would throw a NullPointerException on getText.
     */
    protected JTextField edtItemId;

    private static final String PARAMETER_CONFIRM_SCALE_LOAD = "Confirm scale load manually";
    protected static final String EDITFIELDNAME_SUFFIX_ITEMID = "_ItemId";
    public static final String NAME_POSTFIX_INSTRUCTION_TEXT = "InstructionText";

    public ConfirmScaleLoadExceptionView0610(final IExceptionViewDelegate0610 exceptionViewDelegate)
    {
        super();
        delegate = exceptionViewDelegate;
    }

    public JPanel createConfirmScaleLoadManuallyPanel()
    {
        final JPanel exceptionPanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
        exceptionPanel.setUI(new PhaseExceptionPanelUI(exceptionPanel));

        String text = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "ConfirmScaleLoadExceptionLabel");
        exceptionPanel.add(PhaseSwingHelper.createJLabelSmall(text, "ConfirmScaleLoad"), PhaseColumnLayout.Column.FIRST_COLUMN);

        createFieldsConfirmScaleLoadInSecondColumn(exceptionPanel);

        ((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton().setName("ConfirmButtonScaleLoad");
        // The confirm button comes from the panel's PhaseColumnLayout, and the delegate configures
        // it under EXCEPTION_CHECK_KEY, the same key later used when the exception is filled.
        delegate.configureViewPropertyButton(((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton(), ConfirmScaleLoadExceptionView0610.EXCEPTION_CHECK_KEY);

        return exceptionPanel;
    }

    private void createFieldsConfirmScaleLoadInSecondColumn(final JPanel exceptionPanel)
    {
        final JPanel secondColumnPanel = PhaseSwingHelper.createPanel();
        // Zero rows with two columns lets the grid grow by rows, so each added field takes one
        // label cell and one field cell, with 9-pixel gaps.
        secondColumnPanel.setLayout(new GridLayout(0, 2, 9, 9));

        // The message id and the label's component name both get the ConfirmScaleLoad_ prefix,
        // giving ConfirmScaleLoad_ItemLabel and ConfirmScaleLoad_ItemID.
        edtItemId = addManualEntryField(secondColumnPanel, "_ItemId", QUALIFIER + "ItemLabel", QUALIFIER + "ItemID");

        exceptionPanel.add(secondColumnPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
    }

    private JTextField addManualEntryField(final JPanel secondColumnPanel, final String editFieldNameSuffix, final String msgId, final String labelName)
    {
        JTextField edtField = PhaseSwingHelper.createJTextField(IPhaseExecutor.Status.ACTIVE, MAX_LENGTH);
        // QUALIFIER and the suffix are appended to the name createJTextField already set. For
        // example, a name N becomes NConfirmScaleLoad__ItemId, because the suffix brings its own
        // underscore.
        edtField.setName(edtField.getName() + QUALIFIER + editFieldNameSuffix);
        // The field copies the container's enabled state once, at creation, and does not follow
        // later changes.
        edtField.setEnabled(secondColumnPanel.isEnabled());

        final JPanel innerSecondColumnPanel = PhaseSwingHelper.createPanel();
        innerSecondColumnPanel.setLayout(new BoxLayout(innerSecondColumnPanel, BoxLayout.Y_AXIS));
        // Rigid areas of half the standard edit height pad the field above and below inside its
        // grid cell.
        innerSecondColumnPanel.add(Box.createRigidArea(new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width, UIConstants.EDIT_PREFERRED_SIZE.height / 2)));
        innerSecondColumnPanel.add(edtField);
        innerSecondColumnPanel.add(Box.createRigidArea(new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width, UIConstants.EDIT_PREFERRED_SIZE.height / 2)));

        final JLabel identLabel = createIdentLabel(msgId, labelName);
        identLabel.setHorizontalAlignment(JLabel.RIGHT);

        secondColumnPanel.add(identLabel);
        secondColumnPanel.add(innerSecondColumnPanel);

        return edtField;
    }

    private JLabel createIdentLabel(final String msgId, final String labelName)
    {
        final JLabel identLabel = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage(MSG_PACK, msgId), labelName);
        identLabel.setHorizontalAlignment(JLabel.RIGHT);

        return identLabel;
    }

    public void fillConfirmScaleLoadException(final AbstractWeighPhaseBaseExecutor0610 executor)
    {
        // On a match, the exception text names the selected scale and the entry, and a null entry
        // becomes an empty string.
        if (isScalesLoadOk(executor))
        {
            String text = I18nMessageUtility.getLocalizedMessage(MSG_PACK,
                    "ConfirmScaleLoadPrefixExceptionText",
                    executor.getModel().getSelectedScalesEquipment().getName(),
                    StringUtils.defaultString(edtItemId.getText()));

            AbstractWeighExceptionView0610.fillParameterizedException(
                    PARAMETER_CONFIRM_SCALE_LOAD,
                    EXCEPTION_CHECK_KEY,
                    executor,
                    text);
        }
        else
        {
            // On a mismatch, the dialog shows the scale name, its current load and the entry, with
            // null values shown as empty strings.
            WDHelper0610.showErrorDialog(
                    MSG_PACK,
                    "UnexpectedScaleLoad_ErrorMsg",
                    executor.getModel().getSelectedScalesEquipment().getName(),
                    StringUtils.defaultString(executor.getModel().getSelectedScalesEquipment().getCurrentLoad()),
                    StringUtils.defaultString(edtItemId.getText())
            );
        }
    }

    private boolean isScalesLoadOk(final AbstractWeighPhaseBaseExecutor0610 executor)
    {
        final String scalesLoad = executor.getModel().getSelectedScalesEquipment().getCurrentLoad();
        final String manualEntry = edtItemId.getText();

        // Both the scale's load and the entry must be non-empty; otherwise the load counts as not
        // confirmed.
        if (!StringUtils.isEmpty(scalesLoad) && !StringUtils.isEmpty(manualEntry))
        {
            // The entry is resolved to an item from the text field, and a null result means the
            // check fails.
            IdentificationModel0610 entryModel = new IdentificationModel0610(edtItemId);
            entryModel.setQuietMode(true); // no error message if identification fails

            IIdentifiedItem0610 idItem = entryModel.getIdentifiedItem();

            if (idItem == null)
            {
                return false;
            }
            else
            {
                // The comparison is exact and case-sensitive, so a load of ABC is not confirmed by
                // an item whose identification string is abc.
                return scalesLoad.equals(idItem.getIdentificationString());
            }
        }
        else
        {
            return false;
        }
    }

    public JComponent getDefaultFocusComponentView()
    {
        return edtItemId;
    }
}

/*
 * Builds the exception panel for an option-valued parameter, with two columns. The first column
 * shows the bundle's short description and a localized override instruction that quotes the
 * current value and its description. The second column shows one always-enabled radio button per
 * entry in the model's list of choices. A radio click only records the chosen key in inputValue.
 * The confirm button's listener reads inputValue and either shows an error dialog or fires a view
 * property change named by a check key built from getCheckKeyPrefix and the bundle. setData later
 * reselects the button that matches the model's value.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.OptionValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.commons.lang3.StringUtils;

public class OptionValueExceptionPanel0210 extends AbstractBaseBundlePanel0210
{
    private static final long serialVersionUID = -255744605663685642L;
    /**
     * Filled by createSecondColumnPanel during construction, and read by setData and
     * getButtonGroup afterwards.
     */
    private ButtonGroup btnGroup = null;
    /**
     * Shared between the radio listener, which writes it, and the confirm listener, which reads
     * it. It stays null until the model's value matches a choice or the operator clicks a button;
     * while it is null, confirming shows the empty-value error.
     */
    private String inputValue = null;

    public OptionValueExceptionPanel0210(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
            final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view)
    {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);

        // Create the exception panel
        final JPanel exceptionPanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN);
        exceptionPanel.setName("overridePanel");
        exceptionPanel.setUI(new PhaseExceptionPanelUI(exceptionPanel));

        // Confirmation Dialog
        final String currentValue = (String) model.getValue(parameterBundle);
        final Map<String, String> map = model.getListOfChoicesMap(parameterBundle);
        // This is null when the current value is not a key of the choices map.
        final String currentValDescription = map.get(currentValue);
        String actualCurrentValue = currentValue;
        String actualCurrentDesc = currentValDescription;
        // When the current value is null, empty or whitespace, both message arguments become empty
        // strings. Otherwise the value and its looked-up description are passed as they are.
        if (!StringUtils.isNotBlank(currentValue))
        {
            actualCurrentValue = "";
            actualCurrentDesc = "";
        }

        String confirmationDialog = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "OptionExceptionOverrideValue_Instruction",
                new String[] { actualCurrentValue, actualCurrentDesc });
        // Fallback text for when no localized message is returned.
        if (confirmationDialog == null)
        {
            confirmationDialog = "NOT TRANSLATED OVERRIDE";
        }
        // The description and the instruction are joined by a line break and wrapped at a width of
        // 200.
        final JLabel brokenHeaderLabel = PhaseSwingHelper.createMultiLineLabel(
                model.getProcessParameterBundleShortDescriptionLabel(parameterBundle) + StringConstants.LINE_BREAK + confirmationDialog, 200);
        setComponentBundleName(brokenHeaderLabel, parameterBundle);
        exceptionPanel.add(brokenHeaderLabel, PhaseColumnLayout.Column.FIRST_COLUMN);

        // Second column
        exceptionPanel.add(createSecondColumnPanel(model, parameterBundle), PhaseColumnLayout.Column.SECOND_COLUMN);

        // Configure the confirm button
        configureConfirmButton(exceptionPanel, model, parameterBundle, view);

        add(exceptionPanel);
    }

    private JPanel createSecondColumnPanel(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle)
    {
        final JPanel secondColumnPanel = PhaseSwingHelper.createPanel();
        secondColumnPanel.setLayout(new BoxLayout(secondColumnPanel, BoxLayout.Y_AXIS));

        // Add all the buttons
        final String currentValue = (String) model.getValue(parameterBundle);

        /*
         * expected value is used to highlight a different radio button In order to be highlighted it should be both: enabled and
         * displayed, then it is checked with equals to see if the options match.
         */
        final String expectedValue = OptionValueParameterHelper0210.getExpectedValue(model, parameterBundle);
        // A button shows the expected-value marker only when the check is enabled, the value is
        // displayed, and its key equals the expected value.
        final boolean expectedValueCheckEnabled = OptionValueParameterHelper0210.getExpectedValueCheckEnabled(model, parameterBundle);
        final boolean expectedValueDisplayed = OptionValueParameterHelper0210.getExpectedValueDisplayed(model, parameterBundle);

        final ButtonGroup buttonGroup = new ButtonGroup();

        final OptionValueButtonListener buttonListener = new OptionValueButtonListener();

        final Iterator<Map.Entry<String, String>> it = model.getListOfChoicesMap(parameterBundle).entrySet().iterator();
        while (it.hasNext())
        {
            final Map.Entry<String, String> entry = it.next();
            final String key = entry.getKey(); // key equals to entry of the list of choices (key = value/ description
                                               // configured in ERC)
            final String description = entry.getValue();

            // For example, with both flags true and expected value "B", only the button keyed "B"
            // gets the marker. If either flag is false, no button gets it.
            final boolean showExpectedValue = expectedValueCheckEnabled && expectedValueDisplayed && StringUtils.equals(expectedValue, key);

            // Unlike the view panel, these buttons are always created enabled, whatever the phase
            // status.
            final PhaseRadioButton0300 radioBtn = new PhaseRadioButton0300(key, description, true, showExpectedValue);
            radioBtn.setName(parameterBundle.getUserDefinedIdentifier() + "_" + key + "_phaseRadioButton");
            radioBtn.addActionListener(buttonListener);

            // Preselecting the current value also seeds inputValue. Confirming without a click
            // therefore hits the same-value error whenever that value is non-empty.
            if (StringUtils.equals(key, currentValue))
            {
                // Select button.
                radioBtn.setSelected(true);
                inputValue = radioBtn.getKey();
            }
            else
            {
                radioBtn.setSelected(false);
            }

            buttonGroup.add(radioBtn);
            secondColumnPanel.add(radioBtn);

            // The 9-pixel gap goes only between buttons, never after the last one.
            if (it.hasNext())
            {
                // Add vertical spacing
                secondColumnPanel.add(Box.createRigidArea(new Dimension(0, 9)));
            }
        }

        setButtonGroup(buttonGroup);
        return secondColumnPanel;
    }

    @Override
    public void setData(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle processParameterBundle)
    {
        final String currentValue = (String) model.getValue(processParameterBundle);
        final Enumeration<AbstractButton> elements = getButtonGroup().getElements();
        while (elements.hasMoreElements())
        {
            final JRadioButton radioBtn = (JRadioButton) elements.nextElement();
            // Matching uses equals on the button key. A null current value matches nothing, so the
            // existing selection stays. The first match is selected, and the ButtonGroup clears
            // the others.
            if (((PhaseRadioButton0300) radioBtn).getKey().equals(currentValue))
            {
                radioBtn.setSelected(true);
                radioBtn.repaint();
                break;
            }
        }
    }

    private void setButtonGroup(final ButtonGroup buttonGroup)
    {
        this.btnGroup = buttonGroup;
    }

    public ButtonGroup getButtonGroup()
    {
        return btnGroup;
    }

    private void configureConfirmButton(final JPanel exceptionPanel, final RtPhaseModelGetValues0210 model,
            final IS88ProcessParameterBundle parameterBundle, final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view)
    {

        final PhaseColumnLayout layout = (PhaseColumnLayout) exceptionPanel.getLayout();
        final ConfirmButton confirmButton = layout.getConfirmButton();
        setComponentBundleName(confirmButton, parameterBundle);
        confirmButton.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(final ActionEvent e)
            {
                // The model is read at click time, so the comparison uses the value as it stands
                // when confirming, not at construction.
                final String oldValue = (String) model.getValue(parameterBundle);

                // The checks run in order. First, no choice at all gives the empty-value error.
                // Next, a choice equal to a non-empty stored value gives the same-value error.
                // Anything else, including any choice when the stored value is null or empty,
                // fires the property change from oldValue to inputValue.
                if (inputValue == null)
                {
                    PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "EmptyValue_ErrorMsg");
                }
                else if ((StringUtils.isNotEmpty(oldValue)) && (oldValue.equals(inputValue)))
                {
                    PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "SameValue_ErrorMsg");
                }
                else
                {
                    // Fire the confirm event
                    view.fireViewPropertyChange(model.generateCheckKey(getCheckKeyPrefix(model), parameterBundle), oldValue, inputValue);
                }
            }
        });
    }

    /**
     * Supplies the prefix of the check key used as the fired property name. This class returns
     * USEREXCEPTION.
     */
    protected String getCheckKeyPrefix(RtPhaseModelGetValues0210 model)
    {
        return "USEREXCEPTION";
    }

    /**
     * A single instance is shared by all buttons. It only records the clicked key and leaves the
     * model untouched until the confirm button fires.
     */
    class OptionValueButtonListener implements ActionListener
    {
        public OptionValueButtonListener()
        {
        }

        public void actionPerformed(ActionEvent e)
        {
            final PhaseRadioButton0300 myButton = (PhaseRadioButton0300) e.getSource();
            inputValue = myButton.getKey();
        }
    }

    /**
     * Intentionally a no-op here, because the buttons keep the state set at construction.
     */
    @Override
    public void enableInput(boolean enabled)
    {
    }

}

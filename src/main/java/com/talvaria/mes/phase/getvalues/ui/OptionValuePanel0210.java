/*
 * Builds the operator's input row for an option-valued parameter: a left column with the bundle's
 * description label and a right column of radio buttons, one per choice. While building, it
 * preselects the configured default and, if the model holds no value yet, writes that default into
 * the model. A click writes the chosen key to the model at once, marks it non-editable, disables
 * every button and may complete the phase. Whether buttons are enabled depends on the phase
 * status, on configuration and on the model's editability. setData and enableInput keep the
 * buttons in step with later changes.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.OptionValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Dimension;
import java.awt.FlowLayout;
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
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OptionValuePanel0210 extends AbstractBaseBundlePanel0210
{
    private static final long serialVersionUID = 1L;

    protected static final Log LOGGER = LogFactory.getLog(OptionValuePanel0210.class);

    /**
     * Set by createRightPanel and iterated by setData, setButtonsEnabled and enableInput. Those
     * methods rely on it having been set during construction.
     */
    private ButtonGroup btnGroup = null;

    public OptionValuePanel0210(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
            final int okayLabelWidth)
    {

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);

        // For example, with okayLabelWidth 1000 and a right column width R, the description label
        // wraps at 792 - R.
        final int leftColumnWidth = okayLabelWidth - 190 - PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 18;
        final JPanel leftPanel = createLeftPanel(model, parameterBundle, leftColumnWidth);
        // For example, with okayLabelWidth 1000 and a middle column width M, each radio button is
        // given width 791 - M.
        final int rightColumnWidth = okayLabelWidth - 200 - PhaseColumnLayout.MIDDLE_COLUMN_WIDTH - 9;
        final JPanel rightPanel = createRightPanel(model, parameterBundle, rightColumnWidth);

        // Gaps of 9 pixels frame the two columns on the left, in between and on the right.
        add(Box.createRigidArea(new Dimension(9, 0)));
        add(leftPanel);
        add(Box.createRigidArea(new Dimension(9, 0)));
        add(rightPanel);
        add(Box.createRigidArea(new Dimension(9, 0)));
    }

    private JPanel createLeftPanel(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle, final int width)
    {
        final JPanel labelsPanel = PhaseSwingHelper.createPanel();
        labelsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        final JLabel title = PhaseSwingHelper.createMultiLineLabel(model.getProcessParameterBundleDescriptionLabel(parameterBundle), width);
        // The name combines the bundle identifier, the label's existing name and a suffix.
        title.setName(parameterBundle.getUserDefinedIdentifier() + "_" + title.getName() + "_description");
        labelsPanel.add(title);
        return labelsPanel;
    }

    private JPanel createRightPanel(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle, final int width)
    {
        final JPanel radioPanel = PhaseSwingHelper.createPanel();
        radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));

        // Try to get the default value
        final String defaultValue = OptionValueParameterHelper0210.getDefaultValue(model, parameterBundle);

        final String expectedValue = OptionValueParameterHelper0210.getExpectedValue(model, parameterBundle);
        // Whether the configuration allows editing the value
        isValueConfiguredEditable = OptionValueParameterHelper0210.isValueConfiguredEditable(model, parameterBundle);

        final boolean expectedValueCheckEnabled = OptionValueParameterHelper0210.getExpectedValueCheckEnabled(model, parameterBundle);
        final boolean expectedValueDisplayed = OptionValueParameterHelper0210.getExpectedValueDisplayed(model, parameterBundle);

        final ButtonGroup buttonGroup = new ButtonGroup();

        final OptionValueButtonListener buttonListener = new OptionValueButtonListener(model, parameterBundle);

        final Iterator<Map.Entry<String, String>> it = model.getListOfChoicesMap(parameterBundle).entrySet().iterator();
        while (it.hasNext())
        {
            final Map.Entry<String, String> entry = it.next();
            final String key = entry.getKey();
            final String description = entry.getValue();

            // Create a new radio button
            final boolean enabled = (model.getStatus() == com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status.ACTIVE)
                    && isValueConfiguredEditable;

            final boolean showExpectedValue = expectedValueCheckEnabled && expectedValueDisplayed && StringUtils.equals(expectedValue, key);

            // A button is enabled only while the phase is ACTIVE and the configuration allows
            // editing. In every other status all buttons start disabled.
            final PhaseRadioButton0300 radioBtn = new PhaseRadioButton0300(key, description, enabled, showExpectedValue, width);
            radioBtn.setName(parameterBundle.getUserDefinedIdentifier() + "_" + key + "_phaseRadioButton");
            radioBtn.addActionListener(buttonListener);

            // The default button is selected no matter what value the model stores. setData
            // selects by the model's value instead.
            if (StringUtils.equals(key, defaultValue))
            {
                radioBtn.setSelected(true);
                // The default is written only when the model has no value, and it is stored as
                // both value and old value. The setValue flag here is false, whereas the click
                // listener passes true. Phase data is marked only in ACTIVE status.
                if (!model.hasValue(parameterBundle))
                {
                    model.setValue(parameterBundle, defaultValue, false);
                    model.setOldValue(parameterBundle, defaultValue);
                    if (model.getStatus() == com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status.ACTIVE)
                    {
                        model.setPhaseData(parameterBundle, true);
                    }
                }
            }
            else
            {
                radioBtn.setSelected(false);
            }

            buttonGroup.add(radioBtn);
            radioPanel.add(radioBtn);
            if (it.hasNext())
            {
                // add vertical spacing
                radioPanel.add(Box.createRigidArea(new Dimension(0, 9)));
            }
        }

        setButtonGroup(buttonGroup);
        // This must follow setButtonGroup, because setButtonsEnabled iterates getButtonGroup.
        setReadOnlyIfNeeded(model, parameterBundle, isValueConfiguredEditable);

        return radioPanel;
    }

    private void setReadOnlyIfNeeded(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
            final boolean enabled)
    {
        // PREVIEW disables every button. Statuses other than PREVIEW and ACTIVE change nothing
        // here, because those buttons were already created disabled.
        if (model.getStatus() == com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status.PREVIEW)
        {
            setButtonsEnabled(false);
        }
        else if (model.getStatus() == com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status.ACTIVE)
        {
            LOGGER.debug("active phase checks");
            // In ACTIVE status, buttons are disabled when the configuration forbids editing or
            // when the model reports the value as not editable.
            if (!enabled || !model.isValueEditable(parameterBundle))
            {
                setButtonsEnabled(false);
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

    @Override
    public void setData(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle processParameterBundle)
    {
        // A null model value clears the selection entirely, so no radio stays checked.
        if (model.getValue(processParameterBundle) == null)
        {
            getButtonGroup().clearSelection();
            return;
        }

        final String currentValue = (String) model.getValue(processParameterBundle);
        final Enumeration<AbstractButton> elements = getButtonGroup().getElements();
        while (elements.hasMoreElements())
        {
            final JRadioButton radioBtn = (JRadioButton) elements.nextElement();
            // Only the first button whose key equals the model value is selected, and the
            // ButtonGroup deselects the rest. A value matching no key leaves the selection as it
            // was.
            if (((PhaseRadioButton0300) radioBtn).getKey().equals(currentValue))
            {
                radioBtn.setSelected(true);
                radioBtn.repaint();
                break;
            }
        }
    }

    void setButtonsEnabled(Boolean value)
    {
        final Enumeration<AbstractButton> elements = getButtonGroup().getElements();
        while (elements.hasMoreElements())
        {
            final PhaseRadioButton0300 radioBtn = (PhaseRadioButton0300) elements.nextElement();
            radioBtn.setEnabled(value);
        }
    }

    private class OptionValueButtonListener implements ActionListener
    {
        private RtPhaseModelGetValues0210 model;
        private IS88ProcessParameterBundle parameterBundle;

        public OptionValueButtonListener(final RtPhaseModelGetValues0210 theModel, final IS88ProcessParameterBundle theParameterBundle)
        {
            model = theModel;
            parameterBundle = theParameterBundle;
        }

        /**
         * The order matters. The old value is captured before setValue overwrites it, and the
         * value is marked non-editable before it is stored. After phase data is flagged,
         * enableInput(false) locks every button, so each bundle takes a single click.
         */
        public void actionPerformed(final ActionEvent e)
        {
            final PhaseRadioButton0300 myButton = (PhaseRadioButton0300) e.getSource();
            final String oldValue = (String) model.getValue(parameterBundle);
            model.setOldValue(parameterBundle, oldValue);
            model.setValueNonEditable(parameterBundle);

            // Set new value
            model.setValue(parameterBundle, myButton.getKey(), true);
            model.setPhaseData(parameterBundle, true);

            enableInput(false);

            // One-click completion
            if (OptionValueParameterHelper0210.getOneClickCompletionEnabled(model, parameterBundle) && model.hasOneDynamicProcessParameterBundle())
            {
                model.getExecutor().getPhaseCompleter().completePhase();
            }
        }
    }

    @Override
    public void enableInput(boolean enabled)
    {
        // A request to enable is ignored when isValueConfiguredEditable() reports false. Requests
        // to disable always apply.
        if (enabled && !isValueConfiguredEditable())
            return;

        final Enumeration<AbstractButton> elements = getButtonGroup().getElements();
        while (elements.hasMoreElements())
        {
            final JRadioButton radioBtn = (JRadioButton) elements.nextElement();
            radioBtn.setEnabled(enabled);
        }
    }
}

/*
 * Builds one row of the GetValues phase for a multi-line text bundle: a description label on the
 * left, and on the right a text area with an optional expected-value block below it. The
 * constructor builds the right panel first, which creates the input field and edit panel and
 * stores them in fields, and only then starts the resizer, which needs those fields and
 * rightPanelWidth. While the phase is active, the text area's input verifier writes the entered
 * text into the model, marks the value non-editable and disables the field. setData copies the
 * model's value back into the field. Static helpers create the touch field and its edit panel, and
 * reach the JTextArea nested inside it.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseControlHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.AlphaNumericTouchField;
import com.talvaria.mes.clientfw.pec.ifc.view.AlphaNumericTouchFieldResizer;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBarDeactivatorFocusListener;
import com.talvaria.mes.clientfw.pec.ifc.view.TouchField;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseViewGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.TextValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bundle panel for GetValues Phase with a multi line text value and an optional expected value
 */
public class TextValuePanel0210 extends AbstractBaseBundlePanel0210 {

    protected final static Log LOGGER = LogFactory.getLog(TextValuePanel0210.class);

    private static final long serialVersionUID = 1L;
    /**
     * Set by createTextPanel and then shared by setData, enableInput, the input verifier and the
     * resizer, so it must not be replaced after construction.
     */
    private transient TouchField inputField;
    private transient InputTextFieldResizer inputTextResizer;
    private transient RtPhaseModelGetValues0210 theModel;
    /**
     * Computed in createRightPanel and read by the InputTextFieldResizer constructor as its
     * initial width; it is still 0 if the resizer is built before the right panel.
     */
    private int rightPanelWidth;
    /**
     * Edit panel that hosts inputField; the resizer changes its height together with the field's.
     */
    private transient Panel ePanel;

    public TextValuePanel0210(RtPhaseModelGetValues0210 theModel, IS88ProcessParameterBundle bundle,
            int middlePanelWidth) {
        super();

        this.theModel = theModel;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);

        // create left panel
        JPanel leftPanel = PhaseSwingHelper.createPanel();
        leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Width left for the description after the right column, a 190-pixel block and an 18-pixel
        // margin; for example, a middle width of 900 and a right column of 300 give 900 - 300 -
        // 190 - 18 = 392.
        int textWidth = middlePanelWidth - PhaseColumnLayout.RIGHT_COLUMN_WIDTH
                - 190 - 18;

        // The description is added only in PREVIEW or ACTIVE status; for any other status the left
        // panel stays empty but keeps its place in the row.
        if (theModel.getStatus() == IPhaseExecutor.Status.PREVIEW
                || theModel.getStatus() == IPhaseExecutor.Status.ACTIVE) {
            JLabel descLabel = PhaseSwingHelper
                    .createMultiLineLabel(theModel.getProcessParameterBundleDescriptionLabel(bundle), textWidth);
            descLabel.setName(bundle.getUserDefinedIdentifier() + "_" + descLabel.getName() + "_description");
            leftPanel.add(descLabel);
        }

        // create right panel
        JPanel rightPanel = createRightPanel(theModel, bundle, middlePanelWidth);

        // Must come after createRightPanel, because the resizer's constructor reads inputField and
        // rightPanelWidth, which that call assigns.
        inputTextResizer = new InputTextFieldResizer();
        inputTextResizer.startup();

        // 9-pixel struts keep the left and right panels apart and away from the row's edges.
        add(Box.createRigidArea(new Dimension(9, 0)));
        add(leftPanel);
        add(Box.createRigidArea(new Dimension(9, 0)));
        add(rightPanel);
        add(Box.createRigidArea(new Dimension(9, 0)));
    }

    private JPanel createRightPanel(RtPhaseModelGetValues0210 theModel, IS88ProcessParameterBundle bundle,
            int middlePanelWidth) {
        JPanel rightPanel = PhaseSwingHelper.createPanel();
        GroupLayout layout = new GroupLayout(rightPanel);
        rightPanel.setLayout(layout);
        rightPanel.setOpaque(false);

        // For example, a middle width of 900 with a middle column of 400 gives 900 - 200 - 400 - 9
        // = 291 pixels, which is used for both the text area and the expected-value block.
        rightPanelWidth = middlePanelWidth - 200
                - PhaseColumnLayout.MIDDLE_COLUMN_WIDTH - 9;

        JPanel textPanel = createTextPanel(theModel, bundle, rightPanelWidth);
        JPanel expectedValuePanel = createExpectedValuePanelVertical(theModel, bundle, rightPanelWidth);

        // The text panel sits above the expected-value panel, and both are held at their preferred
        // size so neither stretches with the row.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(textPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                .addComponent(expectedValuePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE));

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                        .addComponent(textPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                .addComponent(expectedValuePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)));
        return rightPanel;

    }

    private JPanel createTextPanel(RtPhaseModelGetValues0210 theModel, IS88ProcessParameterBundle bundle,
            int panelWidth) {
        JPanel panel = PhaseSwingHelper.createPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        panel.setOpaque(false);

        // create input field
        inputField = createAlphaNumericEditField(theModel.getStatus());

        inputField.getInputField().setMultiline(true);
        inputField.getInputField().setScrollBars(4);

        // getTextArea digs through the input field's panel and scroll pane, so this runs only
        // after the field has been switched to multi-line.
        TextValuePanel0210.getTextArea(inputField).setName(bundle.getUserDefinedIdentifier() + "_" + "textArea");
        // Both the outer touch field and its inner input get twice the standard edit height as the
        // starting size, which the resizer later adjusts.
        inputField.setPreferredSize(new Dimension(panelWidth, 2 * UIConstants.EDIT_PREFERRED_SIZE.height));
        inputField.getInputField()
                .setPreferredSize(new Dimension(panelWidth, 2 * UIConstants.EDIT_PREFERRED_SIZE.height));
        // Verifier and focus listener are attached only for an active phase; in preview or any
        // other status, leaving the text area never writes to the model.
        if (theModel.getStatus().equals(IPhaseExecutor.Status.ACTIVE)) {
            TextValuePanel0210.getTextArea(inputField).setInputVerifier(new TextInputVerifier(theModel, bundle));
            //Add a Focus Listener to that control to be able to activate/deactivate the ControlBar
            // in case we have a multi line edit field! This needs to be done only once per phasecontrol!
            TextValuePanel0210.getTextArea(inputField).addFocusListener(new ControlBarDeactivatorFocusListener());
        }
        if (theModel.getStatus().equals(IPhaseExecutor.Status.ACTIVE)) {
            configureTabBehavior(inputField);
        }

        ePanel = createEditPanel(panelWidth, 2 * UIConstants.EDIT_PREFERRED_SIZE.height);
        ePanel.add(inputField);

        String defaultVal = null;

        // A non-empty default is shown in the field. If the model holds no value yet, the default
        // is also stored as the value and the old value, and it is persisted as phase data only
        // when the phase is active. Any exception is logged and the field keeps whatever text it
        // had.
        try {
            defaultVal = TextValueParameterHelper0210.getDefaultValue(theModel, bundle);

            if (!defaultVal.isEmpty()) {
                inputField.setText(defaultVal);
                if (!theModel.hasValue(bundle)) {
                    // immediately transfer the Value we have just set
                    theModel.setValue(bundle, defaultVal, false);
                    theModel.setOldValue(bundle, defaultVal);
                    if (theModel.getStatus() == IPhaseExecutor.Status.ACTIVE) {
                        theModel.setPhaseData(bundle, true);
                    }
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Failed to convert MeassuredValue to the Default-UoM", ex);
        }

        // Stored on the panel so that enableInput(true) can later refuse to unlock a value that is
        // configured as not editable.
        this.isValueConfiguredEditable = TextValueParameterHelper0210.isValueConfiguredEditable(theModel, bundle);
        // The field is locked if either the configuration or the model's current state forbids
        // editing.
        if (!isValueConfiguredEditable || !theModel.isValueEditable(bundle)) {
            enableInput(false);
        }

        // The edit panel is held at its preferred size, so only the resizer changes its height.
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(ePanel.getJComponent(),
                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup().addComponent(ePanel.getJComponent(), GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        return panel;
    }

    private JPanel createExpectedValuePanelVertical(RtPhaseModelGetValues0210 theModel,
            IS88ProcessParameterBundle bundle, int middlePanelWidth) {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        panel.setOpaque(false);

        // show the expected value only if its check is enabled and it is configured to be displayed
        if (TextValueParameterHelper0210.getExpectedValueCheckEnabled(theModel, bundle)
                && TextValueParameterHelper0210.getExpectedValueDisplayed(theModel, bundle)) {
            // Label
            JLabel name = PhaseSwingHelper.createMultiLineLabel(
                    TextValueParameterHelper0210.getExpectedValueName(theModel, bundle), middlePanelWidth);
            name.setName(bundle.getUserDefinedIdentifier() + "_" + "expectedName");

            // nvlDrawable turns a null result from wrap into a NullDrawable0210, so getUIComponent
            // always has a target. The cast below needs that component to be a JLabel.
            JComponent exp = nvlDrawable(TextValueParameterHelper0210.wrap(
                    TextValueParameterHelper0210.getExpectedValue(theModel, bundle))).getUIComponent(middlePanelWidth);
            exp.setName(bundle.getUserDefinedIdentifier() + "_" + "expectedValue");
            ((JLabel)exp).setHorizontalAlignment(JLabel.LEFT);

            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(exp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE));

            layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(
                    layout.createParallelGroup()
                    .addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)
                    .addComponent(exp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)));
        }
        return panel;
    }

    /**
     * Set value to the GUI
     *
     * @param theModel
     * @param bundle
     */
    @Override
    public void setData(RtPhaseModelGetValues0210 theModel, IS88ProcessParameterBundle bundle) {

        // set input value (if available)
        if (theModel.getValue(bundle) != null) {
            // The model value is cast to String; a null value clears the field instead of keeping
            // stale text.
            inputField.setText((String)theModel.getValue(bundle));
        } else {
            inputField.setText("");
        }
    }

    /**
     * Swing calls verify when focus tries to leave the text area, and a false result keeps the
     * focus there. So the method both checks the value and, as a side effect, commits it to the
     * model.
     */
    class TextInputVerifier extends InputVerifier {
        private RtPhaseModelGetValues0210 model;
        private IS88ProcessParameterBundle parameterBundle;

        public TextInputVerifier(RtPhaseModelGetValues0210 theModel, IS88ProcessParameterBundle bundle) {
            model = theModel;
            parameterBundle = bundle;
        }

        @Override
        public boolean verify(JComponent input) {
            // The value currently held by the model, which serves as the baseline for deciding
            // whether the entry changed.
            String oldValue = (String)model.getValue(parameterBundle);

            String textFromInput = ((JTextArea)input).getText();
            String newValue;

            // With an empty entry and no stored value nothing happens. With an empty entry and a
            // stored value, the stored value is cleared with the flag false. Both cases let focus
            // leave.
            if (StringUtils.isEmpty(textFromInput) && (oldValue == null)) {
                return true;
            } else if (StringUtils.isEmpty(textFromInput) && (oldValue != null)) {
                model.setValue(parameterBundle, null, false);
                return true;
            } else {
                newValue = StringUtils.isEmpty(textFromInput) ? null : textFromInput;
            }

            // Example: with a maximum of 10, a 12-character entry shows the range error with the
            // text, "0" and "10", newValue becomes null, and verify returns false so focus stays
            // in the area.
            int uiMaxTextLenBySchema = TextValueParameterHelper0210.getMaxTextLength();
            if (StringUtils.isNotEmpty(newValue) && newValue.length() > uiMaxTextLenBySchema) {
                String minLen = Integer.toString(0);
                String maxLen = Integer.toString(uiMaxTextLenBySchema);

                PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210",
                        "TextRangeViolation_ErrorMsg", new Object[] { newValue, minLen, maxLen });
                newValue = null;
            } else if ((oldValue == null && newValue != null) || (newValue != null && !oldValue.equals(newValue))) {
                model.setValueNonEditable(parameterBundle);
                model.setValue(parameterBundle, newValue, true);
                model.setOldValue(parameterBundle, oldValue);

                model.setPhaseData(parameterBundle, true);

                enableInput(false); // have just set a value... this is the final one then
            } else if (newValue == null) {
                PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "EmptyValue_ErrorMsg",
                        new Object[] { });
            }

            // and this is also the last time that this control will set a "final" value
            if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
                model.setValueNonEditable(parameterBundle);
                model.setValue(parameterBundle, newValue, true);
                model.setOldValue(parameterBundle, oldValue);
                enableInput(false); // have just set a value... this is the final one then
            }

            // Focus may leave whenever a value survived the checks; only an over-long entry keeps
            // it.
            return newValue != null;
        }
    }

    @Override
    public void enableInput(boolean enabled) {

        // Enabling is refused for a value configured as non-editable, while disabling always takes
        // effect. The inner input is made read-only and the outer touch field is disabled.
        if (enabled && !isValueConfiguredEditable()) {
            return;
        }
        // Set the underlying JComponent to non-editable
        inputField.getInputField().setReadOnly(!enabled);
        inputField.setEnabled(enabled);
    }

    /**
     * Replace a null Drawable with a valid one though.
     *
     * @param drawable
     * @return - a not null drawable
     */
    private static IDrawable0210 nvlDrawable(IDrawable0210 drawable) {
        return drawable == null ? new NullDrawable0210() : drawable;
    }

    /**
     * Creates an alphanumeric EditField that is enabled and reachable by tab only for an active phase.
     */
    public static TouchField createAlphaNumericEditField(IPhaseExecutor.Status status) {
        // For a non-active status the field is disabled and skipped by Tab. For ACTIVE it gets tab
        // index 0 on both the touch field and its inner input, plus the focus marker.
        AlphaNumericTouchField editField = new AlphaNumericTouchField();

        // Tab stop and tab index are set on the TouchField and on the underlying InputField separately
        editField.setEnabled((status == IPhaseExecutor.Status.ACTIVE) ? true : false);
        editField.setTabStop((status == IPhaseExecutor.Status.ACTIVE) ? true : false);
        editField.getInputField().setTabStop((status == IPhaseExecutor.Status.ACTIVE) ? true : false);

        if (status == IPhaseExecutor.Status.ACTIVE) {
            editField.setTabIndex(0);
            editField.getInputField().setTabIndex(0);
            configureTouchFieldFocusMarker(editField);
        }

        // make the DockPane transparent
        PhaseControlHelper.setTransparent(editField);

        return editField;
    }

    /**
     * @param touchField
     *            configures the focus marker of the text component inside the underlying jpanel of the editfield
     */
    public static void configureTouchFieldFocusMarker(TouchField touchField) {
        // Needs the input field's native component to be a JPanel whose first child is the text
        // component; any other structure fails with a ClassCastException.
        JTextComponent textComp =
                (JTextComponent)((JPanel)touchField.getInputField().getNativeComponent()).getComponent(0);
        CommonSwingHelper.configureTextFieldFocusMarker(textComp);
    }

    /**
     * Creates panel to embed edit fields.
     */
    public static Panel createEditPanel(int width, int height) {
        Panel ePanel = new Panel();

        ePanel.setLayoutStyle(0);

        // Width and height come from the caller; createTextPanel passes the panel width and twice
        // the standard edit height.
        ePanel.setPreferredSize(new Dimension(width, height));
        ePanel.setDock(5);
        ePanel.setBorderStyle(0);

        ePanel.setName("panelPhaseEdit");

        // make the DockPane transparent
        PhaseControlHelper.setTransparent(ePanel);

        return ePanel;
    }

    public static JTextArea getTextArea(TouchField textField) {
        // Path from touch field to text area: the input's JComponent is a JPanel, its first child
        // is a JScrollPane, and the viewport's first child is the JTextArea. A different nesting
        // fails with a ClassCastException.
        JTextArea textArea = (JTextArea)(getTextScrollPane(textField).getViewport().getComponent(0));
        return textArea;
    }

    public static JScrollPane getTextScrollPane(TouchField textField) {
        JPanel panel = (JPanel)textField.getInputField().getJComponent();
        JScrollPane pane = (JScrollPane)panel.getComponent(0);
        return pane;
    }

    public static void configureTabBehavior(TouchField textField) {
        textField.getInputField().addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // A pressed Tab moves focus to the next component and is consumed, so it is not
                // processed further as typed input.
                if (e.getKeyChar() == '\t') {
                    ((Component)e.getSource()).transferFocus();
                    e.consume();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
    }

    /**
     * Shared resize logic: a height change of delta is applied to the edit panel, the touch field
     * and its inner input alike, so the three stay the same height.
     */
    private abstract class TextFieldResizer extends AlphaNumericTouchFieldResizer {
        TextFieldResizer(AlphaNumericTouchField theTextField, Dimension theInitialDimension) {
            super(theTextField, theInitialDimension);
        }

        protected void changePreferredHeightOf(AlphaNumericTouchField theInputField, Panel panelOfInputField,
                int delta) {

            changePreferredHeight(panelOfInputField, delta);
            changePreferredHeight(theInputField, delta);

            changePreferredHeight(theInputField.getInputField(), delta);
            // After its size changes, the inner input is pinned back to the top-left corner of its
            // container.
            theInputField.getInputField().setLocation(0, 0);
        }

        protected void changePreferredHeightOfJCompoment(JComponent control, int delta) {
            setPreferredSizeOfJComponent(control,
                    new Dimension(control.getPreferredSize().width, control.getPreferredSize().height + delta));
        }

        /**
         * When a dimension is given, the whole phase view obtained from the model's executor is
         * invalidated and validated again, so that it lays itself out anew.
         */
        protected void setPreferredSizeOfJComponent(JComponent control, Dimension dimension) {
            if (dimension != null) {
                RtPhaseViewGetValues0210 phaseView0210 = theModel.getExecutor().getView();

                Component invalidComponent = phaseView0210;
                invalidComponent.invalidate();
                invalidComponent.validate();
            }
        }
    }

    private class InputTextFieldResizer extends TextFieldResizer {
        InputTextFieldResizer() {
            // Built from the inputField and rightPanelWidth that the constructor has already set
            // through createRightPanel.
            super((AlphaNumericTouchField)inputField,
                    new Dimension(rightPanelWidth, 2 * UIConstants.EDIT_PREFERRED_SIZE.height));
        }

        /**
         * A delta of 20 adds 20 pixels to the edit panel, the touch field and its input, and then
         * to this whole row panel; a negative delta shrinks them by the same amount.
         */
        protected void changeHeight(int delta) {
            changePreferredHeightOf((AlphaNumericTouchField)inputField, ePanel, delta);
            changePreferredHeightOfJCompoment(TextValuePanel0210.this, delta);
        }
    }

}

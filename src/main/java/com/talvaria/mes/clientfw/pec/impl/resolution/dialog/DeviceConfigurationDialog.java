/*
 * Builds a dialog that sets the horizontal and vertical scaling percentages of a screen device.
 * Each axis has a slider and a text field that are kept in step, and a preview shows the device
 * outline with the scaled area inside it. The constructor computes the starting percentages and
 * the buttons. createContentWithHeaderMessage then sizes the preview, builds the rows and
 * afterwards writes the starting values into the fields. A slider change rewrites its text field
 * and redraws the preview. Each text edit revalidates both fields and enables or disables OK and
 * Apply, and losing focus commits a valid value to the slider. Apply hands the slider values to
 * PECZoomManager, and the horizontal controls are hidden whenever
 * PECDeviceProperties.DISABLE_HORIZONTAL_SCALING is set.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.dialog;

import static javax.swing.GroupLayout.Alignment.BASELINE;
import static javax.swing.GroupLayout.Alignment.LEADING;
import static javax.swing.GroupLayout.Alignment.TRAILING;

import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing.KeyboardType;
import com.talvaria.mes.clientfw.commons.ifc.view.popup.TabOrderTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.dialog.AbstractPECBaseDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.PECBaseDialog;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.MathUtils;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.PECDeviceProperties;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.PECZoomManager;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.ScalingDimension;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.ScreenDevice;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class DeviceConfigurationDialog extends PECBaseDialog {

   private static final long serialVersionUID = 1L;
   /**
    * Name of message catalog for messages used in this class.
    */
   private static final String MSGCAT = "ui_DeviceConfig";

   /**
    * Hold the percentages as typed; they are checked against the range of the slider on the same
    * axis and reach that slider only through updateSlider.
    */
   private JTextField horizontalScalingTextField;
   private JTextField verticalScalingTextField;

   /**
    * The slider values, not the text fields, are what getResult returns.
    */
   private PECZoomSlider horizontalValueSlider;
   private PECZoomSlider verticalValueSlider;
   private JButton fullScreenButton;

   /**
    * Draws the device outline; addGraphPECConf copies its origin, so it must be created first.
    */
   private JPanel deviceGraphPanel;

   /**
    * Lower bound for getPreferredSize on each axis.
    */
   private static final Dimension DEFAULT_SIZE = new Dimension(700, 300);

   /**
    * Only used as MULTIPLEGAP / 4, which is a 7 pixel gap after integer division.
    */
   private static final int MULTIPLEGAP = 30;

   /**
    * Value the full-screen button puts on both sliders.
    */
   private static final int MAXRANGE = 100;

   /* Minor tick spacing */
   private static final int SLIDER_STICKS_RANGE = 20;

   /**
    * Pixel length of the longer side of the preview; setDeviceValue derives the shorter side from
    * the screen's aspect ratio.
    */
   private static final int DEVICE_GRAPH_CONST = 400;

   /**
    * Stay 0 until setDeviceValue runs, so sliders and preview panels must be built after it.
    */
   private int pecDeviceWidth = 0;
   private int pecDeviceHeight = 0;
   private PECSizeVisualizationPanel pecGraphPanelCreation;

   /**
    * Thickness of both sliders: the height of the horizontal one and the width of the vertical
    * one.
    */
   private static final int BASE_HEIGHT = 60;

   /**
    * Leading gap to the left of the horizontal slider.
    */
   private static final int SPACE_VALUE = 70;
   /**
    * Derived in setDeviceValue from the preview size and BASE_HEIGHT; read when the sliders are
    * created.
    */
   private Dimension horSliderDimensions;
   private Dimension verSliderDimensions;

   private static final Dimension SHORT_LABEL_DIMENSION = new Dimension(30, 30);
   private static final Dimension INPUT_FIELD_DIMENSION = new Dimension(50, 30);
   private final JButton applyButton;
   /**
    * Assigned before the scale values are evaluated, because both evaluate methods read it.
    */
   private final transient ScreenDevice screenDevice;
   /**
    * Starting percentages, fixed at construction; written into the sliders at creation and into
    * the text fields by setDeviceConfigValues.
    */
   private final int horizontalScaleValue;
   private final int verticalScaleValue;

   /**
    * Client property key: when focus leaves an invalid text field for a component marked TRUE, no
    * error dialog is shown.
    */
   private static final String PROPERTY_NAME_DO_NOT_VALIDATE = "DoNotValidate";

   /**
    * Order matters: the device is stored before the scale values are read, the default buttons are
    * cleared before OK/Cancel and Apply are added, and Apply's existing listeners are then
    * replaced with the one that applies the scaling.
    */
   public DeviceConfigurationDialog(ScreenDevice theScreenDevice) {
      super(DialogType.DEVICE);
      screenDevice = theScreenDevice;
      horizontalScaleValue = evaluateHorizontalScaleValue();
      verticalScaleValue = evaluateVerticalScaleValue();
      clearButtonPanel();
      addOKCancelButtons(AbstractPECBaseDialog.OK_MSG, AbstractPECBaseDialog.CANCEL_MSG, DialogEvent.OK_OPTION,
            DialogEvent.CANCEL_OPTION, true);
      String applyBtnMsg = I18nMessageUtility.getLocalizedMessage(MSGCAT, "apply_Button");
      applyButton = addOtherButtons(applyBtnMsg, applyBtnMsg, DialogEvent.CUST10_OPTION, DialogEvent.CUST11_OPTION,
            false);
      addListenerToApplyButton(applyButton);
   }

   /**
    * A current value of 0 falls back to the device minimum, and a value above the maximum factor
    * is clamped to it; for example, with a maximum of 100 a current 150 becomes 100.
    */
   private int evaluateHorizontalScaleValue() {
      int horizontalScale = PECDeviceProperties.getHorizontalScaleCurrent(screenDevice);
      if (0.0 == horizontalScale) {
         horizontalScale = PECDeviceProperties.getHorizontalScaleMin(screenDevice);
      } else if (horizontalScale > PECDeviceProperties.getMaxScaleFactor()) {
         horizontalScale = PECDeviceProperties.getMaxScaleFactor();
      }
      return horizontalScale;
   }
   /**
    * Same rule as the horizontal case, except that any value of 0 or below falls back to the
    * vertical minimum.
    */
   private int evaluateVerticalScaleValue() {
      int verticalScale = PECDeviceProperties.getVerticalScaleCurrent(screenDevice);
      if (0 >= verticalScale) {
         verticalScale = PECDeviceProperties.getVerticalScaleMin(screenDevice);
      } else if (verticalScale > PECDeviceProperties.getMaxScaleFactor()) {
         verticalScale = PECDeviceProperties.getMaxScaleFactor();
      }
      return verticalScale;
   }

   /**
    * Takes the larger value on each axis; a main panel of 650x420 gives 700x420.
    */
   @Override
   public Dimension getPreferredSize() {
      int width = Math.max(DEFAULT_SIZE.width, getMainPanel().getPreferredSize().width);
      int height = Math.max(DEFAULT_SIZE.height, getMainPanel().getPreferredSize().height);
      return new Dimension(width, height);
   }

   /**
    * The title is built from the current device name; the call passes no message lines and returns
    * whatever option showDialogWithHeaderAndMessage reports.
    */
   public int showDialog() {
      String title = I18nMessageUtility.getLocalizedMessage(MSGCAT, "currentDevice_TextLabel",
            new String[] { PECDeviceProperties.getCurrentDeviceName() });
      return showDialogWithHeaderAndMessage(title, null);
   }

   /**
    * Lays out three grid rows (header, content, buttons) that share one constraints object.
    * setDeviceValue must come first because the slider and preview sizes read the fields it sets.
    */
   protected void createContentWithHeaderMessage(String deviceHeader, String... messages) {
      setDeviceValue();
      getMainPanel().setLayout(new GridBagLayout());
      GridBagConstraints gridBagDevice = new GridBagConstraints();
      gridBagDevice.anchor = GridBagConstraints.FIRST_LINE_START;
      int yIndex = 0;

      /*
       * Title
       */
      addHeader(yIndex++, deviceHeader, gridBagDevice);

      /*
       * Content Panel
       */
      addContentPanel(yIndex++, gridBagDevice);

      /*
       * Button Panel
       */
      addButtonPanel(yIndex, gridBagDevice);
      // Runs after the content is built, because the sequence refers to the sliders, text fields
      // and full-screen button.
      configureFocusTraversalPolicy();

      // Pressing Cancel or full screen while a field is invalid must not raise the focus-lost
      // error dialog.
      getCancelButton().putClientProperty(PROPERTY_NAME_DO_NOT_VALIDATE, Boolean.TRUE);
      fullScreenButton.putClientProperty(PROPERTY_NAME_DO_NOT_VALIDATE, Boolean.TRUE);

      SwingUtilitiesEx.centerWindow(this);
      // Writing the text fields fires their document listeners, so OK and Apply are enabled or
      // disabled from the starting values.
      SwingUtilitiesEx.invokeLater(this::setDeviceConfigValues, 3);
   }


   /**
    * Puts the icon, if any, in column 0 and the header in column 1. With an empty header only the
    * icon is added. The insets, fill and gridx set here stay on the shared constraints for the
    * rows added later.
    */
   private void addHeader(int gridy, String deviceHeader, GridBagConstraints gridBagDevice) {
      int gap = 18;
      gridBagDevice.gridy = gridy;

      JLabel jLabel = getIcon();
      if (jLabel != null) {
         gridBagDevice.insets = new Insets(gap, gap, 0, 14);
         gridBagDevice.gridx = 0;
         getMainPanel().add(jLabel, gridBagDevice);
      }

      if (StringUtils.isEmpty(deviceHeader)) {
         return;
      }

      gridBagDevice.insets = new Insets(gap, 0, 14, gap);
      gridBagDevice.fill = GridBagConstraints.HORIZONTAL;
      gridBagDevice.gridx = 1;
      JPanel headerPanel = createHeaderWithoutTimestamp(deviceHeader);
      DialogHelper.setConcatedName(headerPanel, "PhaseDialog", "Header");
      getMainPanel().add(headerPanel, gridBagDevice);
   }

   /**
    * Column 1 with weights of 1 makes the content panel take all extra space in the dialog.
    */
   private void addContentPanel(int gridy, GridBagConstraints gridBagDevice) {
      JPanel contentPanel = createContainPanel();
      gridBagDevice.insets = new Insets(0, 0, 14, 18);
      gridBagDevice.fill = GridBagConstraints.BOTH;
      gridBagDevice.gridx = 1;
      gridBagDevice.gridy = gridy;
      gridBagDevice.weightx = 1;
      gridBagDevice.weighty = 1;
      getMainPanel().add(contentPanel, gridBagDevice);
   }

   /**
    * gridx and fill are not reset, so the button panel keeps column 1 and BOTH from
    * addContentPanel; only the weights go back to 0.
    */
   private void addButtonPanel(int gridy, GridBagConstraints gridBagDevice) {
      gridBagDevice.insets = new Insets(0, 0, 18, 0);
      gridBagDevice.gridy = gridy;
      gridBagDevice.weightx = 0;
      gridBagDevice.weighty = 0;
      getMainPanel().add(getButtonPanel(), gridBagDevice);
   }

   /**
    * Stacks three GroupLayout panels under the title: the horizontal slider with its field, the
    * vertical slider beside the preview, and the vertical field with the full-screen button. The
    * third is built last because its setup installs listeners on both text fields, and the
    * horizontal field is created only by the first.
    */
   private JPanel createContainPanel() {
      JPanel containPanel = new JPanel();
      containPanel.setOpaque(false);
      containPanel.setLayout(new BorderLayout());
      String configTitle = I18nMessageUtility.getLocalizedMessage(MSGCAT, "configureScreenSize_Title");
      JLabel configTitleLabel = new JLabel(configTitle);
      configTitleLabel.setName("PhaseDialogLabel_title");
      containPanel.add(configTitleLabel, BorderLayout.PAGE_START);

      JPanel configurationPanel = new JPanel();
      configurationPanel.setLayout(new BorderLayout());
      configurationPanel.setOpaque(false);

      JPanel firstPanel = new JPanel();
      firstPanel.setOpaque(false);
      GroupLayout groupLayout = new GroupLayout(firstPanel);
      firstPanel.setLayout(groupLayout);
      initMainPanel(groupLayout);
      configurationPanel.add(firstPanel, BorderLayout.NORTH);

      JPanel secondPanel = new JPanel();
      secondPanel.setOpaque(false);
      GroupLayout mainLayout = new GroupLayout(secondPanel);
      secondPanel.setLayout(mainLayout);
      initGraphMainPanel(mainLayout);
      configurationPanel.add(secondPanel, BorderLayout.CENTER);

      JPanel thirdPanel = new JPanel();
      thirdPanel.setOpaque(false);
      GroupLayout secondlayout = new GroupLayout(thirdPanel);
      thirdPanel.setLayout(secondlayout);
      initSecondMainPanel(secondlayout);
      configurationPanel.add(thirdPanel, BorderLayout.SOUTH);

      containPanel.add(configurationPanel, BorderLayout.SOUTH);
      return containPanel;
   }

   /**
    * With horizontal scaling disabled, the hidden horizontal slider, its field and the full-screen
    * button are left out of the tab sequence.
    */
   private void configureFocusTraversalPolicy() {
      boolean disableHorizontal = disabledHorizontalScaling();

      Component[] componentSequence = disableHorizontal ? new Component[] {
            /* Vertical Value Slider: */             verticalValueSlider,
            /* Vertical Scaling TextField: */        verticalScalingTextField,
            /* Ok button */                          getOKButton(),
            /* Cancel button */                      getCancelButton(),
            /* Apply button */                       applyButton } 
         : new Component[] {
            /* Horizontal Value Slider: */           horizontalValueSlider,
            /* Horizontal Scaling TextField: */      horizontalScalingTextField,
            /* Vertical Value Slider: */             verticalValueSlider,
            /* Vertical Scaling TextField: */        verticalScalingTextField,
            /* FullScreen button */                  fullScreenButton,
            /* Ok button */                          getOKButton(),
            /* Cancel button */                      getCancelButton(),
            /* Apply button */                       applyButton
      };

      TabOrderTraversalPolicy tabOrderTraversalPolicy = new TabOrderTraversalPolicy(this, getOKButton(),
            getCancelButton(), componentSequence);

      setFocusTraversalPolicy(tabOrderTraversalPolicy);
   }

   /**
    * The sliders already hold these values from creation; this fills the text fields and scales
    * the preview to match.
    */
   private void setDeviceConfigValues() {
      horizontalScalingTextField.setText(Integer.toString(horizontalScaleValue));
      verticalScalingTextField.setText(Integer.toString(verticalScaleValue));
      pecGraphPanelCreation.setGraphScale(horizontalScaleValue, verticalScaleValue);
   }

   /**
    * Horizontally: the 70 pixel gap, the slider column, 7 pixels, then the field column.
    * Vertically the returned single row is used.
    */
   private void initMainPanel(GroupLayout groupLayout) {

      ParallelGroup horizonContentLabelsGroup = groupLayout.createParallelGroup(LEADING);
      ParallelGroup inputLabelGroup = groupLayout.createParallelGroup(TRAILING);
      GroupLayout.SequentialGroup verticalGroup = createHorizontalSliderRow(horizonContentLabelsGroup,
            inputLabelGroup, groupLayout);

      groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup().addGap(SPACE_VALUE)
            .addGroup(horizonContentLabelsGroup).addGap(MULTIPLEGAP / 4).addGroup(inputLabelGroup));

      groupLayout.setVerticalGroup(verticalGroup);

   }

   /**
    * The vertical slider column, a 14 pixel gap, then one column holding both preview panels.
    */
   private void initGraphMainPanel(GroupLayout layout) {

      ParallelGroup verticalContentLabelsGroup = layout.createParallelGroup(TRAILING);
      ParallelGroup graphContentLabelsGroup = layout.createParallelGroup(LEADING);
      GroupLayout.SequentialGroup verticalGroup = createVerticalSliderRow(verticalContentLabelsGroup,
            graphContentLabelsGroup, layout);

      layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(verticalContentLabelsGroup)
            .addGap(14).addGroup(graphContentLabelsGroup));

      layout.setVerticalGroup(verticalGroup);

   }

   /**
    * The vertical field, a 7 plus 420 pixel gap, then the full-screen button, all on one row.
    */
   private void initSecondMainPanel(GroupLayout secondlayout) {

      ParallelGroup InputLabelGroup = secondlayout.createParallelGroup(TRAILING);
      ParallelGroup ButtonLabelGroup = secondlayout.createParallelGroup(TRAILING);
      GroupLayout.SequentialGroup verticalGroup = secondlayout.createSequentialGroup();
      createVerticalScalingRow(InputLabelGroup, ButtonLabelGroup, secondlayout, verticalGroup);

      secondlayout.setHorizontalGroup(secondlayout.createSequentialGroup().addGroup(InputLabelGroup)
            .addGap(MULTIPLEGAP / 4).addGap(420).addGroup(ButtonLabelGroup));
      secondlayout.setVerticalGroup(verticalGroup);
   }

   /**
    * The slider and the field panel go into one baseline row, and the returned vertical group is
    * that row after a 14 pixel gap. The negative top border pulls the field panel up by 5 pixels.
    */
   private GroupLayout.SequentialGroup createHorizontalSliderRow(ParallelGroup horizonContentLabelsGroup,
         ParallelGroup inputLabelGroup, GroupLayout layout) {
      ParallelGroup windowWidthRowGroup = layout.createParallelGroup(BASELINE, true);
      createHorizontalSliderLabelRow(horizonContentLabelsGroup, windowWidthRowGroup);
      if (disabledHorizontalScaling()) {
         horizontalValueSlider.setVisible(false);
      }
      String horizontalLabel = I18nMessageUtility.getLocalizedMessage(MSGCAT, "horizontalScaling_TextLabel");

      horizontalScalingTextField = alphaNumericValidation(horizontalLabel, true);
      JPanel inputGroup = new JPanel();
      inputGroup.setOpaque(false);
      inputGroup.add(horizontalScalingTextField);

      if (disabledHorizontalScaling()) {
         horizontalScalingTextField.setEnabled(false);
         horizontalScalingTextField.setVisible(false);
      }

      JLabel percentageLabelH = addShortLabelDeviceConf("%");
      if (disabledHorizontalScaling()) {
         percentageLabelH.setVisible(false);
      }

      inputGroup.add(percentageLabelH);
      int topSpace = -5;
      inputGroup.setBorder(new EmptyBorder(topSpace, 0, 0, 0));
      addToDeviceGroupPanel(inputLabelGroup, inputGroup);
      addToDeviceGroupPanel(windowWidthRowGroup, inputGroup);
      GroupLayout.SequentialGroup horizontalGroupRow = layout.createSequentialGroup();
      horizontalGroupRow.addGap(14);
      horizontalGroupRow.addGroup(windowWidthRowGroup);
      return horizontalGroupRow;
   }

   /**
    * The device outline is added before the PEC panel because addGraphPECConf reads
    * deviceGraphPanel. Both panels are put into the same column and row groups, so they cover the
    * same area.
    */
   private GroupLayout.SequentialGroup createVerticalSliderRow(ParallelGroup verticalContentLabelsGroup,
         ParallelGroup graphContentLabelsGroup, GroupLayout layout) {
      ParallelGroup windowHeightRowGroup = layout.createParallelGroup(BASELINE, true);
      createVerticalSliderLabelRow(verticalContentLabelsGroup, windowHeightRowGroup);
      addGraphDeviceConf(graphContentLabelsGroup, windowHeightRowGroup);
      addGraphPECConf(graphContentLabelsGroup, windowHeightRowGroup);
      // Vertical alignment
      GroupLayout.SequentialGroup verticalGroupRow = layout.createSequentialGroup();
      verticalGroupRow.addGap(14);
      verticalGroupRow.addGroup(windowHeightRowGroup);
      return verticalGroupRow;
   }

   /**
    * Creates the vertical field and the full-screen button on one row. setSliderOnChangeTextField
    * is called last because it needs both text fields, and the horizontal one already exists from
    * initMainPanel.
    */
   private void createVerticalScalingRow(ParallelGroup InputLabelGroup, ParallelGroup ButtonLabelGroup,
         GroupLayout layout, GroupLayout.SequentialGroup verticalGroup) {
      ParallelGroup windowHeightRowGroup = layout.createParallelGroup(BASELINE, true);
      String textLabelV = I18nMessageUtility.getLocalizedMessage(MSGCAT, "verticalScaling_TextLabel");

      verticalScalingTextField = alphaNumericValidation(textLabelV, true);
      JPanel inputGroup = new JPanel();
      inputGroup.setOpaque(false);
      inputGroup.add(verticalScalingTextField);

      JLabel percentageLabelV = addShortLabelDeviceConf("%");
      inputGroup.add(percentageLabelV);
      int leftSpace = -5;
      inputGroup.setBorder(new EmptyBorder(0, leftSpace, 0, 0));
      addToDeviceGroupPanel(InputLabelGroup, inputGroup);
      addToDeviceGroupPanel(windowHeightRowGroup, inputGroup);

      String fullScreenButtonName = I18nMessageUtility.getLocalizedMessage(MSGCAT, "fullScreen_Button");
      // The button gets its listener right after creation, so each build leaves exactly the one
      // full-screen listener installed here.
      fullScreenButton = addFullScreenButtonToGroupPanel(fullScreenButtonName, ButtonLabelGroup, windowHeightRowGroup);
      if (disabledHorizontalScaling()) {
           fullScreenButton.setEnabled(false);
           fullScreenButton.setVisible(false);
      }
      addListenerToFullScreenButton();
      int gap = 7;
      verticalGroup.addGap(gap);
      verticalGroup.addGroup(windowHeightRowGroup);

      setSliderOnChangeTextField();
   }

   /**
    * The change listener is attached after createHorizontalJSlider has set its values, so creation
    * does not fire it. The text is rewritten only when it differs, which avoids extra document
    * events. The preview is rescaled from both slider values.
    */
   private void createHorizontalSliderLabelRow(ParallelGroup contentLabelsGroup, ParallelGroup windowHeightRowGroup) {

      horizontalValueSlider = createHorizontalJSlider();
      addSliderToPanelRow(contentLabelsGroup, windowHeightRowGroup, horizontalValueSlider);

      if (disabledHorizontalScaling()) {
          horizontalValueSlider.setEnabled(false);
      }

      horizontalValueSlider.addChangeListener(e -> {
         int horizontalScaleInput = ((JSlider) e.getSource()).getValue();
         String horSliderValue = Integer.toString(horizontalScaleInput);

         if (!StringUtils.equals(horSliderValue, horizontalScalingTextField.getText())) {
            horizontalScalingTextField.setText(horSliderValue);
         }
         int horValue = horizontalScaleInput;
         int verticalValue = verticalValueSlider.getValue();

         pecGraphPanelCreation.setGraphScale(horValue, verticalValue);
      });
   }

   /**
    * Mirror of the horizontal handler; the preview is rescaled with the current horizontal slider
    * value and the new vertical value.
    */
   private void createVerticalSliderLabelRow(ParallelGroup verticalContentLabelsGroup,
         ParallelGroup verticalRowGroup) {

      verticalValueSlider = createVerticalJSlider();
      addSliderToPanelRow(verticalContentLabelsGroup, verticalRowGroup, verticalValueSlider);

      verticalValueSlider.addChangeListener(e -> {
         int verticalScaleInput = ((JSlider) e.getSource()).getValue();
         String verSliderValue = Integer.toString(verticalScaleInput);

         if (!StringUtils.equals(verSliderValue, verticalScalingTextField.getText())) {
            verticalScalingTextField.setText(verSliderValue);
         }
         int horValue = horizontalValueSlider.getValue();
         int verticalValue = verticalScaleInput;

         pecGraphPanelCreation.setGraphScale(horValue, verticalValue);
      });

   }

   /**
    * Uses the slider positions, so a typed value counts only once updateSlider has moved the
    * slider.
    */
   public ScalingDimension getResult() {
      int activeHorizontalScale = horizontalValueSlider.getValue();
      int activeVerticalScale = verticalValueSlider.getValue();
      return ScalingDimension.createScalingDimension(screenDevice, activeHorizontalScale, activeVerticalScale);
   }

   /**
    * Returns null when valid, otherwise a localized warning whose key is built from the prefix.
    * Input is trimmed, must be numeric and must lie within the slider's inclusive bounds; for
    * example, "150" against a maximum of 100 with prefix "horizontal" gives key
    * "horizontal_validate_range_WarnMsg".
    */
   private static String checkScalingTextFieldValue(final JTextField textField, final JSlider attachedSlider,
         String textFieldPrefix) {
      final String input = textField.getText().trim();
      if (StringUtils.isEmpty(input)) {
         return I18nMessageUtility.getLocalizedMessage(MSGCAT, textFieldPrefix + "_validate_empty_WarnMsg");
      }

      if (!MathUtils.isTextNumeric(input)) {
         return I18nMessageUtility.getLocalizedMessage(MSGCAT, textFieldPrefix + "_validate_onlynumeric_WarnMsg",
               new String[] { input });
      }
      int inputValue = Integer.parseInt(input);
      int minValue = attachedSlider.getModel().getMinimum();
      int maxValue = attachedSlider.getModel().getMaximum();
      if (inputValue < minValue || inputValue > maxValue) {
         return I18nMessageUtility.getLocalizedMessage(MSGCAT, textFieldPrefix + "_validate_range_WarnMsg",
               new String[] { input });
      }
      return null;

   }

   /**
    * The component name replaces spaces in the caption, so "Vertical scaling" becomes
    * "PhaseDialogTextField_Vertical_scaling".
    */
   private JTextField alphaNumericValidation(String compCaption, boolean isEnabled) {
      TouchFieldSwing inputField = new TouchFieldSwing(KeyboardType.ALPHANUMERIC, compCaption);
      inputField.setName("PhaseDialogTextField_" + StringUtils.replaceChars(compCaption, " ", "_"));
      inputField.setEnabled(isEnabled);
      inputField.setHorizontalAlignment(JTextField.LEFT);
      inputField.setPreferredSize(INPUT_FIELD_DIMENSION);
      inputField.setEditable(true);
      CommonSwingHelper.configureTextFieldFocusMarker(inputField);

      return inputField;
   }

   /**
    * The slider goes into both the column group and the row group so that GroupLayout places it on
    * both axes; the returned row group is not used by callers.
    */
   private ParallelGroup addSliderToPanelRow(ParallelGroup contentLabelGroup, ParallelGroup rowGroup, JSlider jSlider) {
      addToDeviceGroupPanel(contentLabelGroup, jSlider);
      addToDeviceGroupPanel(rowGroup, jSlider);

      return rowGroup;
   }

   private void addToDeviceGroupPanel(ParallelGroup group, JComponent control) {
      // Minimum and maximum equal the preferred size, so the component neither grows nor shrinks
      // on that axis.
      group.addComponent(control, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
   }

   /**
    * A fixed 30x30 label; "%" gives the name "PhaseDialogLabel_%".
    */
   private JLabel addShortLabelDeviceConf(String deviceLabelText) {
      JLabel percentageLabel = new JLabel(deviceLabelText);
      percentageLabel.setName("PhaseDialogLabel_" + StringUtils.replaceChars(deviceLabelText, " ", "_"));
      percentageLabel.setHorizontalAlignment(SwingConstants.LEFT);
      percentageLabel.setVerticalAlignment(SwingConstants.CENTER);
      percentageLabel.setPreferredSize(SHORT_LABEL_DIMENSION);

      return percentageLabel;
   }

   /**
    * paint is overridden to draw only a 2 pixel rectangle of the preview size in the stylesheet
    * color (blue by default). It does not call super.paint, so no background or children are
    * painted.
    */
   private JPanel addGraphDeviceConf(ParallelGroup deviceLabelsGroup, final ParallelGroup deviceRowGroup) {
      final Color configuredColor = getConfiguredBorderColor("ConfigureDialogDeviceGraph", Color.BLUE);
      deviceGraphPanel = new JPanel() {
         private static final long serialVersionUID = 1L;

         @Override
         public void paint(Graphics g) {

            g.setColor(configuredColor);
            ((Graphics2D) g).setStroke(new BasicStroke(2));
            g.drawRect(0, 0, pecDeviceWidth, pecDeviceHeight);
         }

      };

      SwingUtilitiesEx.setSize(deviceGraphPanel, new Dimension(pecDeviceWidth, pecDeviceHeight));
      deviceGraphPanel.setOpaque(false);

      addToDeviceGroupPanel(deviceLabelsGroup, deviceGraphPanel);
      addToDeviceGroupPanel(deviceRowGroup, deviceGraphPanel);

      return deviceGraphPanel;
   }

   /**
    * The stylesheet color defaults to yellow. The panel takes the same size as the outline, and
    * its origin is copied from deviceGraphPanel's current bounds.
    */
   private JPanel addGraphPECConf(ParallelGroup deviceLabelsGroup, ParallelGroup deviceRowGroup) {

      final Color configuredBorderColor = getConfiguredBorderColor("ConfigureDialogPecGraph", Color.YELLOW);

      pecGraphPanelCreation = new PECSizeVisualizationPanel(screenDevice, pecDeviceWidth, pecDeviceHeight,
            configuredBorderColor);

      final JPanel pecGraphPanel = pecGraphPanelCreation;
      pecGraphPanel
            .setBounds(new Rectangle(deviceGraphPanel.getBounds().x, deviceGraphPanel.getBounds().y, pecDeviceWidth, pecDeviceHeight));
      SwingUtilitiesEx.setSize(pecGraphPanel, new Dimension(pecDeviceWidth, pecDeviceHeight));
      pecGraphPanel.setOpaque(false);

      addToDeviceGroupPanel(deviceLabelsGroup, pecGraphPanel);
      addToDeviceGroupPanel(deviceRowGroup, pecGraphPanel);

      return pecGraphPanel;
   }

   /**
    * Reads the "border-color" property of the given stylesheet rule, or the default when none is
    * configured.
    */
   private Color getConfiguredBorderColor(String styleSheetRule, final Color defaultColor) {
      return StyleSheetUtility.getConfiguredColor(styleSheetRule, "border-color", defaultColor);
   }

   /**
    * The longer screen side maps to 400 pixels and the other is scaled by integer division. A
    * 1920x1080 landscape screen gives 400x225, so the horizontal slider is 400x60 and the vertical
    * one 60x225.
    */
   private void setDeviceValue() {
      Dimension maxSize = screenDevice.getScreenSize();
      if (PECDeviceProperties.isLandscapeOrientation(screenDevice)) {
         pecDeviceWidth = DEVICE_GRAPH_CONST;
         pecDeviceHeight = (pecDeviceWidth * maxSize.height) / maxSize.width;
      } else {
         pecDeviceHeight = DEVICE_GRAPH_CONST;
         pecDeviceWidth = (pecDeviceHeight * maxSize.width) / maxSize.height;
      }
      horSliderDimensions = new Dimension(pecDeviceWidth, BASE_HEIGHT);
      verSliderDimensions = new Dimension(BASE_HEIGHT, pecDeviceHeight);
   }

   /**
    * Assigns the field as well as returning the button; the display text and a name with
    * underscores for spaces are set explicitly.
    */
   private JButton addFullScreenButtonToGroupPanel(String deviceLabelText, ParallelGroup deviceLabelsGroup,
         ParallelGroup deviceRowGroup) {

      fullScreenButton = createButton(deviceLabelText, deviceLabelText, DialogEvent.CUST12_OPTION,
            DialogEvent.CUST13_OPTION, true);
      fullScreenButton.setText(deviceLabelText);
      fullScreenButton
            .setName("PhaseDialogButtonLabel_" + StringUtils.replaceChars(deviceLabelText, " ", "_"));
      addToDeviceGroupPanel(deviceLabelsGroup, fullScreenButton);
      addToDeviceGroupPanel(deviceRowGroup, fullScreenButton);

      return fullScreenButton;
   }

   /**
    * The value is set to the minimum first and to the starting value only after the label table
    * exists. Labels start at the minimum and step by 20, so a minimum of 30 with a maximum of 100
    * labels 30, 50, 70 and 90, but not 100.
    */
   private PECZoomSlider createHorizontalJSlider() {

      Dictionary<Integer, JLabel> labels = new Hashtable<>();

      int minValue = PECDeviceProperties.getHorizontalScaleMin(screenDevice);
      int maxValue = PECDeviceProperties.getMaxScaleFactor();

      PECZoomSlider horizontalScale = new PECZoomSlider();
      horizontalScale.setOrientation(SwingConstants.HORIZONTAL);
      horizontalScale.setOpaque(true);
      horizontalScale.setMinimum(minValue);
      horizontalScale.setMaximum(maxValue);
      horizontalScale.setValue(minValue);
      horizontalScale.setMinorTickSpacing(SLIDER_STICKS_RANGE);
      horizontalScale.setPaintTicks(true);
      horizontalScale.setOpaque(false);
      horizontalScale.setName("Horizontal Scaling");

      horizontalScale.setPreferredSize(horSliderDimensions);

      horizontalScale.setPaintLabels(true);

      
      for (int i = minValue; i <= maxValue; i += SLIDER_STICKS_RANGE) {
         labels.put(i, new JLabel(Integer.toString(i)));
      }

      horizontalScale.setLabelTable(labels);
      horizontalScale.setValue(horizontalScaleValue);
      return horizontalScale;
   }

   /**
    * Built like the horizontal slider but inverted, which in Swing puts the maximum at the bottom
    * instead of the top.
    */
   private PECZoomSlider createVerticalJSlider() {

      int minValue = PECDeviceProperties.getVerticalScaleMin(screenDevice);
      int maxValue = PECDeviceProperties.getMaxScaleFactor();

      PECZoomSlider VerticalScale = new PECZoomSlider();
      VerticalScale.setOrientation(SwingConstants.VERTICAL);
      VerticalScale.setOpaque(true);
      VerticalScale.setMinimum(minValue);
      VerticalScale.setMaximum(maxValue);
      VerticalScale.setValue(minValue);
      VerticalScale.setMinorTickSpacing(SLIDER_STICKS_RANGE);

      VerticalScale.setOpaque(false);
      VerticalScale.setName("Vertical Scaling");
      VerticalScale.setPaintTicks(true);
      VerticalScale.setPreferredSize(verSliderDimensions);
      VerticalScale.setPaintLabels(true);
      VerticalScale.setInverted(true);

      Dictionary<Integer, JLabel> verticalLabels = new Hashtable<>();
      for (int i = minValue; i <= maxValue; i += SLIDER_STICKS_RANGE) {

         verticalLabels.put(i, new JLabel(Integer.toString(i)));

      }

      VerticalScale.setLabelTable(verticalLabels);
      VerticalScale.setValue(verticalScaleValue);
      return VerticalScale;
   }

   private void addListenerToFullScreenButton() {

      // Removes only the first registered listener before adding this one.
      if(fullScreenButton.getActionListeners() != null && fullScreenButton.getActionListeners().length > 0) {
         fullScreenButton.removeActionListener(fullScreenButton.getActionListeners()[0]);
      }
      // Moving the sliders fires their change listeners, which mirror the text and redraw the
      // preview. The explicit setText calls then fire the document listeners, so OK and Apply are
      // revalidated.
      fullScreenButton.addActionListener(e -> {

         horizontalValueSlider.setValue(MAXRANGE);
         horizontalScalingTextField.setText("100");

         verticalValueSlider.setValue(MAXRANGE);
         verticalScalingTextField.setText("100");
      });
   }

   /**
    * Every existing listener is removed, so Apply does only this: when the dialog validates, the
    * slider-based result is passed to PECZoomManager.
    */
   private void addListenerToApplyButton(final JButton applyButton) {

      if (!ArrayUtils.isEmpty(applyButton.getActionListeners())) {
         for (ActionListener actionListener : applyButton.getActionListeners()) {
            applyButton.removeActionListener(actionListener);
         }
      }

      applyButton.addActionListener(e -> {
         if (validateDialog()) {
            ScalingDimension result = getResult();
            PECZoomManager.getInstance().scaleAndResizePEC(result);
         }
      });
   }

   /**
    * One document listener is shared by both fields, so editing either one revalidates both. Focus
    * loss commits each field to its own slider under its own message prefix.
    */
   private void setSliderOnChangeTextField() {

      final DocumentListener scalingTextFieldListener = new DocumentListener() {
         @Override
         public void removeUpdate(DocumentEvent e) {
            adaptButtonsToScalingTextFieldValue();
         }

         @Override
         public void insertUpdate(DocumentEvent e) {
            adaptButtonsToScalingTextFieldValue();
         }

         @Override
         public void changedUpdate(DocumentEvent e) {
            // not called for plain text fields
         }
      };

      // horizontal:
      horizontalScalingTextField.getDocument().addDocumentListener(scalingTextFieldListener);
      horizontalScalingTextField.addFocusListener(new FocusAdapter() {
         @Override
         public void focusLost(FocusEvent e) {
            adaptSliderToTextFieldValue(horizontalScalingTextField, horizontalValueSlider, "horizontal", e);
         }
      });

      // vertical:
      verticalScalingTextField.getDocument().addDocumentListener(scalingTextFieldListener);
      verticalScalingTextField.addFocusListener(new FocusAdapter() {
         @Override
         public void focusLost(FocusEvent e) {
            adaptSliderToTextFieldValue(verticalScalingTextField, verticalValueSlider, "vertical", e);
         }
      });
   }

   /**
    * OK and Apply are enabled only while both fields are valid; for example, clearing one field
    * disables both buttons.
    */
   private void adaptButtonsToScalingTextFieldValue() {
      final boolean validationResult = validateDialog();
      getOKButton().setEnabled(validationResult);
      applyButton.setEnabled(validationResult);
   }

   /**
    * Returns true only when the value was valid and handed to updateSlider. While the dialog is
    * hidden, such as during setup, nothing is checked. When the value is invalid and focus moves
    * to a component marked DoNotValidate, the check ends silently; otherwise an error dialog is
    * shown and focus is returned to the field.
    */
   private boolean adaptSliderToTextFieldValue(final JTextField textField, final JSlider slider, String textFieldPrefix,
         FocusEvent e) {

      // no validation while dialog not visible
      if (!isVisible()) {
         return false;
      }

      final String warnMsg = checkScalingTextFieldValue(textField, slider, textFieldPrefix);
      if (warnMsg != null) {
         JComponent cmp = (JComponent) e.getOppositeComponent();
         if (cmp != null) {
            Object doNotValidateButton = cmp.getClientProperty(PROPERTY_NAME_DO_NOT_VALIDATE);
            if (Boolean.TRUE.equals(doNotValidateButton)) {
               return false;
            }
         }
         ErrorDialog errDialog = new ErrorDialog();
         errDialog.showDialog(warnMsg);
         textField.requestFocus();
         return false;
      } else {
         updateSlider(textField.getText(), slider);
         return true;
      }
   }

   /**
    * Non-numeric text and a value the slider already holds are ignored. The latter avoids a
    * redundant change event. The setValue call is queued on the event thread rather than run at
    * once.
    */
   private static void updateSlider(String textFieldInput, final JSlider correspondingSlider) {
      if(!MathUtils.isTextNumeric(textFieldInput) )
      {
         return;
      }
      final int numericValue = Integer.parseInt(textFieldInput.trim());

      if (correspondingSlider.getValue() == numericValue) {
         return;
      }

      SwingUtilities.invokeLater(() -> correspondingSlider.setValue(numericValue));
   }

   /**
    * Runs the base validation first, then the horizontal field and then the vertical field,
    * stopping at the first failure; the warning text itself is discarded here.
    */
   @Override
   public boolean validateDialog() {
      if (!super.validateDialog()) {
         return false;
      }

      final String warnMsg1 = checkScalingTextFieldValue(horizontalScalingTextField, horizontalValueSlider,
            "horizontal");
      if (warnMsg1 != null) {
         return false;
      }

      final String warnMsg2 = checkScalingTextFieldValue(verticalScalingTextField, verticalValueSlider, "vertical");
      return warnMsg2 == null;
   }

   /**
    * Reads the shared flag on every call instead of caching it.
    */
   private boolean disabledHorizontalScaling() {
      return PECDeviceProperties.DISABLE_HORIZONTAL_SCALING;
   }

}

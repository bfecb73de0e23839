/*
 * Shows a status-controlled master data object and lets the user move it along one of the valid
 * transitions out of its current state. The content panel shows the identifier, the description
 * and the current status, a combo box of sorted transition wrappers, and a read-only HTML pane for
 * mismatch details. Choosing a transition runs the holder's validateTransition; the messages fill
 * the pane, and an ERROR-level result keeps Apply disabled. Apply runs testStatusTransition first:
 * if it returns no errors, a signature is requested, the transition is applied, the holder is
 * refreshed and the dialog closes; if it returns errors, they replace the pane text. The combo
 * listener and both button listeners share the mismatchDetailMessages text and the
 * classValidationFailed flag.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.Error;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.ChangeControlHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.ITransitionWrapper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.TransitionWrapperForComboBox;
import com.talvaria.mes.clientfw.commons.ifc.view.popup.TabOrderTraversalPolicy;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ContextMenuUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class EquipmentChangeStatusDialog extends AbstractHelpProvidingStandardDialog {

  private static final long serialVersionUID = 1L;

  private transient IStatusControlledMasterDataHolder masterDataHolder;

  private JButton okButton;
  private JButton cancelButton;
  private JButton copyToClipBoardButton;
  private JComboBox statusTransitionComboBox;
  private transient ItemListener statusChangeListener;

  private static final String MSG_ID_CHANGE_STATUS_DIALOG_TITLE = "ChangeStatusDialog_Title";

  private static final String CHANGE_STATUS_DIALOG_HELP_MSG_ID = "ChangeEquipmentStatus_Dialog";

  private static final int CHANGE_STATUS_DIALOG_WIDTH = 900;
  private static final int CHANGE_STATUS_DIALOG_HEIGHT = 500;
  private static final int MISMATCH_DETAILS_PANEL_HEIGHT = 300;
  private static final int MISMATCH_DETAILS_PANEL_MAX_HEIGHT = 300;

  private static final String MSG_ID_CURRENT_STATUS_LABEL =
      "ChangeStatusDialog_CurrentStatus_Label";
  private static final String MSG_ID_TARGET_TRANSITION_LABEL =
      "ChangeStatusDialog_TargetTransition_Label";

  private static final String MSG_ID_MISMATCH_DETAILS_GROUP_BOX_LABEL =
      "ChangeStatusDialog_MismatchDetails_GroupBoxLabel";

  public static final String MSG_ID_APPLY_BUTTON_LABEL = "ChangeStatusDialog_ApplyButton_Label";
  public static final String MSG_ID_CANCEL_BUTTON_LABEL = "ChangeStatusDialog_CancelButton_Label";

  private String mismatchDetailMessages = "<html> </html>";

  private JTextComponent mismatchDetailsTextComponent;

  private boolean classValidationFailed = false;

  /**
   * Creates the dialog.
   *
   * @param parentComponent The parent component of the dialog
   * @param dataHolder The master data object which hosts the editor
   */
  public EquipmentChangeStatusDialog(Frame parentComponent, IStatusControlledMasterDataHolder dataHolder) {
    // The help message id and the fixed 900 by 500 size go to the help-providing base dialog.
    super(parentComponent, CHANGE_STATUS_DIALOG_HELP_MSG_ID, CHANGE_STATUS_DIALOG_WIDTH, CHANGE_STATUS_DIALOG_HEIGHT);
    setTitle(MDTEditorMessages.getMessage(MSG_ID_CHANGE_STATUS_DIALOG_TITLE));
    this.masterDataHolder = dataHolder;
  }

  /**
   * Returning null means this dialog has no banner panel.
   */
  @Override
  public JComponent createBannerPanel() {
    return null;
  }

  /**
   * Creates the content pane of the dialog.
   *
   * @return The content pane representing the main portion of the dialog.
   */
  @Override
  public JComponent createContentPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setBorder(ChangeControlHelper.createEmptyBorderWithDefaultGap());

    // The bean info is looked up through the data dictionary class id of the holder's runtime
    // class name, so the text fields use the extended property descriptors of that class.
    panel.add(
        createFieldsPanel(ExtendedBeanUtility.getExtendedBeanInfo(DataDictionaryClass
            .getClassId(getBoundClassName()))), BorderLayout.NORTH);

    panel.add(createMismatchDetailsPanel(), BorderLayout.CENTER);

    // Tab order runs from the transition combo to the copy button, then Apply, then Cancel.
    configureFocusTraversalPolicy(new Component[] {getStatusTransitionComboBox(),
        getCopyToClipBoardButton(), getOkButton(), getCancelButton()});

    return panel;
  }

  /**
   * Configures the focus traversal policy of the dialog using the TabOrderTraversalPolicy. To
   * support subclasses, which may have different controls, the method is protected.
   *
   * @param tabOrder The controls contained within the dialog.
   * @see TabOrderTraversalPolicy
   *
   */
  protected void configureFocusTraversalPolicy(Component[] tabOrder) {
    setFocusTraversalPolicy(new TabOrderTraversalPolicy(this, okButton, cancelButton, tabOrder));
  }

  /**
   * Gets the name of the data dictionary class bound to this dialog.
   *
   * @return The class name of the master data holder.
   */
  protected String getBoundClassName() {
    // Because the holder's runtime class is used, a subclass of the holder resolves to its own
    // data dictionary class.
    return masterDataHolder.getClass().getName();
  }

  /**
   * @param ebi The ExtendedBeanInfo of the instance bound to this dialog (for extended properties).
   * @return JPanel holding the object data and status fields.
   */
  private JPanel createFieldsPanel(ExtendedBeanInfo ebi) {
    // The grid is filled row by row with five components: identifier and description in the first
    // row, the current status and a strut in the second, and the target combo with an empty cell
    // in the third.
    JPanel panel = new JPanel(new GridLayout(3, 2));

    addObjectDataFields(panel, ebi);
    addCurrentStatusFields(panel, ebi);
    addTargetStatusPanel(panel);
    // The combo is created inside addTargetStatusPanel, so this call must come after it.
    configureStatusTransitionComboBox();
    return panel;
  }

  /**
   * Adds two cells. The identifier uses the "identifier" descriptor, and the short description is
   * shown with the "description" descriptor.
   */
  private void addObjectDataFields(final JPanel contentPanel, ExtendedBeanInfo ebi) {
    JPanel panel = ChangeControlHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
    panel.add(ChangeControlHelper.createLabel(ChangeControlHelper
        .getMESS88EquipmentMessage("identifier_Label")));
    panel.add(Box.createHorizontalStrut(2));
    ExtendedPropertyDescriptor extendedPropertyDescriptor = ebi
        .getExtendedPropertyDescriptor("identifier");
    panel.add(ChangeControlHelper.createTextField(masterDataHolder.getIdentifier(),
        extendedPropertyDescriptor));
    panel.add(Box.createHorizontalStrut(12));
    panel.add(Box.createHorizontalGlue());
    contentPanel.add(panel);

    panel = ChangeControlHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
    panel.add(ChangeControlHelper.createLabel(ChangeControlHelper
        .getMESS88EquipmentMessage("shortDescription_Label")));
    panel.add(Box.createHorizontalStrut(2));
    extendedPropertyDescriptor = ebi
        .getExtendedPropertyDescriptor("description");
    panel.add(ChangeControlHelper.createTextField(masterDataHolder.getShortDescription(),
        extendedPropertyDescriptor));
    contentPanel.add(panel);
  }

  /**
   * Shows the localized name of the holder's current State. The strut fills the grid cell beside
   * it so that the target combo starts a new row.
   */
  private void addCurrentStatusFields(JPanel contentPanel, ExtendedBeanInfo ebi) {
    contentPanel.add(createCurrentStatusPanel(
        ebi.getExtendedPropertyDescriptor("localizedStatus"),
        masterDataHolder.getStatus()
                        .getLocalizedName()));
    contentPanel.add(Box.createHorizontalStrut(12));
  }

  private JPanel createCurrentStatusPanel(ExtendedPropertyDescriptor epd, String localizedStateName) {
    JPanel panel = ChangeControlHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
    panel.add(ChangeControlHelper.createLabel(MDTEditorMessages.getMessage(
        MSG_ID_CURRENT_STATUS_LABEL)));
    panel.add(Box.createHorizontalStrut(2));
    panel.add(ChangeControlHelper.createTextField(localizedStateName, epd));
    panel.add(Box.createHorizontalStrut(12));
    panel.add(Box.createHorizontalGlue());
    return panel;
  }

  private void addTargetStatusPanel(final JPanel contentPanel) {
    contentPanel.add(createTargetStatusPanel());
  }

  private JPanel createTargetStatusPanel() {
    JPanel panel = ChangeControlHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
    panel.add(ChangeControlHelper.createLabel(MDTEditorMessages.getMessage(
        MSG_ID_TARGET_TRANSITION_LABEL)));
    panel.add(Box.createHorizontalStrut(2));

    // The listener is attached later in configureStatusTransitionComboBox. Any selection the combo
    // gets while it is built therefore triggers no validation, and Apply stays disabled until the
    // user picks an entry.
    statusTransitionComboBox = ChangeControlHelper.createComboBox(getTransitionWrappers(),
        "targetStatus");
    panel.add(statusTransitionComboBox);

    panel.add(Box.createHorizontalStrut(12));
    panel.add(Box.createHorizontalGlue());
    return panel;
  }

  /**
   * Configures the status combo box.
   */
  protected void configureStatusTransitionComboBox() {

    statusChangeListener = new ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent e) {
        // JComboBox fires DESELECTED for the old item and SELECTED for the new one, so returning
        // on DESELECTED makes each change run validation only once.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
          return;
        }
        if (statusTransitionComboBox.equals(e.getSource())) {
          // The wrapper may hold no transition. targetStatusChangedInUI treats a null transition
          // as an invalid choice.
          targetStatusChangedInUI(getComboStatusTransition().getTransition());
        }
      }
    };

    statusTransitionComboBox.addItemListener(statusChangeListener);

    // The transition combo gets the initial focus when the dialog opens.
    setInitFocusedComponent(statusTransitionComboBox);
  }

  JComboBox getStatusTransitionComboBox() {
    return statusTransitionComboBox;
  }

  /**
   * The combo items are the ITransitionWrapper objects built by getTransitionWrappers, so the cast
   * matches what the combo was filled with.
   */
  ITransitionWrapper getComboStatusTransition() {
    return (ITransitionWrapper) statusTransitionComboBox.getSelectedItem();
  }

  JButton getOkButton() {
    return okButton;
  }

  JButton getCancelButton() {
    return cancelButton;
  }

  JButton getCopyToClipBoardButton() {
    return copyToClipBoardButton;
  }

  /**
   * Apply can be enabled only when the selected wrapper holds a transition.
   */
  private boolean isSaveButtonSensitive() {
    return getComboStatusTransition().getTransition() != null;
  }

  private void updateButtonSensitivity() {

    boolean saveButtonSensitive = isSaveButtonSensitive();
    // The first check follows the selection, and the second overrides it. For example, a selected
    // transition whose validation produced an ERROR is enabled here and then disabled again.
    if (saveButtonSensitive != okButton.isEnabled()) {
      okButton.setEnabled(saveButtonSensitive);
    }
    if (classValidationFailed) {
      okButton.setEnabled(false);
    }
  }

  /**
   * Handles a new selection. With a transition, it validates and shows the messages with the
   * normal background. Without one, it colours the combo with the error colour and clears the
   * pane. Either way it then refreshes Apply.
   */
  private void targetStatusChangedInUI(Transition newTransition) {
    Color focusColor;

    if (newTransition != null) {
      // The wait cursor is tied to this block and is closed when the block ends, including when
      // validation throws.
      try (AutoWaitCursor cursor = new AutoWaitCursor(this)) {
        focusColor = getFocusColor();

        List<IValidationMessage> validationMessages = validateClasses(newTransition);

        // The flag is recomputed only for a non-null transition. With a null transition it keeps
        // its old value, but Apply is disabled anyway because isSaveButtonSensitive is false.
        classValidationFailed = hasClassValidationFailed(validationMessages);

        showValidationMessages(validationMessages);
      }
    } else {
      focusColor = StyleSheetUtility.getErrorColor();
      mismatchDetailMessages = "<html> </html>";
    }

    // The background is set in both branches, so a valid choice after an invalid one goes back to
    // the theme's text field colour.
    statusTransitionComboBox.setBackground(focusColor);

    // Covers the empty-message and null-transition cases, where showValidationMessages only reset
    // the stored text without pushing it to the pane.
    mismatchDetailsTextComponent.setText(mismatchDetailMessages);

    updateButtonSensitivity();
  }

  /**
   * Returns true only for a non-empty list whose highest level is ERROR. Warnings alone leave
   * Apply enabled, and an empty list is never a failure, whatever getHighestValidationLevel
   * returns for it.
   */
  private boolean hasClassValidationFailed(List<IValidationMessage> validationMessages) {
    IValidationMessage.ValidationLevel highestValidationLevel =
        ValidationMessageUtils.getHighestValidationLevel(validationMessages);
    return !validationMessages.isEmpty()
        && highestValidationLevel == IValidationMessage.ValidationLevel.ERROR;
  }

  private List<IValidationMessage> validateClasses(Transition newTransition) {
    return masterDataHolder.validateTransition(newTransition);
  }

  private void showValidationMessages(List<IValidationMessage> validationMessages) {
    // With no messages, the stored text is reset to the blank document, which
    // targetStatusChangedInUI then shows.
    if (!validationMessages.isEmpty()) {
      mismatchDetailMessages = ValidationMessageUtils.groupValidationMessagesAndConvertToHTML(validationMessages);
      mismatchDetailsTextComponent.setText(mismatchDetailMessages);
    } else {
      mismatchDetailMessages = "<html> </html>";
    }
  }


  /**
   * The colour comes from the look and feel's "TextField.background" key and serves as the normal
   * background of the combo.
   */
  private static Color getFocusColor() {
    return UIManager.getColor("TextField.background");
  }

  /**
   * The vector returned for the current state is handed to sortTransitions and then wrapped
   * unchanged, so the combo shows the entries in the order that call leaves them in.
   */
  private ITransitionWrapper[] getTransitionWrappers() {
    State status = masterDataHolder.getStatus();
    Vector<Transition> validTransitions = status.getValidTransitions();

    VersioningUtility.sortTransitions(status, validTransitions);
    return createTransitionWrappers(validTransitions, status);
  }

  private ITransitionWrapper[] createTransitionWrappers(List<Transition> transitions, State currentState) {
    // The wrapper factory takes an array and the current state, so the list is copied into an
    // array of exactly its size.
    return TransitionWrapperForComboBox.createTransitionWrappers(transitions.toArray(new Transition[transitions.size()]),
        currentState, true);
  }

  /**
   * Creates the panel used to present violation messages (for the new status) with a border frame.
   *
   * @return the panel used to present violation messages (for the new status)
   */
  private JPanel createMismatchDetailsPanel() {
    // The details section spans the dialog width of 900 and has a preferred and maximum height of
    // 300, so a long message list scrolls inside the pane instead of growing the dialog.
    String groupBoxTitle = MDTEditorMessages
        .getMessage(MSG_ID_MISMATCH_DETAILS_GROUP_BOX_LABEL);
    JPanel detailsPanel = new JPanel(new BorderLayout(2, 2));

    detailsPanel.setBorder(BorderUtility.createSectionBorder(groupBoxTitle,6));
    detailsPanel.setPreferredSize(new Dimension(CHANGE_STATUS_DIALOG_WIDTH,
        MISMATCH_DETAILS_PANEL_HEIGHT));
    detailsPanel.setMaximumSize(new Dimension(CHANGE_STATUS_DIALOG_WIDTH,
        MISMATCH_DETAILS_PANEL_MAX_HEIGHT));

    mismatchDetailsTextComponent = new MismatchDetailsEditPanel();
    mismatchDetailsTextComponent.setName("HTMLErrorTextEditorPane");
    // Starts with the blank HTML document held in mismatchDetailMessages.
    mismatchDetailsTextComponent.setText(mismatchDetailMessages);

    JScrollPane mismatchDetailsScrollPane = new JScrollPane(mismatchDetailsTextComponent);

    // Puts the view at the top of the text before any message is shown.
    GUIHelper.scrollToTop(mismatchDetailsScrollPane);

    detailsPanel.add(mismatchDetailsScrollPane, BorderLayout.CENTER);

    return detailsPanel;
  }

  /**
   * A read-only HTML pane that stays focusable, so its text can be selected for the context menu
   * and the copy button.
   */
  protected static class MismatchDetailsEditPanel extends JEditorPane {

    private static final long serialVersionUID = 1L;

    public MismatchDetailsEditPanel() {
      super();
      setEditable(false);
      setRequestFocusEnabled(true);
      setFocusable(true);
      setContentType("text/html");
      ContextMenuUtility.addContextMenu(this);
    }
  }

  /**
   * Creates the three buttons and orders them with the other button first, then the affirmative
   * one, then cancel. Apply becomes the root pane's default button, so Enter presses it whenever
   * it is enabled.
   */
  @Override
  public ButtonPanel createButtonPanel() {
    createCopyToClipBoardButton();

    ButtonPanel panel = new ButtonPanel(SwingConstants.RIGHT);
    panel.addButton(copyToClipBoardButton, ButtonPanel.OTHER_BUTTON);
    createOkButton();
    createCancelButton();
    panel.addButton(okButton, ButtonPanel.AFFIRMATIVE_BUTTON);
    panel.addButton(cancelButton, ButtonPanel.CANCEL_BUTTON);
    panel.setButtonOrder("OAC");
    setDefaultCancelAction(cancelButton.getAction());
    setDefaultAction(okButton.getAction());
    getRootPane().setDefaultButton(okButton);
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    return panel;
  }

  /**
   * Apply starts disabled. Only updateButtonSensitivity enables it, after a selection with a
   * transition passes class validation.
   */
  private void createOkButton() {
    okButton = new JButton();
    okButton.setName("applyStatusChangeButton");
    okButton.setText(MDTEditorMessages.getMessage(MSG_ID_APPLY_BUTTON_LABEL));
    okButton.setEnabled(false);
    okButton.addActionListener(new OkActionListener(this));
  }

  private void createCancelButton() {
    cancelButton = new JButton();
    cancelButton.setName("cancelStatusChangeButton");
    cancelButton.setText(MDTEditorMessages.getMessage(MSG_ID_CANCEL_BUTTON_LABEL));
    cancelButton.addActionListener(new CancelActionListener(this));
  }

  private void createCopyToClipBoardButton() {
    copyToClipBoardButton = new JButton();
    copyToClipBoardButton.setName("copytoClipBoardButton");
    String buttonText = MDTEditorMessages.getMessage("copyToClipBoard_Label");
    copyToClipBoardButton.setText(buttonText);
    // setAction replaces the button's text with the action name, which is the same message, so the
    // label does not change.
    AbstractAction abstractAction = new AbstractAction(buttonText) {

      private static final long serialVersionUID = 1L;

      @Override
      @SuppressWarnings("synthetic-access")
      public void actionPerformed(ActionEvent e) {
        // Copies only the text the user has selected in the details pane.
        ClipBoardUtility.copySelectedTextToClipboard(mismatchDetailsTextComponent);
      }
    };
    copyToClipBoardButton.setAction(abstractAction);
  }

  /**
   * A static nested listener that holds its dialog explicitly and reads the dialog's private
   * holder and pane fields.
   */
  private static class OkActionListener implements ActionListener {
    private final EquipmentChangeStatusDialog dialog;

    public OkActionListener(EquipmentChangeStatusDialog theDialog) {
      dialog = theDialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {

      // Apply is enabled only when the selected wrapper holds a transition, so a click on the
      // button finds a non-null transition here.
      Transition transition = dialog.getComboStatusTransition().getTransition();
      String transitionName = transition.getName();

      // Unlike the validation run on selection, this asks the holder to test the transition by its
      // name. An empty list means the transition may proceed.
      List<Error> transitionErrors = dialog.masterDataHolder.testStatusTransition(transitionName);

      // Only this path sets RESULT_AFFIRMED and closes the dialog. It is reached whenever the test
      // returns no errors, and closing happens after performStatusTransition returns normally.
      if (transitionErrors.isEmpty()) {
        performStatusTransition(transition);
        // RESULT_AFFIRMED marks an applied change. The cancel listener uses RESULT_CANCELLED.
        dialog.setDialogResult(RESULT_AFFIRMED);
        dialog.setVisible(false);
        dialog.dispose();
      } else {
        // The dialog stays open, and the errors replace whatever the pane showed before.
        showTransitionErrors(transitionErrors);
      }
    }

    /**
     * Finds the editor instance that owns this dialog and throws if there is none. It then
     * requests a signature for the transition's access privilege, using the editor frame as
     * parent. When requestSignature returns null, nothing is applied or refreshed and the method
     * returns normally. A MESTransitionFailedException is rethrown unchecked, so actionPerformed
     * leaves before the result is set and the dialog stays open.
     */
    private void performStatusTransition(Transition selectedTransition) {
      try {
        MESAbstractEditorInstance editorInstance = MDTEditorInstance.getEditorInstance(dialog);
        if (editorInstance == null) {
          throw new MESRuntimeException("no editor instance found");
        }

        AccessPrivilege accessPrivilegeForStatusTransition =
                dialog.masterDataHolder.getAccessPrivilegeForStatusTransition(selectedTransition);
        IESignatureExecutor callBackExecutor = dialog.getDialogs().requestSignature(accessPrivilegeForStatusTransition, editorInstance.getFrame());
        if (callBackExecutor != null) {
          dialog.masterDataHolder.applyStatusTransition(selectedTransition.getName(), callBackExecutor);
          // Reloads the holder after the transition is applied so that its status reflects the new
          // state.
          dialog.masterDataHolder.refresh();
        }
      } catch (MESTransitionFailedException e) {
        throw new MESRuntimeException(e);
      }
    }

    /**
     * Builds a whole HTML document whose body uses the look and feel's TextArea font name and
     * size. Each error's localized text is passed through convertToHTML and followed by a br tag,
     * so two errors show as two lines. The result is stored and shown until the next selection
     * change replaces it.
     */
    private void showTransitionErrors(List<Error> transitionErrors) {
      StringBuilder builder = new StringBuilder();
      builder.append("<html>").append(StringConstants.LINE_BREAK);
      builder.append("<body style=\"font-family:'");
      Font font = (Font) UIManager.getDefaults().get("TextArea.font");
      builder.append(font.getFontName());
      builder.append("'; font-size:'");
      builder.append(font.getSize());
      builder.append("'\">").append(StringConstants.LINE_BREAK);

      for (Error error : transitionErrors) {
        builder.append(ValidationMessageUtils.convertToHTML(getLocalizedMessage(error)));
        builder.append("<br>");
      }

      builder.append("</body>").append(StringConstants.LINE_BREAK);
      builder.append("</html>").append(StringConstants.LINE_BREAK);

      dialog.mismatchDetailMessages = builder.toString();
      dialog.mismatchDetailsTextComponent.setText(dialog.mismatchDetailMessages);
    }

    /**
     * Returns the localized message of the given error.
     */
    private String getLocalizedMessage(Error theError) {
      return theError.getLocalizedErrorMessage();
    }
  }


  /**
   * Closes with RESULT_CANCELLED and leaves the holder untouched.
   */
  private static class CancelActionListener implements ActionListener {
    private final EquipmentChangeStatusDialog dialog;

    public CancelActionListener(EquipmentChangeStatusDialog theDialog) {
      dialog = theDialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
      dialog.setDialogResult(RESULT_CANCELLED);
      dialog.setVisible(false);
      dialog.dispose();
    }

  }

  /**
   * The editor dialogs service comes from the ObjectFactory singleton registry. The Apply listener
   * uses it to request the electronic signature.
   */
  @Override
  protected IMDTEditorDialogs getDialogs() {
    return ObjectFactory.getInstance().getSingletonInstance(IMDTEditorDialogs.class);
  }
}

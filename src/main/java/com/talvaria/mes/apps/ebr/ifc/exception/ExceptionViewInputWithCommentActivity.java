/*
 * Builds a panel for recording a new exception record or commenting on a selected one, with risk
 * class, status, optional classification, predefined texts and one or two signatures.
 * Add-exception mode is derived: it holds whenever a prefilled record is forced or no record is
 * selected, and most enabling, coloring and validation branch on it. Callers change state through
 * setSelectedExceptionRecord, forcePrefilledException, resetData and clearData, which rebuild the
 * signature executor and call updateUIDependentOfMode to re-enable fields and lay out the panels
 * top to bottom. The add button validates, executes the signature and fires a script event;
 * selecting a record locks it, unselecting unlocks it.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.ComboBox;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.commons.ifc.exception.ExceptionRecordingHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.external.ExternalAuthenticationSupport;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.IComponentWithVirtualKeyboard;
import com.talvaria.mes.clientfw.commons.ifc.view.BaseGuiActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.clientfw.docking.ifc.ui.NoTabKeyListener;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.AlphaNumericTouchField;
import com.talvaria.mes.clientfw.pec.ifc.view.AlphaNumericTouchFieldResizer;
import com.talvaria.mes.clientfw.pec.ifc.view.TouchField;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.ChoicelistFieldActivity;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.PredefinedTextUtility;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.model.PredefinedTextModel;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.PanelUI;
import javax.swing.text.JTextComponent;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** The activity in the Exception View with the UI components, e.g. the input fields for a exception or a comment. */
public class ExceptionViewInputWithCommentActivity extends BaseGuiActivity implements CComponentEventListener {

   protected static final Log LOGGER = LogFactory.getLog(ExceptionViewInputWithCommentActivity.class);
   public static final String DESCRIPTION = "GUI activity to enter exception records, exception record comments and flag it.";
   /**
    * Names under which values are passed to the activity scripts: adding an exception sends the
    * record as object, the optional comment as object2 and the signature executor as object3;
    * adding a comment sends the comment as object and the executor as object2.
    */
   public static final String EVENT_ARGUMENT = "object";
   public static final String EVENT_ARGUMENT2 = "object2";
   public static final String EVENT_ARGUMENT3 = "object3";
   private static final String CHOICELIST_EXCEPTION_STATUS = "ExceptionStatus";
   private static final String CHOICELIST_EXCEPTION_CLASSIFICATION = "ExceptionClassification";
   /**
    * Read and written only by RiskChoiceListListener.setStatus: true means the "---" entry was
    * removed from the status list and must be put back at index 0 on the next risk change, after
    * which the flag returns to false. Because it starts at false, the first risk change inserts
    * nothing.
    */
   private Boolean isNullDeleted = false;

   /**
    * All child components are created here rather than in startup, so fields such as
    * inputCommentText, editUser1 and addButton are non-null by the time startup, the resizers and
    * the password clearance read them.
    */
   public ExceptionViewInputWithCommentActivity() {
      super();
      createElementsOfPanel();
      validate();
   }

   /** Interface to get informed about UI updates. */
   public static interface IUIUpdateListener {
      /**
       * Called on the event dispatch thread after the deferred styling in
       * setStylesAndBackgroundColorLater, and only when the UI update was requested with
       * updateParentUI set, which forcePrefilledException and convertToCanceledException do.
       */
      void uiUpdateComplete();
   }

   /**
    * Notified in insertion order; this class never removes entries, so a listener added twice is
    * called twice per update.
    */
   private final List<IUIUpdateListener> uiUpdateListeners = new ArrayList<IUIUpdateListener>();

   /** Adds an listener which gets informed about UI updates.
    * @param listener the listener informed about UI updates
    */
   public void addUIUpdateListener(IUIUpdateListener listener) {
      uiUpdateListeners.add(listener);
   }

   private static final int BUTTON_HEIGHT = 42;
   private static final int BUTTON_WIDTH = 83;

   /**
    * Initial outer size of 994 by 231; resetSizesAndLocations keeps the width and replaces the
    * height with the bottom of the last row it lays out.
    */
   private static final int HEIGHT_OUTER_PANEL = 231;
   private static final int PREFERRED_WIDTH = 994;
   private static final Dimension DIMENSION_OUTER_PANEL = new Dimension(PREFERRED_WIDTH, HEIGHT_OUTER_PANEL);
   /**
    * Row panels start 12 pixels from the left; inside each row, labels sit at x 0 and 531 and
    * their fields at x 124 and 655, so a label column is 124 pixels wide including its 112-pixel
    * label.
    */
   private static final int LOCATION_Y_FIRST_ROW = 8;
   private static final int LOCATION_X_FIRST_ELEM = 12;
   private static final int LOCATION_Y_PANEL_ELEMS = 0;
   private static final int LOCATION_X_FIRST_LABEL_COLUMN = 0;
   private static final int LOCATION_X_FIRST_FIELD_COLUMN = 124;
   private static final int LOCATION_X_SECOND_LABEL_COLUMN = 531;
   private static final int LOCATION_X_SECOND_FIELD_COLUMN = 655;

   private static final String EDIT_EXCEPTION_TEXT = "editExceptionText";
   private static final int LOCATION_X_EXCEPTION_TEXT = LOCATION_X_FIRST_FIELD_COLUMN;
   private static final int LOCATION_Y_EXCEPTION_TEXT = LOCATION_Y_PANEL_ELEMS;
   /**
    * 727 wide and as tall as a button (42); starting at x 124, the field ends at 851, inside the
    * 855-wide row panels. The comment and predefined-text fields reuse this size.
    */
   private static final Dimension DIMENSION_EXCEPTION_TEXT = new Dimension(727, BUTTON_HEIGHT);
   private static final Dimension DIMENSION_COMMENT_SELECT = new Dimension(727, 30);
   private static final String PANEL_INPUT_EXCEPTION = "panelInputException";
   private static final Dimension DIMENSION_PANEL_EXCEPTION = new Dimension(855, 56);
   private static final int LOCATION_X_PANEL_INPUT_EXCEPTION = LOCATION_X_FIRST_ELEM;
   private static final int LOCATION_Y_PANEL_INPUT_EXCEPTION = LOCATION_Y_FIRST_ROW;
   private static final String EDIT_COMMENT_TEXT = "editCommentText";
   private static final Dimension DIMENSION_COMMENT_TEXT = DIMENSION_EXCEPTION_TEXT;

   private static final Dimension DIMENSION_PANEL_COMMENT = new Dimension(855, 56);
   private static final String PANEL_INPUT_COMMENT = "panelInputComment";
   private static final int LOCATION_X_PANEL_INPUT_COMMENT = LOCATION_X_FIRST_ELEM;
   /**
    * Initial vertical positions of the rows; resetSizesAndLocations recomputes all of them from
    * the actual content, so these hold only until the first layout pass.
    */
   private static final int LOCATION_Y_PANEL_INPUT_COMMENT = 65;

   private static final Dimension DIMENSION_PANEL = new Dimension(855, 30);
   private static final Dimension DIMENSION_CHOICELIST_PANEL = new Dimension(855, 30);
   private static final String PANEL_CHOICELISTS = "panelChoiceLists";
   private static final int LOCATION_X_PANEL_CHOICELISTS = LOCATION_X_FIRST_ELEM;
   private static final int LOCATION_Y_PANEL_CHOICELISTS = 122;

   private static final String PANEL_CLASSIFICATION = "panelClassification";
   private static final int LOCATION_X_PANEL_CLASSIFICATION = LOCATION_X_FIRST_ELEM;
   private static final int LOCATION_Y_PANEL_CLASSIFICATION = 152;
   private static final Dimension DIMENSION_CLASSIFICATION_PANEL = new Dimension(855, 30);

   private static final String PANEL_SIGNATURE_PREFIX = "panelSignature";
   private static final int LOCATION_X_PANEL_SIGNATURE1 = LOCATION_X_FIRST_ELEM;
   private static final int LOCATION_Y_PANEL_SIGNATURE1 = 163;
   private static final int LOCATION_X_PANEL_SIGNATURE2 = LOCATION_X_FIRST_ELEM;
   /**
    * The second signature row starts one 30-pixel row plus a 5-pixel gap below the first: 163 + 35
    * = 198.
    */
   private static final int LOCATION_Y_PANEL_SIGNATURE2 = LOCATION_Y_PANEL_SIGNATURE1 + (DIMENSION_PANEL.height + 5);

   private static final Dimension DIMENSION_INPUT_FIELD = new Dimension(195, 26);

   private static final String ADD_BUTTON = "addButton";
   private static final String BOOKMARK_EXCEPTION_BUTTON = "bookmarkExceptionButton";
   public static final String BUTTON_PREFIX = "button_";

   /**
    * Buttons sit at x 902, to the right of the row panels, which end at 12 + 855 = 867.
    */
   private static final int LOCATION_X_ADD_BUTTON = 902;
   private static final int LOCATION_Y_ADD_BUTTON = 65;
   private static final int LOCATION_X_FLAG_BUTTON = LOCATION_X_ADD_BUTTON;
   private static final int LOCATION_Y_FLAG_BUTTON = 122;

   private static final int LOCATION_X_INREVIEW_LABEL = 902;
   private static final int LOCATION_Y_INREVIEW_LABEL = 8;

   private static final Dimension DIMENSION_LABELS = new Dimension(112, 29);

   /**
    * Message id prefixes: createLabel registers each prefix with the "_Label" suffix, and the
    * getLabelNameOf... helpers build the same id to name a field in mandatory-field error dialogs.
    */
   private static final String MSG_ID_PREFIX_EXCEPTION_LABEL = "exceptionView_InputException";
   private static final String MSG_ID_PREFIX_COMMENT_LABEL = "exceptionView_InputComment";
   private static final String MSG_ID_PREFIX_PREDEFINED_TEXT_LABEL = "exceptionView_InputPredefinedText";

   /**
    * Input item names declared by inputDescriptors for the record and comment models.
    */
   public static final String INPUT_EXCEPTION_RECORD = "ExceptionRecord";
   public static final String INPUT_EXCEPTION_COMMENT = "ExceptionComment";

   /**
    * Script event names fired by the add and flag buttons and listed by getActivityEvents;
    * EVENT_INDEX_CHANGED is the risk choice list event handled by RiskChoiceListListener.
    */
   private final static String EVENT_CLICKED_ADD_EXCEPTION = "addExceptionClicked";
   private final static String EVENT_CLICKED_ADD_COMMENT = "addCommentClicked";
   private final static String EVENT_CLICKED_ADD_FLAG = "addFlagClicked";
   private final static String EVENT_INDEX_CHANGED = "selectedIndexChanged";
   /**
    * Display entries added to and removed from the status choice list by setRiskAndStatus and
    * RiskChoiceListListener.setStatus, which look them up by these strings.
    */
   private static final String STATUS_NA = "N/A";
   private static final String STATUS_NULL = "---";

   private static final String PANEL_INPUT_PREDEFINED_TEXT_SELECT = "panelInputPredefinedTextSelect";
   private static final String MSG_ID_PREFIX_PREDEFINED_TEXT_SELECT_LABEL = "exceptionView_InputPredefinedTextSelect";
   private static final String PANEL_INPUT_PREDEFINED_TEXT_SELECTED = "panelInputPredefinedTextSelected";
   private static final String MSG_ID_PREFIX_PREDEFINED_TEXT_SELECTED_LABEL = "exceptionView_InputPredefinedTextSelected";
   private static final String EDIT_COMMENT_SELECTED = "editPredefinedTextSelected";
   private static final String COMBO_BOX_SELECT_COMMENT = "comboBoxPredefinedTextSelect";
   /**
    * GAP separates the predefined-text rows; GAP_BUTTON places the add button so its bottom edge
    * is 19 pixels above the choice-list row.
    */
   private static final int GAP = 5;
   private static final int GAP_BUTTON = 19;

   /**
    * Child components built once by createElementsOfPanel and its helpers; the signature fields
    * start null and are assigned when the signature panels are created.
    */
   private AlphaNumericTouchField inputExceptionText;
   private ChoicelistFieldActivity choiceListRiskClass;
   private ChoicelistFieldActivity choiceListClassification;
   private ChoicelistFieldActivity choiceListStatus;
   private GraphicalButtonActivity addButton;
   private GraphicalButtonActivity addBookmarkButton;
   private Panel panelSignature1;
   private Panel panelSignature2;
   private AlphaNumericTouchField editUser1 = null;
   private AlphaNumericTouchField editPassword1 = null;
   private AlphaNumericTouchField editUser2 = null;
   private AlphaNumericTouchField editPassword2 = null;
   private FlatLabel labelUser1;
   private FlatLabel labelUser2;
   private FlatLabel labelRisk;
   private FlatLabel labelClassification;
   private FlatLabel labelExceptionLocked;

   /**
    * When true, the panel is in add-exception mode whatever is selected, the exception text cannot
    * be typed, and the risk class choice is disabled; set by forcePrefilledException and cleared
    * by resetData and clearData.
    */
   private boolean forcePrefilledException = false;
   /**
    * Gates the add button in add-exception mode and the typing of exception text; refresh sets it
    * back to true.
    */
   private boolean allowAddingExceptions = true;
   /**
    * Re-entrancy guard for ccomponentEventFired: set while a button click is processed and cleared
    * in its finally block, so a second click delivered during processing is ignored.
    */
   private boolean addInProcess = false;
   private IMESExceptionRecord selectedExceptionRecord = null;
   /**
    * True when locking the selected record failed, or when the record is closed and the current
    * user lacks the right to comment on closed exceptions; it blocks comment entry and the add
    * button for that record.
    */
   private boolean selectedExceptionRecordIsReadOnly = false;
   /**
    * Set to false together with the read-only flag for a closed record without the right, and set
    * back to true, with the read-only flag cleared, the next time initBackColorCommentText runs;
    * while false it changes how the locked label and the flag button are shown.
    */
   private boolean hasAccessForClosedException = true;

   /**
    * Executors for the two modes, created lazily; a prefilled executor, when set, takes priority
    * over both in getSignatureExecutor.
    */
   private IESignatureExecutor sigExecutorException = null;
   private IESignatureExecutor sigExecutorComment = null;
   private IESignatureExecutor prefilledSigExecutor = null;
   /**
    * Shared error callback routed to the static showErrorDialog(String); it is applied again
    * before each validation and execution because executors can be replaced.
    */
   private static final IESignatureExecutor.IValidationErrorCallback ERROR_CALLBACK = ExceptionViewInputWithCommentActivity::showErrorDialog;

   /**
    * Record supplied by forcePrefilledException; when present it is filled and sent instead of a
    * newly created record, and its risk class decides whether a comment is mandatory.
    */
   private IMESExceptionRecord prefilledExceptionRecord = null;

   /**
    * Predefined text lists; the context-dependent list, when non-null, is used instead of the
    * global one.
    */
   private DsList operatorExceptionTexts;
   private DsList contextDependentOperatorExceptionTexts;

   private PasswordClearance passwordClearance;

   private AlphaNumericTouchField inputCommentText;
   private ComboBox inpuPredefinedTextSelect;
   private AlphaNumericTouchField inputPredefinedTextSelected;

   private ExceptionTextFieldResizer exceptionTextResizer;
   private CommentTextFieldResizer commentTextResizer;
   private SelectedCommentTextFieldResizer selectedCommentTextResizer;

   /**
    * Captured once in startup from the comment field's back color, which this class has not set at
    * that point; used wherever an input field must look editable but not mandatory.
    */
   private Color inputFieldNotMandatoryColor;

   private ExternalAuthenticationSupport extAuthenticatorUser1;
   private ExternalAuthenticationSupport extAuthenticatorUser2;

   /**
    * A new instance is created each time getPanelSignature builds a panel, so after construction
    * the field holds the one made for the second panel, and startup attaches that instance to all
    * four signature fields.
    */
   private SignatureInputVerifier signatureInputVerifier;

   /**
    * Access right names checked through IAccessControlService: one lets the classification be
    * changed in comment mode, the other lets a comment be added to a closed exception.
    */
   private static final String PRIVILEGE_CHANGE_CLASSIFICATION = "PEC_AccessRight_ChangeExceptionClassification";
   private static final String PRIVILEGE_COMMENT_CLOSEDEXCEPTION = "PEC_AccessRight_AddCommentForClosedException";
   private static final String ADD_COMMENT_CLOSED_EXCEPTION_WITHOUT_ACCESS_ERROR_MSG = "AddCommentToClosedExceptionWithoutPrivilege_ErrorMsg";

   /**
    * The classification feature flag is read once through FieldHolder, so hiding the panel here
    * before the first layout is enough; resetClassificationPanel hides it again on every layout.
    */
   private void updateElementsOfPanel() {
      if (!FieldHolder.EXCEPTION_CLASSIFICATION_ACTIVATED) {
         getPanelClassification().setVisible(false);
         validate();
      }
   }

   /**
    * Assumes the activity's component is a JPanel; startup installs a gradient UI through this
    * method.
    */
   public void setPanelUI(PanelUI panelUI) {
      ((JPanel) getJComponent()).setUI(panelUI);
   }

   /**
    * Order matters: listeners and verifiers need the components from the constructor, the
    * not-mandatory color must be captured before updateUIDependentOfMode applies colors, the
    * password clearance must exist before the external authenticators receive it, and both
    * authenticators must exist before setVisibilityOfSignaturePanels toggles auto-OK on the first.
    */
   @Override
   protected void startup() {
      updateElementsOfPanel();
      setPanelUI(new PanelWithGradientUI(this));

      addCComponentEventListeners();

      setInputVerifierOnSignatureFields();

      excludeClosedStatus();

      addRiskEventListeners();
      excludeRiskClassesWithMandatoryComment();

      initResizer();

      configureColorsOfInputFields();
      initNotMandatoryColor();

      createPasswordClearance();
      createExternalAuthenticationSupport();
      updateUIDependentOfMode(false, false);
   }

   /**
    * Both authenticators share the identifier and the password clearance and are bound to the add
    * button; auto-OK is switched on here for the second user only, while
    * setVisibilityOfSignaturePanels sets the first user's auto-OK to true only for a single
    * signature.
    */
   private void createExternalAuthenticationSupport() {
      final JButton jComponent = (JButton)addButton.getButton().getJComponent();

      extAuthenticatorUser1 = new ExternalAuthenticationSupport(editUser1, editPassword1, jComponent);
      String identifier = "ExceptionView";
      extAuthenticatorUser1.setIdentifier(identifier);
      extAuthenticatorUser1.setPasswordClearance(passwordClearance);
      extAuthenticatorUser1.activate();

      extAuthenticatorUser2 = new ExternalAuthenticationSupport(editUser2, editPassword2, jComponent);
      extAuthenticatorUser2.setIdentifier(identifier);
      extAuthenticatorUser2.setPasswordClearance(passwordClearance);
      extAuthenticatorUser2.setEnabledAutoOk(true);
      extAuthenticatorUser2.activate();
   }

   /**
    * The resizer constructors read inputExceptionText, inputCommentText and
    * inputPredefinedTextSelected, so they can only be built after createElementsOfPanel; shutdown
    * stops all three.
    */
   private void initResizer() {
      this.exceptionTextResizer = new ExceptionTextFieldResizer();
      this.commentTextResizer = new CommentTextFieldResizer();
      this.selectedCommentTextResizer = new SelectedCommentTextFieldResizer();
      this.exceptionTextResizer.startup();
      this.commentTextResizer.startup();
      this.selectedCommentTextResizer.startup();
   }

   /**
    * Runs only on the first call; later calls keep the color captured first.
    */
   private void initNotMandatoryColor() {
      if (this.inputFieldNotMandatoryColor == null) {
         this.inputFieldNotMandatoryColor = this.inputCommentText.getInputField().getBackColor();
      }
   }

   private void addCComponentEventListeners() {
      addButton.addCComponentEventListener(this);
      addBookmarkButton.addCComponentEventListener(this);
   }

   private void addRiskEventListeners() {
      choiceListRiskClass.addCComponentEventListener(new RiskChoiceListListener());
   }

   /**
    * Collects the choice element of every risk class that requires a comment and installs that
    * list as the deny list; when the current deny list already holds the same elements in any
    * order, it returns without touching the combo. Example: if only classes A and B need a comment
    * and the deny list is [B, A], nothing changes.
    */
   private void excludeRiskClassesWithMandatoryComment() {
      List<IMESChoiceElement> riskChoiceElementsWithMandatoryComment = new ArrayList<IMESChoiceElement>();
      for (IMESExceptionRecord.RiskClass riskClass : IMESExceptionRecord.RiskClass.values()) {
         if (riskClass.hasMandatoryComment()) {
            riskChoiceElementsWithMandatoryComment.add(riskClass.getChoiceElement());
         }
      }
      List<IMESChoiceElement> excludedChoiceListRiskClassElements = getExcludedRiskClasses();
      if (null != excludedChoiceListRiskClassElements
            && CollectionUtils.isEqualCollection(excludedChoiceListRiskClassElements, riskChoiceElementsWithMandatoryComment)) {
         return;
      }
      setExcludedRiskClasses(riskChoiceElementsWithMandatoryComment);
   }

   /**
    * Adds or removes the none risk class from the deny list in place and installs the list again
    * only when it actually changed. Example: showRiskClassNone true with deny list [X, none]
    * removes none and installs [X]; showRiskClassNone false with [X] adds none. The list must be
    * non-null, which excludeRiskClassesWithMandatoryComment ensures in startup.
    */
   private void updateSelectableRiskClasses(boolean showRiskClassNone) {
      List<IMESChoiceElement> denyList = getExcludedRiskClasses();
      IMESChoiceElement choiceElementNone = IMESExceptionRecord.RiskClass.none.getChoiceElement();
      final boolean containsNone = denyList.contains(choiceElementNone);
      // Short-circuiting changes the list only when needed: remove runs only if none is present,
      // add only if it is absent.
      boolean needsUpdate = showRiskClassNone ? (containsNone && denyList.remove(choiceElementNone)) : (!containsNone && denyList.add(choiceElementNone));
      if (needsUpdate) {
         setExcludedRiskClasses(denyList);
      }
   }

   /**
    * Unchecked cast of the choice list's excludedChoiceElements input item;
    * updateSelectableRiskClasses later mutates this same list object.
    */
   @SuppressWarnings("unchecked")
   private List<IMESChoiceElement> getExcludedRiskClasses() {
      return (List<IMESChoiceElement>)choiceListRiskClass.getInputItem("excludedChoiceElements");
   }

   /**
    * updateChoiceElements makes the combo rebuild its entries from the new deny list.
    */
   private void setExcludedRiskClasses(List<IMESChoiceElement> excludedRiskClasses) {
      choiceListRiskClass.setInputItem("excludedChoiceElements", excludedRiskClasses);
      choiceListRiskClass.updateChoiceElements();
   }

   /**
    * Evaluated on every call: the configuration switch wins; otherwise the current user's
    * privilege decides whether the none risk class may be offered.
    */
   private boolean showRiskClassNone() {
      if (FieldHolder.WITH_RISK_CLASS_NONE) {
         return true;
      } else {
         return PCContext.getFunctions().getCurrentUser().hasPrivilege(FieldHolder.PRIVILEGE_FOR_RISK_CLASS_NONE);
      }
   }

   /**
    * The status combo in this panel does not offer closed; setRiskAndStatus and setStatus add and
    * remove only the N/A and --- entries.
    */
   private void excludeClosedStatus() {
      List<IMESChoiceElement> excludedChoiceElements = new ArrayList<IMESChoiceElement>(1);
      excludedChoiceElements.add(IMESExceptionRecord.Status.closed.getChoiceElement());
      choiceListStatus.setInputItem("excludedChoiceElements", excludedChoiceElements);
   }

   private void configureColorsOfInputFields() {
      configureTouchFieldFocusMarker(this.inputExceptionText);
      configureTouchFieldFocusMarker(this.inputCommentText);
      configureTouchFieldFocusMarker(this.inputPredefinedTextSelected);
      configureTouchFieldFocusMarker(this.editUser1);
      configureTouchFieldFocusMarker(this.editUser2);
      configureTouchFieldFocusMarker(this.editPassword1);
      configureTouchFieldFocusMarker(this.editPassword2);
   }

   /**
    * Collects every component that should count for auto-OK: the inner native editor (child 0) and
    * the outer component of each user and password field, plus the add button. The two password
    * fields are wrapped so the clearance can empty them by setting their input value to null, and
    * all four fields are registered as virtual-keyboard components.
    */
   private void createPasswordClearance() {
      List<JComponent> autoOkComponents = new ArrayList<JComponent>();
      autoOkComponents.add((JComponent) this.editUser1.getInputField().getJComponent().getComponent(0));
      autoOkComponents.add((JComponent) this.editUser2.getInputField().getJComponent().getComponent(0));
      autoOkComponents.add((JComponent) this.editPassword1.getInputField().getJComponent().getComponent(0));
      autoOkComponents.add((JComponent) this.editPassword2.getInputField().getJComponent().getComponent(0));
      autoOkComponents.add(this.editUser1.getJComponent());
      autoOkComponents.add(this.editUser2.getJComponent());
      autoOkComponents.add(this.editPassword1.getJComponent());
      autoOkComponents.add(this.editPassword2.getJComponent());
      autoOkComponents.add(this.addButton.getButton().getJComponent());

      List<PasswordClearance.IPasswordField> passwordFields = new ArrayList<PasswordClearance.IPasswordField>();
      passwordFields.add(new PasswordFieldAdapter(this.editPassword1));
      passwordFields.add(new PasswordFieldAdapter(this.editPassword2));

      List<IComponentWithVirtualKeyboard> userPasswordPairs = new ArrayList<IComponentWithVirtualKeyboard>();
      userPasswordPairs.add(this.editUser1);
      userPasswordPairs.add(this.editUser2);
      userPasswordPairs.add(this.editPassword1);
      userPasswordPairs.add(this.editPassword2);

      this.passwordClearance = new PasswordClearance(false, autoOkComponents, passwordFields, userPasswordPairs);
   }

   /**
    * Undoes the startup registrations: button listeners, resizers, verifiers and their text
    * listeners, then the password clearance and both external authenticators.
    */
   @Override
   protected void shutdown() {
      addButton.removeCComponentEventListener(this);
      addBookmarkButton.removeCComponentEventListener(this);

      this.exceptionTextResizer.shutdown();
      this.commentTextResizer.shutdown();
      this.selectedCommentTextResizer.shutdown();

      clearInputVerifierOnSignatureFields();

      this.passwordClearance.cleanUp();
      extAuthenticatorUser1.shutdown();
      extAuthenticatorUser2.shutdown();
   }

   /**
    * The native input panel's first child is either a JTextField (single line) or a JScrollPane
    * whose viewport holds a JTextArea (multiline); any other child type gets no focus marker. The
    * panel must have at least one child, otherwise getComponent(0) throws.
    */
   private static void configureTouchFieldFocusMarker(TouchField touchField) {
      JTextComponent jTextComponent = null;
      JPanel panelWithChildren = ((JPanel) touchField.getInputField().getNativeComponent());
      if (panelWithChildren.getComponent(0) instanceof JTextField) {
         jTextComponent = (JTextField) panelWithChildren.getComponent(0);
      } else if (panelWithChildren.getComponent(0) instanceof JScrollPane) {
         jTextComponent = (JTextArea) (((JScrollPane) panelWithChildren.getComponent(0)).getViewport().getComponent(0));
      }
      if (jTextComponent != null) {
         CommonSwingHelper.configureTextFieldFocusMarker(jTextComponent);
      }
   }

   @Override
   public String getActivityDescription() {
      return DESCRIPTION;
   }

   /**
    * Declares the two input items so the framework knows their names and model types.
    */
   @Override
   public ItemDescriptor[] inputDescriptors() {
      return new ItemDescriptor[] {
            ItemDescriptor.createItemDescriptor(getClass(), INPUT_EXCEPTION_RECORD, IMESExceptionRecord.class,
                  new Object[] {
                        "shortDescription",
                        "The exception record model to be displayed and created." }),
            ItemDescriptor.createItemDescriptor(getClass(), INPUT_EXCEPTION_COMMENT, IMESExceptionComment.class,
                  new Object[] {
                        "shortDescription",
                        "The exception record comment model to be displayed and created." }) };
   }

   /**
    * A prefilled executor always wins; otherwise the executor of the current mode is returned,
    * which is null until createSigExecutor has run for that mode, and again after clearData.
    */
   protected IESignatureExecutor getSignatureExecutor() {
      if (prefilledSigExecutor != null) {
         return prefilledSigExecutor;
      }
      return isAddExceptionMode() ? sigExecutorException : sigExecutorComment;
   }

   /**
    * The three script events this activity can fire; the risk choice list event is handled
    * internally and is not listed.
    */
   @Override
   protected String[] getActivityEvents() {
      return new String[] {
            EVENT_CLICKED_ADD_EXCEPTION,
            EVENT_CLICKED_ADD_COMMENT,
            EVENT_CLICKED_ADD_FLAG };
   }

   /**
    * Creates the elements(input fields, buttons, ...) of the panel
    *
    */
   protected final void createElementsOfPanel() {
      // Final because the constructor calls it. Rows are added top to bottom at their initial
      // positions, the signature panels are created with enabled set to true, and the locked label
      // and the two buttons are added last.
      setDock(1);
      setPreferredSize(DIMENSION_OUTER_PANEL);
      setBorderStyle(0);

      add(getPanelException());
      add(getPanelComment());
      addPredefinedTextComponents();
      add(getPanelChoiceLists());
      add(getPanelClassification());

      panelSignature1 = getPanelSignature(1, LOCATION_X_PANEL_SIGNATURE1, LOCATION_Y_PANEL_SIGNATURE1, true);
      add(panelSignature1);

      panelSignature2 = getPanelSignature(2, LOCATION_X_PANEL_SIGNATURE2, LOCATION_Y_PANEL_SIGNATURE2, true);
      add(panelSignature2);

      initLabelExceptionLocked();
      add(labelExceptionLocked);
      addButton = getOrCreateAddButton();
      add(addButton);

      addBookmarkButton = getOrCreateFlagButton();
      add(addBookmarkButton);
   }

   /**
    * The label's height is computed from its wrapped text by setMultilineLabelText; it stays
    * hidden until updateUIDependentOfMode shows it for a read-only selection.
    */
   private void initLabelExceptionLocked() {
      labelExceptionLocked = new FlatLabel();
      labelExceptionLocked.getJComponent().setOpaque(false);
      labelExceptionLocked.setName("ExceptionLockedLabel");
      labelExceptionLocked.setStyle(2);
      labelExceptionLocked.setLocation(LOCATION_X_INREVIEW_LABEL, LOCATION_Y_INREVIEW_LABEL);
      labelExceptionLocked.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
      final String text = I18NHelper.getUIMessage("ExceptionLocked_Label");
      setMultilineLabelText(labelExceptionLocked, text);
      labelExceptionLocked.setVisible(false);
   }

   /**
    * Adds the components regarding predefined texts
    */
   private void addPredefinedTextComponents() {
      // The selected-text panel must be built before the select panel: the combo's item listener
      // is constructed with inputPredefinedTextSelected, which is assigned only while the
      // selected-text panel is built, so reversing the order would hand the listener null.
      Panel panelPredefinedTextSelected = getPanelPredefinedTextSelected();
      add(panelPredefinedTextSelected);
      Panel panelPredefinedTextSelect = getPanelPredefinedTextSelect();
      add(panelPredefinedTextSelect);
   }

   /**
    * Creates the elements(input fields, buttons, ...) of the panel for the exception
    *
    */
   private Panel getPanelException() {

      // Looks up an existing control by name and builds the panel with its label and text field
      // only when none is found; resetSizesAndLocations and ExceptionTextFieldResizer reach the
      // panel through this same method.
      String nameOfPanel = PANEL_INPUT_EXCEPTION;
      CControl control = findActivityControl(nameOfPanel);
      Panel panelException;
      if (control == null) {
         panelException = new Panel();
         panelException.getJComponent().setOpaque(false);
         panelException.setName(nameOfPanel);
         panelException.setActivityName(nameOfPanel);
         panelException.setBorderStyle(0);
         panelException.setLocation(LOCATION_X_PANEL_INPUT_EXCEPTION, LOCATION_Y_PANEL_INPUT_EXCEPTION);
         panelException.setPreferredSize(DIMENSION_PANEL_EXCEPTION);
         panelException.add(createLabel(MSG_ID_PREFIX_EXCEPTION_LABEL, LOCATION_X_FIRST_LABEL_COLUMN, LOCATION_Y_PANEL_ELEMS));
         panelException.add(getExceptionTextField());
         panelException.setEnabled(true);
      } else {
         panelException = (Panel) control;
      }
      return panelException;
   }

   private String getLabelNameOfException() {
      return I18NHelper.getUIMessage(MSG_ID_PREFIX_EXCEPTION_LABEL + "_Label");
   }

   /**
    * Reuses a control named editExceptionText if one exists. A new field is multiline, starts with
    * the mandatory back color and handles the tab key through NoTabKeyListener;
    * initBackColorExceptionText later overrides the color depending on the mode.
    */
   private AlphaNumericTouchField getExceptionTextField() {
      inputExceptionText = (AlphaNumericTouchField)findActivityControl(EDIT_EXCEPTION_TEXT);
      if (inputExceptionText == null) {
         inputExceptionText = new AlphaNumericTouchField();
         inputExceptionText.setDock(1);
         inputExceptionText.setEnabled(true);
         inputExceptionText.setName(EDIT_EXCEPTION_TEXT);
         inputExceptionText.setActivityName(EDIT_EXCEPTION_TEXT);
         inputExceptionText.setLocation(LOCATION_X_EXCEPTION_TEXT, LOCATION_Y_EXCEPTION_TEXT);
         inputExceptionText.setPreferredSize(DIMENSION_EXCEPTION_TEXT);
         Edit inputField = inputExceptionText.getInputField();
         inputField.setBackColor(StyleSheetUtility.getMandatoryColor());
         inputField.setEnabled(true);
         inputField.setScrollBars(4);
         inputField.setName(EDIT_EXCEPTION_TEXT);
         inputField.setMultiline(true);
         inputField.setPreferredSize(DIMENSION_EXCEPTION_TEXT);
         inputField.setTabStop(true);
         NoTabKeyListener.addNoTabKeyListener(inputField);
      }
      return inputExceptionText;
   }

   /**
    * Creates the elements(input fields, buttons, ...) of the panel for the comment
    *
    */
   private Panel getPanelComment() {

      // Same find-or-build pattern as getPanelException, placed at the initial comment row at y
      // 65.
      String nameOfPanel = PANEL_INPUT_COMMENT;
      CControl control = findActivityControl(nameOfPanel);
      Panel panelComment;
      if (control == null) {
         panelComment = new Panel();
         panelComment.getJComponent().setOpaque(false);
         panelComment.setName(nameOfPanel);
         panelComment.setActivityName(nameOfPanel);
         panelComment.setBorderStyle(0);
         panelComment.setLocation(LOCATION_X_PANEL_INPUT_COMMENT, LOCATION_Y_PANEL_INPUT_COMMENT);
         panelComment.setPreferredSize(DIMENSION_PANEL_COMMENT);
         panelComment.add(createLabel(MSG_ID_PREFIX_COMMENT_LABEL, LOCATION_X_FIRST_LABEL_COLUMN, LOCATION_Y_PANEL_ELEMS));
         panelComment.add(getCommentTextField());
         panelComment.setEnabled(true);
      } else {
         panelComment = (Panel) control;
      }
      return panelComment;
   }

   /**
    * Built at the comment row's initial position; resetOperatorExceptions moves it below the
    * comment row when predefined texts exist and hides it otherwise.
    */
   private Panel getPanelPredefinedTextSelect() {

      String nameOfPanel = PANEL_INPUT_PREDEFINED_TEXT_SELECT;
      CControl control = findActivityControl(nameOfPanel);
      Panel panelPredefinedTextSelect;
      if (control == null) {
         panelPredefinedTextSelect = new Panel();
         panelPredefinedTextSelect.getJComponent().setOpaque(false);
         panelPredefinedTextSelect.setName(nameOfPanel);
         panelPredefinedTextSelect.setActivityName(nameOfPanel);
         panelPredefinedTextSelect.setBorderStyle(0);
         panelPredefinedTextSelect.setLocation(LOCATION_X_PANEL_INPUT_COMMENT, LOCATION_Y_PANEL_INPUT_COMMENT);
         panelPredefinedTextSelect.setPreferredSize(DIMENSION_PANEL_COMMENT);
         panelPredefinedTextSelect.add(createLabel(MSG_ID_PREFIX_PREDEFINED_TEXT_SELECT_LABEL, LOCATION_X_FIRST_LABEL_COLUMN,
               LOCATION_Y_PANEL_ELEMS));
         panelPredefinedTextSelect.add(getPredefinedTextSelectField());
         panelPredefinedTextSelect.setEnabled(true);
      } else {
         panelPredefinedTextSelect = (Panel) control;
      }
      return panelPredefinedTextSelect;
   }

   /**
    * Holds the display field showing the text of the chosen predefined entry;
    * resetOperatorExceptions positions or hides it together with the select panel.
    */
   private Panel getPanelPredefinedTextSelected() {

      final String nameOfPanel = PANEL_INPUT_PREDEFINED_TEXT_SELECTED;
      CControl control = findActivityControl(nameOfPanel);
      Panel panelPredefinedTextSelected;
      if (control == null) {
         panelPredefinedTextSelected = new Panel();
         panelPredefinedTextSelected.getJComponent().setOpaque(false);
         panelPredefinedTextSelected.setName(nameOfPanel);
         panelPredefinedTextSelected.setActivityName(nameOfPanel);
         panelPredefinedTextSelected.setBorderStyle(0);
         panelPredefinedTextSelected.setLocation(LOCATION_X_PANEL_INPUT_COMMENT, LOCATION_Y_PANEL_INPUT_COMMENT);
         panelPredefinedTextSelected.setPreferredSize(DIMENSION_PANEL_COMMENT);
         panelPredefinedTextSelected.add(createLabel(MSG_ID_PREFIX_PREDEFINED_TEXT_SELECTED_LABEL, LOCATION_X_FIRST_LABEL_COLUMN,
               LOCATION_Y_PANEL_ELEMS));
         panelPredefinedTextSelected.add(getPredefinedTextSelectedField());
         panelPredefinedTextSelected.setEnabled(true);
      } else {
         panelPredefinedTextSelected = (Panel) control;
      }
      return panelPredefinedTextSelected;
   }

   private String getLabelNameOfComment() {
      return I18NHelper.getUIMessage(MSG_ID_PREFIX_COMMENT_LABEL + "_Label");
   }

   /**
    * The touch field itself starts enabled while its inner editor starts disabled;
    * enableCommentDependentOfMode later turns both on or off together.
    */
   private AlphaNumericTouchField getCommentTextField() {
      inputCommentText = (AlphaNumericTouchField)findActivityControl(EDIT_COMMENT_TEXT);
      if (inputCommentText == null) {
         inputCommentText = new AlphaNumericTouchField();
         inputCommentText.setDock(1);
         inputCommentText.setName(EDIT_COMMENT_TEXT);
         inputCommentText.setActivityName(EDIT_EXCEPTION_TEXT);
         inputCommentText.setLocation(LOCATION_X_EXCEPTION_TEXT, LOCATION_Y_EXCEPTION_TEXT);
         inputCommentText.setPreferredSize(DIMENSION_COMMENT_TEXT);
         inputCommentText.setEnabled(true);
         Edit inputField = inputCommentText.getInputField();
         inputField.setEnabled(false); // must be false. is enabled dependent of mode
         inputField.setScrollBars(4);
         inputField.setName(EDIT_COMMENT_TEXT);
         inputField.setMultiline(true);
         inputField.setPreferredSize(DIMENSION_COMMENT_TEXT);
         inputField.setTabStop(true);
         NoTabKeyListener.addNoTabKeyListener(inputField);
      }
      return inputCommentText;
   }

   /**
    * Display field for the chosen predefined text: the combo's item listener writes into it,
    * enablePredefinedTextSelect keeps it disabled, and getExceptionText or getCommentText combine
    * its text with the typed text.
    */
   private AlphaNumericTouchField getPredefinedTextSelectedField() {
      inputPredefinedTextSelected = (AlphaNumericTouchField)findActivityControl(EDIT_COMMENT_SELECTED);
      if (inputPredefinedTextSelected == null) {
         inputPredefinedTextSelected = new AlphaNumericTouchField();
         inputPredefinedTextSelected.setDock(1);
         inputPredefinedTextSelected.setName(EDIT_COMMENT_SELECTED);
         inputPredefinedTextSelected.setActivityName(EDIT_EXCEPTION_TEXT);
         inputPredefinedTextSelected.setLocation(LOCATION_X_EXCEPTION_TEXT, LOCATION_Y_EXCEPTION_TEXT);
         inputPredefinedTextSelected.setPreferredSize(DIMENSION_COMMENT_TEXT);
         inputPredefinedTextSelected.setEnabled(true);
         Edit inputField = inputPredefinedTextSelected.getInputField();
         inputField.setEnabled(false); // must be false. is enabled dependent of mode
         inputField.setScrollBars(4);
         inputField.setName(EDIT_COMMENT_SELECTED);
         inputField.setMultiline(true);
         inputField.setPreferredSize(DIMENSION_COMMENT_TEXT);
         inputField.setTabStop(true);
         NoTabKeyListener.addNoTabKeyListener(inputField);
      }
      return inputPredefinedTextSelected;
   }

   /**
    * Reuses or creates the combo; on creation it attaches an item listener that copies the chosen
    * predefined text into inputPredefinedTextSelected, so that field must already exist.
    * resetOperatorExceptions sets the items and the renderer later.
    */
   private ComboBox getPredefinedTextSelectField() {
      inpuPredefinedTextSelect = (ComboBox)findActivityControl(COMBO_BOX_SELECT_COMMENT);
      if (inpuPredefinedTextSelect == null) {
         inpuPredefinedTextSelect = new ComboBox(true);
         inpuPredefinedTextSelect.setDock(0);
         inpuPredefinedTextSelect.setName(COMBO_BOX_SELECT_COMMENT);
         inpuPredefinedTextSelect.setActivityName(EDIT_EXCEPTION_TEXT);
         inpuPredefinedTextSelect.setLocation(LOCATION_X_EXCEPTION_TEXT, LOCATION_Y_EXCEPTION_TEXT);
         inpuPredefinedTextSelect.setPreferredSize(DIMENSION_COMMENT_TEXT);
         inpuPredefinedTextSelect.setEnabled(true);
         final JComboBox comboBox = (JComboBox)inpuPredefinedTextSelect.getJComponent();
         comboBox.addItemListener(new PredefinedTextSupport.PredefinedTextSelectItemListener(inputPredefinedTextSelected));
      }
      return inpuPredefinedTextSelect;
   }

   /**
    * Creates the elements of the panel for risk class and status
    *
    */
   private Panel getPanelChoiceLists() {
      // The risk class list is created with useNullItem true, so it offers no empty choice; the
      // status list offers an empty choice. Both start disabled and are enabled by the mode logic.
      Panel panelChoiceLists = (Panel) findActivityControl(PANEL_CHOICELISTS);
      if (panelChoiceLists == null) {
         panelChoiceLists = new Panel();
         panelChoiceLists.setBorderStyle(1);
         panelChoiceLists.getJComponent().setOpaque(false);
         panelChoiceLists.setName(PANEL_CHOICELISTS);
         panelChoiceLists.setActivityName(PANEL_CHOICELISTS);
         panelChoiceLists.setBorderStyle(0);
         panelChoiceLists.setLocation(LOCATION_X_PANEL_CHOICELISTS, LOCATION_Y_PANEL_CHOICELISTS);
         panelChoiceLists.setPreferredSize(DIMENSION_CHOICELIST_PANEL);
         labelRisk = createLabel("exceptionView_RiskClass", LOCATION_X_FIRST_LABEL_COLUMN, LOCATION_Y_PANEL_ELEMS);
         panelChoiceLists.add(labelRisk);

         choiceListRiskClass = createChoiceListActivity("riskClass", "RiskClass", false, true);
         choiceListRiskClass.setLocation(LOCATION_X_FIRST_FIELD_COLUMN, LOCATION_Y_PANEL_ELEMS);
         panelChoiceLists.add(choiceListRiskClass);

         panelChoiceLists.add(createLabel("exceptionView_Status", LOCATION_X_SECOND_LABEL_COLUMN, LOCATION_Y_PANEL_ELEMS));
         choiceListStatus = createChoiceListActivity("exceptionStatus", "ExceptionStatus", false, false);
         choiceListStatus.setLocation(LOCATION_X_SECOND_FIELD_COLUMN, LOCATION_Y_PANEL_ELEMS);
         panelChoiceLists.add(choiceListStatus);
      }
      return panelChoiceLists;
   }

   /**
    * Creates the elements of the panel for Classification
    *
    */
   private Panel getPanelClassification() {
      // The classification choice list starts disabled with an empty choice;
      // updateUIDependentOfMode enables it only in comment mode, for users allowed to change the
      // classification, on a writable record.
      Panel panelClassification = (Panel) findActivityControl(PANEL_CLASSIFICATION);
      if (panelClassification == null) {
         panelClassification = new Panel();
         panelClassification.setBorderStyle(1);
         panelClassification.getJComponent().setOpaque(false);
         panelClassification.setName(PANEL_CLASSIFICATION);
         panelClassification.setActivityName(PANEL_CLASSIFICATION);
         panelClassification.setBorderStyle(0);
         panelClassification.setLocation(LOCATION_X_PANEL_CLASSIFICATION, LOCATION_Y_PANEL_CLASSIFICATION);
         panelClassification.setPreferredSize(DIMENSION_CLASSIFICATION_PANEL);
         labelClassification = createLabel("exceptionView_Classification", LOCATION_X_FIRST_LABEL_COLUMN, LOCATION_Y_PANEL_ELEMS);
         panelClassification.add(labelClassification);

         choiceListClassification = createChoiceListActivity("exceptionClassification", "ExceptionClassification", false, false);
         choiceListClassification.setLocation(LOCATION_X_FIRST_FIELD_COLUMN, LOCATION_Y_PANEL_ELEMS);

         panelClassification.add(choiceListClassification);
      }
      return panelClassification;
   }

   /**
    * Creates a {@link FlatLabel}
    *
    * @param labelNamePrefix the prefix of the label name
    * @param locationX the column coordinate of the location
    * @param locationY the row coordinate of the location
    * @return the created {@link FlatLabel}
    */
   private FlatLabel createLabel(String labelNamePrefix, int locationX, int locationY) {
      // The prefix serves as name, activity name and initial text; I18NHelper.assignDefaultMessage
      // is then called with the label and the "_Label" suffix. Every label gets the same 112 by 29
      // size, which updateUserLabelText later enlarges for long signature reasons.
      FlatLabel label = new FlatLabel();
      label.getJComponent().setOpaque(false);
      label.setName(labelNamePrefix);
      label.setActivityName(labelNamePrefix);
      label.setStyle(2);
      label.setText(labelNamePrefix);
      label.setPreferredSize(DIMENSION_LABELS);
      label.setLocation(locationX, locationY);
      I18NHelper.assignDefaultMessage(label, "_Label");
      return label;
   }

   /**
    * Creates a {@link ChoicelistFieldActivity}
    *
    * @param choiceListName the suffix of the name of the {@link ChoicelistFieldActivity}
    * @param choiceListDomain the displayed content in {@link ChoicelistFieldActivity}
    * @param isOpen if <code>true</code> the GUI component is enabled
    * @param useNullItem if <code>true</code> the GUI component offers no empty choice
    * @return the created {@link ChoicelistFieldActivity}
    */
   private ChoicelistFieldActivity createChoiceListActivity(String choiceListName, String choiceListDomain, boolean isOpen, boolean useNullItem) {
      // The control name is "choicelist_" plus choiceListName, for example choicelist_riskClass,
      // while choiceListDomain selects the choice list shown. The empty choice is the inverse of
      // useNullItem.
      final String name = "choicelist_" + choiceListName;
      ChoicelistFieldActivity choiceListActivity = new ChoicelistFieldActivity();
      choiceListActivity.setName(name);
      choiceListActivity.setActivityName(name);
      choiceListActivity.setChoiceListName(choiceListDomain);
      choiceListActivity.setEnabled(isOpen);
      choiceListActivity.setPreferredSize(DIMENSION_INPUT_FIELD);
      choiceListActivity.setWithEmptyChoice(!useNullItem);
      return choiceListActivity;

   }

   /**
    * Creates the panel for user, password and reason input
    *
    */
   private Panel getPanelSignature(int number, int locatingX, int locatingY, boolean visible) {
      // Builds a row with user label, user field, password label and password field for signer 1
      // or 2 and puts that number into the control names, e.g. panelSignature2 and editPassword2.
      // The visible argument only sets the panel's enabled state; setVisibilityOfSignaturePanels
      // sets the visibility.
      Panel panelInputFields;
      final String nameOfPanel = PANEL_SIGNATURE_PREFIX + number;
      CControl control = findActivityControl(nameOfPanel);
      if (control == null) {
         panelInputFields = new Panel();
         panelInputFields.getJComponent().setOpaque(false);
         panelInputFields.setName(nameOfPanel);
         panelInputFields.setActivityName(nameOfPanel);
         panelInputFields.setBorderStyle(0);
         panelInputFields.setLocation(locatingX, locatingY);
         panelInputFields.setPreferredSize(DIMENSION_PANEL);
         this.signatureInputVerifier = new SignatureInputVerifier();

         panelInputFields.add(createLabelUserField(number));
         panelInputFields.add(createInputUserField(number));
         panelInputFields.add(createLabel("exceptionView_Password" + number, LOCATION_X_SECOND_LABEL_COLUMN, LOCATION_Y_PANEL_ELEMS));
         panelInputFields.add(createInputPasswordField(number));

         panelInputFields.setEnabled(visible);
      } else {
         panelInputFields = (Panel) control;
      }
      return panelInputFields;
   }

   /**
    * Any number other than 1 goes to the second signer's label; the field helpers below follow the
    * same rule.
    */
   private FlatLabel createLabelUserField(int number) {
      FlatLabel flatLabel = createLabel("exceptionView_User" + number, LOCATION_X_FIRST_LABEL_COLUMN, LOCATION_Y_PANEL_ELEMS);
      if (number == 1) {
         labelUser1 = flatLabel;
         return labelUser1;
      } else {
         labelUser2 = flatLabel;
         return labelUser2;
      }
   }

   private AlphaNumericTouchField createInputUserField(int number) {
      if (number == 1) {
         editUser1 = createInputField("editUser" + number, LOCATION_X_FIRST_FIELD_COLUMN, LOCATION_Y_PANEL_ELEMS);
         return editUser1;
      } else {
         editUser2 = createInputField("editUser" + number, LOCATION_X_FIRST_FIELD_COLUMN, LOCATION_Y_PANEL_ELEMS);
         return editUser2;
      }
   }

   /**
    * Password fields get their mask character through the touch field's configuration item.
    */
   private AlphaNumericTouchField createInputPasswordField(int number) {
      if (number == 1) {
         editPassword1 = createInputField("editPassword" + number, LOCATION_X_SECOND_FIELD_COLUMN, LOCATION_Y_PANEL_ELEMS);
         editPassword1.setConfigurationItem("Password character", "*");
         return editPassword1;
      } else {
         editPassword2 = createInputField("editPassword" + number, LOCATION_X_SECOND_FIELD_COLUMN, LOCATION_Y_PANEL_ELEMS);
         editPassword2.setConfigurationItem("Password character", "*");
         return editPassword2;
      }
   }

   /**
    * Creates a {@link AlphaNumericTouchField}
    *
    * @param name the name of the created field to be used as id
    * @param locationX the column coordinate of the location
    * @param locationY the row coordinate of the location
    * @return the created {@link AlphaNumericTouchField}
    */
   private AlphaNumericTouchField createInputField(String name, int locationX, int locationY) {

      // The touch field, its inner editor and its verifier field all share one name, which lets
      // SignatureInputVerifier match a textChanged source by name and compare the verified
      // component. The back color comes from the style sheet entry keyed by that name, e.g.
      // editUser1.
      AlphaNumericTouchField input = new AlphaNumericTouchField();
      input.setDock(0);
      input.setAnchor(5);
      input.setEnabled(true);
      input.setName(name);
      input.setActivityName(name);
      input.setLocation(locationX, locationY);
      input.setPreferredSize(DIMENSION_INPUT_FIELD);

      input.getInputField().setName(name);
      input.getInputField().setLocation(0, 0);
      input.getInputField().setPreferredSize(DIMENSION_INPUT_FIELD);
      input.getInputField().setDock(0);
      input.getInputField().setBackColor(StyleSheetUtility.getConfiguredBackgroundColor(input.getName()));
      input.getInputField().setTabStop(true);

      input.getInputVerifierField().setName(name);

      return input;
   }

   /**
    * Creates a {@link GraphicalButtonActivity} with specific icons
    *
    * @return the created {@link GraphicalButtonActivity}
    */
   private GraphicalButtonActivity getOrCreateAddButton() {
      // Reuses an existing control named addButton or creates one, then assigns the four image
      // keys for its states, an 83 by 42 size and a localized label.
      GraphicalButtonActivity addButton = getGraphicalButton(ADD_BUTTON);
      addButton.setConfigurationItem("ButtonImageNormal", "AddExceptionCommentSmallButton_Normal");
      addButton.setConfigurationItem("ButtonImageFocused", "AddExceptionCommentSmallButton_Focus");
      addButton.setConfigurationItem("ButtonImagePressed", "AddExceptionCommentSmallButton_Pressed");
      addButton.setConfigurationItem("ButtonImageDisabled", "AddExceptionCommentSmallButton_Disabled");
      addButton.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
      addButton.getButton().getJComponent().setOpaque(false);
      addButton.setLocation(LOCATION_X_ADD_BUTTON, LOCATION_Y_ADD_BUTTON);
      addButton.getJComponent().setOpaque(false);
      I18NHelper.assignDefaultMessage(addButton.getButton(), addButton.getName(), "_Label");
      return addButton;
   }

   /**
    * Creates a {@link GraphicalButtonActivity} with specific icons
    *
    * @return the created {@link GraphicalButtonActivity}
    */
   private GraphicalButtonActivity getOrCreateFlagButton() {
      // Same setup as the add button, with flag images; the local variable addButton here holds
      // the flag button, not the field.
      GraphicalButtonActivity addButton = getGraphicalButton(BOOKMARK_EXCEPTION_BUTTON);
      addButton.setConfigurationItem("ButtonImageNormal", "AddExceptionFlagButton_Normal");
      addButton.setConfigurationItem("ButtonImageFocused", "AddExceptionFlagButton_Focus");
      addButton.setConfigurationItem("ButtonImagePressed", "AddExceptionFlagButton_Pressed");
      addButton.setConfigurationItem("ButtonImageDisabled", "AddExceptionFlagButton_Disabled");
      addButton.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
      addButton.getButton().getJComponent().setOpaque(false);
      addButton.setLocation(LOCATION_X_FLAG_BUTTON, LOCATION_Y_FLAG_BUTTON);
      addButton.getJComponent().setOpaque(false);
      I18NHelper.assignDefaultMessage(addButton.getButton(), addButton.getName(), "_Label");
      return addButton;
   }

   /**
    * Find-or-create by name; a newly created button has only its name and activity name set here.
    */
   private GraphicalButtonActivity getGraphicalButton(String nameAndId) {
      GraphicalButtonActivity button = (GraphicalButtonActivity)findActivityControl(nameAndId);
      if (button == null) {
         button = new GraphicalButtonActivity();
         button.setName(nameAndId);
         button.setActivityName(nameAndId);
      }
      return button;
   }

   /**
    * Re-enables adding exceptions, makes sure the executor for the current mode exists, reloads
    * the inputs without keeping typed text, and reactivates both external authenticators, which
    * clearData deactivates.
    */
   @Override
   public void refresh() {
      LOGGER.debug("refresh()");

      allowAddingExceptions = true;
      createSigExecutor();
      updateUIDependentOfMode(false, false);

      extAuthenticatorUser1.activate();
      extAuthenticatorUser2.activate();
   }

   /**
    * Drops only the executor in use and rebuilds it: the prefilled one if set, otherwise the one
    * for the current mode. forcePrefilledException is cleared before the mode check, so the mode
    * here depends only on whether a record is selected. Example: in comment mode with a record
    * selected, sigExecutorComment is nulled and recreated while sigExecutorException survives.
    */
   public void resetData() {
      LOGGER.debug("resetData()");

      addInProcess = false;
      // Restores the comment field's non-mandatory color, which initBackColorCommentText may have
      // replaced with the mandatory color for a prefilled record.
      if (this.inputFieldNotMandatoryColor != null) {
         inputCommentText.getInputField().setBackColor(this.inputFieldNotMandatoryColor);
      }

      forcePrefilledException = false;
      prefilledExceptionRecord = null;
      if (prefilledSigExecutor != null) {
         prefilledSigExecutor = null;
      } else if (isAddExceptionMode()) {
         sigExecutorException = null;
      } else {
         sigExecutorComment = null;
      }

      createSigExecutor();
      updateUIDependentOfMode(false, false);
   }

   /**
    * Runs resetData first, then unlocks and forgets the selection and discards both executors, so
    * getSignatureExecutor returns null until refresh or a new selection creates one. The
    * predefined text lists are dropped too, and both external authenticators are deactivated.
    */
   public void clearData() {
      LOGGER.debug("clearData()");

      resetData();

      addInProcess = false;
      forcePrefilledException = false;
      prefilledExceptionRecord = null;
      prefilledSigExecutor = null;
      handleExceptionRecordUnselection();
      setSelectedExceptionRecord(null, false);
      sigExecutorException = null;
      sigExecutorComment = null;
      operatorExceptionTexts = null;
      contextDependentOperatorExceptionTexts = null;

      extAuthenticatorUser1.deactivate();
      extAuthenticatorUser2.deactivate();
   }

   /**
    * Switches to add-exception mode for the given record. The current selection is unlocked and
    * forgotten, the executor receives the shared error callback, and the UI is rebuilt without
    * keeping input, so initInputFields copies the record's description and risk class into the
    * fields. Passing true notifies the UI update listeners after styling. A null executor falls
    * back to the exception executor in getSignatureExecutor.
    */
   public void forcePrefilledException(IMESExceptionRecord exceptionRecord, IESignatureExecutor sigExecutor) {
      addInProcess = false;
      forcePrefilledException = true;
      prefilledExceptionRecord = exceptionRecord;
      prefilledSigExecutor = sigExecutor;
      handleExceptionRecordUnselection();
      setSelectedExceptionRecord(null, false);
      if (prefilledSigExecutor != null) {
         prefilledSigExecutor.setErrorCallback(ERROR_CALLBACK);
      }
      updateUIDependentOfMode(false, true);
   }

   /**
    * Predefined text is combined into the exception text only in add-exception mode; in comment
    * mode it belongs to the comment instead, see getCommentText.
    */
   private String getExceptionText() {
      Edit edit = inputExceptionText.getInputField();
      if (withPredefinedComments() && isAddExceptionMode()) {
         return PredefinedTextUtility.createCombinedText(edit.getText(), inputPredefinedTextSelected.getInputField().getText());
      } else {
         return edit.getText();
      }
   }

   /**
    * Mirror of getExceptionText: the predefined text is combined into the comment only outside
    * add-exception mode, so it is never counted twice.
    */
   private String getCommentText() {
      if (withPredefinedComments() && !isAddExceptionMode()) {
         return PredefinedTextUtility.createCombinedText(inputCommentText.getInputField().getText(),
               inputPredefinedTextSelected.getInputField().getText());
      } else {
         return inputCommentText.getInputField().getText();
      }
   }

   /**
    * True only when the effective list exists and has at least one item; an empty list behaves
    * like no list.
    */
   private boolean withPredefinedComments() {
      return getPredefinedTexts() != null && !getPredefinedTexts().getItems().isEmpty();
   }

   public void setOperatorExceptionTexts(DsList inOperatorExceptionTexts) {
      this.operatorExceptionTexts = inOperatorExceptionTexts;
   }

   public void setContextDependentOperatorExceptionTexts(DsList inOperatorExceptionTexts) {
      this.contextDependentOperatorExceptionTexts = inOperatorExceptionTexts;
   }

   /**
    * @return the context dependent predefined texts if set, otherwise the global ones
    */
   private DsList getPredefinedTexts() {
      return contextDependentOperatorExceptionTexts != null ? contextDependentOperatorExceptionTexts : operatorExceptionTexts;
   }

   /**
    * Requires forcePrefilledException to have been called, otherwise it throws. It prepends the
    * cancel text to the prefilled record's description, sets its risk level and the cancel cause,
    * and switches to the given executor. Example: cancel text "C " on description "D" gives "C D";
    * a second call sees the prefix and returns without changing risk, cause or executor. By string
    * concatenation, a null description becomes the cancel text followed by "null".
    */
   public void convertToCanceledException(final IESignatureExecutor sigExecutor, final Long riskLevel, final String canceledExcText) {
      if (!forcePrefilledException) {
         throw new MESRuntimeException(
               "No phase-specific exception has been forced. forcePrefilledException() must be called before calling convertToCanceledException.");
      }
      String origExcText = prefilledExceptionRecord.getDescription();
      // Make sure, canceledExcText is only written once to the exceptionText
      if (origExcText != null && origExcText.startsWith(canceledExcText)) {
         return;
      }
      prefilledExceptionRecord.setDescription(canceledExcText + origExcText);
      prefilledExceptionRecord.setRiskClassAsValue(riskLevel);
      prefilledExceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.cancelException.getChoiceElement());
      this.prefilledSigExecutor = sigExecutor;
      updateUIDependentOfMode(false, true);
   }

   /**
    * While a prefilled record is forced, only stores the record as selection, without locking or
    * UI update. Otherwise it unlocks the old selection, locks the new one, compares the mode
    * before and after, ensures an executor for the new mode and lays out again keeping typed text.
    * Only a mode change resets status, classification and predefined defaults and empties the
    * signature fields; risk and status are always reset from the new record.
    */
   public void setSelectedExceptionRecord(IMESExceptionRecord selectedException) {
      if (forcePrefilledException) {
         setSelectedExceptionRecord(selectedException, false);
         return;
      }
      boolean isAddMode = isAddExceptionMode();
      handleExceptionRecordUnselection();
      handleExceptionRecordSelection(selectedException);
      final boolean newIsAddMode = isAddExceptionMode();
      boolean modeChanged = isAddMode != newIsAddMode;
      createSigExecutor();
      updateUIDependentOfMode(true, false);
      if (modeChanged) {
         initDefaultValues(isAddExceptionMode());
         clearSignatureFields();
      }
      setRiskAndStatus(selectedException);
   }

   /**
    * Applies only when the lock succeeded and a record is given: a closed record whose logged-in
    * user lacks the closed-exception right becomes read-only and clears
    * hasAccessForClosedException. hasAccessRightToAddCommentToClosedException later checks the
    * user typed as first signer instead.
    */
   private void setReadOnlyForClosedException(IMESExceptionRecord selectedException) {
      final IMESChoiceElement choiceElementStatusClosed = IMESExceptionRecord.Status.closed.getChoiceElement();
      if (!selectedExceptionRecordIsReadOnly && selectedException != null) {
         IMESChoiceElement statusChoiceElement = selectedException.getStatus();
         final boolean isClosed = (statusChoiceElement != null && statusChoiceElement.equals(choiceElementStatusClosed));
         if (isClosed && !hasAccessRight(PRIVILEGE_COMMENT_CLOSEDEXCEPTION)) {
            selectedExceptionRecordIsReadOnly = true;
            hasAccessForClosedException = false;
         }
      }
   }

   /**
    * Always removes the N/A entry and clears the risk class. Only in comment mode on a writable
    * record is the status cleared and enabled; when that record's risk class is none, the status
    * stays disabled and, if the record has a status other than N/A, N/A is added back and
    * selected. In add mode or on a read-only record the status combo is disabled.
    */
   private void setRiskAndStatus(IMESExceptionRecord selectedException) {
      final IMESChoiceElement choiceElementRiskclassNone = IMESExceptionRecord.RiskClass.none.getChoiceElement();
      final IMESChoiceElement choiceElementStatusNA = IMESExceptionRecord.Status.notApplicable.getChoiceElement();

      boolean isRiskClassNone = false;
      boolean isCommentEnabled = false;
      if (selectedException != null && selectedException.getRiskClass() != null && selectedException.getRiskClass().equals(choiceElementRiskclassNone)) {
         isRiskClassNone = true;
      }
      choiceListStatus.removeChoiceElement(STATUS_NA);
      choiceListRiskClass.setChoiceElement(null);
      if (!isAddExceptionMode() && !this.selectedExceptionRecordIsReadOnly) {
         choiceListStatus.setChoiceElement(null);
         isCommentEnabled = true;
         if (isRiskClassNone) {
            isCommentEnabled = false;
            // selectedException is non-null here because isRiskClassNone is only set for a
            // non-null record.
            if (selectedException.getStatus() != null && !selectedException.getStatus().equals(choiceElementStatusNA)) {
               choiceListStatus.addChoiceElement(STATUS_NA);
               choiceListStatus.setChoiceElement(choiceElementStatusNA);
            }
         }
      }
      choiceListStatus.setEnabled(isCommentEnabled);
   }

   /**
    * Takes effect on the next updateUIDependentOfMode; refresh resets it to true.
    */
   public void setAllowAddingExceptions(boolean isAllowedToAddExceptions) {
      allowAddingExceptions = isAllowedToAddExceptions;
   }

   /**
    * Signature labels are measured first because their extra heights feed the layout. With
    * keepInput false the fields are refilled from the prefilled record or cleared before the
    * layout; with true only sizes and positions are reset. Colors and styles are applied later on
    * the event thread.
    */
   private void updateUIDependentOfMode(final boolean keepInput, final boolean updateParentUI) {
      boolean isAddExceptionMode = isAddExceptionMode() || forcePrefilledException;
      final int sigHeightDiff[] = updateSignatureLabels();
      enableAddButtonsAndBookmark(isAddExceptionMode);

      // Normally the locked label shows exactly when the selection is read-only. For a closed
      // record without the right in comment mode, hasAccessForClosedException is false and
      // read-only is true, so the label is hidden; for a record whose lock failed, with the flag
      // still true, it is shown.
      if (hasAccessForClosedException || (isAddExceptionMode)) {
         labelExceptionLocked.setVisible(selectedExceptionRecordIsReadOnly);
      } else {
         labelExceptionLocked.setVisible(!selectedExceptionRecordIsReadOnly);
      }

      // The classification can be changed only in comment mode, by users with the classification
      // right, on a writable record.
      if (FieldHolder.EXCEPTION_CLASSIFICATION_ACTIVATED) {
         choiceListClassification.setEnabled(!isAddExceptionMode && hasAccessRight(PRIVILEGE_CHANGE_CLASSIFICATION)
               && !selectedExceptionRecordIsReadOnly);
      }

      enableTextField(inputExceptionText, isAllowedToEnterExceptionText());
      updateRiskClassDependentOfMode(isAddExceptionMode);
      final boolean doubleSignature = setVisibilityOfSignaturePanels();

      if (!keepInput) {
         resetSizeOfInput(doubleSignature, sigHeightDiff);
      } else {
         resetSizesAndLocations(doubleSignature, sigHeightDiff);
      }
      enablePredefinedTextSelect();
      enableCommentDependentOfMode(isAddExceptionMode);
      setStylesAndBackgroundColorLater(updateParentUI);
   }

   /**
    * Checks the logged-in user through the access control service.
    */
   private boolean hasAccessRight(final String accessRightName) {
      final IAccessControlService accessControlService = ServiceFactory.getService(IAccessControlService.class);
      return accessControlService.hasAccessRight(accessRightName);
   }

   /**
    * Checks the user typed into the first signature field, and only when both that user name and
    * its password are non-empty; otherwise returns false. The password is not checked here; in the
    * click handler executeSignature runs before this.
    */
   private boolean hasAccessRightForPerformer(final String accessRightName) {
      if (StringUtils.isNotEmpty(getTextEditUser1()) && StringUtils.isNotEmpty(getTextEditPassword1())) {
         User user = PCContext.getFunctions().getUser(getTextEditUser1());
         final IAccessControlService accessControlService = ServiceFactory.getService(IAccessControlService.class);
         return accessControlService.hasAccessRight(accessRightName, user);
      }
      return false;
   }

   /**
    * Returns the extra label height in pixels for signer 1 and signer 2; both stay 0 without an
    * executor, and the second stays 0 for a single signature. The label texts are the signature
    * reasons.
    */
   private int[] updateSignatureLabels() {
      int[] labelSizes = new int[] { 0, 0 };
      IESignatureExecutor sigExecutor = this.getSignatureExecutor();
      if (sigExecutor != null) {
         AccessPrivilege sigDef = sigExecutor.getSignatureDefinition();
         String reason1 = getPerformerReason(sigExecutor, sigDef);
         labelSizes[0] = updateUserLabelText(labelUser1, reason1);
         if (sigExecutor.isDoubleSignature()) {
            String reason2 = getVerifierReason(sigExecutor, sigDef);
            labelSizes[1] = updateUserLabelText(labelUser2, reason2);
         }
      }
      return labelSizes;
   }

   /**
    * An external performer reason is used only for a non-global signature with non-empty reason
    * text; otherwise the reason comes from the signature definition. getVerifierReason follows the
    * same rule for the second signer.
    */
   private String getPerformerReason(IESignatureExecutor sigExecutor, AccessPrivilege sigDef) {
      String reason;
      if (!sigExecutor.isGlobalSignature() && StringUtils.isNotEmpty(sigExecutor.getExternalPerformerReason())) {
         reason = sigExecutor.getExternalPerformerReason();
      } else {
         reason = SignatureUtil.getPerformerSignatureReasonMessage(sigDef);
      }
      return reason;
   }

   private String getVerifierReason(IESignatureExecutor sigExecutor, AccessPrivilege sigDef) {
      String reason;
      if (!sigExecutor.isGlobalSignature() && StringUtils.isNotEmpty(sigExecutor.getExternalVerifierReason())) {
         reason = sigExecutor.getExternalVerifierReason();
      } else {
         reason = SignatureUtil.getVerifierSignatureReasonMessage(sigDef);
      }
      return reason;
   }

   /**
    * The extra height is how far the wrapped text plus padding exceeds the standard 29-pixel
    * label, never negative. Example: if setMultilineLabelText returns 44, the difference is 15 and
    * the label becomes 112 by 44; a return of 25 gives 0 and keeps 29.
    */
   private int updateUserLabelText(final FlatLabel userLabel, final String text) {
      final int heightDiffInPixel = Math.max(0, setMultilineLabelText(userLabel, text) - DIMENSION_LABELS.height);
      userLabel.setPreferredSize(new Dimension(DIMENSION_LABELS.width, DIMENSION_LABELS.height + heightDiffInPixel));
      return heightDiffInPixel;
   }

   /**
    * Styles the label, top-aligns the native JLabel, computes the wrapped height for the label's
    * current width minus 2 and sets it as the native preferred height. The returned value adds 15
    * pixels of padding, so a computed height of 20 returns 35.
    */
   private int setMultilineLabelText(final FlatLabel userLabel, final String text) {
      userLabel.setText(text);
      StyleSheetUtility.style(userLabel);
      JLabel nativeLabel = (JLabel) userLabel.getNativeComponent();
      nativeLabel.setVerticalAlignment(SwingConstants.TOP);
      final int width = userLabel.getWidth();
      int currentLabelHeightInPixel = PhaseSwingHelper.calculateLabelHeight(nativeLabel, width - 2);
      nativeLabel.setPreferredSize(new Dimension(width, currentLabelHeightInPixel));
      currentLabelHeightInPixel += 3*5;
      return currentLabelHeightInPixel;
   }

   /**
    * The add button works in add mode while adding is allowed, or for any selected writable
    * record. The flag button normally works only in comment mode on a writable record, but while
    * hasAccessForClosedException is false it is always enabled, so a closed record without the
    * right can still be flagged.
    */
   private void enableAddButtonsAndBookmark(boolean isAddExceptionMode) {
      final boolean isExceptionSelected = (this.selectedExceptionRecord != null);
      addButton.setEnabled((isAddExceptionMode && this.allowAddingExceptions) || (isExceptionSelected && !selectedExceptionRecordIsReadOnly));
      if (hasAccessForClosedException) {
         addBookmarkButton.setEnabled(!isAddExceptionMode && !selectedExceptionRecordIsReadOnly);
      } else {
         addBookmarkButton.setEnabled(true);
      }
   }

   /**
    * When the none risk class is permitted, the choice is enabled unless a record is forced, and
    * none is offered. Otherwise it is enabled only in add mode without a forced record, its
    * selection is cleared in comment mode, and none is offered only while a prefilled record is
    * forced.
    */
   private void updateRiskClassDependentOfMode(boolean isAddExceptionMode) {
      boolean enable;
      boolean showRiskClassNone;

      if (showRiskClassNone()) {
         enable = !forcePrefilledException;
         showRiskClassNone = true;
      } else {
         enable = !forcePrefilledException && isAddExceptionMode;
         if (!enable && !isAddExceptionMode) {
            choiceListRiskClass.setChoiceElement(null);
         }
         showRiskClassNone = this.forcePrefilledException;
      }
      updateSelectableRiskClasses(showRiskClassNone);
      choiceListRiskClass.setEnabled(enable);
   }

   /**
    * Signer 1 is always visible; signer 2 is shown and enabled only for a double signature, and
    * the first user's auto-OK is on only for a single signature. Without an executor a single
    * signature is assumed.
    */
   private boolean setVisibilityOfSignaturePanels() {
      panelSignature1.setVisible(true);
      boolean doubleSignature = getSignatureExecutor() == null ? false : getSignatureExecutor().isDoubleSignature();
      panelSignature2.setVisible(doubleSignature);
      panelSignature2.setEnabled(doubleSignature);
      extAuthenticatorUser1.setEnabledAutoOk(!doubleSignature);
      return doubleSignature;
   }

   /**
    * The combo stays selectable in every mode, while the selected-text field is always disabled
    * and only displays the chosen text.
    */
   private void enablePredefinedTextSelect() {
      inpuPredefinedTextSelect.setEnabled(true);
      inputPredefinedTextSelected.setEnabled(false);
      inputPredefinedTextSelected.getInputField().setEnabled(false);
   }

   /**
    * In add mode a comment can be typed only when it is mandatory, which takes a prefilled record
    * whose risk class requires one; in comment mode it can be typed unless the record is
    * read-only. Disabling clears the field through enableTextField.
    */
   private void enableCommentDependentOfMode(boolean isAddExceptionMode) {
      boolean enableCommentText = isAddExceptionMode ? isCommentMandatory() : !selectedExceptionRecordIsReadOnly;
      enableTextField(inputCommentText, enableCommentText);
   }

   /**
    * Deferred with invokeLater, so styling, back colors and listener notification run after the
    * current event has finished. initBackColorCommentText here also clears the closed-exception
    * flags, which therefore stay set until this task runs.
    */
   private void setStylesAndBackgroundColorLater(final boolean updateParentUI) {
      SwingUtilities.invokeLater(() -> {
         StyleSheetUtility.style(ExceptionViewInputWithCommentActivity.this.choiceListStatus);
         StyleSheetUtility.style(ExceptionViewInputWithCommentActivity.this.choiceListRiskClass);
         if (FieldHolder.EXCEPTION_CLASSIFICATION_ACTIVATED) {
            StyleSheetUtility.style(ExceptionViewInputWithCommentActivity.this.choiceListClassification);
         }
         initBackColorExceptionText();
         initBackColorCommentText();
         notifyParentUIUpdated(updateParentUI);
      });
   }

   /**
    * Listeners are notified only when the caller asked for it.
    */
   private void notifyParentUIUpdated(boolean updateParentUI) {
      if (updateParentUI) {
         for (IUIUpdateListener currentListener : uiUpdateListeners) {
            currentListener.uiUpdateComplete();
         }
      }
   }

   /** Enables or disables the text field.
    *  <p>A disabled field is cleared.
    */
   private void enableTextField(final AlphaNumericTouchField textField, final boolean enable) {
      // Disabling discards typed text, so a change of mode or read-only state drops any input in
      // that field that was not sent.
      textField.setEnabled(enable);
      textField.getInputField().setEnabled(enable);
      if (!enable) {
         // remove text from disabled field
         textField.getInputField().setText("");
      }
   }

   /**
    * Used when input is not kept: fields are refilled or cleared before sizes and positions are
    * reset.
    */
   private void resetSizeOfInput(boolean doubleSignature, int[] sigHeightDiff) {
      initInputFields();
      resetSizesAndLocations(doubleSignature, sigHeightDiff);
   }

   private void resetSizesAndLocations(boolean doubleSignature, int[] sigHeightDiff) {
      // Lays out the rows top down from y 8 and ends by making the outer height equal to the final
      // y. Example without predefined texts, with classification and a single signature whose
      // label needs no extra height: exception at 8, comment at 55, choice lists at 111,
      // classification at 146, signature at 181, height 216.
      int yCurrent = 8;

      getPanelException().setLocation(LOCATION_X_PANEL_INPUT_EXCEPTION, yCurrent);
      getPanelException().setPreferredSize(DIMENSION_PANEL_EXCEPTION);

      inputExceptionText.setPreferredSize(DIMENSION_EXCEPTION_TEXT);
      inputExceptionText.setLocation(LOCATION_X_EXCEPTION_TEXT, LOCATION_Y_EXCEPTION_TEXT);
      inputExceptionText.getInputField().setLocation(0, 0);
      // The next row starts 5 pixels below the 42-pixel text: 8 + 47 = 55.
      yCurrent += (5 + DIMENSION_EXCEPTION_TEXT.height);

      getPanelComment().setLocation(LOCATION_X_PANEL_INPUT_COMMENT, yCurrent);
      getPanelComment().setPreferredSize(DIMENSION_PANEL_COMMENT);

      inputCommentText.setPreferredSize(DIMENSION_COMMENT_TEXT);
      inputCommentText.setLocation(LOCATION_X_EXCEPTION_TEXT, LOCATION_Y_EXCEPTION_TEXT);
      inputCommentText.getInputField().setLocation(0, 0);
      // The comment row takes its full 56-pixel panel height with no extra gap: 55 + 56 = 111.
      yCurrent += DIMENSION_PANEL_COMMENT.height;

      // Predefined-text rows, when present, push the choice lists down by 35 + 61 = 96 pixels,
      // e.g. from 111 to 207.
      yCurrent = resetOperatorExceptions(yCurrent);
      // the buttons are aligned to the row of the choice lists
      final int yChoiceLists = yCurrent;

      getPanelChoiceLists().setLocation(LOCATION_X_PANEL_CHOICELISTS, yCurrent);
      getPanelChoiceLists().setPreferredSize(new Dimension(DIMENSION_PANEL.width, DIMENSION_PANEL.height));

      yCurrent += (DIMENSION_PANEL.height + 5);
      yCurrent = resetClassificationPanel(yCurrent);

      panelSignature1.setLocation(LOCATION_X_PANEL_SIGNATURE1, yCurrent);
      panelSignature1.setPreferredSize(new Dimension(DIMENSION_PANEL.width, DIMENSION_PANEL.height + sigHeightDiff[0]));

      // A second signature adds its 30 pixels plus its label's extra height, but no trailing gap.
      yCurrent += (DIMENSION_PANEL.height + sigHeightDiff[0] + 5);

      if (doubleSignature) {
         panelSignature2.setLocation(LOCATION_X_PANEL_SIGNATURE2, yCurrent);
         panelSignature2.setPreferredSize(new Dimension(DIMENSION_PANEL.width, DIMENSION_PANEL.height + sigHeightDiff[1]));
         yCurrent += (DIMENSION_PANEL.height + sigHeightDiff[1]);
      }

      // Example with the choice lists at 111: the add button sits at 111 - 19 - 42 = 50 and the
      // flag button at 111.
      addButton.setLocation(LOCATION_X_ADD_BUTTON, yChoiceLists - GAP_BUTTON - BUTTON_HEIGHT);
      addBookmarkButton.setLocation(LOCATION_X_FLAG_BUTTON, yChoiceLists);

      setPreferredSize(new Dimension(DIMENSION_OUTER_PANEL.width, yCurrent));
   }
   /**
    * When predefined texts exist, both rows are shown, the combo items are rebuilt from the
    * effective list with its renderer, and the default selection is reset; the returned y then
    * includes 30 + 5 for the select row and 56 + 5 for the selected-text row. Otherwise both rows
    * are hidden and y is unchanged.
    */
   private int resetOperatorExceptions(int yCurrent) {
      int y = yCurrent;
      if (withPredefinedComments()) {
         getPanelPredefinedTextSelect().setVisible(true);
         getPanelPredefinedTextSelected().setVisible(true);
         inpuPredefinedTextSelect.setPreferredSize(DIMENSION_COMMENT_SELECT);
         inpuPredefinedTextSelect.setLocation(LOCATION_X_FIRST_FIELD_COLUMN, LOCATION_Y_PANEL_ELEMS);
         inpuPredefinedTextSelect.setItems(PredefinedTextModel.fromDsList(getPredefinedTexts()));
         final JComboBox comboBox = (JComboBox)inpuPredefinedTextSelect.getJComponent();
         comboBox.setRenderer(new PredefinedTextSupport.PredefinedTextSelectionRenderer());
         getPanelPredefinedTextSelect().setPreferredSize(DIMENSION_PANEL);
         getPanelPredefinedTextSelect().setLocation(LOCATION_X_PANEL_INPUT_COMMENT, y);
         y += (DIMENSION_PANEL.height + GAP);
         inputPredefinedTextSelected.setLocation(LOCATION_X_EXCEPTION_TEXT, LOCATION_Y_EXCEPTION_TEXT);
         inputPredefinedTextSelected.getInputField().setLocation(0, 0);
         inputPredefinedTextSelected.setPreferredSize(DIMENSION_COMMENT_TEXT);
         getPanelPredefinedTextSelected().setLocation(LOCATION_X_PANEL_INPUT_COMMENT, y);
         getPanelPredefinedTextSelected().setPreferredSize(DIMENSION_PANEL_COMMENT);
         y += (DIMENSION_PANEL_COMMENT.height + GAP);
         resetDefaultValueOperatorException();
      } else {
         getPanelPredefinedTextSelect().setVisible(false);
         getPanelPredefinedTextSelected().setVisible(false);
      }
      return y;
   }

   /**
    * Adds a 35-pixel row when classification is active; otherwise hides the panel and leaves y
    * unchanged.
    */
   private int resetClassificationPanel(int yCurrent) {
      int y = yCurrent;
      if(FieldHolder.EXCEPTION_CLASSIFICATION_ACTIVATED) {
         getPanelClassification().setLocation(LOCATION_X_PANEL_CLASSIFICATION, y);
         getPanelClassification().setPreferredSize(new Dimension(DIMENSION_PANEL.width, DIMENSION_PANEL.height));
         y += (DIMENSION_PANEL.height + 5);
      } else {
         getPanelClassification().setVisible(false);
      }
      return y;
   }

   /**
    * Creates at most one executor per mode and keeps it until resetData or clearData drops it;
    * each new executor gets the shared error callback.
    */
   private void createSigExecutor() {
      if (isAddExceptionMode()) {
         if (sigExecutorException == null) {
            sigExecutorException = ExceptionRecordingHelper.createSigExecutor(ExceptionRecordingHelper.RecordType.EXCEPTION,
                  ExceptionRecordingHelper.ClientType.PEC);
            sigExecutorException.setErrorCallback(ERROR_CALLBACK);
         }
      } else {
         if (sigExecutorComment == null) {
            sigExecutorComment = ExceptionRecordingHelper.createSigExecutor(ExceptionRecordingHelper.RecordType.COMMENT,
                  ExceptionRecordingHelper.ClientType.PEC);
            sigExecutorComment.setErrorCallback(ERROR_CALLBACK);
         }
      }
   }

   /**
    * Add-button clicks clean up pending external authentication, then validate the form and, only
    * if that succeeds, execute the signature, because && short-circuits. In comment mode the first
    * signer's right for closed exceptions is checked after the signature. The flag button fires
    * its event without validation or signature, and any other source does nothing.
    */
   @Override
   public Object ccomponentEventFired(CComponentEvent ev) {
      // A click arriving while another is processed is dropped; the finally block clears the flag
      // even if validation or a script throws.
      if (this.addInProcess) {
         LOGGER.debug("Ignoring multiple button press.");
         return null;
      }
      try {
         this.addInProcess = true;
         CControl control = (CControl)ev.getSource();
         final String controlName = control.getName();
         if (controlName.equals(ADD_BUTTON) == true) {
            authenticationSupportCleanUpCurrentWorkInProgress();
            if (formValidation() && executeSignature()) {
               if (isAddExceptionMode()) {
                  fireAddExceptionEvent();
               } else {
                  if (hasAccessToAddComment()) {
                     fireAddCommentEvent();
                  }
               }
            }
         } else if (controlName.equals(BOOKMARK_EXCEPTION_BUTTON) == true) {
            fireBookmarkFlagEvent();
         }
      } finally {
         this.addInProcess = false;
      }
      return null;
   }

   /** Cleans up the authentication work in progress of both users.
    *
    */
   private void authenticationSupportCleanUpCurrentWorkInProgress() {
      extAuthenticatorUser1.cleanUpCurrentWorkInProgress();
      extAuthenticatorUser2.cleanUpCurrentWorkInProgress();
   }

   private void fireBookmarkFlagEvent() {
      fireActivityEvaluateScript(EVENT_CLICKED_ADD_FLAG, null);
   }

   /**
    * A comment is created only when the comment text, including any predefined text, is non-empty;
    * its risk class and status are cleared so only the record carries them. A null comment is
    * still passed as object2.
    */
   private void fireAddExceptionEvent() {
      final IMESExceptionRecord exceptionRecord = getFilledExceptionRecord();

      ScriptArgument jParam1 = new ScriptArgument(EVENT_ARGUMENT, exceptionRecord);
      IMESExceptionComment exceptionComment = !StringUtils.isEmpty(getCommentText()) ? createFilledExceptionComment(exceptionRecord) : null;
      if (exceptionComment != null) {
         exceptionComment.setRiskClass(null);
         exceptionComment.setStatus((IMESChoiceElement) null);
      }
      ScriptArgument jParam2 = new ScriptArgument(EVENT_ARGUMENT2, exceptionComment);
      ScriptArgument jParam3 = new ScriptArgument(EVENT_ARGUMENT3, getSignatureExecutor());

      fireActivityEvaluateScript(EVENT_CLICKED_ADD_EXCEPTION, new ScriptArgument[] { jParam1, jParam2, jParam3 });
   }

   /**
    * The comment is bound to the selected record and carries the current risk class, status and
    * classification choices.
    */
   private void fireAddCommentEvent() {
      final IMESExceptionRecord lastExceptionRecord = selectedExceptionRecord;
      final IMESExceptionComment exceptionComment = createFilledExceptionComment(lastExceptionRecord);

      ScriptArgument jParam1 = new ScriptArgument(EVENT_ARGUMENT, exceptionComment);
      ScriptArgument jParam3 = new ScriptArgument(EVENT_ARGUMENT2, getSignatureExecutor());
      fireActivityEvaluateScript(EVENT_CLICKED_ADD_COMMENT, new ScriptArgument[] { jParam1, jParam3 });
   }

   /**
    * A prefilled record is updated in place and returned; otherwise the recording service creates
    * a new record.
    */
   private IMESExceptionRecord getFilledExceptionRecord() {
      IMESExceptionRecord exceptionRecord = prefilledExceptionRecord;
      if (exceptionRecord == null) {
         exceptionRecord = ServiceFactory.getService(IS88ExceptionRecordingService.class).createExceptionRecord();
      }
      exceptionRecord = fillExceptionRecord(exceptionRecord);
      return exceptionRecord;
   }

   /**
    * Copies the combined text, risk class and status, and the classification only when that
    * feature is active.
    */
   private IMESExceptionRecord fillExceptionRecord(IMESExceptionRecord exceptionRecord) {
      exceptionRecord.setDescription(getExceptionText());
      exceptionRecord.setRiskClass(choiceListRiskClass.getChoiceElement());
      exceptionRecord.setStatus(choiceListStatus.getChoiceElement());

      if (FieldHolder.EXCEPTION_CLASSIFICATION_ACTIVATED) {
         exceptionRecord.setExcClassification(choiceListClassification.getChoiceElement());
      }

      return exceptionRecord;
   }

   /**
    * The service creates a comment bound to the record, which fillExceptionComment then fills the
    * same way fillExceptionRecord fills records.
    */
   private IMESExceptionComment createFilledExceptionComment(IMESExceptionRecord exceptionRecord) {
      IMESExceptionComment exceptionComment = ServiceFactory.getService(IS88ExceptionRecordingService.class).createExceptionComment(exceptionRecord);
      exceptionComment = fillExceptionComment(exceptionComment);

      return exceptionComment;
   }

   private IMESExceptionComment fillExceptionComment(IMESExceptionComment exceptionComment) {
      exceptionComment.setComment(getCommentText());
      exceptionComment.setRiskClass(choiceListRiskClass.getChoiceElement());
      exceptionComment.setStatus(choiceListStatus.getChoiceElement());

      if (FieldHolder.EXCEPTION_CLASSIFICATION_ACTIVATED) {
         exceptionComment.setExcClassification(choiceListClassification.getChoiceElement());

      }

      return exceptionComment;
   }

   /**
    * Colors are set first. A prefilled record then puts its description into the exception field
    * and its risk class, mapped through getChoiceElementWithoutMandatoryComment, into the risk
    * choice, followed by add-mode defaults and empty signature fields; without a prefilled record
    * everything is cleared.
    */
   private void initInputFields() {
      this.initBackColorExceptionText();
      this.initBackColorCommentText();
      if (prefilledExceptionRecord != null) {
         inputExceptionText.setText(prefilledExceptionRecord.getDescription());
         choiceListRiskClass.setChoiceElement(IMESExceptionRecord.RiskClass.getChoiceElementWithoutMandatoryComment(prefilledExceptionRecord.getRiskClass()));

         initDefaultValues(true);
         clearSignatureFields();
      } else {
         clearInputFields();
      }
   }

   /**
    * An editable exception text, or one from a forced record, gets the non-mandatory color;
    * otherwise the configured table color marks it as not editable. This replaces the mandatory
    * color set when the field was created.
    */
   private void initBackColorExceptionText() {
      final Edit editExceptionTextField = inputExceptionText.getInputField();
      if (isAllowedToEnterExceptionText() || forcePrefilledException) {
         editExceptionTextField.setBackColor(this.inputFieldNotMandatoryColor);
      } else {
         editExceptionTextField.setBackColor(StyleSheetUtility.getConfiguredBackgroundColor("ExceptionViewStyleTableModelExceptionRecord"));
      }
   }

   /**
    * In add mode, with a forced record, or on a read-only record, the comment field shows the
    * mandatory color when a comment is required and the table color otherwise; in comment mode on
    * a writable record it shows the non-mandatory color. Afterwards the closed-exception flags are
    * reset, ending their effect on later updates.
    */
   private void initBackColorCommentText() {
      final Edit editCommentTextField = inputCommentText.getInputField();
      if (isAddExceptionMode() || forcePrefilledException || selectedExceptionRecordIsReadOnly) {
         if (isCommentMandatory()) {
            editCommentTextField.setBackColor(StyleSheetUtility.getMandatoryColor());
         } else {
            editCommentTextField.setBackColor(StyleSheetUtility.getConfiguredBackgroundColor("ExceptionViewStyleTableModelExceptionRecord"));
         }
      } else {
         editCommentTextField.setBackColor(this.inputFieldNotMandatoryColor);
      }

      if (!hasAccessForClosedException) {
         selectedExceptionRecordIsReadOnly = false;
         hasAccessForClosedException = true;
      }
   }

   /**
    * Only a prefilled record can make a comment mandatory, through its risk class; without one,
    * comments are never mandatory.
    */
   private boolean isCommentMandatory() {
      if (prefilledExceptionRecord == null) {
         return false;
      }
      return IMESExceptionRecord.RiskClass.valueOf(prefilledExceptionRecord.getRiskClass()).hasMandatoryComment();
   }

   /**
    * Empties both texts, the predefined selection and the risk class, then restores the mode
    * defaults and clears the signature fields.
    */
   private void clearInputFields() {
      inputExceptionText.setText("");
      inputCommentText.setText("");
      resetDefaultValueOperatorException();
      choiceListRiskClass.setChoiceElement(null);
      initDefaultValues(isAddExceptionMode());
      clearSignatureFields();
   }

   /**
    * In add mode the status defaults to N/A when the risk class is none and to open otherwise; in
    * comment mode it is cleared. Classification and predefined selection are always reset and the
    * status combo restyled.
    */
   private void initDefaultValues(boolean isAddExceptionMode) {
      if (isAddExceptionMode) {
         if (choiceListRiskClass != null && choiceListRiskClass.getChoiceElement() != null && choiceListRiskClass.getChoiceElement().equals(IMESExceptionRecord.RiskClass.none.getChoiceElement())) {
            choiceListStatus.setChoiceElement(IMESExceptionRecord.Status.notApplicable.getChoiceElement());
         } else {
            choiceListStatus.setChoiceElement(IMESExceptionRecord.Status.open.getChoiceElement());
         }
      } else {
         choiceListStatus.setChoiceElement(null);
      }
      choiceListClassification.setChoiceElement(null);
      resetDefaultValueOperatorException();
      StyleSheetUtility.style(choiceListStatus);
   }

   /**
    * The selection is cleared first; with exactly one predefined text that text is preselected,
    * otherwise the selected-text field is emptied and the user must choose, since
    * validateMandatoryText requires a selection.
    */
   private void resetDefaultValueOperatorException() {
      inpuPredefinedTextSelect.setSelectedItem(null);
      if (inpuPredefinedTextSelect.getItemCount() == 1) {
         inpuPredefinedTextSelect.setSelectedItem(inpuPredefinedTextSelect.getItem(0));
      } else {
         this.inputPredefinedTextSelected.setText("");
      }
   }

   /**
    * Clears both signers' user and password fields.
    */
   private void clearSignatureFields() {
      this.editUser1.setText("");
      this.editUser2.setText("");
      this.editPassword1.setText("");
      this.editPassword2.setText("");
   }

   /**
    * Add-exception mode is derived, not stored: a forced prefilled record or no selection. The
    * rest of the class depends on this rule, so changing selectedExceptionRecord switches the
    * mode.
    */
   private boolean isAddExceptionMode() {
      return forcePrefilledException || (this.selectedExceptionRecord == null);
   }

   /**
    * Typing the exception text requires add mode without a forced record while adding is allowed.
    */
   private boolean isAllowedToEnterExceptionText() {
      return isAddExceptionMode() && (!forcePrefilledException) && allowAddingExceptions;
   }

   /**
    * Clears the executor, applies the error callback again and executes with the typed credentials
    * and the timestamps the verifier recorded. For a single signature the second user and password
    * are passed as empty strings and the second timestamp as null.
    */
   private boolean executeSignature() {
      boolean isDoubleSignature = getSignatureExecutor().isDoubleSignature();
      getSignatureExecutor().clear();
      getSignatureExecutor().setErrorCallback(ERROR_CALLBACK);
      Time timestamp1 = signatureInputVerifier.getTimestamp1();
      Time timestamp2 = signatureInputVerifier.getTimestamp2();
      return getSignatureExecutor().execute(getTextEditUser1(), getTextEditPassword1(), timestamp1,
            (isDoubleSignature ? getTextEditUser2() : ""), (isDoubleSignature ? getTextEditPassword2() : ""),
            (isDoubleSignature ? timestamp2 : null));
   }

   /**
    * Checks run in a fixed order and stop at the first failure, each showing one error dialog:
    * required text and predefined selection, mandatory comment, comment length, risk class in add
    * mode, and classification in comment mode.
    */
   private boolean formValidation() {
      if (!this.validateMandatoryText()) {
         return false;
      }
      boolean commentMandatory = isCommentMandatory() && StringUtils.isBlank(getCommentText());
      if (commentMandatory) {
         showErrorDialog("PlantOperationsUIMessage", "MANDATORY_ERROR", getLabelNameOfComment());
         return false;
      }
      if (!this.validateMaxLengthComment()) {
         return false;
      }

      boolean emptyRiskChoice = (choiceListRiskClass.getChoiceElement() == null && (isAddExceptionMode() || forcePrefilledException));
      if (emptyRiskChoice) {
         showErrorDialog("PlantOperationsUIMessage", "MANDATORY_ERROR", labelRisk.getText());
         return false;
      }

      // In comment mode, with classification active and the right to change it, either the record
      // already has a classification or one must be chosen. Example: a record without
      // classification and an empty choice fails; choosing any value passes.
      boolean commentClassMandatory = !isAddExceptionMode() && FieldHolder.EXCEPTION_CLASSIFICATION_ACTIVATED && hasAccessRight(PRIVILEGE_CHANGE_CLASSIFICATION)
            && !checkClassificationInExceptionVsComment(this.selectedExceptionRecord);
      if (commentClassMandatory) {
         showErrorDialog("PlantOperationsUIMessage", "MANDATORY_ERROR", labelClassification.getText());
         return false;
      }

      return true;
   }

   /**
    * Shows an error dialog and returns false when the first signer may not comment on the closed
    * record.
    */
   private boolean hasAccessToAddComment() {
      if (!hasAccessRightToAddCommentToClosedException()) {
         showErrorDialog("pec_ExceptionMessage", ADD_COMMENT_CLOSED_EXCEPTION_WITHOUT_ACCESS_ERROR_MSG, labelClassification.getText());
         return false;
      }
      return true;
   }

   /**
    * Only closed records in comment mode need the right, checked for the user typed as first
    * signer. selectedExceptionRecord is non-null here because comment mode means a record is
    * selected and none is forced.
    */
   private boolean hasAccessRightToAddCommentToClosedException() {
      if (!isAddExceptionMode() && IMESExceptionRecord.Status.closed.getChoiceElement().equals(this.selectedExceptionRecord.getStatus())) {
         return hasAccessRightForPerformer(PRIVILEGE_COMMENT_CLOSEDEXCEPTION);
      }
      return true;
   }

   /**
    * True when the record already has a classification value or one is chosen in the combo.
    */
   private boolean checkClassificationInExceptionVsComment(IMESExceptionRecord x) {
      return (x.getExcClassificationAsValue() != null) || (choiceListClassification.getChoiceElement() != null);
   }

   /**
    * Checks the text of the current mode including any combined predefined text; whitespace-only
    * text counts as empty. When predefined texts exist, one must also be selected, and index -1
    * means none is.
    */
   private boolean validateMandatoryText() {
      boolean isTextEmpty = StringUtils.isBlank(isAddExceptionMode() ? getExceptionText() : getCommentText());
      if (isTextEmpty) {
         final String fieldName = isAddExceptionMode() ? getLabelNameOfException() : getLabelNameOfComment();
         showErrorDialog("PlantOperationsUIMessage", "MANDATORY_ERROR", fieldName);
         return false;
      }
      if (withPredefinedComments() && inpuPredefinedTextSelect.getSelectedIndex() == -1) {
         final String labelOperatorException = I18NHelper.getUIMessage(MSG_ID_PREFIX_PREDEFINED_TEXT_LABEL + "_Label");
         showErrorDialog("PlantOperationsUIMessage", "MANDATORY_ERROR", labelOperatorException);
         return false;
      }
      return true;
   }

   /**
    * Measures the combined comment, not only the typed part, against the configured maximum for
    * comments; an empty comment always passes. Example: with a maximum of 100, a 101-character
    * comment shows the length error with the label and 100.
    */
   private boolean validateMaxLengthComment() {
      final String commentText = getCommentText();
      if (StringUtils.isEmpty(commentText)) {
         return true;
      }
      final int maxLength = ExceptionRecordingHelper.getMaxTextFieldLength(ExceptionRecordingHelper.RecordType.COMMENT);
      if (commentText.length() > maxLength) {
         showErrorDialog("pec_ExceptionMessage", "exceptionMaxLength_ErrorMsg", getLabelNameOfComment(), maxLength);
         return false;
      }
      return true;
   }

   /**
    * Reads the inner editor's text directly; the getters below do the same for the other signature
    * fields.
    */
   private String getTextEditPassword1() {
      return editPassword1.getInputField().getText();
   }

   private String getTextEditUser1() {
      return editUser1.getInputField().getText();
   }

   private String getTextEditPassword2() {
      return editPassword2.getInputField().getText();
   }

   private String getTextEditUser2() {
      return editUser2.getInputField().getText();
   }

   /** Add input verifiers to user and password fields for capturing the timestamps of filling the fields. */
   private void setInputVerifierOnSignatureFields() {
      // One verifier instance serves all four fields, both as input verifier and as textChanged
      // listener.
      editUser1.inputVerifier(this.signatureInputVerifier);
      editPassword1.inputVerifier(this.signatureInputVerifier);
      editUser2.inputVerifier(this.signatureInputVerifier);
      editPassword2.inputVerifier(this.signatureInputVerifier);
      editUser1.getInputField().addCComponentEventListener(this.signatureInputVerifier);
      editPassword1.getInputField().addCComponentEventListener(this.signatureInputVerifier);
      editUser2.getInputField().addCComponentEventListener(this.signatureInputVerifier);
      editPassword2.getInputField().addCComponentEventListener(this.signatureInputVerifier);
   }

   private void clearInputVerifierOnSignatureFields() {
      editUser1.inputVerifier(null);
      editPassword1.inputVerifier(null);
      editUser2.inputVerifier(null);
      editPassword2.inputVerifier(null);
      editUser1.getInputField().removeCComponentEventListener(this.signatureInputVerifier);
      editPassword1.getInputField().removeCComponentEventListener(this.signatureInputVerifier);
      editUser2.getInputField().removeCComponentEventListener(this.signatureInputVerifier);
      editPassword2.getInputField().removeCComponentEventListener(this.signatureInputVerifier);
   }

   /**
    * Static so ERROR_CALLBACK can refer to it; both overloads delegate to AbstractPhaseExecutor.
    */
   protected static void showErrorDialog(String i18N) {
      AbstractPhaseExecutor.showErrorDialog(i18N);
   }

   protected static void showErrorDialog(String messagePackName, String messageName, Object... parameters) {
      AbstractPhaseExecutor.showErrorDialog(messagePackName, messageName, parameters);
   }

   /** Selects the exception record; it is read-only if it could not be locked. */
   private void handleExceptionRecordSelection(IMESExceptionRecord exceptionRecord) {
      // A null record simply clears the selection. Otherwise the record is locked through the
      // service; a failed lock makes it read-only, and a closed record without the right may also
      // become read-only.
      if (exceptionRecord == null) {
         setSelectedExceptionRecord(null, false);
         return;
      }
      final IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
      final boolean lockFailed = !exceptionRecordingService.lockExceptionRecord(exceptionRecord).isSuccessful();
      setSelectedExceptionRecord(exceptionRecord, lockFailed);
      setReadOnlyForClosedException(exceptionRecord);
   }

   /**
    * Unlocks only a selected record that is not marked read-only; a record whose lock failed is
    * left alone.
    */
   private void handleExceptionRecordUnselection() {
      if (selectedExceptionRecord != null && !selectedExceptionRecordIsReadOnly) {
         final IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
         exceptionRecordingService.unlockExceptionRecord(selectedExceptionRecord);
      }
   }

   private void setSelectedExceptionRecord(IMESExceptionRecord exceptionRecord, boolean isReadOnly) {
      this.selectedExceptionRecord = exceptionRecord;
      this.selectedExceptionRecordIsReadOnly = isReadOnly;
   }

   /**
    * Records when each signer last finished entering credentials, validating them when Swing asks
    * before focus leaves a field. Its timestamps go into executeSignature, and its cache of last
    * values lets an unchanged entry keep its earlier timestamp.
    */
   private class SignatureInputVerifier extends InputVerifier implements CComponentEventListener {
      // These fields contain the timestamp of the last time the user/password
      // fields have been completely completed (on the first invocation of the
      // verify() method after filling in a field).
      private Time timestamp1;
      private Time timestamp2;

      // These fields contain a values of the user-names/passwords from the last
      // invocation of verify() method, so that in case they change we can recognize it.
      private String lastUserName1;
      private String lastUserName2;
      private String lastPassword1;
      private String lastPassword2;

      public Time getTimestamp1() {
         return timestamp1;
      }

      public Time getTimestamp2() {
         return timestamp2;
      }

      /**
       * Checks of user and password inputs.
       *
       * @see javax.swing.InputVerifier#verify(javax.swing.JComponent)
       */
      @Override
      public boolean verify(JComponent input) {
         // Without an executor there is nothing to validate, so focus may always leave.
         if (getSignatureExecutor() == null) {
            return true;
         }
         try {
            // The password clearance is paused during validation and resumed in finally, whatever
            // the outcome.
            passwordClearance.setDisabled(true);
            getSignatureExecutor().setErrorCallback(ERROR_CALLBACK);
            // First-signer branch: runs only when leaving user 1 or password 1 with both filled;
            // the second signer's values are passed only for a double signature.
            if ((input.equals(editUser1.getInputVerifierField()) || input.equals(editPassword1.getInputVerifierField()))
                  && !StringUtils.isEmpty(getTextEditUser1()) && !StringUtils.isEmpty(getTextEditPassword1())) {
               boolean isDoubleSignature = getSignatureExecutor().isDoubleSignature();
               boolean validPerformerSignature = getSignatureExecutor().validatePerformerSignature(getTextEditUser1(), getTextEditPassword1(),
                     (isDoubleSignature ? getTextEditUser2() : ""), (isDoubleSignature ? getTextEditPassword2() : ""));
               // A failed check empties password 1 and may also empty signer 2's entries; the
               // result of verify still tells Swing whether focus may leave.
               if (!validPerformerSignature) {
                  verifyErrorHandlingUser1ForAuthentication(isDoubleSignature);
                  editPassword1.setText("");
               }
               // The last values start as null and textChanged resets them to empty, while this
               // branch needs non-empty fields, so a fresh or edited entry never matches and gets
               // a new timestamp from the server time.
               boolean unsetDataForValidation = editUser1.getText().equals(lastUserName1) && editPassword1.getText().equals(lastPassword1);
               if (unsetDataForValidation) {
                  // Unchanged input keeps the recorded timestamp.
                  return validPerformerSignature;
               }
               timestamp1 = PCContext.getCurrentServerTime();
               lastUserName1 = editUser1.getText();
               lastPassword1 = editPassword1.getText();
               LOGGER.debug(String.format(
                     "verify() timestamp recorded, called user1=%s, timestamp1=%s",
                     editUser1.getText(), timestamp1));
               return validPerformerSignature;
            } else if ((input.equals(editUser2.getInputVerifierField()) || input.equals(editPassword2.getInputVerifierField()))
                  && !StringUtils.isEmpty(getTextEditUser2()) && !StringUtils.isEmpty(getTextEditPassword2())) {
               boolean validVerifierSignature = getSignatureExecutor().validateVerifierSignature(getTextEditUser1(), getTextEditPassword1(),
                     getTextEditUser2(), getTextEditPassword2());
               if (!validVerifierSignature) {
                  verifyErrorHandlingUser2ForAuthentication();
                  editPassword2.setText("");
               }
               boolean unsetDataForValidation = editUser2.getText().equals(lastUserName2) && editPassword2.getText().equals(lastPassword2);
               if (!unsetDataForValidation) {
                  timestamp2 = PCContext.getCurrentServerTime();
                  lastUserName2 = editUser2.getText();
                  lastPassword2 = editPassword2.getText();
                  LOGGER.debug(String.format(
                        "verify() timestamp recorded, called user2=%s, timestamp2=%s",
                        editUser2.getText(), timestamp2));
               }
               return validVerifierSignature;
            }
            // Other components, or fields still incomplete, are accepted without validation.
            return true;
         } finally {
            passwordClearance.setDisabled(false);
            LOGGER.debug(String.format(
               "verify() finished, recording user1=%s, timestamp1=%s, user2=%s, timestamp2=%s",
                  editUser1.getText(), timestamp1,
                  editUser2.getText(), timestamp2));
         }
      }

      /**
       * After a failed first-signer check, pending external authentication is cleaned up; if both
       * signers are identical under a double signature and the first authenticator is active,
       * signer 2's name and password are emptied.
       */
      private void verifyErrorHandlingUser1ForAuthentication(boolean isDoubleSignature) {
         authenticationSupportCleanUpCurrentWorkInProgress();

         boolean bothAreSameUsers = isDoubleSignature && StringUtils.isNotEmpty(getTextEditUser1())
               && (getSignatureExecutor().areUsersIdentical(getTextEditUser1(), getTextEditUser2()));

         final boolean forUser1 = extAuthenticatorUser1.isActive();
         if (forUser1 && bothAreSameUsers) {
            editUser2.setText("");
            editPassword2.setText("");
         }
      }

      /**
       * After a failed second-signer check, only the second name is emptied, and only when both
       * names match and the second authenticator is active.
       */
      private void verifyErrorHandlingUser2ForAuthentication() {
         authenticationSupportCleanUpCurrentWorkInProgress();

         boolean bothAreSameUsers = StringUtils.isNotEmpty(getTextEditUser1())
               && (getSignatureExecutor().areUsersIdentical(getTextEditUser1(), getTextEditUser2()));
         final boolean forUser2 = extAuthenticatorUser2.isActive();
         if (forUser2 && bothAreSameUsers) {
            editUser2.setText("");
         }
      }

      /**
       * On any text change of a signature field, its cached last value is reset to empty, forcing
       * the next verify to record a new timestamp. Fields are matched by name, which
       * createInputField gives to both the touch field and its editor.
       */
      @Override
      public Object ccomponentEventFired(CComponentEvent ev) {
         if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Event '%s' fired for Component '%s'", ev.getEvent(), ev.getSource()));
         }

         if (ev.getEvent().equals("textChanged")) {
            Edit sourceEdit = (Edit)ev.getSource();
            if (sourceEdit != null) {
               if (editUser1 != null && sourceEdit.getName().equals(editUser1.getName())) {
                  lastUserName1 = "";
               }
               if (editPassword1 != null && sourceEdit.getName().equals(editPassword1.getName())) {
                  lastPassword1 = "";
               }
               if (editUser2 != null && sourceEdit.getName().equals(editUser2.getName())) {
                  lastUserName2 = "";
               }
               if (editPassword2 != null && sourceEdit.getName().equals(editPassword2.getName())) {
                  lastPassword2 = "";
               }
            }
         }
         return null;
      }

   }

   /**
    * Keeps the status choices in line with the risk class while the user changes it.
    */
   class RiskChoiceListListener implements CComponentEventListener {

      /** {@inheritDoc} */
      @Override
      public Object ccomponentEventFired(CComponentEvent nextEvent) {
         // Only selectedIndexChanged events matter; setStatus returns the same status choice list,
         // so the assignment leaves the field pointing at the same object.
         if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Event '%s' fired for Component '%s'", nextEvent.getEvent(), nextEvent.getSource()));
         }
         if (nextEvent.getEvent().equals(EVENT_INDEX_CHANGED)) {
            IMESChoiceElement choiceElement = choiceListRiskClass.getChoiceElement();
            choiceListStatus = setStatus(choiceElement, isAddExceptionMode(), selectedExceptionRecord);
         }
         return null;
      }

      /**
       * Rebuilds the status entries: N/A is removed and "---" put back if an earlier call removed
       * it. Choosing none selects N/A when adding an exception, when the record's risk class is
       * not none, or when it is none with a status other than N/A; otherwise the status is
       * cleared, and it stays disabled. Choosing another class selects open when adding; in
       * comment mode the status is enabled, and a record whose risk class was none loses "---" and
       * gets open. A null risk choice changes only the entries.
       */
      public final ChoicelistFieldActivity setStatus(IMESChoiceElement choiceRiskElem, final boolean isAddException,
            final IMESExceptionRecord exceptionRec) {
         IMESChoiceElement choiceStatus = null;
         final IMESChoiceElement choiceElementRiskclassNone = IMESExceptionRecord.RiskClass.none.getChoiceElement();
         final IMESChoiceElement choiceElementStatusNA = IMESExceptionRecord.Status.notApplicable.getChoiceElement();
         final IMESChoiceElement choiceElementStatusOpen = IMESExceptionRecord.Status.open.getChoiceElement();
         // Fixed values used as named booleans for the flag and the enabled state.
         final boolean nullDeleted = true;
         final boolean nullSelected = false;
         final boolean notNullNoNA = true;
         boolean isRiskClassNone = false;
         boolean commentEnabled = nullSelected;

         // The flag becomes true whenever the record has any risk class, not only none; the later
         // conditions compare the risk class with none explicitly.
         if ((exceptionRec != null) && (exceptionRec.getRiskClass() != null)) {
            isRiskClassNone = true;
         }

         choiceListStatus.removeChoiceElement(STATUS_NA);
         if (isNullDeleted.equals(nullDeleted)) {
            choiceListStatus.insertChoiceElement(0, STATUS_NULL);
            isNullDeleted = nullSelected;
         }
         if (choiceRiskElem != null) {
            if (choiceRiskElem.equals(choiceElementRiskclassNone)) {
               boolean isRiskClassNoneAndStatusSelected = false;
               if (isRiskClassNone && exceptionRec.getRiskClass().equals(choiceElementRiskclassNone) && (exceptionRec.getStatus() != null)
                     && !exceptionRec.getStatus().equals(choiceElementStatusNA)) {
                  isRiskClassNoneAndStatusSelected = notNullNoNA;
               }
               if (isAddException || (isRiskClassNone && (!exceptionRec.getRiskClass().equals(choiceElementRiskclassNone) || isRiskClassNoneAndStatusSelected))) {
                  choiceListStatus.addChoiceElement(STATUS_NA);
                  choiceStatus = choiceElementStatusNA;
               }
            } else {
               if (isAddException) {
                  choiceStatus = choiceElementStatusOpen;
               }
               if (!isAddException) {
                  if (isRiskClassNone && exceptionRec.getRiskClass().equals(choiceElementRiskclassNone)) {
                     choiceListStatus.removeChoiceElement(STATUS_NULL);
                     isNullDeleted = nullDeleted;
                     choiceStatus = choiceElementStatusOpen;
                  }
                  commentEnabled = true;
               }
            }
            choiceListStatus.setChoiceElement(choiceStatus);
            choiceListStatus.setEnabled(commentEnabled);
         }
         return choiceListStatus;
      }
   } 

   /**
    * Shared base for the three resizers: subclasses implement changeHeight with a pixel delta,
    * growing their own row and shifting everything below it.
    */
   private abstract class ExceptionViewTextFieldResizer extends AlphaNumericTouchFieldResizer {
      public ExceptionViewTextFieldResizer(AlphaNumericTouchField theTextField, Dimension theInitialDimension) {
         super(theTextField, theInitialDimension);
      }
      /** Changes preferred height of panel, input field and its native component.
       * @param inputField the resized input field
       * @param panelOfInputField the panel containing the input field
       * @param heightChange the change of the height in pixel
       */
      protected void changePreferredHeightOf(AlphaNumericTouchField inputField, Panel panelOfInputField, final int heightChange) {
         // Panel, touch field and inner editor grow by the same delta, and the editor is pinned to
         // its panel's top-left corner.
         changePreferredHeight(panelOfInputField, heightChange);
         changePreferredHeight(inputField, heightChange);
         changePreferredHeight(inputField.getInputField(), heightChange);
         inputField.getInputField().setLocation(0, 0);
      }
      /** Move components below text input fields.
       * @param heightChange the vertical offset in pixel
       */
      protected void moveComponentsBelowTextInputFields(final int heightChange) {
         // A zero delta is ignored. The rows that lie below every text field are moved here; the
         // predefined-text rows are moved by the subclasses whose field lies above them.
         if (heightChange == 0) {
            return;
         }
         moveComponentVertical(getPanelClassification(), heightChange);
         moveComponentVertical(getPanelChoiceLists(), heightChange);
         moveComponentVertical(panelSignature1, heightChange);
         moveComponentVertical(panelSignature2, heightChange);
         moveComponentVertical(addButton, heightChange);
         moveComponentVertical(addBookmarkButton, heightChange);
      }
   }

   /**
    * Growth of the exception text moves every row below it. Example: +20 moves the comment row
    * from 55 to 75 and enlarges the outer panel by 20.
    */
   private class ExceptionTextFieldResizer extends ExceptionViewTextFieldResizer {
      public ExceptionTextFieldResizer() {
         super(inputExceptionText, DIMENSION_EXCEPTION_TEXT);
      }
      @Override
      protected void changeHeight(final int heightChange) {
         changePreferredHeight(ExceptionViewInputWithCommentActivity.this, heightChange);
         changePreferredHeightOf(inputExceptionText, getPanelException(), heightChange);
         moveComponentVertical(getPanelComment(), heightChange);
         moveComponentVertical(getPanelPredefinedTextSelect(), heightChange);
         moveComponentVertical(getPanelPredefinedTextSelected(), heightChange);
         moveComponentsBelowTextInputFields(heightChange);
      }
   }

   /**
    * The exception row lies above the comment and stays where it is.
    */
   private class CommentTextFieldResizer extends ExceptionViewTextFieldResizer {
      public CommentTextFieldResizer() {
         super(inputCommentText, DIMENSION_COMMENT_TEXT);
      }
      @Override
      protected void changeHeight(final int heightChange) {
         changePreferredHeight(ExceptionViewInputWithCommentActivity.this, heightChange);
         changePreferredHeightOf(inputCommentText, getPanelComment(), heightChange);
         moveComponentVertical(getPanelPredefinedTextSelect(), heightChange);
         moveComponentVertical(getPanelPredefinedTextSelected(), heightChange);
         moveComponentsBelowTextInputFields(heightChange);
      }
   }

   /**
    * Only the shared rows below move, since the selected-text row is the last of the text rows.
    */
   private class SelectedCommentTextFieldResizer extends ExceptionViewTextFieldResizer {
      public SelectedCommentTextFieldResizer() {
         super(inputPredefinedTextSelected, DIMENSION_COMMENT_TEXT);
      }
      @Override
      protected void changeHeight(final int heightChange) {
         changePreferredHeight(ExceptionViewInputWithCommentActivity.this, heightChange);
         changePreferredHeightOf(inputPredefinedTextSelected, getPanelPredefinedTextSelected(), heightChange);
         moveComponentsBelowTextInputFields(heightChange);
      }
   }

   /**
    * Lets PasswordClearance empty a touch field by setting its input value to null.
    */
   private static final class PasswordFieldAdapter implements PasswordClearance.IPasswordField {

      private final TouchField field;

      private PasswordFieldAdapter(TouchField argField) {
         this.field = argField;
      }

      /** {@inheritDoc} */
      @Override
      public void clearField() {
         this.field.setInputValue(null);
      }

   }

   /**
    * Values are read once, when the holder is first used, and kept for the life of the loaded
    * class: the switch offering the none risk class (default false), the privilege that grants
    * none, and whether classification is active.
    */
   private static class FieldHolder {
      private static final boolean WITH_RISK_CLASS_NONE;
      private static final AccessPrivilege PRIVILEGE_FOR_RISK_CLASS_NONE;
      private static final boolean EXCEPTION_CLASSIFICATION_ACTIVATED;
      static {
         WITH_RISK_CLASS_NONE = getConfig4RiskClassNone();
         PRIVILEGE_FOR_RISK_CLASS_NONE = PCContext.getFunctions().getAccessPrivilegeByName("EBR_AccessRight_SetRiskClassNone");
         final IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
         EXCEPTION_CLASSIFICATION_ACTIVATED = exceptionRecordingService.isExceptionClassificationActivated();
      }

      /**
       * Configuration key with default false; the third argument is a description text.
       */
      private static boolean getConfig4RiskClassNone() {
         return MESConfiguration.getMESConfiguration().getBoolean(
               "Activity/ExceptionViewInputActivity/WithRiskClassNone",
               false,
               "If true, the risk-class combo-box offers an item for risk-class with meaning 'None'.");
      }
   }

}

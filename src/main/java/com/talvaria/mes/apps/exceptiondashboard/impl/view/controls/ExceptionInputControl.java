/*
 * Lets a reviewer either record a new exception against the context shown in the reference field,
 * when no record is selected, or add comments to, bookmark or send the selected exception records.
 * The caller drives it through setSelectedExceptions, which locks newly selected records and
 * unlocks dropped ones through the lock and exception recording services, then calls
 * updateUIDependentOfMode. That call recomputes which buttons and fields are enabled, which choice
 * list converters are installed and which fields carry the mandatory colour. Button clicks go
 * through actionPerformed: form validation, order status checks and an electronic signature come
 * first, then an event goes to every registered IViewDetailedUIEventListener. Shared state
 * includes the selection list, the lock flags, the predefined reviewer texts and the selected
 * context, which is stored as a client property of the reference text area.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.State;
import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverter;
import com.talvaria.mes.apps.commons.ifc.exception.ExceptionRecordingHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IRtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.EDBStatusUtils;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.IViewDetailedUIEventListener;
import com.talvaria.mes.clientfw.commons.ifc.grid.ChoiceListSupport;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.prc.ifc.client.DockingClientDialogs;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.PredefinedTextUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderItemFSMConstants;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.model.PredefinedTextModel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.text.JTextComponent;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UI component for the input part of the exception review. As soon as an exception is selected (or unselected) the
 * mode of the input changes from 'create new exception' mode to 'update selected exception(s)' mode. The input
 * controls are updated accordingly. The overall objective is to have exactly one control which supports either / both
 * modes.
 *
 */
public class ExceptionInputControl extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 4090904056703225488L;

	private static final Log LOGGER = LogFactory.getLog(ExceptionInputControl.class);

	/**
	 * Message pack that holds the field labels. The same label key gives both the panel title and
	 * the field name inside the mandatory-field error dialog, so changing a key changes both
	 * texts.
	 */
	private static final String DATA_DICTIONARY = "DataDictionary_Default_ExceptionReviewTableRowModel";

	private static final String DESCRIPTION_LABEL = "description_input_Label";

	private static final String PREDEFINED_TEXT_LABEL = "predefinedText_Label";

	// predefined Dictionary keys.
	private static final String REFERENCE_LABEL = "reference_Label";

	private static final String RISK_LABEL = "riskClassAsValue_Label";

	private static final String EXCEPTION_RESULT_LABEL = "exceptionResultAsValue_Label";

	private static final String EXCEPTION_CLASSIFICATION_LABEL = "excClassificationAsValue_Label";

	// Choice list keys.
	private static final String CHOICE_LIST_RISK_CLASS = "RiskClass";

	private static final String CHOICE_LIST_EXCEPTION_STATUS = "ExceptionStatus";

	private static final String CHOICE_LIST_EXCEPTION_CLASSIFICATION = "ExceptionClassification";

	private static final String CHOICE_LIST_EXCEPTION_RESULT = "ExceptionResult";

	/**
	 * Lock warning message ids. The single-selection text fills the in-review label with the lock
	 * owner. The other three are dialogs: one for adding a row to a multi-selection, one for
	 * several rows selected at once (no owner argument), and one for widening a selection whose
	 * single record was already locked by someone else.
	 */
	private static final String EXCEPTION_LOCK_SINGLE_SELECTION = "ExceptionLockSingleSelection_WarningMsg";

	private static final String EXCEPTION_LOCK_MULT_SELECTION = "ExceptionLockMultSelection_WarningMsg";

	private static final String EXCEPTION_LOCK_MULT_MULT_SELECTION = "ExceptionLockMultMultSelection_WarningMsg";

	private static final String EXCEPTION_LOCK_MULT_SELECTION_AFTER_SINGLE_LOCK = "ExceptionLockMultSelectionAfterSingleLock_WarningMsg";

	public static final String MSG_PACK_UI_EXCEPTION_DASHBOARD = "ui_ExceptionDashboard";

	/**
	 * Layout sizes. There is a fixed 40-pixel gap on both sides of the button column, the CAPA ID
	 * field is 25 columns wide, and the text areas are 3 rows by 60 columns. The in-review label
	 * is pinned to 150 pixels preferred and maximum width, so long owner texts wrap and its height
	 * is computed from that width.
	 */
	private static final int PREFERRED_GAP_BUTTON_PANEL = 40;

	private static final int FIELD_LENGTH_CAPA_ID = 25;

	private static final int TEXT_FIELD_MIN_ROWS = 3;

	private static final int NUMBER_COLUMNS_TEXT_FIELD = 60;

	private static final int REVIEW_LABEL_WIDTH = 150;

	/**
	 * UI component for free format description input.
	 */
	private JTextArea inputFreeText;

	/**
	 * Choice list for editing an exception record's risk class value.
	 */
	private ListComboBox inputChoiceListRiskClass;

	/**
	 * Choice list for editing an exception record's status.
	 */
	private ListComboBox inputChoiceListStatus;

	/**
	 * Choice list for editing an exception record's classification.
	 */
	private ListComboBox inputChoiceListClassification;

	/**
	 * Choice list for editing an exception record's result value.
	 */
	private ListComboBox inputChoiceListResult;

	/**
	 * Combo box of PredefinedTextModel items. The chosen item's full text is shown in the disabled
	 * text area below it. On submit, the free text and that predefined text are merged into one
	 * description or comment.
	 */
	private ListComboBox inputPredefinedText;

	private JTextArea selectedPredefinedText;

	/**
	 * UI component for editing an exception record's context reference.
	 */
	private JTextArea displayExceptionContextReference;

	/**
	 * Label that shows that an exception is already in review.
	 */
	private JLabel inReviewLabel;

	/**
	 * UI component for the CAPA ID.
	 */
	private JTextField inputCapaId;

	/**
	 * Action command for adding a new exception record.
	 */
	private static final String ACTION_COMMAND_ADD_EXCEPTION = "AddException";

	/**
	 * Action command for adding a comment to an existing exception.
	 */
	private static final String ACTION_COMMAND_ADD_COMMENT = "AddComment";

	/**
	 * Action command for adding and removing a flag (bookmark) to an existing exception.
	 */
	private static final String ACTION_COMMAND_FLAG = "Flag";

	private static final String ACTION_COMMAND_SEND_EXCEPTION = "SendException";

	/**
	 * Rebuilt in place by the define*Alignments methods whenever the predefined text panel is
	 * shown or hidden. The layout therefore has two shapes, and both need every panel and button
	 * created first.
	 */
	private transient GroupLayout layout;

	private JPanel freeTextPanel;

	private JPanel predefinedTextPanel;

	private JPanel riskClassPanel;

	private JPanel statusPanel;

	private JPanel classificationPanel;

	private JPanel resultPanel;

	private JPanel referencePanel;

	private JPanel capaIDPanel;

	private JButton addExceptionButton;

	private JButton addCommentButton;

	private JButton bookmarkButton;

	private JButton sendExceptionButton;

	/**
	 * Each choice list has an optional and a mandatory converter, built once. updateChoiceList
	 * compares the installed converter by identity, so swapping between these shared instances is
	 * what signals a mode change and forces a model rebuild.
	 */
	private transient EnumConverter choiceListConverterRiskMandatory;

	private transient EnumConverter choiceListConverterRisk;

	private transient EnumConverter choiceListConverterStatus;

	private transient EnumConverter choiceListConverterClassification;

	private transient EnumConverter choiceListConverterClassificationMandatory;
	
	private transient EnumConverter choiceListConverterStatusMandatory;

	private transient EnumConverter choiceListConverterResult;
	
	private transient EnumConverter choiceListConverterResultMandatory;

	/**
	 * Both colours are resolved lazily on first use by getMandatoryColor and getOptionalColor and
	 * then cached, so the style sheet is read at most once per control.
	 */
	private Color mandatoryColor;
	
	private Color optionalColor;

	/**
	 * Name of the flag (bookmark) image.
	 */
	private static final String BOOKMARK_IMAGE = "ExceptionFlag_white";

	/**
	 * Read-only switch set through setLocked. While true, no new locks are acquired on selection
	 * and both the add-exception and add-comment buttons stay disabled.
	 */
	private boolean isLocked;

	/**
	 * Set when a single selected record could not be locked because another user holds it. It
	 * disables commenting, shows the in-review label, and blocks later multi-selections until the
	 * selection becomes empty.
	 */
	private boolean exceptionIsLockedByOtherUser = false;

	private static final LayoutStyle.ComponentPlacement RELATED_PLACEMENT = LayoutStyle.ComponentPlacement.RELATED;

	private static final String PROPERTY_MANDATORY = "MandatoryFlag";

	/**
	 * Re-entrancy guard for updateUIDependentOfMode. Changing combo models and selections fires
	 * item listeners that may call back in, and those nested calls are dropped while the outer
	 * update runs.
	 */
	private boolean alreadyUpdatingUIDependentOfMode = false;

	/**
	 * Non-null only while predefined reviewer texts apply to the current context. When set, the
	 * predefined text becomes mandatory and the free text becomes optional; checkInputFreeText,
	 * checkInputPredefinedText, updateComponentColor and initInputFields all branch on it.
	 */
	private transient PredefinedTextModel[] reviewerExceptionTexts = null;

	/**
	 * Context of the single selected record. It is null for an empty or multi-selection. It is
	 * kept apart from the context stored on the reference area, which is used in add-exception
	 * mode.
	 */
	private transient ExceptionReviewModel.ExceptionRecordContextDescriptor selectedExceptionRecordContext = null;

	private transient IS88ExceptionRecordingService exceptionRecordingService;

	private final ExceptionReviewModel exceptionReviewModel;

	private EventListenerList eventListenerList = new EventListenerList();

	private boolean isCapaIDHidden;

	private boolean isExceptionClassificationHidden;

	private boolean isButtonForManualSendingOfExceptionDisplayed;

	/**
	 * True when more than one record is selected. It is set both inside
	 * setSelectedExceptionsInternally, before locking, and again afterwards, because the lock
	 * handlers read it while they run.
	 */
	private boolean multipleExceptionsSelected;

	/**
	 * While true, updateChoiceListForStatus may rebuild the status list, and the status listener
	 * does not force the result list to mandatory when Closed is picked. Add mode raises it, and
	 * setInputChoiceListStatusProperties sets it either way.
	 */
	private boolean isStatusOverriden;

	/**
	 * warningShown caps lock and validation dialogs at one per selection call.
	 * closedExceptionWarning lasts across calls, so the closed-exception warning is not repeated
	 * until a selection without such records resets it.
	 */
	private boolean warningShown = false;

	private boolean closedExceptionWarning = false;

	/**
	 * Read once when the class loads, with a default of 50. Comment linking is refused when this
	 * many or more records are selected. The value is also quoted in the info dialogs for
	 * commenting and sending.
	 */
	private static final long ERROR_LIMIT_SELECTABLE_EXCEPTIONS_FOR_COMMENT_LINKING = MESConfiguration
			.getMESConfiguration()
			.getLong("LibraryHolder/apps-exceptiondashboard-impl.jar/selectableExceptionsForCommentLinkingErrorLimit",
					50,
					"Defines the error level for number of exceptions for comment linking.");

	/**
	 * Client property key on the reference text area under which the add-exception context is
	 * stored and read back by getSelectedExceptionRecordContext.
	 */
	private static final String SELECTED_EXCEPTION_RECORD_CONTEXT = "selectedExceptionRecordContext";

	/**
	 * Name of the user who holds a lock, taken from the last failed lock result. It only changes
	 * when that result names an owner, so it may still hold an earlier owner.
	 */
	private String lockOwner;

	/**
	 * These numbers are compared with getStatusAsValue and getRiskClassAsValue of records, and
	 * they are looked up among the status combo's Long items with getIndexByValue. They must
	 * therefore equal the values the choice lists store.
	 */
	private static final long STATUS_NA_VALUE = 50;

	private static final long STATUS_CLOSED_VALUE = 40;

	private static final long STATUS_OPEN_VALUE = 10;

	private static final long RISK_NONE_VALUE = 0;

	private static final String EXCEPTION_MULTI_SELECTION_INVALID_STATUSES_SELECTED = "ExceptionMultiSelectionInvalidStatusesSelected_WarningMsg";

	private static final String EXCEPTION_MULTISELECT_CLOSED_STATUS_SELECTED_WO_PRIVILEGE = "ExceptionMultiSelectionClosedStatusSelectedWithoutPrivilege_WarningMsg";

	/**
	 * Current selection. It starts as an empty list and is then replaced by the caller's list
	 * object itself. The delta computation and every enablement rule read from it.
	 */
	@SuppressFBWarnings(
			value = "SE_TRANSIENT_FIELD_NOT_RESTORED",
			justification = "intentionally")
	private transient List<IMESExceptionRecord> selectedExceptions;

	/**
	 * Records this control believes it has locked. Each entry is checked against the lock service
	 * on reselection and unselection, so a lock lost or held outside this set is still handled.
	 */
	@SuppressFBWarnings(
			value = "SE_TRANSIENT_FIELD_NOT_RESTORED",
			justification = "intentionally")
	private transient Set<IMESExceptionRecord> ownLockedExceptions;

	/**
	 * Order matters here: the converters must exist before createComponents hands them to the
	 * choice lists, and the components must exist before the first updateUIDependentOfMode, which
	 * starts the control in add-exception mode with a reset selection.
	 */
	public ExceptionInputControl(final ExceptionReviewModel inExceptionReviewModel)
	{
		super();

		exceptionReviewModel = inExceptionReviewModel;
		isCapaIDHidden = ExceptionReviewUIConfig.isHideCapaID();
		isExceptionClassificationHidden = !ExceptionReviewUIConfig.isExceptionClassificationActivated();
		isButtonForManualSendingOfExceptionDisplayed = ExceptionReviewUIConfig.isExternalExceptionHandlingActivated();
		selectedExceptions = Collections.emptyList();
		ownLockedExceptions = new HashSet<>();

		createEnumConverterForChoiceLists();

		setBackground(ExceptionReviewUIConfig.getBackground());

		createComponents();

		isLocked = false;
		setEnabled(!isLocked);
		updateUIDependentOfMode(true);
	}

	/**
	 * Every panel and button must exist before the layout groups are defined, because the groups
	 * reference them directly. The send button is built only when external exception handling is
	 * configured, and the layout methods check the same flag.
	 */
	private void createComponents()
	{
		layout = createGroupLayout();

		freeTextPanel = createFreeEditTextPanel();

		predefinedTextPanel = createPredefinedTextPanel();

		riskClassPanel = createRiskClassPanel();

		statusPanel = createStatusPanel();

		classificationPanel = createClassificationPanel();

		resultPanel = createResultPanel();

		referencePanel = createReferencePanel();

		capaIDPanel = createCapaIDPanel();

		createExceptionButton();
		createCommentButton();
		createBookMarkButton();
		createInReviewLabel();
		if (isButtonForManualSendingOfExceptionDisplayed)
		{
			createSendExceptionButton();
		}
		defineHorizontalAlignments();
		defineVerticalAlignments();
	}

	/**
	 * Gaps between components and around the container are created automatically, so the layout
	 * methods only add the fixed gaps around the button column.
	 */
	private GroupLayout createGroupLayout()
	{
		final GroupLayout layout = new GroupLayout(this);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		setLayout(layout);
		return layout;
	}

	private JPanel createFreeEditTextPanel()
	{
		return ExceptionInputControlUIHelper.createTitledComponent(I18nMessageUtility
				.getLocalizedMessage(DATA_DICTIONARY, DESCRIPTION_LABEL), createFreeTextEditField());
	}

	/**
	 * Starts as mandatory and empty, so it shows the mandatory colour. The document listener
	 * recolours it on each insert or removal through updateComponentColor.
	 */
	private JPanel createFreeTextEditField()
	{
		final JPanel freeTextEdit = new JPanel();

		inputFreeText = new JTextArea(TEXT_FIELD_MIN_ROWS, NUMBER_COLUMNS_TEXT_FIELD);
		inputFreeText.setName("InputFreeText");

		setMandatoryProperty(inputFreeText, true, false);

		inputFreeText.getDocument().addDocumentListener(new TextFieldColorModifier(inputFreeText));

		final JScrollPane freeTextEditScrollPane = new MultiTextFieldScrollPane(inputFreeText);

		freeTextEdit.setLayout(new BorderLayout());
		freeTextEdit.add(freeTextEditScrollPane, BorderLayout.CENTER);

		return freeTextEdit;
	}

	private JPanel createPredefinedTextPanel()
	{
		return ExceptionInputControlUIHelper.createTitledComponent(I18nMessageUtility
				.getLocalizedMessage(DATA_DICTIONARY, PREDEFINED_TEXT_LABEL), createPredefinedSelectionPanel());
	}

	/**
	 * A 6-pixel empty top border, placed around the original scroll pane border, separates the
	 * combo from the text area. The area is disabled because it only mirrors the chosen text.
	 */
	private JPanel createPredefinedSelectionPanel()
	{
		JPanel ppanel = new JPanel(new BorderLayout());

		selectedPredefinedText = new JTextArea(TEXT_FIELD_MIN_ROWS, NUMBER_COLUMNS_TEXT_FIELD);
		selectedPredefinedText.setName("PredefinedText");
		selectedPredefinedText.setLineWrap(true);
		selectedPredefinedText.setWrapStyleWord(true);
		selectedPredefinedText.setEnabled(false);

		inputPredefinedText = ExceptionInputControlUIHelper.createListComboBoxPredefinedText();
		inputPredefinedText.addItemListener(new PredfinedCommentSelectionItemListener(this));

		ppanel.add(inputPredefinedText, BorderLayout.NORTH);

		JScrollPane selectedPredefinedTextScrollPane = new MultiTextFieldScrollPane(selectedPredefinedText);
		selectedPredefinedTextScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		selectedPredefinedTextScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		final Border innerBorder = selectedPredefinedTextScrollPane.getBorder();
		selectedPredefinedTextScrollPane.setBorder(BorderFactory.createCompoundBorder(BorderUtility
				.createEmptyBorder(6, 0, 0, 0), innerBorder));

		ppanel.add(selectedPredefinedTextScrollPane, BorderLayout.CENTER);
		return ppanel;
	}

	protected ListComboBox getInputPredefinedText()
	{
		return inputPredefinedText;
	}

	protected JTextArea getPredefinedTextTextArea()
	{
		return selectedPredefinedText;
	}

	/**
	 * Starts with the mandatory risk converter because the control opens in add-exception mode.
	 * Its listener both recolours the combo and adjusts the status list for the None risk class.
	 */
	private JPanel createRiskClassPanel()
	{
		final String riskClassLabel = I18nMessageUtility.getLocalizedMessage(DATA_DICTIONARY, RISK_LABEL);

		inputChoiceListRiskClass = ExceptionInputControlUIHelper.createChoicelist(CHOICE_LIST_RISK_CLASS,
				choiceListConverterRiskMandatory);
		inputChoiceListRiskClass.addItemListener(new RiskClassStateChangeListener(inputChoiceListRiskClass));
		return ExceptionInputControlUIHelper.createTitledComponent(riskClassLabel, inputChoiceListRiskClass);
	}

	/**
	 * Two listeners are attached: one recolours on selection, and the other switches the result
	 * list between mandatory and optional. The second one uses the result combo that
	 * createResultPanel builds next in createComponents.
	 */
	private JPanel createStatusPanel()
	{
		inputChoiceListStatus = ExceptionInputControlUIHelper.createChoicelist(CHOICE_LIST_EXCEPTION_STATUS,
				choiceListConverterStatusMandatory);
		inputChoiceListStatus.addItemListener(new ChoiceListColorModifier(inputChoiceListStatus));
		addListenerStatusChoicelist();
		return ExceptionInputControlUIHelper.createTitledComponent(I18nMessageUtility.getLocalizedMessage(
				DATA_DICTIONARY, "statusAsValue_Label"), inputChoiceListStatus);
	}

	/**
	 * creates choicelist panel.
	 */
	private JPanel createClassificationPanel()
	{
		// When classification is hidden, an invisible placeholder keeps the layout slot and
		// inputChoiceListClassification stays null. That is why every use of that combo is guarded
		// by isExceptionClassificationHidden.
		if (isExceptionClassificationHidden)
		{
			final JPanel emptyPanelToUseSpace = new JPanel();
			emptyPanelToUseSpace.setBackground(ExceptionReviewUIConfig.getBackground());
			emptyPanelToUseSpace.setOpaque(false);
			return emptyPanelToUseSpace;
		}
		else
		{
			inputChoiceListClassification = ExceptionInputControlUIHelper.createChoicelist(
					CHOICE_LIST_EXCEPTION_CLASSIFICATION, choiceListConverterClassificationMandatory);
			inputChoiceListClassification.addItemListener(new ChoiceListColorModifier(inputChoiceListClassification));
			return ExceptionInputControlUIHelper
					.createTitledComponent(I18nMessageUtility.getLocalizedMessage(DATA_DICTIONARY,
							EXCEPTION_CLASSIFICATION_LABEL), inputChoiceListClassification);
		}
	}

	private void addListenerStatusChoicelist()
	{
		final Long closed = IMESExceptionRecord.Status.closed.getChoiceElement().getValue();
		class StatusChoiceListListener implements ItemListener
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// A null or non-Long item stays -1, which never equals the Closed value, so such
				// events fall into the optional branch.
				Long itemStateChanged = -1L;
				if (e.getItem() instanceof Long)
				{
					itemStateChanged = (Long) e.getItem();
				}

				// Picking Closed, without an override, installs the mandatory result converter and
				// clears the result so the user must choose one (checkStatusClosedHasResult
				// enforces it). Any other event, including the DESELECTED event for Closed,
				// reinstalls the optional converter.
				if (e.getStateChange() == ItemEvent.SELECTED && null != itemStateChanged && itemStateChanged.equals(closed)
						&& !isStatusOverriden)
				{
					updateChoiceList(inputChoiceListResult, choiceListConverterResultMandatory, true, false);
					inputChoiceListResult.setSelectedIndex(-1);
				}
				else
				{
					updateChoiceList(inputChoiceListResult, choiceListConverterResult, false, false);
				}
			}
		}
		inputChoiceListStatus.addItemListener(new StatusChoiceListListener());
	}

	/**
	 * creates choicelist panel.
	 */
	private JPanel createResultPanel()
	{
		// Starts optional. It turns mandatory only while Closed is selected in the status list.
		inputChoiceListResult = ExceptionInputControlUIHelper.createChoicelist(CHOICE_LIST_EXCEPTION_RESULT,
				choiceListConverterResult);
		inputChoiceListResult.addItemListener(new ChoiceListColorModifier(inputChoiceListResult));
		return ExceptionInputControlUIHelper.createTitledComponent(I18nMessageUtility.getLocalizedMessage(
				DATA_DICTIONARY, EXCEPTION_RESULT_LABEL), inputChoiceListResult);
	}

	/**
	 * creates a panel with one grayed field for the selected exception record context's reference to an exception
	 * record.
	 */
	private JPanel createReferencePanel()
	{
		// Enabled but not editable, so the path can be selected and scrolled while only
		// updateReference and clearExceptionContextReference write to it. Word wrapping is off, so
		// long paths break at any character.
		JPanel referencePanel = new JPanel(new BorderLayout());
		displayExceptionContextReference = new JTextArea(1, NUMBER_COLUMNS_TEXT_FIELD);
		displayExceptionContextReference.setEnabled(true);
		displayExceptionContextReference.setEditable(false);
		displayExceptionContextReference.setLineWrap(true);
		displayExceptionContextReference.setWrapStyleWord(false);
		displayExceptionContextReference.getDocument().addDocumentListener(
				new TextFieldColorModifier(displayExceptionContextReference));

		final String fieldLabel = I18nMessageUtility.getLocalizedMessage(DATA_DICTIONARY, REFERENCE_LABEL);

		JScrollPane referenceScrollPane = new MultiTextFieldScrollPane(displayExceptionContextReference);
		referenceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		referenceScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		referencePanel.add(referenceScrollPane, BorderLayout.CENTER);
		return ExceptionInputControlUIHelper.createTitledComponent(fieldLabel, referencePanel);
	}

	private JPanel createCapaIDPanel()
	{
		// When the CAPA ID is hidden, inputCapaId stays null. Every later use null-checks it
		// instead of reading the flag.
		if (isCapaIDHidden)
		{
			final JPanel emptyPanelToUseSpace = new JPanel();
			emptyPanelToUseSpace.setBackground(ExceptionReviewUIConfig.getBackground());
			emptyPanelToUseSpace.setOpaque(false);
			return emptyPanelToUseSpace;
		}
		else
		{
			createCapaId();
			return ExceptionInputControlUIHelper.createTitledComponent(I18nMessageUtility.getLocalizedMessage(
					DATA_DICTIONARY, "capaId_Label"), inputCapaId);
		}
	}

	private void createCapaId()
	{
		inputCapaId = new FixedSizeTextFieldExtension(FIELD_LENGTH_CAPA_ID);
		inputCapaId.setName("capaId");
	}

	private void createExceptionButton()
	{
		addExceptionButton = ExceptionInputControlUIHelper.createButton(ExceptionInputControl.this,
				I18nMessageUtility.getLocalizedMessage(MSG_PACK_UI_EXCEPTION_DASHBOARD, "addExceptionButton_Label"),
				ACTION_COMMAND_ADD_EXCEPTION);
	}

	private void createCommentButton()
	{
		addCommentButton = ExceptionInputControlUIHelper.createButton(ExceptionInputControl.this,
				I18nMessageUtility.getLocalizedMessage(MSG_PACK_UI_EXCEPTION_DASHBOARD, "addCommentButton_Label"),
				ACTION_COMMAND_ADD_COMMENT);
		// Comment and bookmark buttons start disabled because the control opens with an empty
		// selection. updateModeOfInputComponents enables them once records are selected.
		addCommentButton.setEnabled(false);
	}

	private void createBookMarkButton()
	{
		bookmarkButton = ExceptionInputControlUIHelper.createButton(ExceptionInputControl.this, null,
				ACTION_COMMAND_FLAG);
		final ImageIcon bookmarkIcon = PCContext.getFunctions().getDsImage(BOOKMARK_IMAGE).getImage();
		bookmarkButton.setIcon(bookmarkIcon);
		bookmarkButton.setEnabled(false);
	}

	/**
	 * Create new label that states if exception is in review.
	 */
	private void createInReviewLabel()
	{
		inReviewLabel = new JLabel();
		inReviewLabel.setName("inReviewLabel");

		SwingUtilitiesEx.setPreferredWidth(inReviewLabel, REVIEW_LABEL_WIDTH);
		SwingUtilitiesEx.setMaximumWidth(inReviewLabel, REVIEW_LABEL_WIDTH);
		inReviewLabel.setVisible(false);
	}

	private void createSendExceptionButton()
	{
		sendExceptionButton = ExceptionInputControlUIHelper.createButton(ExceptionInputControl.this,
				I18nMessageUtility.getLocalizedMessage(MSG_PACK_UI_EXCEPTION_DASHBOARD, "sendExceptionButton_Label"),
				ACTION_COMMAND_SEND_EXCEPTION);
		sendExceptionButton.setEnabled(false);
	}

	/**
	 * Two columns of fields followed by the button column. Free text spans the top. Below it, risk
	 * class and classification sit above CAPA ID, and status with result (pushed apart by a
	 * stretchable gap) sits above the reference.
	 */
	private void defineHorizontalAlignments()
	{
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(freeTextPanel)
								.addGroup(
										layout.createSequentialGroup()
												.addGroup(
														layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addGroup(
																		layout.createSequentialGroup()
																				.addComponent(
																						riskClassPanel,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(classificationPanel))
																.addComponent(capaIDPanel, GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE))
												.addGroup(
														layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addGroup(
																		layout.createSequentialGroup()
																				.addComponent(
																						statusPanel,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(RELATED_PLACEMENT,
																						GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(resultPanel,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE))
																.addComponent(referencePanel))))
				.addGap(PREFERRED_GAP_BUTTON_PANEL, PREFERRED_GAP_BUTTON_PANEL, PREFERRED_GAP_BUTTON_PANEL)
				.addGroup(createParallelGroupForButtons())
				.addGap(PREFERRED_GAP_BUTTON_PANEL, PREFERRED_GAP_BUTTON_PANEL, PREFERRED_GAP_BUTTON_PANEL));
		// Chained size links give the CAPA ID, risk class, status and result panels one common
		// width, so the two field columns line up.
		layout.linkSize(SwingConstants.HORIZONTAL, capaIDPanel, riskClassPanel);
		layout.linkSize(SwingConstants.HORIZONTAL, riskClassPanel, statusPanel);
		layout.linkSize(SwingConstants.HORIZONTAL, statusPanel, resultPanel);
	}

	/**
	 * Same grid as defineHorizontalAlignments, but the predefined text panel gets its own column
	 * next to the free text. Status, result and reference move under it.
	 */
	private void defineHorizontalAlignmentsWithPredefinedText()
	{
		layout.setHorizontalGroup(layout
				.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(freeTextPanel)
								.addGroup(layout
										.createSequentialGroup()
										.addGroup(
												layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addGroup(
																layout.createSequentialGroup().addComponent(
																		riskClassPanel, GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE).addComponent(
																		classificationPanel))
														.addComponent(capaIDPanel, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(predefinedTextPanel)
								.addGroup(
										layout.createSequentialGroup()
												.addGroup(
														layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addGroup(
																		layout.createSequentialGroup()
																				.addComponent(
																						statusPanel,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(RELATED_PLACEMENT,
																						GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(resultPanel,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE))))
								.addComponent(referencePanel))
				.addGap(PREFERRED_GAP_BUTTON_PANEL, PREFERRED_GAP_BUTTON_PANEL, PREFERRED_GAP_BUTTON_PANEL)
				.addGroup(createParallelGroupForButtons())
				.addGap(PREFERRED_GAP_BUTTON_PANEL, PREFERRED_GAP_BUTTON_PANEL, PREFERRED_GAP_BUTTON_PANEL));

		layout.linkSize(SwingConstants.HORIZONTAL, capaIDPanel, riskClassPanel);
		layout.linkSize(SwingConstants.HORIZONTAL, riskClassPanel, statusPanel);
		layout.linkSize(SwingConstants.HORIZONTAL, statusPanel, resultPanel);
	}

	/**
	 * A single vertical button column. The send button joins only when configured, matching the
	 * extra slot in createVerticalGroup.
	 */
	private GroupLayout.ParallelGroup createParallelGroupForButtons()
	{
		GroupLayout.ParallelGroup buttonsParallel = layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(inReviewLabel).addComponent(addExceptionButton).addComponent(addCommentButton)
				.addComponent(bookmarkButton);

		if (isButtonForManualSendingOfExceptionDisplayed)
		{
			buttonsParallel.addComponent(sendExceptionButton);
		}
		return buttonsParallel;
	}

	private void defineVerticalAlignments()
	{
		layout.setVerticalGroup(createVerticalGroup());
	}

	/**
	 * Three rows, each with its trailing edges aligned. The buttons are spread over the rows: the
	 * label and add button beside the free text, then the comment button, then bookmark. When
	 * sending is configured, the comment button moves up, bookmark takes row two and send takes
	 * row three.
	 */
	private GroupLayout.SequentialGroup createVerticalGroup()
	{
		if (isButtonForManualSendingOfExceptionDisplayed)
		{
			return layout
					.createSequentialGroup()
					.addGroup(
							layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
									.addComponent(freeTextPanel)
									.addGroup(
											layout.createSequentialGroup().addComponent(inReviewLabel)
													.addComponent(addExceptionButton).addComponent(addCommentButton)))
					.addGroup(
							layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(riskClassPanel)
									.addComponent(classificationPanel).addComponent(statusPanel)
									.addComponent(resultPanel).addComponent(bookmarkButton))
					.addGroup(
							layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(capaIDPanel)
									.addComponent(referencePanel).addComponent(sendExceptionButton));
		}
		return layout
				.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(freeTextPanel)
								.addGroup(
										layout.createSequentialGroup().addComponent(inReviewLabel)
												.addComponent(addExceptionButton)))
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(riskClassPanel)
								.addComponent(classificationPanel).addComponent(statusPanel).addComponent(resultPanel)
								.addComponent(addCommentButton))
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(capaIDPanel)
								.addComponent(referencePanel).addComponent(bookmarkButton));
	}

	private void defineVerticalAlignmentsWithPredefinedText()
	{
		layout.setVerticalGroup(createVerticalGroupWithPredefinedText());
	}

	/**
	 * Same rows as createVerticalGroup, with the predefined text panel placed in the first row
	 * next to the free text.
	 */
	private GroupLayout.SequentialGroup createVerticalGroupWithPredefinedText()
	{
		if (isButtonForManualSendingOfExceptionDisplayed)
		{
			return layout
					.createSequentialGroup()
					.addGroup(
							layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
									.addComponent(freeTextPanel)
									.addComponent(predefinedTextPanel)
									.addGroup(
											layout.createSequentialGroup().addComponent(inReviewLabel)
													.addComponent(addExceptionButton).addComponent(addCommentButton)))
					.addGroup(
							layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(riskClassPanel)
									.addComponent(classificationPanel).addComponent(statusPanel)
									.addComponent(resultPanel).addComponent(bookmarkButton))
					.addGroup(
							layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(capaIDPanel)
									.addComponent(referencePanel).addComponent(sendExceptionButton));
		}
		return layout
				.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(freeTextPanel)
								.addComponent(predefinedTextPanel)
								.addGroup(
										layout.createSequentialGroup().addComponent(inReviewLabel)
												.addComponent(addExceptionButton)))
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(riskClassPanel)
								.addComponent(classificationPanel).addComponent(statusPanel).addComponent(resultPanel)
								.addComponent(addCommentButton))
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(capaIDPanel)
								.addComponent(referencePanel).addComponent(bookmarkButton));
	}

	/**
	 * Status lists hide Closed unless the user holds the risk-class/status right, and risk lists
	 * hide classes with a mandatory comment. Each optional/mandatory pair shares one filter
	 * instance.
	 */
	private void createEnumConverterForChoiceLists()
	{

		final MESStatusClosedFilter filterStatusClosed = new MESStatusClosedFilter();
		choiceListConverterStatus = ChoiceListSupport.getChoiceListConverter(CHOICE_LIST_EXCEPTION_STATUS, false,
				filterStatusClosed);
		choiceListConverterStatusMandatory = ChoiceListSupport.getChoiceListConverter(CHOICE_LIST_EXCEPTION_STATUS,
				true, filterStatusClosed);

		final MESClassificationWithMandatoryCommentFilter filterClassification = new MESClassificationWithMandatoryCommentFilter();
		choiceListConverterClassification = ChoiceListSupport.getChoiceListConverter(
				CHOICE_LIST_EXCEPTION_CLASSIFICATION, false, filterClassification);
		choiceListConverterClassificationMandatory = ChoiceListSupport.getChoiceListConverter(
				CHOICE_LIST_EXCEPTION_CLASSIFICATION, true, filterClassification);

		choiceListConverterResult = ChoiceListSupport.getChoiceListConverter(CHOICE_LIST_EXCEPTION_RESULT, false);
		choiceListConverterResultMandatory = ChoiceListSupport.getChoiceListConverter(CHOICE_LIST_EXCEPTION_RESULT,
				true);

		final MESRiskWithMandatoryCommentFilter filterRisClass = new MESRiskWithMandatoryCommentFilter();
		choiceListConverterRisk = ChoiceListSupport.getChoiceListConverter(CHOICE_LIST_RISK_CLASS, false,
				filterRisClass);
		choiceListConverterRiskMandatory = ChoiceListSupport.getChoiceListConverter(CHOICE_LIST_RISK_CLASS, true,
				filterRisClass);
	}

	/**
	 * Updates exception input control according to the fact which exception record(s) is/are selected currently in
	 * exception review table.
	 *
	 * @param theSelectedExceptions
	 *            list of selected exception records.
	 * @param selectedSelectedExceptionContext
	 *            exception record context corresponding to selected exception record. Might be null if multiple records
	 *            are selected.
	 *
	 * @return list of exception records that could not be selected (locked by another user or invalid selection).
	 */
	public List<IMESExceptionRecord> setSelectedExceptions(final List<IMESExceptionRecord> theSelectedExceptions,
			final ExceptionReviewModel.ExceptionRecordContextDescriptor selectedSelectedExceptionContext)
	{
		// Selection is applied first, which replaces selectedExceptions and acquires or releases
		// locks. Context, reference and predefined texts are then set from the new size. For a
		// single record, the reference and predefined texts are filled before the forced UI
		// update.
		final List<IMESExceptionRecord> successfullySelectedExceptions;

		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug(String.format("Setting multiple selected exception records to '%s'", theSelectedExceptions
					.size()));
		}

		successfullySelectedExceptions = setSelectedExceptionsInternally(theSelectedExceptions);

		if (selectedExceptions.isEmpty())
		{
			multipleExceptionsSelected = false;
			selectedExceptionRecordContext = null;
		}
		else if (selectedExceptions.size() == 1)
		{
			multipleExceptionsSelected = false;
			selectedExceptionRecordContext = selectedSelectedExceptionContext;
			updateReference(selectedSelectedExceptionContext);
			updatePredefinedTextSelection(selectedSelectedExceptionContext);
		}
		else
		{
			multipleExceptionsSelected = true;
			selectedExceptionRecordContext = null;
		}
		updateUIDependentOfMode(true);

		return successfullySelectedExceptions;
	}

	private List<IMESExceptionRecord> setSelectedExceptionsInternally(
			final List<IMESExceptionRecord> theSelectedExceptions)
	{
		warningShown = false;
		List<IMESExceptionRecord> successFullySelectedExceptions = new ArrayList<>();

		// compute the delta (Set1 - Set2) in order to deselect deleted rows
		// and select new rows and not lock all again
		//
		List<IMESExceptionRecord> deltaSelected = theSelectedExceptions.stream()
				.filter(allSelectedRecord -> !selectedExceptions.contains(allSelectedRecord))
				.collect(Collectors.toList());

		List<IMESExceptionRecord> deltaDeselected = selectedExceptions.stream()
				.filter(allSelectedRecord -> !theSelectedExceptions.contains(allSelectedRecord))
				.collect(Collectors.toList());

		// The flags are set and the new list is stored before the loops, because the lock and
		// validation handlers read multipleExceptionsSelected and selectedExceptions. An empty
		// selection also clears the locked-by-other flag.
		if (theSelectedExceptions.size() <= 1)
		{
			if (theSelectedExceptions.isEmpty())
			{
				exceptionIsLockedByOtherUser = false;
			}
			multipleExceptionsSelected = false;
		}
		else
		{
			multipleExceptionsSelected = true;
		}
		selectedExceptions = theSelectedExceptions;

		if (!deltaDeselected.isEmpty())
		{
			for (final IMESExceptionRecord deselectedException : deltaDeselected)
			{
				handleExceptionRecordUnselection(deselectedException);
			}
		}

		if (!deltaSelected.isEmpty())
		{
			// True when several rows arrive in one call, such as a shift-click range. A lock
			// failure then gets the generic multi-row warning instead of one naming the owner.
			final boolean selectionOfMoreThenOneRowAtTheSameTime = deltaSelected.size() > 1;
			for (final IMESExceptionRecord selectedException : deltaSelected)
			{
				final IMESExceptionRecord exceptionRecord = handleExceptionRecordSelection(selectedException,
						selectionOfMoreThenOneRowAtTheSameTime);
				if (null != exceptionRecord)
				{
					successFullySelectedExceptions.add(exceptionRecord);
				}
			}
		}
		// Closed records are only checked when no record failed in the loop. Records found there
		// are added to this same list, so the caller receives them as not selectable.
		if (CollectionUtils.isEmpty(successFullySelectedExceptions))
		{
			showWarningForClosedException(successFullySelectedExceptions);
		}
		return successFullySelectedExceptions;
	}

	/**
	 * Collects the closed records of a mixed selection made by a user without the closed-exception
	 * right. It switches the view to the closed read-only state and warns once. The warning goes
	 * through showWarning, so it stays silent if another dialog was already shown in this call,
	 * although closedExceptionWarning is still set.
	 */
	private void showWarningForClosedException(final List<IMESExceptionRecord> successFullySelectedExceptions)
	{
		if (CollectionUtils.isNotEmpty(selectedExceptions))
		{
			for (IMESExceptionRecord allSelectedExceptions : selectedExceptions)
			{
				Boolean isSelectedExceptionValid = isSelectedClosedExceptionValid(allSelectedExceptions);
				if (isSelectedExceptionValid)
				{
					successFullySelectedExceptions.add(allSelectedExceptions);
				}
			}
			if (CollectionUtils.isNotEmpty(successFullySelectedExceptions))
			{
				if (!closedExceptionWarning)
				{
					processViewForClosedExcpetion();
					showWarning(successFullySelectedExceptions.get(0), MSG_PACK_UI_EXCEPTION_DASHBOARD,
							EXCEPTION_MULTISELECT_CLOSED_STATUS_SELECTED_WO_PRIVILEGE);
					closedExceptionWarning = true;
				}
			}
			else
			{
				closedExceptionWarning = false;
			}
		}
	}

	private IMESExceptionRecord handleExceptionRecordSelection(final IMESExceptionRecord excRecord,
			final boolean selectionOfMoreThenOneRowAtTheSameTime)
	{
		IMESExceptionRecord selectedECR = null;
		// Once a single selection was found locked by another user, every record added to build a
		// multi-selection is rejected, with one warning naming that owner.
		if (exceptionIsLockedByOtherUser && multipleExceptionsSelected)
		{

			if (!warningShown)
			{
				warningShown = true;
				ExceptionDashboard.getInstance().getDialogsSupport()
						.warningDialog(MSG_PACK_UI_EXCEPTION_DASHBOARD,
								EXCEPTION_LOCK_MULT_SELECTION_AFTER_SINGLE_LOCK, new Object[] { lockOwner });
			}
			return excRecord;
		}
		boolean needToLock = true;

		// A cached lock is trusted only if the lock service confirms it belongs to the current
		// session. Otherwise the record is dropped from the cache and locked again.
		if (ownLockedExceptions.contains(excRecord))
		{
			if (!ServiceFactory.getService(IMESObjectLockService.class)
					.isLockedByCurrentSession(excRecord.getLockableKeyed()))
			{
				LOGGER.warn("Re-acquiring lock for exception " + excRecord
						+ " although we assumed to already own the lock");
				needToLock = true;
				ownLockedExceptions.remove(excRecord);
			}
			else
			{
				needToLock = false;
			}
		}

		if (needToLock)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("Locking exception " + excRecord + "...");
			}

			// In read-only mode nothing is locked and the record goes straight to validation.
			if (!isLocked)
			{
				final IMESObjectLockResult lockingResult = ServiceFactory
						.getService(IS88ExceptionRecordingService.class).lockExceptionRecord(excRecord);
				if (lockingResult.isSuccessful())
				{
					exceptionIsLockedByOtherUser = false;
					ownLockedExceptions.add(excRecord);
				}
				else
				{
					if (null != lockingResult.getOwnerOfCurrentLock())
					{
						lockOwner = lockingResult.getOwnerOfCurrentLock().getName();
					}

					selectedECR = handleLockNotSuccessful(excRecord, selectionOfMoreThenOneRowAtTheSameTime);
				}
			}
		}
		else
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("No need to lock exception " + excRecord + " - already locked.");
			}
		}

		// A lock failure on a single selection returns null from handleLockNotSuccessful. The
		// record is then validated like a normal selection and shown in the in-review state
		// instead of being rejected.
		if (null == selectedECR)
		{
			selectedECR = validateMultiselectedException(excRecord);
		}

		return selectedECR;
	}

	private IMESExceptionRecord validateMultiselectedException(final IMESExceptionRecord selectedExceptionRecord)
	{
		IMESExceptionRecord invalidSelectedECR = null;
		// Each newly selected record is checked against the whole current selection, so one
		// invalid mix rejects every record added in that call, with a single warning.
		if (multipleExceptionsSelected && !isSelectedExceptionValid())
		{
			invalidSelectedECR = showWarning(selectedExceptionRecord, MSG_PACK_UI_EXCEPTION_DASHBOARD,
					EXCEPTION_MULTI_SELECTION_INVALID_STATUSES_SELECTED);
		}
		return invalidSelectedECR;
	}

	/**
	 * Returns true for a closed record in a multi-selection whenever hasAccessForClosedException
	 * reports a mix of closed and non-closed records for a user without the closed-exception
	 * right.
	 */
	private Boolean isSelectedClosedExceptionValid(final IMESExceptionRecord selectedClosedException)
	{
		Boolean isSlctClosedExcepInvalid = false;

		if (multipleExceptionsSelected && hasAccessForClosedException()
				&& selectedClosedException.getStatusAsValue().longValue() == STATUS_CLOSED_VALUE)
		{
			isSlctClosedExcepInvalid = true;
		}
		return isSlctClosedExcepInvalid;
	}

	private IMESExceptionRecord showWarning(final IMESExceptionRecord warnExceptionRecord,
			final String msgPackValue, final String msgIdValue)
	{
		// The shared flag lets only the first warning of a selection call reach the user. The
		// record is returned either way, so the caller counts it as rejected.
		if (!warningShown)
		{
			warningShown = true;
			ExceptionDashboard.getInstance().getDialogsSupport().warningDialog(msgPackValue, msgIdValue, new Object[] {});
		}
		return warnExceptionRecord;
	}

	private boolean isSelectedExceptionValid()
	{
		// A selection is valid when none or all of its records have both a status other than N/A
		// and a risk class other than None. Example: three records, one with status N/A, gives a
		// filtered size of 2, which differs from 3, so the selection is invalid.
		List<IMESExceptionRecord> exceptionRecords = selectedExceptions
				.stream()
				.filter(e -> e.getStatusAsValue().longValue() != STATUS_NA_VALUE && e.getRiskClassAsValue().longValue() != RISK_NONE_VALUE)
				.collect(Collectors.toList());
		if (CollectionUtils.isEmpty(exceptionRecords))
		{
			return true;
		}
		return selectedExceptions.size() == exceptionRecords.size();
	}

	public boolean isClosedExceptionSelectable()
	{
		List<IMESExceptionRecord> exceptionRecords = selectedExceptions.stream()
				.filter(e -> e.getStatusAsValue().longValue() == STATUS_CLOSED_VALUE)
				.collect(Collectors.toList());
		// With the right, closed records are always selectable. Without it, the method returns
		// false when every record is closed, true when none is closed or the selection is empty,
		// and false for a mix.
		if (FieldHolder.IS_CLOSED_EXCEPTION_SELECTABLE)
		{
			return true;
		}
		else if (!FieldHolder.IS_CLOSED_EXCEPTION_SELECTABLE && CollectionUtils.isNotEmpty(selectedExceptions)
				&& selectedExceptions.size() == exceptionRecords.size())
		{
			return false;
		}
		else if (CollectionUtils.isEmpty(exceptionRecords))
		{
			return true;
		}
		return false;

	}

	public boolean hasAccessForClosedException()
	{
		List<IMESExceptionRecord> exceptionRecords = selectedExceptions.stream()
				.filter(e -> e.getStatusAsValue().longValue() == STATUS_CLOSED_VALUE)
				.collect(Collectors.toList());
		// Returns true only for a user without the closed-exception right whose selection mixes
		// closed and non-closed records. Example: three selected with one closed gives 1 ≠ 3, so
		// true; all three closed gives false.
		if (!FieldHolder.IS_CLOSED_EXCEPTION_SELECTABLE && CollectionUtils.isNotEmpty(exceptionRecords)
				&& selectedExceptions.size() != exceptionRecords.size())
		{
			return true;
		}
		return false;
	}

	private IMESExceptionRecord handleLockNotSuccessful(final IMESExceptionRecord excRecord,
			final boolean selectionOfMoreThenOneRowAtTheSameTime)
	{
		IMESExceptionRecord selectedECR = null;
		// A single selection marks the control as locked by another user and returns null. In a
		// multi-selection the record is rejected with a one-time warning, and the flag is cleared
		// so the other rows stay commentable.
		if (!multipleExceptionsSelected)
		{
			exceptionIsLockedByOtherUser = true;
		}
		else
		{
			if (selectionOfMoreThenOneRowAtTheSameTime)
			{
				if (!warningShown)
				{
					warningShown = true;
					ExceptionDashboard.getInstance().getDialogsSupport()
							.warningDialog(MSG_PACK_UI_EXCEPTION_DASHBOARD, EXCEPTION_LOCK_MULT_MULT_SELECTION, null);
				}

				return excRecord;
			}
			else
			{
				if (!warningShown)
				{
					warningShown = true;
					ExceptionDashboard.getInstance().getDialogsSupport()
							.warningDialog(MSG_PACK_UI_EXCEPTION_DASHBOARD, EXCEPTION_LOCK_MULT_SELECTION,
									new Object[] { lockOwner });
				}
				selectedECR = excRecord;
			}
			exceptionIsLockedByOtherUser = false;
		}

		return selectedECR;
	}

	private void handleExceptionRecordUnselection(final IMESExceptionRecord excRecord)
	{
		// The in-review label is hidden first because it only describes a single selection. The
		// unlock is attempted when the record is cached as ours or when the lock service says this
		// session holds it, and the record leaves the cache only if unlocking succeeds.
		setLabelInReviewVisible(false);
		boolean needToUnlock = true;

		if (!ownLockedExceptions.contains(excRecord))
		{
			if (ServiceFactory.getService(IMESObjectLockService.class)
					.isLockedByCurrentSession(excRecord.getLockableKeyed()))
			{
				LOGGER.error("Releasing lock for exception " + excRecord
						+ " although we assumed not to own the lock");
				needToUnlock = true;
			}
			else
			{
				needToUnlock = false;
			}
		}

		if (needToUnlock)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("Unlocking exception " + excRecord + "...");
			}

			if (ServiceFactory.getService(IS88ExceptionRecordingService.class)
					.unlockExceptionRecord(excRecord))
			{
				ownLockedExceptions.remove(excRecord);
			}
		}
		else
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("No need to unlock exception " + excRecord + " - not locked.");
			}
		}
	}

	/**
	 * The finally block resets the guard even when the update throws, so later updates are not
	 * blocked.
	 */
	private void updateUIDependentOfMode(final boolean forceResetSelection)
	{
		// allow this method to be callable only once. All calls insight should be ignored.
		if (alreadyUpdatingUIDependentOfMode)
		{
			return;
		}
		alreadyUpdatingUIDependentOfMode = true;
		try
		{
			updateUIDependentOfModeImpl(forceResetSelection);
		}
		finally
		{
			alreadyUpdatingUIDependentOfMode = false;
		}
	}

	private void updateUIDependentOfModeImpl(final boolean forceResetSelection)
	{
		// add exception button is only enabled if current mode is 'create new exception' and when view is not read only.
		// - when multiple exception are selected in the exception table,
		// - exception context is already reviewed

		final boolean modeAddNewException = isAddExceptionMode();
		// Add mode means an empty selection, so the add button also needs an editable control and
		// no multi-selection.
		boolean enableAddExceptionButton = modeAddNewException && !isLocked && !multipleExceptionsSelected;

		// add comment button is only enabled if current mode is 'review mode' and when view is not read only.
		// In case the multiselect the button is always enabled.
		boolean enableAddCommentButton = !modeAddNewException && !isLocked && !selectedExceptions.isEmpty()
				&& !exceptionIsLockedByOtherUser;

		boolean disableExceptionButton = false;

		// For a single selected record, commenting also needs an order that is not in a terminal
		// state and, for a closed record, the closed-exception right. In add mode, a terminal
		// order on the stored context disables the add button after the fields are enabled.
		if (enableAddCommentButton && selectedExceptionRecordContext != null)
		{
			enableAddCommentButton = !hasRootPOIOfExceptionRecordContextTerminalState(selectedExceptionRecordContext)
					&& !exceptionIsLockedByOtherUser && isAddCommentToClosedExceptionAllowed();
		}

		if (enableAddExceptionButton)
		{
			ExceptionReviewModel.ExceptionRecordContextDescriptor ercc = getSelectedExceptionRecordContext();

			if (ercc != null)
			{
				disableExceptionButton = hasRootPOIOfExceptionRecordContextTerminalState(ercc);
			}
		}
		updateModeOfInputComponents(forceResetSelection, modeAddNewException, enableAddExceptionButton,
				enableAddCommentButton, disableExceptionButton);

		// Revalidation is posted to the event queue so the layout is redone once the button and
		// visibility changes of this pass are complete.
		SwingUtilities.invokeLater(this::revalidate);
	}

	private void updateModeOfInputComponents(boolean forceResetSelection, boolean modeAddNewException,
			boolean enableAddExceptionButton, boolean enableAddCommentButton, boolean disableExceptionButton)
	{
		addExceptionButton.setEnabled(enableAddExceptionButton);
		addCommentButton.setEnabled(enableAddCommentButton);
		// Bookmarking applies to one record only, so it requires commenting to be allowed and no
		// multi-selection.
		bookmarkButton.setEnabled(enableAddCommentButton && !multipleExceptionsSelected);

		if (isButtonForManualSendingOfExceptionDisplayed && enableAddCommentButton)
		{
			updateSensitivityOfSendExceptionButton();
		}
		updateModeOfInputComponents(enableAddExceptionButton, enableAddCommentButton, disableExceptionButton);

		// UI still not updated with the proper mode. We must update the selection item accordingly
		final EnumConverter riskClassConverter = modeAddNewException ? choiceListConverterRiskMandatory
				: choiceListConverterRisk;
		updateChoiceList(inputChoiceListRiskClass, riskClassConverter, modeAddNewException, forceResetSelection);

		// The status list is rebuilt only while the override flag is set. Otherwise the state left
		// by the risk class listener, such as N/A added and the list disabled, is kept.
		final EnumConverter statusConverter = modeAddNewException ? choiceListConverterStatusMandatory : choiceListConverterStatus;
		updateChoiceListForStatus(inputChoiceListStatus, statusConverter, modeAddNewException, forceResetSelection);
		
		updateChoiceList(inputChoiceListResult, choiceListConverterResult, false, forceResetSelection);

		// Classification is optional in add mode. In comment mode it is mandatory when any
		// selected record lacks a classification, the user may edit it, and nothing is chosen in
		// the combo.
		if (!isExceptionClassificationHidden)
		{
			// in addExcption mode 'exception classification' is optional
			// if one comment is selected 'exception classification' is mandatory if exceptionRecord has no
			// classification value AND there is no comment.
			final boolean classificationChoiceListIsMandatory = isClassificationMandatory(modeAddNewException);

			final EnumConverter classificationConverter = classificationChoiceListIsMandatory ? choiceListConverterClassificationMandatory
					: choiceListConverterClassification;
			updateChoiceList(inputChoiceListClassification, classificationConverter,
					classificationChoiceListIsMandatory, forceResetSelection);
		}
		// A forced reset also picks the default selections, which fires the item listeners that
		// recolour the lists and adjust status and result.
		if (forceResetSelection)
		{
			setChoiceListSelectionDependentOfMode();
		}
	}

	/**
	 * Picks one of four field states: add mode enables fields against the stored context; comment
	 * mode enables fields with access-right rules and clears the reference; a record locked by
	 * another user shows the in-review label and disables fields; anything else is handled by the
	 * last branch.
	 */
	private void updateModeOfInputComponents(boolean enableAddExceptionButton, boolean enableAddCommentButton,
			boolean disableExceptionButton)
	{
		if (enableAddExceptionButton)
		{
			ExceptionReviewModel.ExceptionRecordContextDescriptor exceptionRecordContext = getSelectedExceptionRecordContext();
			updateReference(exceptionRecordContext);
			updatePredefinedTextSelection(exceptionRecordContext);
			setExceptionButtonAndInputFieldsEnabled(enableAddExceptionButton);
			if (disableExceptionButton)
			{
				addExceptionButton.setEnabled(false);
			}
		}
		else if (enableAddCommentButton)
		{
			setInputFieldsEnabled(true, true);
			clearExceptionContextReference();
			updatePredefinedTextSelection(selectedExceptionRecordContext);
		}
		else if (exceptionIsLockedByOtherUser)
		{
			// Fields are disabled before the free text is recoloured, so it shows the optional
			// colour instead of marking a field the user cannot fill.
			setLabelInReviewValue();

			setInputFieldsEnabled(false, false);
			inputFreeText.setEnabled(false);
			updateComponentColor(inputFreeText);
		}
		else
		{
			// A single closed record the user may not comment on, in an order that is not
			// terminal, gets the closed read-only view with bookmarking still possible.
			if (!isAddCommentToClosedExceptionAllowed() && selectedExceptionRecordContext != null)
			{
				if (!hasRootPOIOfExceptionRecordContextTerminalState(selectedExceptionRecordContext))
				{
					processViewForClosedExcpetion();
				}
			}
			else
			{
				inReviewLabel.setVisible(false);
				clearExceptionContextReference();
				clearPredefinedTextSelection();
				setInputFieldsEnabled(false, false);

				// With sending configured and at least one selected record in a sendable
				// communication state, the free text stays enabled as the send comment. Otherwise
				// the text is cleared.
				if (isButtonForManualSendingOfExceptionDisplayed && isSendExceptionButtonEnabled())
				{
					inputFreeText.setEnabled(true);
					updateComponentColor(inputFreeText);
				}
				else
				{
					inputFreeText.setText("");
				}

			}
		}
	}

	/**
	 * The send button is disabled while a record is locked by another user. The label height is
	 * computed from the localized text at the fixed width, so the owner message wraps instead of
	 * being cut off.
	 */
	private void setLabelInReviewValue()
	{
		if (null != sendExceptionButton)
		{
			sendExceptionButton.setEnabled(false);
		}

		inReviewLabel.setText(I18nMessageUtility.getLocalizedMessage(MSG_PACK_UI_EXCEPTION_DASHBOARD,
				EXCEPTION_LOCK_SINGLE_SELECTION, new Object[] { lockOwner }));

		int calculateLabelHeight = PhaseSwingHelper.calculateLabelHeight(inReviewLabel, REVIEW_LABEL_WIDTH);
		SwingUtilitiesEx.setPreferredHeight(inReviewLabel, calculateLabelHeight);

		setLabelInReviewVisible(true);

	}

	private void setLabelInReviewVisible(final boolean visible)
	{
		inReviewLabel.setVisible(visible);
	}

	/**
	 * Add mode is never mandatory. One selected record needs a classification when
	 * checkClassificationInExceptionVsComment fails for it, and a multi-selection needs one as
	 * soon as any record fails that check.
	 */
	private boolean isClassificationMandatory(boolean modeIsAddException)
	{
		if (modeIsAddException)
		{
			return false;
		}
		if (selectedExceptions.size() == 1 && selectedExceptions.get(0) != null)
		{
			return !checkClassificationInExceptionVsComment(selectedExceptions.get(0));
		}
		for (IMESExceptionRecord aRecord : selectedExceptions)
		{
			if (!checkClassificationInExceptionVsComment(aRecord))
			{
				return true;
			}
		}
		// all comments either have a classification value or their exceptions have a classification value
		return false;

	}

	private void updateSensitivityOfSendExceptionButton()
	{
		sendExceptionButton.setEnabled(isSendExceptionButtonEnabled());
	}

	/**
	 * Terminal here means the status of the context's order model as judged by EDBStatusUtils. A
	 * terminal order blocks both new exceptions and new comments.
	 */
	private boolean hasRootPOIOfExceptionRecordContextTerminalState(
			final ExceptionReviewModel.ExceptionRecordContextDescriptor excRecordContext)
	{
		return EDBStatusUtils.hasTerminalStatus(excRecordContext.getOrderModel());
	}

	private boolean isSendExceptionButtonEnabled()
	{
		return !getSendableExceptions().isEmpty();
	}

	/**
	 * A record is sendable when its communication status meaning is in the configured list. Null
	 * entries are skipped.
	 */
	private List<IMESExceptionRecord> getSendableExceptions()
	{
		final List<String> sendableStatuses = ExceptionReviewUIConfig
				.getCommunicationStatesWhenSendManualButtonIsSensitive();

		List<IMESExceptionRecord> sendableExceptions = new ArrayList<>();
		for (IMESExceptionRecord record : selectedExceptions)
		{
			if (null != record && sendableStatuses.contains(record.getCommunicationStatusAsMeaning()))
			{
				sendableExceptions.add(record);
			}
		}
		return sendableExceptions;
	}

	/**
	 * True only when every selected record is sendable. With the states Open and Sent configured,
	 * selecting one Open and one Closed record gives 1 of 2, so sending is refused.
	 */
	private boolean areSelectedExceptionsSendable()
	{
		final List<IMESExceptionRecord> sendableExceptions = getSendableExceptions();
		return sendableExceptions.size() == selectedExceptions.size();
	}

	/**
	 * Compares with List.equals, so the same records in a different order count as a change.
	 */
	public boolean selectedExceptionsChanged(List<IMESExceptionRecord> newSelectedExceptions)
	{
		return !newSelectedExceptions.equals(selectedExceptions);
	}

	/**
	 * Helper method sets default selection (empty or status open) in case of new exception mode, or chooses the first
	 * item. This must be done to trigger enum choice list property change event.
	 *
	 */
	private void setChoiceListSelectionDependentOfMode()
	{
		// In add mode, risk class and classification are cleared and status is set to Open by
		// value. The override flag is raised first so the status listener keeps the result
		// optional. In comment mode, risk class takes the first item and status and classification
		// are cleared.
		if (isAddExceptionMode())
		{
			inputChoiceListRiskClass.setSelectedIndex(-1);
			if (!isExceptionClassificationHidden)
			{
				inputChoiceListClassification.setSelectedIndex(-1);
			}
			setStatusOverriden(true);
			int index = getIndexByValue(inputChoiceListStatus, STATUS_OPEN_VALUE);
			inputChoiceListStatus.setSelectedIndex(index);
		}
		else
		{
			inputChoiceListRiskClass.setSelectedIndex(0);
			if (!isExceptionClassificationHidden)
			{
				inputChoiceListClassification.setSelectedItem(null);
			}
			inputChoiceListStatus.setSelectedIndex(-1);
		}
		inputChoiceListResult.setSelectedIndex(0);
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		// Commands are matched by the strings given to each button at creation. Bookmarking only
		// fires the event, so its wait cursor is held just while the listeners run.
		if (ACTION_COMMAND_ADD_EXCEPTION.equals(e.getActionCommand()))
		{
			createNewExceptionRecord();
		}
		else if (ACTION_COMMAND_ADD_COMMENT.equals(e.getActionCommand()))
		{
			createNewExceptionComment();
		}
		else if (ACTION_COMMAND_FLAG.equals(e.getActionCommand()))
		{
			try (AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
			{
				fireBookmarkEvent();
			}
		}
		else if (ACTION_COMMAND_SEND_EXCEPTION.equals(e.getActionCommand()))
		{
			sendExceptions();
		}
	}

	private void createNewExceptionRecord()
	{
		// A record is obtained from the service before any check, but it is filled and fired only
		// after every check and the signature pass, so an aborted attempt leaves it unused.
		IMESExceptionRecord exceptionRecord = createExceptionRecord();
		if (!formValidation())
		{
			return;
		}
		final ExceptionReviewModel.ExceptionRecordContextDescriptor excRecordContext = getSelectedExceptionRecordContext();
		// Adding to an idle unit procedure is treated as a programming error and thrown, not shown
		// as a dialog, because updateReference already refuses to store such a context.
		if (excRecordContext instanceof ExceptionReviewModel.UnitProcedureExceptionRecordContextDescriptor)
		{
			final IMESChoiceElement elementState = ((IRtUnitProcedureModel) RtUnitProcedureModel
					.getInstance(excRecordContext.getKey())).getState();
			if (S88RuntimeEntityState.IDLE.equals(S88RuntimeEntityState.valueOf(elementState)))
			{
				throw new MESRuntimeException("Exceptions must not be added to idle unit procedures!");
			}
		}

		// The signature comes before the order status checks. A reviewed order found after signing
		// still ends with cleared inputs and an information dialog.
		final IESignatureExecutor sigExecutor = createSignatureExecutor(ExceptionRecordingHelper.RecordType.EXCEPTION);
		if (!requestSignature(sigExecutor))
		{
			return;
		}

		if (isCurrentOrderAlreadyReviewed())
		{
			initInputFields();
			ExceptionDashboard
					.getInstance()
					.getDialogsSupport()
					.informationDialog(null, "AddingExceptionNotPossibleOrderInStatusReviewed_Msg",
							null);
			return;
		}
		IProcessOrderItemModel orderModel = excRecordContext.getOrderModel();
		// Exceptions on a workflow order are also refused when any order it is appended to is
		// already reviewed.
		if (isAnyParentOrderOfWorkflowAlreadyReviewed(orderModel.getProcessOrderItem()))
		{
			initInputFields();
			ExceptionDashboard
					.getInstance()
					.getDialogsSupport()
					.informationDialog(null,
							"AddingExceptionNotPossibleParentOrderInStatusReviewed_Msg", null);
			return;
		}

		if (orderModel.isWorkflowOrder())
		{
			// refresh ProcessOrderItem in order to be up-to-date
			// in case the exported flag would have to exist in PC cache even though it is already fulfilled in server,
			// hence the need for refresh
			orderModel.refresh();
			// An archive-exported workflow order ends with an error dialog, and the inputs are
			// kept so nothing typed is lost.
			if (orderModel.isExportedForArchive())
			{
				ExceptionDashboard
						.getInstance()
						.getDialogsSupport()
						.errorDialog(
								null,
								"AddingExceptionNotPossibleWorkflowOrderAlreadyExported_Error",
								new Object[] { orderModel.getName() });
				return;
			}
		}

		// The record is filled from the current fields and the context is read again from the
		// reference area before the event goes out. Inputs are reset only after every listener has
		// run.
		try (AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
		{
			exceptionRecord = fillExceptionRecord(exceptionRecord);
			fireAddExceptionEvent(exceptionRecord, getSelectedExceptionRecordContext(), sigExecutor);
			initInputFields();
		}
	}

	/**
	 * Class representing result of comment linking
	 *
	 */
	private static class ResultLinkingOfComment
	{
		/**
		 * Message id and optional argument of a failed check. Both are null for success.
		 */
		private final String mMsgId;

		private final String mMsgParameter;

		static final ResultLinkingOfComment SUCCESS = new ResultLinkingOfComment(null, null);

		ResultLinkingOfComment(final String msgId, final String msgParameter)
		{
			mMsgId = msgId;
			mMsgParameter = msgParameter;
		}

		String getMsgId()
		{
			return mMsgId;
		}

		String getMsgParameter()
		{
			return mMsgParameter;
		}

		boolean isSuccess()
		{
			// Object.equals is not overridden, so only the shared SUCCESS instance counts as
			// success. A new instance with two nulls would be treated as a failure.
			return equals(SUCCESS);
		}
	}

	private void createNewExceptionComment()
	{
		if (!formValidation())
		{
			return;
		}
		// The number of selected exceptions is limited; exceeding the configured limit causes an error.
		final int numberOfSelectedExceptions = selectedExceptions.size();
		final DockingClientDialogs dialogsSupport = ExceptionDashboard.getInstance().getDialogsSupport();
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug(String.format("Number of selected exceptions %d", numberOfSelectedExceptions));
		}

		// For several records an information dialog is shown first, even if the limit check then
		// refuses the request.
		if (numberOfSelectedExceptions > 1)
		{
			dialogsSupport
					.informationDialog(
							null,
							"multipleSelectedExceptionsForComment_InfoMsg",
							new String[] { Integer.toString(numberOfSelectedExceptions),
									Long.toString(ERROR_LIMIT_SELECTABLE_EXCEPTIONS_FOR_COMMENT_LINKING) });
		}
		// Strictly below the limit: with the default 50, 49 records proceed and 50 get the error
		// dialog.
		if (numberOfSelectedExceptions < ERROR_LIMIT_SELECTABLE_EXCEPTIONS_FOR_COMMENT_LINKING)
		{
			IESignatureExecutor sigExecutor = createSignatureExecutor(ExceptionRecordingHelper.RecordType.COMMENT);
			if (!requestSignature(sigExecutor))
			{
				return;
			}

			final ResultLinkingOfComment commentLinkingResult;
			try (final AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
			{
				commentLinkingResult = linkCommentToExceptionsWithinTransaction(sigExecutor);
			}
			// On failure nothing further happens and the inputs are kept. A message without an
			// argument passes null instead of an argument array.
			if (!commentLinkingResult.isSuccess())
			{
				if (null == commentLinkingResult.getMsgParameter())
				{
					dialogsSupport.errorDialog(null, commentLinkingResult.getMsgId(), null);
				}
				else
				{
					dialogsSupport.errorDialog(null, commentLinkingResult.getMsgId(),
							new Object[] { commentLinkingResult.getMsgParameter() });
				}
				return;
			}
			initInputFields();

			// After commenting on a mixed selection that includes closed records the user may not
			// comment on, the view switches back to the closed read-only state.
			if (!isClosedExceptionSelectable())
			{
				processViewForClosedExcpetion();
			}
		}
		else
		{
			dialogsSupport.errorDialog(null, "multipleSelectedExceptionsForComment_ErrorMsg",
					new String[] { Integer.toString(numberOfSelectedExceptions),
							Long.toString(ERROR_LIMIT_SELECTABLE_EXCEPTIONS_FOR_COMMENT_LINKING) });
		}
	}

	private ResultLinkingOfComment linkCommentToExceptionsWithinTransaction(final IESignatureExecutor sigExecutor)
	{
		try
		{
			return TransactionInterceptor.callInTransactionImpl(new Callable<ResultLinkingOfComment>()
			{
				@Override
				public ResultLinkingOfComment call() throws Exception
				{
					// Check that comment linking is allowed for all selected exceptions
					// In case check not successful, return immediately
					for (final IMESExceptionRecord rec : selectedExceptions)
					{
						// Every record is checked before any comment is created, so one blocked
						// record stops the whole batch without firing any event.
						ResultLinkingOfComment checkResult = checkAllowedCommentLinkingToExceptions(rec);
						if (!checkResult.equals(ResultLinkingOfComment.SUCCESS))
						{
							return checkResult;
						}
					}

					// create and fill one comment per selected exception record
					final List<IMESExceptionComment> exceptionComments = new ArrayList<>();
					// Each record gets its own comment filled from the same inputs. One record
					// uses the single-comment event and more use the list event, so listeners
					// receive a matching shape.
					for (final IMESExceptionRecord exceptionRecord : selectedExceptions)
					{
						IMESExceptionComment exceptionComment = createExceptionComment(exceptionRecord);
						exceptionComment = fillExceptionComment(exceptionComment);
						exceptionComments.add(exceptionComment);
					}
					if (selectedExceptions.size() == 1)
					{
						fireAddCommentEvent(exceptionComments.get(0), sigExecutor);
					}
					else
					{
						fireAddCommentsEvent(exceptionComments, sigExecutor);
					}
					return ResultLinkingOfComment.SUCCESS;
				}
			});
		}
		catch (final Exception e)
		{
			// Checked exceptions from the transaction wrapper are rethrown unchecked, so a failure
			// propagates out of the button handler instead of returning a result.
			throw new MESRuntimeException(e);
		}
	}

	private ResultLinkingOfComment checkAllowedCommentLinkingToExceptions(final IMESExceptionRecord exceptionRecord)
	{
		// This checks the order selected in the review model, so it gives the same answer for
		// every record and stops at the first one.
		if (isCurrentOrderAlreadyReviewed())
		{
			return new ResultLinkingOfComment("AddingCommentNotPossibleParentOrderInStatusReviewed_Msg",
					null);
		}
		// Unlike the reviewed check above, the workflow and archive checks use the order of each
		// record's own S88 context.
		ProcessOrderItem contextPOI = getExceptionRecordingService().getS88ContextFromExceptionRecord(exceptionRecord)
				.getProcessOrderItem();
		if (isAnyParentOrderOfWorkflowAlreadyReviewed(contextPOI))
		{
			return new ResultLinkingOfComment(
					"AddingCommentNotPossibleParentOrderInStatusReviewed_Msg", null);
		}

		IProcessOrderItemModel orderModel = ProcessOrderItemModel.getInstance(contextPOI);
		if (orderModel.isWorkflowOrder())
		{
			// refresh ProcessOrderItem in order to be up-to-date
			// in case the exported flag would have to exist in PC cache even though it is already fulfilled in server,
			// hence the need for refresh
			orderModel.refresh();
			if (orderModel.isExportedForArchive())
			{
				return new ResultLinkingOfComment(
						"AddingCommentNotPossibleWorkflowOrderAlreadyExported_Error",
						orderModel.getName());
			}
		}
		return ResultLinkingOfComment.SUCCESS;
	}

	private void sendExceptions()
	{
		final Integer numberOfSelectedExceptions = selectedExceptions.size();
		final DockingClientDialogs dialogsSupport = ExceptionDashboard.getInstance().getDialogsSupport();

		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug(String.format("Number of selected exceptions %d", numberOfSelectedExceptions));
		}

		if (numberOfSelectedExceptions > 1)
		{
			dialogsSupport
					.informationDialog(
							null,
							"multipleSelectedExceptionsForExternalSend_InfoMsg",
							new String[] { numberOfSelectedExceptions.toString(),
									Long.toString(ERROR_LIMIT_SELECTABLE_EXCEPTIONS_FOR_COMMENT_LINKING) });
		}
		// The signature executor is built before the sendable check, but the signature is only
		// requested when every selected record can be sent.
		final IESignatureExecutor sigExecutor = createSignatureExecutor(ExceptionRecordingHelper.RecordType.EXCEPTION_SENT);
		final boolean areSelectedExceptionsSendable = areSelectedExceptionsSendable();
		if (areSelectedExceptionsSendable)
		{
			if (!requestSignature(sigExecutor))
			{
				return;
			}

			// Send exception records only after signature
			LOGGER.debug("Sending exception records after signature");
			fireSendExceptionEvent(sigExecutor);
			// The UI is refreshed without resetting choice selections, and the comment field is
			// then cleared.
			updateUIDependentOfMode(false);
			inputFreeText.setText("");
		}
		else
		{
			selectOnlyExceptionsWithAllowedCommunicationStatusDialog();
		}
	}

	/**
	 * Lists the allowed states as localized captions joined by commas. With three configured
	 * states A, B and C, the counter appends ", " after the first two only, giving "A, B, C".
	 */
	private void selectOnlyExceptionsWithAllowedCommunicationStatusDialog()
	{
		final DockingClientDialogs dialogsSupport = ExceptionDashboard.getInstance().getDialogsSupport();

		final StringBuilder stringOfSendableStates = new StringBuilder();
		final List<String> sendableStates = ExceptionReviewUIConfig
				.getCommunicationStatesWhenSendManualButtonIsSensitive();
		int counter = 0;
		for (final String status : sendableStates)
		{
			counter++;
			stringOfSendableStates.append(MESChoiceListHelper.getChoiceItem(
					"ExceptionCommunicationStatus", status).getLocalizedMessage());
			if (counter < sendableStates.size())
			{
				stringOfSendableStates.append(", ");
			}
		}

		dialogsSupport.errorDialog(null, "SelectOnlyExceptionsWithAllowedCommunicationStatus_ErrorMsg",
				new Object[] { stringOfSendableStates.toString() });
	}

	private void fireSendExceptionEvent(final IESignatureExecutor sigExecutor)
	{
		// The comment is read once, so every listener receives the same text even if one of them
		// changes the field.
		final String comment = inputFreeText.getText();
		for (int i = 0; i < eventListenerList.getListenerCount(IViewDetailedUIEventListener.class); i++)
		{
			eventListenerList.getListeners(IViewDetailedUIEventListener.class)[i]
					.sendExceptionButtonClicked(selectedExceptions, comment, sigExecutor);
		}
	}

	/**
	 * The order is refreshed before the check because the cached item may not show a reviewed
	 * state the server already holds.
	 */
	private boolean isCurrentOrderAlreadyReviewed()
	{
		IProcessOrderItemModel orderModel = exceptionReviewModel.getSelectedProcessOrderItem();
		// in case the 'reviewed' flag has to exist in PC cache even though it is already fulfilled in server,
		// the POI has to be refetched from server.
		// Refetching occurs by calling 'refresh' method because POI are not locked.
		orderModel.refresh();
		return EDBStatusUtils.isReviewed(orderModel);
	}

	/**
	 * Answers whether or not any order to which the specified workflow order is appended is already 'reviewed'.
	 *
	 * @return <code>true</code> if the given order is a workflow order and any of the orders it is appended to is
	 *         already 'reviewed', <code>false</code> otherwise.
	 */
	private boolean isAnyParentOrderOfWorkflowAlreadyReviewed(final ProcessOrderItem contextPOI)
	{
		// check workflow ancestor
		if (getS88ProcessingType(contextPOI) == S88ProcessingType.WORKFLOW)
		{
			// Only workflow orders are checked. Every order the workflow is appended to is
			// resolved to its state by name, and one reviewed parent is enough.
			Collection<State> statesForParents = ProcessOrderItemFSMConstants.getOrderStatesForOrderNames(
					(Collection) ServiceFactory.getService(IS88OrderAppendService.class)
							.getIdentifiersOfAllOrdersWhereOrderIsAppended(contextPOI).getFirst()).values();
			for (State aState : statesForParents)
			{
				// check all parent orders
				if (EDBStatusUtils.isReviewed(aState.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	private static S88ProcessingType getS88ProcessingType(ProcessOrderItem processOrderItem)
	{
		return S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem.getProcessingType(processOrderItem));
	}

	/**
	 * Predefined texts that are still loaded are re-applied so their selection rules are restored
	 * after a submit. Otherwise the predefined panel is cleared and hidden.
	 */
	private void initInputFields()
	{
		inputFreeText.setText("");
		if (reviewerExceptionTexts != null)
		{
			setPredefinedTextSelection();
		}
		else
		{
			clearPredefinedTextSelection();
		}

		setChoiceListSelectionDependentOfMode();
		if (null != inputCapaId)
		{
			inputCapaId.setText("");
		}
	}

	private IMESExceptionRecord fillExceptionRecord(final IMESExceptionRecord exceptionRecord)
	{
		// The free text and the predefined text are combined into one description. Combo
		// selections are cast to Long, so an empty selection is stored as null.
		exceptionRecord.setDescription(PredefinedTextUtility.createCombinedText(inputFreeText.getText(),
				selectedPredefinedText.getText()));
		exceptionRecord.setRiskClassAsValue((Long) inputChoiceListRiskClass.getSelectedItem());
		exceptionRecord.setStatusAsValue((Long) inputChoiceListStatus.getSelectedItem());
		exceptionRecord.setExceptionResultAsValue((Long) inputChoiceListResult.getSelectedItem());
		if (!isExceptionClassificationHidden)
		{
			exceptionRecord.setExcClassificationAsValue((Long) inputChoiceListClassification.getSelectedItem());
		}
		if (null != inputCapaId)
		{
			exceptionRecord.setCapaId(inputCapaId.getText());
		}
		return exceptionRecord;
	}

	private IMESExceptionComment fillExceptionComment(final IMESExceptionComment exceptionComment)
	{
		exceptionComment.setComment(PredefinedTextUtility.createCombinedText(inputFreeText.getText(),
				selectedPredefinedText.getText()));
		exceptionComment.setRiskClassAsValue((Long) inputChoiceListRiskClass.getSelectedItem());
		exceptionComment.setStatusAsValue((Long) inputChoiceListStatus.getSelectedItem());
		exceptionComment.setExceptionResultAsValue((Long) inputChoiceListResult.getSelectedItem());

		if (!isExceptionClassificationHidden)
		{
			exceptionComment.setExcClassificationAsValue((Long) inputChoiceListClassification.getSelectedItem());
		}
		if (null != inputCapaId)
		{
			exceptionComment.setCapaId(inputCapaId.getText());
		}
		return exceptionComment;
	}

	/**
	 * A failed or cancelled signature clears the executor before returning false, so it keeps no
	 * partial data.
	 */
	private boolean requestSignature(final IESignatureExecutor sigExecutor)
	{
		final boolean sigSuccessful = sigExecutor.execute();
		if (!sigSuccessful)
		{
			sigExecutor.clear();
			return false;
		}
		return true;
	}

	private IESignatureExecutor createSignatureExecutor(final ExceptionRecordingHelper.RecordType recordType)
	{
		// The executor is parented to the client frame so the signature dialog opens over the
		// dashboard.
		IESignatureExecutor sigExecutor = ExceptionRecordingHelper.createSigExecutor(recordType,
				ExceptionRecordingHelper.ClientType.PRC);
		sigExecutor.setParentFrame(getClientFrame());
		return sigExecutor;
	}

	private JFrame getClientFrame()
	{
		return ExceptionDashboard.getInstance().getPcFormJFrame();
	}

	private boolean formValidation()
	{
		// Checks run in this order and stop at the first failure, so only one dialog is shown for
		// each attempt.
		if (!checkInputFreeText())
		{
			return false;
		}
		if (!checkInputRiskClass())
		{
			return false;
		}
		if (!checkInputReference())
		{
			return false;
		}
		if (!checkStatusClosedHasResult())
		{
			return false;
		}
		if (!checkInputPredefinedText())
		{
			return false;
		}
		if (!checkTextLength())
		{
			return false;
		}
		if (!checkInputClassification())
		{
			return false;
		}

		return checkInputCAPAID();
	}

	private boolean checkInputReference()
	{
		// A reference is required only in add mode. Reference text is written only when a usable
		// context is stored, so an empty field means there is no target.
		if (isAddExceptionMode() && !existsAReference())
		{
			mandatoryFieldDialog(REFERENCE_LABEL);
			return false;
		}
		return true;
	}

	private boolean checkInputRiskClass()
	{
		if (isAddExceptionMode() && null == inputChoiceListRiskClass.getSelectedItem())
		{
			mandatoryFieldDialog(RISK_LABEL);
			return false;
		}
		return true;
	}

	private boolean checkInputPredefinedText()
	{
		// When predefined texts apply, one must be picked. A single text is picked automatically
		// by setPredefinedTextSelection.
		if (null != reviewerExceptionTexts && null == inputPredefinedText.getSelectedItem())
		{
			mandatoryFieldDialog(PREDEFINED_TEXT_LABEL);
			return false;
		}
		return true;
	}

	private boolean checkInputClassification()
	{
		// Applies only in comment mode. A single record and each record of a multi-selection get
		// the same check, and the dialog is shown once on the first failure.
		if (!isExceptionClassificationHidden && !isAddExceptionMode())
		{
			if (selectedExceptions.size() == 1 && selectedExceptions.get(0) != null)
			{
				if (!checkClassificationInExceptionVsComment(selectedExceptions.get(0)))
				{
					mandatoryFieldDialog(EXCEPTION_CLASSIFICATION_LABEL);
					return false;
				}
			}
			else
			{
				for (IMESExceptionRecord record : selectedExceptions)
				{
					if (!checkClassificationInExceptionVsComment(record))
					{
						mandatoryFieldDialog(EXCEPTION_CLASSIFICATION_LABEL);
						return false;
					}
				}
			}
		}
		return true;
	}

	private boolean checkClassificationInExceptionVsComment(final IMESExceptionRecord excRec)
	{
		// Passes when the user may not edit the classification, or when the record already has
		// one. Otherwise the combo must have a selection.
		if (!FieldHolder.CLASSIFICATION_EDITABLE)
		{
			return true;
		}
		if (null != excRec.getExcClassificationAsValue())
		{
			return true;
		}
		return null != inputChoiceListClassification.getSelectedItem();

	}

	private boolean checkInputFreeText()
	{
		// Free text is mandatory only without predefined texts. Whitespace alone counts as blank.
		if (null == reviewerExceptionTexts && StringUtils.isBlank(inputFreeText.getText()))
		{
			mandatoryFieldDialog(DESCRIPTION_LABEL);
			return false;
		}
		return true;
	}

	private boolean checkTextLength()
	{
		// Only comments are length-checked, against the combined free and predefined text. For
		// example, with a maximum of 2000, a combined text of 2001 characters is refused.
		if (!isAddExceptionMode())
		{
			String inputMessage = PredefinedTextUtility.createCombinedText(inputFreeText.getText(),
					selectedPredefinedText.getText());
			final int maxFreeTextLengthComment = ExceptionRecordingHelper.getMaxTextFieldLength(ExceptionRecordingHelper.RecordType.COMMENT);
			if (inputMessage.length() > maxFreeTextLengthComment)
			{
				final DockingClientDialogs dialogsSupport = ExceptionDashboard.getInstance().getDialogsSupport();
				String labelDescription = I18nMessageUtility.getLocalizedMessage(DATA_DICTIONARY, DESCRIPTION_LABEL);
				dialogsSupport.errorDialog(null, "exceptionMaxLength_ErrorMsg", new Object[] { labelDescription,
						maxFreeTextLengthComment });
				return false;
			}
		}
		return true;
	}

	private boolean checkInputCAPAID()
	{
		if (null == inputCapaId)
		{
			return true;
		}
		// Up to 80 characters are accepted even though the field shows 25 columns. An 81-character
		// ID gets the error dialog.
		final int maxLengthCapaId = 80;
		if (inputCapaId.getText().length() > maxLengthCapaId)
		{
			final DockingClientDialogs dialogsSupport = ExceptionDashboard.getInstance().getDialogsSupport();
			String labelCAPAId = I18nMessageUtility.getLocalizedMessage(DATA_DICTIONARY, "capaId_Label");
			dialogsSupport.errorDialog(null, "capaIDMaxLength_ErrorMsg", new Object[] { labelCAPAId, maxLengthCapaId });
			return false;
		}
		return true;
	}

	private boolean checkStatusClosedHasResult()
	{
		// Closed needs a result: a Closed status with an empty result list stops submission.
		final Long statusCoded = IMESExceptionRecord.Status.closed.getChoiceElement().getValue();
		if (null != inputChoiceListStatus.getSelectedItem()
				&& ((Long) inputChoiceListStatus.getSelectedItem()).equals(statusCoded)
				&& null == inputChoiceListResult.getSelectedItem())
		{
			mandatoryFieldDialog(EXCEPTION_RESULT_LABEL);
			return false;
		}
		return true;
	}

	private void mandatoryFieldDialog(final String msgIdLabel)
	{
		final DockingClientDialogs dialogsSupport = ExceptionDashboard.getInstance().getDialogsSupport();
		String fieldNameToBeFilled = I18nMessageUtility.getLocalizedMessage(DATA_DICTIONARY, msgIdLabel);
		// The label is localized so the dialog names the field as the user sees it.
		dialogsSupport.errorDialog("PlantOperationsUIMessage", "MANDATORY_ERROR", new Object[] { fieldNameToBeFilled });
	}

	private boolean isAddExceptionMode()
	{
		// Add mode means nothing is selected. The null check covers calls made before a selection
		// list is set.
		if (null == selectedExceptions || selectedExceptions.isEmpty())
		{
			return true;
		}
		return false;
	}

	private IS88ExceptionRecordingService getExceptionRecordingService()
	{
		// The service is looked up on first use and then cached. The field is transient, so a
		// deserialized control looks it up again.
		if (exceptionRecordingService == null)
		{
			exceptionRecordingService = ServiceFactory
					.getService(IS88ExceptionRecordingService.class);
		}
		return exceptionRecordingService;
	}

	private IMESExceptionRecord createExceptionRecord()
	{
		return getExceptionRecordingService().createExceptionRecord();
	}

	private IMESExceptionComment createExceptionComment(final IMESExceptionRecord linkedExceptionRecord)
	{
		return getExceptionRecordingService().createExceptionComment(linkedExceptionRecord);
	}

	public void relatedSetOfExceptionRecordContextsChanged()
	{
		// In add mode the available contexts changed, so the add button and fields follow the
		// read-only flag again.
		if (isAddExceptionMode())
		{
			setExceptionButtonAndInputFieldsEnabled(!isLocked);
		}
	}

	private void clearExceptionContextReference()
	{
		// The button state must already be set by the caller, because an enabled add button makes
		// the empty reference show as mandatory.
		final boolean isMandatory = addExceptionButton.isEnabled();

		displayExceptionContextReference
				.putClientProperty(SELECTED_EXCEPTION_RECORD_CONTEXT,
						(ExceptionReviewModel.ExceptionRecordContextDescriptor) null);
		displayExceptionContextReference.setText("");
		setMandatoryProperty(displayExceptionContextReference, isMandatory, false);
	}

	private boolean existsAReference()
	{
		return !displayExceptionContextReference.getText().isEmpty();
	}

	/**
	 * Reads back the context stored by updateReference. It is null after
	 * clearExceptionContextReference or when an idle unit procedure was refused.
	 */
	private ExceptionReviewModel.ExceptionRecordContextDescriptor getSelectedExceptionRecordContext()
	{
		return (ExceptionReviewModel.ExceptionRecordContextDescriptor) displayExceptionContextReference
				.getClientProperty(SELECTED_EXCEPTION_RECORD_CONTEXT);
	}

	public void updateReference(final ExceptionReviewModel.ExceptionRecordContextDescriptor excRecordContext)
	{

		// A null context clears the field. A reviewed order clears it and disables adding.
		// Otherwise fields are enabled and the button state just set decides whether the path is
		// shown. An idle unit procedure is shown as empty and mandatory, and its context is not
		// stored.
		final boolean excRecordContextIsNull = (excRecordContext == null);

		if (excRecordContextIsNull)
		{
			clearExceptionContextReference();
		}
		else if (EDBStatusUtils.isReviewed(excRecordContext.getOrderModel()))
		{
			clearExceptionContextReference();
			setExceptionButtonAndInputFieldsEnabled(false);
		}
		else
		{
			setExceptionButtonAndInputFieldsEnabled(true);
			final boolean isMandatory = addExceptionButton.isEnabled();

			if (isMandatory)
			{
				if (excRecordContext instanceof ExceptionReviewModel.UnitProcedureExceptionRecordContextDescriptor)
				{
					final IMESChoiceElement elementState = ((IRtUnitProcedureModel) RtUnitProcedureModel
							.getInstance(excRecordContext.getKey())).getState();

					if (S88RuntimeEntityState.IDLE.equals(S88RuntimeEntityState.valueOf(elementState)))
					{
						clearExceptionContextReference();
						setMandatoryProperty(displayExceptionContextReference, isMandatory, false);
						return;
					}
				}

				displayExceptionContextReference.setText(excRecordContext.getFullPath());
				// The caret goes back to the start so the beginning of a long path is visible, not
				// the end.
				displayExceptionContextReference.setCaretPosition(0);
			}

			displayExceptionContextReference.putClientProperty(SELECTED_EXCEPTION_RECORD_CONTEXT, excRecordContext);
			// The context is stored together with the text, so getSelectedExceptionRecordContext
			// and existsAReference describe the same target.
			setMandatoryProperty(displayExceptionContextReference, isMandatory, true);
		}
	}

	public void updatePredefinedTextSelection(final ExceptionReviewModel.ExceptionRecordContextDescriptor excRecordContext)
	{
		final boolean excRecordContextIsNull = (excRecordContext == null);

		if (excRecordContextIsNull)
		{
			// Without a context, only a multi-selection can have predefined texts, and those come
			// from configuration. With a context, they come from the execution service for its
			// runtime entity.
			updatePredefinedTextSelection();
		}
		else
		{
			updatePredefinedTextSelection((IRuntimeEntity) ExceptionReviewModel.getS88ExceptionRecordContext(excRecordContext));
		}
	}

	private void updatePredefinedTextSelection()
	{
		if (multipleExceptionsSelected)
		{
			final List<String> reviewerExceptionTextsList = ExceptionReviewUIConfig.getReviewerMultipleExceptionsTexts();
			if (reviewerExceptionTextsList != null)
			{
				reviewerExceptionTexts = PredefinedTextModel.fromList(reviewerExceptionTextsList);
				setPredefinedTextSelection();
			}
			else
			{
				clearPredefinedTextSelection();
			}
		}
		else
		{
			clearPredefinedTextSelection();
		}

	}

	/**
	 * Null from the service, or null from the conversion, means no predefined texts apply, and the
	 * panel is hidden.
	 */
	private void updatePredefinedTextSelection(final IRuntimeEntity s88IreRc)
	{
		final DsList reviewerExceptionTextsList = ServiceFactory
				.getService(IS88ExecutionService.class).getReviewerExceptionTexts(s88IreRc);

		if (reviewerExceptionTextsList != null)
		{
			reviewerExceptionTexts = PredefinedTextModel.fromDsList(reviewerExceptionTextsList);

			if (reviewerExceptionTexts != null)
			{
				setPredefinedTextSelection();
			}
			else
			{
				clearPredefinedTextSelection();
			}
		}
		else
		{
			clearPredefinedTextSelection();
		}
	}

	/**
	 * Used by callers to leave multi-selection mode without going through setSelectedExceptions.
	 * Locks of the dropped records are not released here.
	 */
	public void resetMultipleExceptionsSelected()
	{
		if (multipleExceptionsSelected)
		{
			multipleExceptionsSelected = false;
			selectedExceptions = Collections.emptyList();
		}
	}

	private void setPredefinedTextSelection()
	{
		// Showing the panel switches the layout to its predefined-text shape. The combo model is
		// rebuilt from the current texts, and the renderer shows captions instead of toString.
		predefinedTextPanel.setVisible(true);
		predefinedTextPanel.setPreferredSize(predefinedTextPanel.getMinimumSize());

		defineHorizontalAlignmentsWithPredefinedText();
		defineVerticalAlignmentsWithPredefinedText();
		inputPredefinedText.removeAllItems();

		inputPredefinedText.setModel(new DefaultComboBoxModel(reviewerExceptionTexts));
		inputPredefinedText.setRenderer(new CommentSelectionRenderer());

		// A single text is selected automatically and marked as filled. For several texts the
		// selection and the text area start empty and mandatory. In both cases the free text
		// becomes optional.
		if (reviewerExceptionTexts.length == 1)
		{
			inputPredefinedText.setSelectedIndex(0);
			setMandatoryProperty(inputPredefinedText, true, true);
		}
		else
		{
			inputPredefinedText.setSelectedIndex(-1);
			selectedPredefinedText.setText("");
			setMandatoryProperty(inputPredefinedText, true, false);
		}
		setMandatoryProperty(inputFreeText, false, false);
	}

	private static class CommentSelectionRenderer extends BasicComboBoxRenderer
	{

		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(final JList list, final Object value, final int index,
				final boolean isSelected, final boolean cellHasFocus)
		{
			// The superclass sets colours and focus. Only the label text is replaced with the
			// caption. A null value, the empty selection, keeps the superclass text.
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (value != null)
			{
				final PredefinedTextModel text = (PredefinedTextModel)value;
				setText(text.getCaption());
			}

			return this;
		}
	}

	private void clearPredefinedTextSelection()
	{
		// Resetting the texts to null makes the free text mandatory again, but only while it is
		// enabled, coloured by whether it already has text. The layout then goes back to its shape
		// without the predefined column.
		selectedPredefinedText.setText("");
		inputPredefinedText.removeAllItems();
		reviewerExceptionTexts = null;

		setMandatoryProperty(inputPredefinedText, false, false);

		if (inputFreeText.isEnabled())
		{
			setMandatoryProperty(inputFreeText, true, !inputFreeText.getText().isEmpty());
		}

		predefinedTextPanel.setVisible(false);

		defineHorizontalAlignments();
		defineVerticalAlignments();
	}

	private void setExceptionButtonAndInputFieldsEnabled(final boolean enable)
	{
		addExceptionButton.setEnabled(enable);
		setInputFieldsEnabled(enable, false);
	}

	/**
	 * A true second flag means comment mode: risk class and classification then depend on the
	 * user's access rights instead of the enable flag. In every other case classification is
	 * disabled.
	 */
	private void setInputFieldsEnabled(final boolean enable, final boolean alsoClassification)
	{
		final boolean enableRiskClass;
		final boolean enableClassification;

		if (enable && alsoClassification)
		{
			enableRiskClass = FieldHolder.RISK_CLASS_EDITABLE_AND_STATUS_CLOSED_SELECTABLE;
			enableClassification = FieldHolder.CLASSIFICATION_EDITABLE;
		}
		else
		{
			enableRiskClass = enable;
			enableClassification = false;
		}
		inputFreeText.setEnabled(enable);
		updateComponentColor(inputFreeText);
		inputPredefinedText.setEnabled(enable);
		inputChoiceListRiskClass.setEnabled(enableRiskClass);
		inputChoiceListStatus.setEnabled(enable);
		inputChoiceListResult.setEnabled(enable);

		if (!isExceptionClassificationHidden)
		{
			inputChoiceListClassification.setEnabled(enableClassification);
		}
		if (null != inputCapaId)
		{
			inputCapaId.setEnabled(enable);
		}
		displayExceptionContextReference.setEnabled(enable);
	}

	/**
	 * The model is rebuilt only when forced, when the mandatory flag differs, or when a different
	 * converter instance is installed, so repeated updates keep the user's choice. The mandatory
	 * colour follows whether an item is selected.
	 */
	private void updateChoiceList(final ListComboBox comboBox, final EnumConverter enumConverter,
			final boolean isMandatory, final boolean forceCreate)
	{
		final ObjectConverter converter = comboBox.getConverter();

		final boolean hasSameMandatory = getMandatoryProperty(comboBox) == isMandatory;
		final boolean hasSameConverter = converter == enumConverter;

		if (forceCreate || !hasSameMandatory || !hasSameConverter)
		{
			comboBox.removeAllItems();
			comboBox.setConverter(enumConverter);
			comboBox.setModel(new DefaultComboBoxModel(enumConverter.getObjects()));
		}
		setMandatoryProperty(comboBox, isMandatory, comboBox.getSelectedIndex() != -1);

	}
	/**
	 * The status list is only touched while the override flag is set, so changes made by the risk
	 * class listener survive updates that are not overridden.
	 */
	private void updateChoiceListForStatus(final ListComboBox comboBox, final EnumConverter enumConverter,
			final boolean isMandatory, final boolean forceCreate)
	{
			if (isStatusOverriden)
			{
				updateChoiceList(comboBox, enumConverter, isMandatory, forceCreate);
			}
		 
	}

	/**
	 * @param listener
	 *            IViewDetailedUIEventListener
	 */
	public void addUIEventListener(final IViewDetailedUIEventListener listener)
	{
		// Listeners are held in a Swing EventListenerList keyed by interface, and the fire methods
		// go through them by index.
		eventListenerList.add(IViewDetailedUIEventListener.class, listener);
	}

	/**
	 * @param listener
	 *            IViewDetailedUIEventListener
	 */
	public void removeUIEventListener(final IViewDetailedUIEventListener listener)
	{
		eventListenerList.remove(IViewDetailedUIEventListener.class, listener);
	}

	/**
	 * Fires a to register listener the add button clicked event on detailed view.
	 */
	public void fireAddExceptionEvent(final IMESExceptionRecord excptnRecord,
			final ExceptionReviewModel.ExceptionRecordContextDescriptor exceptionRecordContext,
			final IESignatureExecutor sigExecutor)
	{
		// Listeners are called in registration order, each with the same record, context and
		// signature executor.
		for (int i = 0; i < eventListenerList.getListenerCount(IViewDetailedUIEventListener.class); i++)
		{
			eventListenerList.getListeners(IViewDetailedUIEventListener.class)[i]
					.addExceptionButtonClicked(excptnRecord, exceptionRecordContext, sigExecutor);
		}
	}

	/**
	 * Fires a to register listener the add exceptionComent event on detailed view.
	 */
	private void fireAddCommentEvent(final IMESExceptionComment exceptionComment, final IESignatureExecutor sigExecutor)
	{
		for (int i = 0; i < eventListenerList.getListenerCount(IViewDetailedUIEventListener.class); i++)
		{
			eventListenerList.getListeners(IViewDetailedUIEventListener.class)[i]
					.addCommentButtonClicked(exceptionComment, sigExecutor);
		}
	}

	/**
	 * Fires a to register listener the add exception comments event on detailed view.
	 */
	private void fireAddCommentsEvent(final List<IMESExceptionComment> exceptionComments,
			final IESignatureExecutor sigExecutor)
	{
		for (int i = 0; i < eventListenerList.getListenerCount(IViewDetailedUIEventListener.class); i++)
		{
			eventListenerList.getListeners(IViewDetailedUIEventListener.class)[i]
					.addCommentButtonClicked(exceptionComments, sigExecutor);
		}
	}

	/**
	 * Fires a to register listener the bookmark clicked event on detailed view.
	 */
	private void fireBookmarkEvent()
	{
		for (int i = 0; i < eventListenerList.getListenerCount(IViewDetailedUIEventListener.class); i++)
		{
			eventListenerList.getListeners(IViewDetailedUIEventListener.class)[i]
					.bookmarkButtonClicked();
		}
	}

	/**
	 * Returns true if the free text input is not empty.
	 */
	public boolean hasUncompletedInput()
	{
		// Only the free text counts. A chosen predefined text or combo values alone do not make
		// the input uncompleted.
		return !StringUtils.isEmpty(inputFreeText.getText());
	}

	/**
	 * Clears/resets all input components.
	 */
	public void clearData()
	{
		// Predefined texts are cleared before initInputFields so the inputs reset without them.
		// The selection is dropped without unlocking, and the reference is cleared last using the
		// current add button state.
		reviewerExceptionTexts = null;
		initInputFields();
		multipleExceptionsSelected = false;
		selectedExceptions = Collections.emptyList();
		clearExceptionContextReference();
	}

	private Color getMandatoryColor()
	{
		if (mandatoryColor == null)
		{
			// Uses the style sheet's error background colour, falling back to the configured
			// default.
			mandatoryColor = StyleSheetUtility
					.getConfiguredColor("ObjectBinderEnhanced", "back-color-error",
							ExceptionReviewUIConfig.COLOR_MANDATORY_INPUT_FIELDS_DEFAULT);
		}
		return mandatoryColor;
	}

	private Color getOptionalColor()
	{
		if (optionalColor == null)
		{
			optionalColor = ExceptionReviewUIConfig.COLOR_OPTIONAL_INPUT_FIELDS_DEFAULT;
		}
		return optionalColor;
	}

	private void updateComponentColor(JTextComponent theComponent)
	{

		// The mandatory colour needs all three: empty text, an enabled field, and no predefined
		// texts, because a predefined text can stand in for the free text.
		if (theComponent.getText().isEmpty() && theComponent.isEnabled() && null == reviewerExceptionTexts)
		{
			theComponent.setBackground(getMandatoryColor());
		}
		else
		{
			theComponent.setBackground(getOptionalColor());
		}

	}

	private void setMandatoryProperty(final JComponent component, final boolean isMandatory, final boolean hasContent)
	{
		final Color backgroundColor;

		// Mandatory and empty gives the mandatory colour; anything else gives the optional colour.
		// The flag is also stored as a client property for later comparisons in updateChoiceList
		// and the colour listeners.
		if (isMandatory && !hasContent)
		{
			backgroundColor = getMandatoryColor();
		}
		else
		{
			backgroundColor = getOptionalColor();
		}
		component.setBackground(backgroundColor);
		component.putClientProperty(PROPERTY_MANDATORY, isMandatory);
	}

	/**
	 * Returns the index of the first Long item equal to value, or -1 if there is none. For
	 * example, a list of [10, 40, 50] searched for 40 returns 1.
	 */
	public int getIndexByValue(ListComboBox cmbBox, long value)
	{
		int rtnIndex = -1;

		int cmbCount = cmbBox.getModel().getSize();

		for (int i = 0; i < cmbCount; i++)
		{
			if (null != cmbBox.getModel().getElementAt(i) && (((Long) cmbBox.getModel().getElementAt(i)) == value))
			{
				rtnIndex = i;
				break;
			}
		}

		return rtnIndex;
	}

	/**
	 * A component that never had the property counts as optional.
	 */
	private boolean getMandatoryProperty(final JComponent component)
	{
		final Boolean ret = (Boolean) component.getClientProperty(PROPERTY_MANDATORY);
		return (ret == null) ? false : ret.booleanValue();
	}

	/**
	 * Recolours its own component on every document change, so the mandatory colour disappears as
	 * soon as text is typed and comes back when it is deleted.
	 */
	private class TextFieldColorModifier implements DocumentListener
	{

		private JTextComponent myComponent = null;

		public TextFieldColorModifier(JTextComponent inpComponent)
		{
			myComponent = inpComponent;
		}

		@Override
		public void insertUpdate(DocumentEvent e)
		{
			updateColor();
		}

		@Override
		public void removeUpdate(DocumentEvent e)
		{
			updateColor();
		}

		@Override
		public void changedUpdate(DocumentEvent e)
		{
			updateColor();
		}

		private void updateColor()
		{
			updateComponentColor(myComponent);
		}
	}

	class ChoiceListSelectionListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Re-runs the mode update without resetting selections. While an update is already
			// running, this call is ignored by the guard.
			LOGGER.debug("Received choice selection change event");
			updateUIDependentOfMode(false);
		}
	}

	/**
	 * Reacts to SELECTED events only. A real item gives the optional colour, and an empty
	 * selection gives the mandatory colour only for a combo flagged mandatory.
	 */
	class ChoiceListColorModifier implements ItemListener
	{

		private ListComboBox myComboBox = null;

		ChoiceListColorModifier(ListComboBox inpComboBox)
		{
			myComboBox = inpComboBox;
		}

		@Override
		public void itemStateChanged(ItemEvent itemEvent)
		{
			if (itemEvent.getStateChange() == ItemEvent.SELECTED)
			{
				final Color backgroundColor = getBackgroundColor(itemEvent);
				myComboBox.setBackground(backgroundColor);
			}
		}

		private Color getBackgroundColor(final ItemEvent itemEvent)
		{
			if (itemEvent.getItem() != null)
			{
				return getOptionalColor();
			}
			if (getMandatoryProperty(myComboBox))
			{
				return getMandatoryColor();
			}
			return getOptionalColor();
		}
	}

	public void setLocked(final boolean isLocked, final boolean forceResetSelection)
	{
		// The Swing enabled state is set only when the lock state changes. A change also forces a
		// selection reset, even if the caller did not ask for one.
		final boolean lockedChanged = (isLocked != this.isLocked);
		if (lockedChanged)
		{
			this.isLocked = isLocked;
			setEnabled(!isLocked);
		}
		updateUIDependentOfMode(forceResetSelection || lockedChanged);
	}
	/**
	 * Updates the status dropdown for the 'None' risk class depending on the new status <br>
	 * 1. If the status is cleared, 'N/A' is removed from the status dropdown; otherwise it is added if missing <br>
	 * 2. If the status is 'Open' and 'N/A' is available, 'N/A' is selected and the status dropdown is disabled <br>
	 * 3. If the status is 'N/A', the selection is cleared and the status dropdown is disabled <br>
	 * 4. For any other status, the selection is cleared and the status dropdown is enabled
	 *
	 * @param selectedStatus
	 */
	public void updateStatusForNoneRiskClass(IMESExceptionRecord.Status selectedStatus)
	{
		/**
		 * If status is cleared, remove NA from status
		 */

		if (null == selectedStatus)
		{
			// Adding N/A only when it is missing keeps a single N/A entry. Its index is looked up
			// afterwards because the removal or addition may have changed it.
			inputChoiceListStatus.removeItem(STATUS_NA_VALUE);
		}
		else if (!hasNoneInRiskClass())
		{
			inputChoiceListStatus.addItem(STATUS_NA_VALUE);
		}

		int noneStatusIndex = getIndexByValue(inputChoiceListStatus, STATUS_NA_VALUE);

		if (noneStatusIndex > -1 && selectedStatus == IMESExceptionRecord.Status.open)
		{
			setInputChoiceListStatusProperties(noneStatusIndex, true, false);
		}
		else
		{
			if (IMESExceptionRecord.Status.notApplicable == selectedStatus)
			{
				setInputChoiceListStatusProperties(-1, true, false);
			}
			else
			{
				setInputChoiceListStatusProperties(-1, false, true);
			}

		}
	}


	/**
	 * Recolours the risk class combo the same way as ChoiceListColorModifier. It then rebuilds the
	 * status list for the new risk class, and those status changes fire the status listeners in
	 * turn.
	 */
	public class RiskClassStateChangeListener implements java.awt.event.ItemListener
	{
		private ListComboBox myComboBox = null;
	
		
		public RiskClassStateChangeListener(ListComboBox inpComboBox)
		{
			myComboBox = inpComboBox;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{

				if (null != e.getItem())
				{
					getMyComboBox().setBackground(getOptionalColor());
				}
				else
				{
					if (getMandatoryProperty(getMyComboBox()))
					{
						getMyComboBox().setBackground(getMandatoryColor());
					}
					else
					{
						getMyComboBox().setBackground(getOptionalColor());
					}
				}

				// The item's string form is parsed, so a selected risk value of 0 (None) takes the
				// N/A path, and any other value or an empty selection takes the other path.
				if (null != e.getItem() && Long.parseLong(e.getItem().toString()) == RISK_NONE_VALUE)
				{
					setStatusDropdownForNA();
				}
				else
				{
					setStatusDropdownForNonNA();
				}

			}
		}

		public ListComboBox getMyComboBox()
		{
			return myComboBox;
		}

		public void setMyComboBox(ListComboBox myComboBox)
		{
			this.myComboBox = myComboBox;
		}
		
		
	};
	
	/**
	 * The override flag is set before the selection changes, so the status listener triggered by
	 * setSelectedIndex already sees the new value.
	 */
	public void setInputChoiceListStatusProperties(int index, boolean statusOverridden, boolean enabled)
	{
		setStatusOverriden(statusOverridden);
		inputChoiceListStatus.setEnabled(enabled);
		inputChoiceListStatus.setSelectedIndex(index);
	}

	public boolean isStatusOverriden() 
	{
		return isStatusOverriden;
	}

	public void setStatusOverriden(boolean isStatusOverriden)
	{
		this.isStatusOverriden = isStatusOverriden;
	}

	/**
	 * This method will check if status dropdown has 'None' mean Non-Applicable
	 * 
	 * @return hasNoneInRiskClass
	 */
	public boolean hasNoneInRiskClass()
	{
		// Looks in the status list, not the risk list, for the N/A value.
		boolean hasNoneInRiskClass = false;
		int cmbCount = inputChoiceListStatus.getModel().getSize();
		for (int i = 0; i < cmbCount; i++)
		{
			if (null != inputChoiceListStatus.getModel().getElementAt(i) && (((Long) inputChoiceListStatus.getModel().getElementAt(i)) == STATUS_NA_VALUE))
			{
				hasNoneInRiskClass = true;
				break;
			}
		}
		return hasNoneInRiskClass;
	}
	/**
	 * This method will set the dropdown values if risk class is selected as non-None
	 */
	public void setStatusDropdownForNonNA()
	{

		// Both start at -1 so an empty selection never matches a real risk or status. Only the
		// first selected record is consulted.
		long selectedExceptionRecordsRisk = -1;
		long selectedExceptionRecordsStatus = -1;
		if (CollectionUtils.isNotEmpty(selectedExceptions))
		{

			selectedExceptionRecordsRisk = selectedExceptions.get(0).getRiskClassAsValue();
			selectedExceptionRecordsStatus = selectedExceptions.get(0).getStatusAsValue();
		}
		Long selectedRiskClassValue = (null != inputChoiceListRiskClass.getSelectedItem()) ? ((Long) inputChoiceListRiskClass.getSelectedItem()) : -1;
		// No risk chosen while the record is None with N/A keeps the status empty and locked. Any
		// non-None risk removes N/A. A record with a real risk gets an empty, editable status;
		// otherwise Open is preselected.
		if (selectedRiskClassValue == -1 && selectedExceptionRecordsRisk == RISK_NONE_VALUE && selectedExceptionRecordsStatus == STATUS_NA_VALUE)
		{
			inputChoiceListStatus.setSelectedIndex(-1);
			inputChoiceListStatus.setEnabled(false);
			return;
		}
		else if (selectedRiskClassValue != RISK_NONE_VALUE)
		{

			int noneStatusIndex = getIndexByValue(inputChoiceListStatus, STATUS_NA_VALUE);
			int openStatusIndex = getIndexByValue(inputChoiceListStatus, STATUS_OPEN_VALUE);
			if (noneStatusIndex > -1)
			{
				inputChoiceListStatus.removeItemAt(noneStatusIndex);
			}
			if (selectedExceptionRecordsRisk != RISK_NONE_VALUE && selectedExceptionRecordsRisk != -1)
			{
				inputChoiceListStatus.setSelectedIndex(-1);
				inputChoiceListStatus.setEnabled(true);

			}
			else
			{

				inputChoiceListStatus.setSelectedIndex(openStatusIndex);
				inputChoiceListStatus.setEnabled(true);
				if (selectedExceptionRecordsStatus == STATUS_NA_VALUE)
				{
					// When leaving N/A, a null entry is removed from the status list if present.
					inputChoiceListStatus.removeItem(null);
				}
			}
		}
	}

	/**
	 * This method will set the dropdown values if risk class is selected as None
	 */
	public void setStatusDropdownForNA()
	{

		// For risk None, N/A is added if missing and status is disabled. A record already stored
		// as None and N/A keeps an empty selection; otherwise N/A is selected.
		long selectedExceptionRecordsRisk = -1;
		long selectedExceptionRecordsStatus = -1;
		if (CollectionUtils.isNotEmpty(selectedExceptions))
		{

			selectedExceptionRecordsRisk = selectedExceptions.get(0).getRiskClassAsValue();
			selectedExceptionRecordsStatus = selectedExceptions.get(0).getStatusAsValue();
		}

		if (!hasNoneInRiskClass())
		{
			inputChoiceListStatus.addItem(STATUS_NA_VALUE);
		}
		if (selectedExceptionRecordsRisk == RISK_NONE_VALUE && selectedExceptionRecordsStatus == STATUS_NA_VALUE)
		{
			inputChoiceListStatus.setSelectedIndex(-1);
			inputChoiceListStatus.setEnabled(false);
		}
		else
		{
			int noneStatusIndex = getIndexByValue(inputChoiceListStatus, STATUS_NA_VALUE);
			inputChoiceListStatus.setSelectedIndex(noneStatusIndex);
			inputChoiceListStatus.setEnabled(false);
		}
	}

	/**
	 * False for empty or multi-selections. A single record is allowed unless it is closed, in
	 * which case the closed-exception right decides.
	 */
	public boolean isAddCommentToClosedExceptionAllowed()
	{
		if (!multipleExceptionsSelected && CollectionUtils.isNotEmpty(selectedExceptions))
		{
			final Long status = IMESExceptionRecord.Status.closed.getChoiceElement().getValue();
			if (selectedExceptions.get(0).getStatus().getValue().equals(status))
			{
				return FieldHolder.IS_CLOSED_EXCEPTION_SELECTABLE;
			}
			return true;
		}
		return false;
	}

	public void processViewForClosedExcpetion()
	{
		// Fields and the comment button are disabled. Bookmarking stays available for one selected
		// record.
		bookmarkButton.setEnabled(!multipleExceptionsSelected);
		setInputFieldsEnabled(false, false);
		inputFreeText.setEnabled(false);
		updateComponentColor(inputFreeText);
		addCommentButton.setEnabled(false);
	}

	public ListComboBox getInputChoiceListStatus()
	{
		return inputChoiceListStatus;
	}

	public boolean isClosedExceptionWarning()
	{
		return closedExceptionWarning;
	}

	public void setClosedExceptionWarning(boolean closedExceptionWarning)
	{
		this.closedExceptionWarning = closedExceptionWarning;
	}

	private static class MESRiskWithMandatoryCommentFilter extends ChoiceListSupport.MESVisibleChoiceElementFilter
	{
		@Override
		public boolean accept(final IMESChoiceElement element)
		{
			if (!super.accept(element))
			{
				return false;
			}

			// Risk classes whose comment is mandatory are left out of both risk lists.
			final Boolean result = !IMESExceptionRecord.RiskClass.valueOf(element).hasMandatoryComment();

			return result;
		}
	}

	private static class MESClassificationWithMandatoryCommentFilter extends
			ChoiceListSupport.MESVisibleChoiceElementFilter
	{
		// No special behavior
	}

	private static class MESStatusClosedFilter extends ChoiceListSupport.MESVisibleChoiceElementFilter
	{
		@Override
		public boolean accept(final IMESChoiceElement element)
		{
			if (!super.accept(element))
			{
				return false;
			}

			final Boolean result;

			// With the right, every visible status is offered. Without it, Closed is filtered out.
			if (FieldHolder.RISK_CLASS_EDITABLE_AND_STATUS_CLOSED_SELECTABLE)
			{
				result = true;
			}
			else
			{
				final IMESExceptionRecord.Status status = IMESExceptionRecord.Status.valueOf(element);
				result = (IMESExceptionRecord.Status.closed != status);
			}

			return result;
		}
	}

	/**
	 * The height is pinned to the preferred height so GroupLayout can stretch the CAPA field
	 * sideways but not vertically.
	 */
	private static final class FixedSizeTextFieldExtension extends JTextField
	{

		private static final long serialVersionUID = 2003091119571596953L;

		private FixedSizeTextFieldExtension(final int size)
		{
			super(size);
		}

		@Override
		public Dimension getMinimumSize()
		{
			// we want our preferred size as minimum
			return new Dimension(super.getMinimumSize().width, getPreferredSize().height);
		}

		@Override
		public Dimension getMaximumSize()
		{
			// we want our preferred size as maximum
			return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
		}
	}

	public static class PredfinedCommentSelectionItemListener implements ItemListener
	{

		private ExceptionInputControl inputControl;
		public PredfinedCommentSelectionItemListener(ExceptionInputControl exceptionInputControl)
		{
			inputControl = exceptionInputControl;
		}
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Fires for DESELECTED and SELECTED alike. When the choice changes, the SELECTED event
			// comes last, so the area ends up with the new text shown from its start. The combo is
			// marked as filled in both cases.
			final PredefinedTextModel model = (PredefinedTextModel) e.getItem();

			if (model != null)
			{
				inputControl.getPredefinedTextTextArea().setText(model.getText());
				inputControl.getPredefinedTextTextArea().setCaretPosition(0);
			}
			else
			{
				inputControl.getPredefinedTextTextArea().setText(null);
			}

			inputControl.setMandatoryProperty(inputControl.getInputPredefinedText(), true, true);

		}
	}

	/**
	 * Minimum size equals preferred size so the text areas keep their rows. The maximum only frees
	 * the width.
	 */
	private static class MultiTextFieldScrollPane extends JScrollPane
	{
		public MultiTextFieldScrollPane(Component view)
		{
			super(view);
		}

		private static final long serialVersionUID = 2797270602033589329L;

		@Override
		public Dimension getMinimumSize()
		{
			// we want our preferred size as minimum
			return getPreferredSize();
		}

		@Override
		public Dimension getMaximumSize()
		{
			// we want our preferred size as maximum
			return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
		}

	}

	/**
	 * The rights are read once, on the first access to this holder, and then stay fixed until the
	 * class is reloaded, so changes to a user's rights do not show up in an open control.
	 */
	private static class FieldHolder
	{
		private static final boolean RISK_CLASS_EDITABLE_AND_STATUS_CLOSED_SELECTABLE;
		private static final boolean CLASSIFICATION_EDITABLE;
		private static final boolean IS_CLOSED_EXCEPTION_SELECTABLE;

		static
		{
			RISK_CLASS_EDITABLE_AND_STATUS_CLOSED_SELECTABLE = hasAccessRight("PRC_AccessRight_ChangeRiskClassOrStatus");
			CLASSIFICATION_EDITABLE = hasAccessRight("PRC_AccessRight_ChangeExceptionClassification");
			IS_CLOSED_EXCEPTION_SELECTABLE = hasAccessRight("PRC_AccessRight_AddCommentForClosedException");
		}

		private static boolean hasAccessRight(final String name)
		{
			final IAccessControlService acs = ServiceFactory
					.getService(IAccessControlService.class);
			return acs.hasAccessRight(name);
		}
	}
}

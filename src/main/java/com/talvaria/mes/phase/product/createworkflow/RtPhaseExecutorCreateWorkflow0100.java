/*
 * Runs a recipe phase that creates a workflow order from the phase's process parameters, attaches
 * a master recipe, sets planned dates, detail info and optionally an inherited treatment ID, saves
 * the order and then releases or starts it. The accessor methods read each parameter by its
 * configured name. The model holds the error state, the skip flag and the created order, and the
 * checks and the creation step all read and write it. Parameter checks run on start and again in
 * completePhase, and performPhaseCompletionCheck does the actual creation unless the operator
 * skipped it. Skipping goes through an exception record keyed "SKIP_CREATE_WORKFLOW": a property
 * change displays the exception, and its transaction callback marks the model as skipped.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.WorkflowStarter;
import com.talvaria.mes.apps.ebr.ifc.phase.WorkflowStarterException;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.commons.parameter.booltrue.MESParamBooleanTrue0100;
import com.talvaria.mes.commons.parameter.datetime.MESParamDatetime0100;
import com.talvaria.mes.commons.parameter.detailinfo.MESParamDetailInfo0100;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.masterworkflow.MESParamMasterWorkflow0100;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.parameter.station.MESParamStation0100;
import com.talvaria.mes.commons.parameter.workcenter.MESParamWorkcenter0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.parameter.product.workflowdef.MESParamWorkflowDef0100;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Binds the generic executor to this phase's model, main view, exception view and action view,
 * which the factory methods below create from a shared model.
 */
public class RtPhaseExecutorCreateWorkflow0100 extends AbstractPhaseExecutor0200<CreateWorkflowModel0100, CreateWorkflowView0100,
		CreateWorkflowExceptionView0100, CreateWorkflowPhaseActionView0100> {

	private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorCreateWorkflow0100.class);

	public static final String MSG_CAT = "PhaseEbrCreateWorkflow0100";

	private static final String PARAMETER_MASTER_WORKFLOW = "Master workflow";

	private static final String PARAMETER_WORKFLOW_DEFINITION = "Workflow definition";

	private static final String PARAMETER_APPEND_WORKFLOW = "Append workflow";

	private static final String PARAMETER_START_WORKFLOW = "Start workflow automatically";

	private static final String PARAMETER_PLANNED_START = "Planned start";

	private static final String PARAMETER_PLANNED_END = "Planned end";

	private static final String PARAMETER_DETAIL_INFO = "Detail information";

	private static final String PARAMETER_WORK_CENTER = "Work center";

	private static final String PARAMETER_STATION = "Station";

	private static final String PARAMETER_INSTRUCTION = "Instruction";

	private static final String PARAMETER_SKIP_EXCEPTION = "Skip workflow creation";

	/**
	 * Workflow identifiers longer than this are rejected before any order is created: 12
	 * characters pass, 13 fail.
	 */
	private static final int WORKFLOW_IDENTIFIER_MAX_LENGTH = 12;

	/**
	 * Name of the user-defined attribute copied from the current order to the new workflow order
	 * when treatment ID support is configured.
	 */
	private static final String UDA_TREATMENTID = "X_treatmentID";

	/**
	 * Looked up once when the class loads and shared by every executor instance.
	 */
	private static final IMESOrderService ORDER_SERVICE = ServiceFactory.getService(IMESOrderService.class);

	/**
	 * Both constructors only pass their arguments to the base executor; one takes a runtime phase,
	 * the other a phase and an activity set step.
	 */
	public RtPhaseExecutorCreateWorkflow0100(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
		super(inPhaseCompleter, inRtPhase);
	}

	public RtPhaseExecutorCreateWorkflow0100(IMESPhase inPhase, ActivitySetStep inStep) {
		super(inPhase, inStep);
	}

	public String getInstructionText() {
		// Each accessor looks up its parameter by type and by one of the name constants above, so
		// those names must match the phase's parameter definitions.
		MESParamPlainInstr0100 inParam = getProcessParameterData(MESParamPlainInstr0100.class, PARAMETER_INSTRUCTION);
		return inParam.getText();
	}

	public MESParamWorkflowDef0100 getParamWorkflowDefinition() {
		return getProcessParameterData(MESParamWorkflowDef0100.class, PARAMETER_WORKFLOW_DEFINITION);
	}

	public String getParamMasterWorkflow() {
		MESParamMasterWorkflow0100 param = getProcessParameterData(MESParamMasterWorkflow0100.class, PARAMETER_MASTER_WORKFLOW);
		return param.getIdentifier();
	}

	public String getParamStationIdentifier() {
		MESParamStation0100 param = getProcessParameterData(MESParamStation0100.class, PARAMETER_STATION);
		return param.getIdentifier();
	}

	public Station getParamStation() {
		MESParamStation0100 param = getProcessParameterData(MESParamStation0100.class, PARAMETER_STATION);
		return param.getStation();
	}

	public String getParamWorkcenterIdentifier() {
		MESParamWorkcenter0100 param = getProcessParameterData(MESParamWorkcenter0100.class, PARAMETER_WORK_CENTER);
		return param.getIdentifier();
	}

	public WorkCenter getParamWorkcenter() {
		MESParamWorkcenter0100 param = getProcessParameterData(MESParamWorkcenter0100.class, PARAMETER_WORK_CENTER);
		return param.getWorkCenter();
	}

	/**
	 * Returns a Boolean that createAndStartWorkflow unboxes, so the parameter must yield a
	 * non-null value there.
	 */
	public Boolean isAppendWorkflowEnabled() {
		MESParamBooleanTrue0100 param = getProcessParameterData(MESParamBooleanTrue0100.class, PARAMETER_APPEND_WORKFLOW);
		return param.getEnabled();
	}

	public Boolean isStartWorkflowEnabled() {
		MESParamBoolean0100 param = getProcessParameterData(MESParamBoolean0100.class, PARAMETER_START_WORKFLOW);
		return param.getEnabled();
	}

	public Time getPlannedEndDate() {
		MESParamDatetime0100 inParam = getProcessParameterData(MESParamDatetime0100.class, PARAMETER_PLANNED_END);
		return inParam.getTimestamp();
	}

	public Time getPlannedStartDate() {
		MESParamDatetime0100 inParam = getProcessParameterData(MESParamDatetime0100.class, PARAMETER_PLANNED_START);
		return inParam.getTimestamp();
	}

	public String getDetailInformation() {
		return getProcessParameterData(MESParamDetailInfo0100.class, PARAMETER_DETAIL_INFO).getValue();
	}

	public MESParamExceptionDef0300 getParamSkipException() {
		return getProcessParameterData(MESParamExceptionDef0300.class, PARAMETER_SKIP_EXCEPTION);
	}

	@Override
	protected CreateWorkflowModel0100 createModel() {
		return new CreateWorkflowModel0100(this);
	}

	@Override
	protected CreateWorkflowView0100 createView(CreateWorkflowModel0100 theModel) {
		return new CreateWorkflowView0100(theModel);
	}

	@Override
	protected CreateWorkflowExceptionView0100 createExceptionView(CreateWorkflowModel0100 theModel) {
		return new CreateWorkflowExceptionView0100(theModel);
	}

	@Override
	protected CreateWorkflowPhaseActionView0100 createActionView(CreateWorkflowModel0100 theModel) {
		return new CreateWorkflowPhaseActionView0100(theModel);
	}

	/**
	 * Writes the phase output through the model once completion is accepted.
	 */
	protected void performPhaseCompletion() {
		getModel().createPhaseoutput();
	}

	/**
	 * Skipped mode accepts completion without creating anything. An existing error state blocks
	 * completion with a dialog. Otherwise the result is whether creation, release and optional
	 * start succeeded.
	 */
	protected boolean performPhaseCompletionCheck() {
		if (getModel().isSkippedWorkflow()) {
			// no checks in skipped mode
			return true;
		}
		String errorStateMsg = getModel().getErrorStateMsg();
		if (StringUtils.isNotEmpty(errorStateMsg)) {
			showErrorDialog(errorStateMsg);
			return false;
		}
		return createAndStartWorkflow();
	}

	@Override
	protected boolean completePhase() {
		// no skip, but a final check
		if (!getModel().isSkippedWorkflow() && !checkParameter()) {
			return false;
		}

		// Reached only in skipped mode or after every parameter check has passed again.
		return super.completePhase();
	}

	protected void start() {
		// The result is ignored here; a failing check only puts the model into error state and
		// shows its dialog.
		checkParameter(); // shows the error dialog
	}

	/**
	 * Runs the checks in order and stops at the first failure: stored error state, identifier
	 * length, existence of work center and station, then their consistency. A stored error is only
	 * shown again and is not re-stored.
	 */
	private boolean checkParameter() {
		String errorStateMsg = getModel().getErrorStateMsg();
		// True when the model's error message is null or empty.
		boolean success = !StringUtils.isNotEmpty(errorStateMsg);
		if (!success) {
			showErrorDialog(errorStateMsg);
		} else {
			success = checkValidWorkflowIdentifier();
			if (success) {
				success = checkValidWorkCenterAndStation();
			}
			if (success) {
				success = checkWorkCenterAndStationConsistency();
			}
		}
		return success;
	}

	private boolean checkValidWorkflowIdentifier() {
		String identifier = getParamWorkflowDefinition().getIdentifier();
		String errorStateMsg = "";

		// A null or empty identifier passes this check; for a 15-character identifier, 15 > 12
		// puts the model into error state.
		if (StringUtils.isNotEmpty(identifier) && identifier.length() > WORKFLOW_IDENTIFIER_MAX_LENGTH) {
			errorStateMsg = ErrorEnum0100.WORKFLOW_IDENTIFIER_TOO_LONG.getLocalizedMessage(identifier, WORKFLOW_IDENTIFIER_MAX_LENGTH);
		}

		final boolean hasError = StringUtils.isNotEmpty(errorStateMsg);
		if (hasError) {
			setErrorStateAndShowErrorDialog(errorStateMsg);
		}
		return !hasError;
	}

	private boolean checkValidWorkCenterAndStation() {
		String paramWorkcenterIdentifier = getParamWorkcenterIdentifier();
		String errorStateMsg = "";
		// An identifier that was given but did not resolve to a work center is an error; a blank
		// identifier means none was configured and is allowed.
		if (StringUtils.isNotEmpty(paramWorkcenterIdentifier) && getParamWorkcenter() == null) {
			errorStateMsg = ErrorEnum0100.NO_VALID_WORKCENTER.getLocalizedMessage(paramWorkcenterIdentifier);
		}
		String paramStationIdentifier = getParamStationIdentifier();
		if (StringUtils.isNotEmpty(paramStationIdentifier) && getParamStation() == null) {
			String errorMsg = ErrorEnum0100.NO_VALID_STATION.getLocalizedMessage(paramStationIdentifier);
			// When both lookups fail, the two messages are joined with a line break so one dialog
			// reports both.
			errorStateMsg = StringUtils.isEmpty(errorStateMsg) ? errorMsg : errorStateMsg + StringConstants.LINE_BREAK + errorMsg;
		}

		final boolean hasError = StringUtils.isNotEmpty(errorStateMsg);
		if (hasError) {
			setErrorStateAndShowErrorDialog(errorStateMsg);
		}
		return !hasError;
	}

	private void setErrorStateAndShowErrorDialog(final String errorMsg) {
		getModel().setErrorStateMode(errorMsg);
		// The model is put into error state at once, while the dialog is deferred to a later turn
		// of the Swing event thread.
		SwingUtilities.invokeLater(() -> showErrorDialog(errorMsg));
	}

	private boolean checkWorkCenterAndStationConsistency() {
		boolean consistent = true;
		WorkCenter paramWorkcenter = getParamWorkcenter();
		Station paramStation = getParamStation();
		// Compared only when both resolved; the station's own work center must equal the
		// configured one by equals, otherwise both objects go into the message.
		if (paramStation != null && paramWorkcenter != null && !paramStation.getWorkCenter().equals(paramWorkcenter)) {
			consistent = false;
			setErrorStateAndShowErrorDialog(ErrorEnum0100.WORKCENTER_STATION_INCONSISTENT.getLocalizedMessage(paramWorkcenter, paramStation));
		}
		return consistent;
	}

	@Override
	public CreateWorkflowModel0100 getModel() {
		return this.model;
	}

	private boolean createAndStartWorkflow() {
		// Try-with-resources restores the cursor on every exit path, including the early returns
		// and exceptions thrown from creation.
		try (AutoWaitCursor cursor = new AutoWaitCursor(getView())) {
			// create workflow order
			ProcessOrderItem workflowOrder = createWorkflowOrder();
			// Null means creation stopped after showing its own dialog, either for a missing
			// master workflow or for a rejected identifier.
			if (workflowOrder == null) {
				return false;
			}

			Boolean startWorkflowEnabled = isStartWorkflowEnabled();
			Boolean appendWorkflowEnabled = isAppendWorkflowEnabled();

			WorkCenter workCenter = getParamWorkcenter();
			Station station = getParamStation();

			// release workflow and start
			try {
				// Checks whether the order running this phase is itself a workflow order.
				boolean isVirtualOrder = OrderUtils.isWorkflowOrder(getOrderStep().getControlRecipe().getProcessOrderItem());

				WorkflowStarter wfStarter;
				// The new workflow is linked to the parent of the current runtime operation only
				// when appending is enabled and the current order is not a workflow order;
				// otherwise null is passed.
				if (appendWorkflowEnabled && !isVirtualOrder) {
					wfStarter = new WorkflowStarter(workflowOrder, workCenter, station, getRtOperation().getParent());
				} else {
					wfStarter = new WorkflowStarter(workflowOrder, workCenter, station, null);
				}
				// Either release and start together, or only release and leave starting to later.
				if (startWorkflowEnabled) {
					wfStarter.releaseAndStartWorkflow();
				} else {
					wfStarter.releaseWorkflow();
				}

				return true;
			} catch (WorkflowStarterException e) {
				LOGGER.error("An error occured ", e);
				// The helper shows the dialog and returns its message, which is stored as error
				// state so the next completion check blocks and shows it again.
				String errorMsg = ErrorEnum0100.showCorrespondingErrorDialogWithDetails(e);
				getModel().setErrorStateMode(errorMsg);
				return false;
			}
		}
	}

	private ProcessOrderItem createWorkflowOrder() {
		// Must run before the effective master workflow and the identifier are read from the
		// model, since those getters return what this call set up.
		getModel().initMasterWorkflowAndIdentifier();
		MasterRecipe effectiveMasterWorkflow = getModel().getEffectiveMasterWorkflow();
		if (effectiveMasterWorkflow == null) {
			// The dialog names the configured master workflow identifier, because no resolved
			// recipe exists to name.
			ErrorEnum0100.NO_VALID_WORKFLOW.showErrorDialog(getParamMasterWorkflow());
			return null;
		}
		return createWorkflowOrder(effectiveMasterWorkflow, getModel().getWorkflowIdentifier());
	}

	private ProcessOrderItem createWorkflowOrder(MasterRecipe masterRecipe, String workflowOrderIdentifier) {
		try {
			// create new process order
			ProcessOrderItem workflowOrder = createWorkflowOrder(workflowOrderIdentifier);
			// Null only when the service rejected the identifier; the dialog and error state are
			// already set.
			if (workflowOrder == null) {
				return null;
			}

			// attach workflow recipe
			ORDER_SERVICE.attachMasterRecipe(workflowOrder, masterRecipe);

			// set planned dates
			MESNamedUDAProcessOrderItem.setPlannedStartDate(workflowOrder, getPlannedStartDate());
			MESNamedUDAProcessOrderItem.setPlannedFinishDate(workflowOrder, getPlannedEndDate());

			// set detail info
			MESNamedUDAProcessOrderItem.setDetailInfo(workflowOrder, getDetailInformation());

			// set treatment ID
			String DEFAULT_VALUE = "Off";
			// Any configured value other than exactly "Off" enables inheritance, and the
			// comparison is case-sensitive, so "off" enables it too; a missing key falls back to
			// "Off".
			if (!MESConfiguration.getMESConfiguration()
					.getString("Phase/TreatmentIDSupport", DEFAULT_VALUE,
							"Treatment ID inheritance works based on the configuration value [Off, TreatmentIDMandatory, TreatmentIDOptional].")
					.equals(DEFAULT_VALUE)) {
				// Read from the order that owns the current control recipe; a null or empty value
				// is not copied.
				String uda = (String) getOrderStep().getControlRecipe().getProcessOrderItem().getUDA(UDA_TREATMENTID);
				if (StringUtils.isEmpty(uda)) {
					// do nothing
				} else {
					// setUDA takes the value first and the attribute name second.
					workflowOrder.setUDA(uda, UDA_TREATMENTID);
				}
			}

			// save workflow
			workflowOrder.getParent().Save(null, null, PCContext.getDefaultAccessPrivilege());

			// The model records the order only after the save through its parent has succeeded, so
			// a failed save leaves no order in the model.
			getModel().setWorkflowOrder(workflowOrder);
			return workflowOrder;
		} catch (DatasweepException | MESException e) {
			// Checked platform and service errors become a runtime exception, which escapes past
			// the completion check instead of returning false.
			throw new MESRuntimeException("Error at creation of workflow", e);
		}
	}

	private ProcessOrderItem createWorkflowOrder(String workflowOrderIdentifier) {
		try {
			return ORDER_SERVICE.createWorkflowOrder(workflowOrderIdentifier);
		} catch (DatasweepException e) {
			// An identifier clash is recognised only when the first error message contains the
			// identifier text; any other creation error is rethrown wrapped.
			if (e.getResponse().getFirstErrorMessage().contains(workflowOrderIdentifier)) {
				String errorMsg = ErrorEnum0100.BAD_WORKFLOW_IDENTIFIER.showErrorDialog(workflowOrderIdentifier);
				getModel().setErrorStateMode(errorMsg);
				return null;
			} else {
				throw new MESRuntimeException(e);
			}
		}
	}

	public void propertyChange(final PropertyChangeEvent evt) {
		// The same key names the displayed exception and is matched again in
		// exceptionTransactionCallback.
		if (evt.getPropertyName().equals("SKIP_CREATE_WORKFLOW")) {
			fillSkipCreateWorkflowException();
		}
	}

	private void fillSkipCreateWorkflowException() {
		MESParamExceptionDef0300 paramSkipException = getParamSkipException();
		// The exception text is the parameter's description followed by the localized skip text
		// from this phase's message catalog.
		displayException("SKIP_CREATE_WORKFLOW", getRiskClass(paramSkipException),
				buildExceptionText(paramSkipException.getExceptionDescr(),
						I18nMessageUtility.getLocalizedMessage(MSG_CAT, "skipCreateWorkflowExceptionText")));
	}

	private IMESExceptionRecord.RiskClass getRiskClass(MESParamExceptionDef0300 paramSkipException) {
		// The parameter's risk assessment is mapped through the "RiskClass" choice list to an
		// element name; valueOf throws if no enum constant has that name.
		return IMESExceptionRecord.RiskClass.valueOf(
				MESChoiceListHelper.getChoiceElement("RiskClass", paramSkipException.getRiskAssessment()));
	}

	/**
	 * For example, "Reason" with "Details" gives "Reason", a line break, then "Details"; empty
	 * additional info returns only the base text.
	 */
	private String buildExceptionText(final String basicExceptionTextFromParameter, final String additionalInfo) {
		StringBuilder builder = new StringBuilder();
		builder.append(basicExceptionTextFromParameter);
		if (StringUtils.isNotEmpty(additionalInfo)) {
			builder.append(StringConstants.LINE_BREAK);
			builder.append(additionalInfo);
		}
		return builder.toString();
	}

	protected void exceptionTransactionCallback(String checkKey, IMESExceptionRecord exceptionRecord, IESignatureExecutor sigExecutor) {
		// Once the exception transaction runs, the model is in skipped mode, and from then on both
		// completePhase and the completion check bypass their checks and the creation step.
		if ("SKIP_CREATE_WORKFLOW".equals(checkKey)) {
			getModel().setSkippedCreationOfWorkflow();
		}
	}
}

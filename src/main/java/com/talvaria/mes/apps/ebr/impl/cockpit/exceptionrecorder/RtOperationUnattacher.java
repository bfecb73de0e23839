/*
 * Drives detaching a runtime operation from the cockpit, either directly or through a signed
 * exception record when the operation's detachable capability enables exception recording. The
 * constructor resolves the capability, its default-action configuration and, when exceptions are
 * recorded, the access privilege to sign with; an incomplete lookup throws MESRuntimeException.
 * triggerUnattachOperation first checks that the operation may be interrupted. It then either
 * unattaches at once, or closes the cockpit and opens the exception view with this object as
 * requestor. The requestor methods supply text, risk class, phases, signature name and context for
 * that view, and exceptionSigned performs the unattach on the Swing event thread.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestorForMultipleRtPhases;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.apps.ebr.impl.cockpit.UnInterruptableWorkflow;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForMultiplePhases;
import com.talvaria.mes.clientfw.pec.ifc.dialog.InfoDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handler class for unattaching a runtime operation. It also supports signature for detaching
 * workflows with certain {@link IMESExceptionRecord.RiskClass}.
 */
public class RtOperationUnattacher implements IExceptionRecordRequestorForMultipleRtPhases {

    private static final Log LOGGER = LogFactory.getLog(RtOperationUnattacher.class);

    private final CockpitController cockpitController;
    private final IMESRtOperation rtOperation;
    private final IMESCapabilityParameter detachableCapabilityParameter;
    private final IMESCapabilityParamActionCfg detachableCapabilityActionConfiguration;
    private final AccessPrivilege detachSignature;
    private final INavigatorController navigatorController;

    /**
     * Creates instance and sets all needed fields.
     *
     * @param theCockpitController The parent controller
     * @param theRtOperation The runtime operation which will be unattached
     */
    public RtOperationUnattacher(CockpitController theCockpitController,
        IMESRtOperation theRtOperation) {
        cockpitController = theCockpitController;
        rtOperation = theRtOperation;
        // Null when the operation has no detachable capability; the next two fields are derived
        // from this one and are then null as well.
        detachableCapabilityParameter = rtOperation.getOperation().getDetachableCapability();
        // Must come after detachableCapabilityParameter is assigned, since getActionConfiguration
        // reads it; a capability without a default-action child makes construction throw.
        detachableCapabilityActionConfiguration = detachableCapabilityParameter != null ? getActionConfiguration() : null;
        // Order matters: isDetachableWithExceptions reads the action configuration set on the line
        // above, and getSignatureForDetach reads its risk class. Stays null when there is no
        // capability or exception recording is disabled.
        detachSignature = isDetachableWithExceptions() ? getSignatureForDetach() : null;
        // When this is null, getExceptionText treats the operation as not running on this client
        // and picks the other message.
        navigatorController = cockpitController.getNavigator(rtOperation);
    }

    /**
     * Looks up the DETACHABLE_DEFAULT_ACTION child of the detachable capability and casts it to an
     * action configuration. A missing child aborts construction with MESRuntimeException naming
     * the attribute id.
     */
    private IMESCapabilityParamActionCfg getActionConfiguration() {
        final CapabilityAttributeID id = CapabilityAttributeID.DETACHABLE_DEFAULT_ACTION;
        IMESCapabilityParamActionCfg attributeChildByID =
            (IMESCapabilityParamActionCfg) detachableCapabilityParameter.
                getAttributeChildByID(id);
        if (attributeChildByID == null) {
            throw new MESRuntimeException("no action configuration for action <" + id + ">");
        }
        return attributeChildByID;
    }

    /**
     * Maps the configured risk class to a privilege usage and returns the access privilege of the
     * first privilege parameter of the operation with that usage. If no parameter matches, it logs
     * the message and throws, so an operation detachable with exceptions must define a privilege
     * for its risk.
     */
    private AccessPrivilege getSignatureForDetach() {
        final PrivilegeUsage privilegeUsageOfDetachableParameter = getPrivilegeUsageOfDetachableParameter();
        // The raw-type double cast treats the returned list as holding IMESPrivilegeParameter
        // elements; a different element type would fail with ClassCastException inside the loop.
        for (IMESPrivilegeParameter privilegeParameter : (List<IMESPrivilegeParameter>) (List) rtOperation.getOperation()
            .getPrivilegeParameters()) {
            if (privilegeUsageOfDetachableParameter.equals(privilegeParameter.getPrivilegeUsage())) {
                return privilegeParameter.getAccessPrivilege();
            }
        }
        final String s = "Detachable capability of operation " + rtOperation.getOperationName() +
            " is incomplete. The signature privilege for the risk " + detachableCapabilityActionConfiguration.getExceptionRisk() +
            " is not defined.";
        LOGGER.error(s);
        throw new MESRuntimeException(s);
    }

    /**
     * The null check keeps the second operand from dereferencing the action configuration, which
     * is null exactly when the capability is.
     */
    private boolean isDetachableWithExceptions() {
        return detachableCapabilityParameter != null && detachableCapabilityActionConfiguration.isExceptionRecordingEnabled();
    }


    /**
     * Matches either the owning unit procedure, taken as the parent of the operation, or the
     * operation itself; any other entity type, including null, gives false.
     */
    @Override
    public boolean isDependentOn(IRuntimeEntity runtimeEntity) {
        if(runtimeEntity instanceof IMESRtUnitProcedure) {
            return Objects.equals(rtOperation.getParent(), runtimeEntity);
        } else if(runtimeEntity instanceof IMESRtOperation) {
            return Objects.equals(rtOperation, runtimeEntity);
        }
        return false;
    }

    /**
     * Triggers the showing the unattach window. This will trigger the correctly flow depending on
     * whether signature is activated or not.
     */
    public void triggerUnattachOperation() {
        // When interruption is refused, mayInterruptOperation has already shown the reason to the
        // user, so the method just stops.
        if (!mayInterruptOperation()) {
            return;
        }
        if (isDetachableWithExceptions()) {
            showCockpitExceptionView();
        } else {
            cockpitController.unattachRtOperation(rtOperation);
        }
    }

    /**
     * Asks the uninterruptible-workflow registry about the operation; if interruption is not
     * allowed, it shows an info dialog with the localized reason and returns false.
     */
    private boolean mayInterruptOperation() {
        final InterruptibleInfo interruptibleInfo = UnInterruptableWorkflow.INSTANCE.getInterruptibleInfo(rtOperation);
        boolean retValue = interruptibleInfo.isInterruptAllowed();
        if (!retValue) {
            final String localizeMessage = CockpitControllerHelper.getLocalizedMessageFromInterruptibleInfo(interruptibleInfo);
            new InfoDialog().showDialog(localizeMessage);
            return retValue;
        }
        return true;
    }

    @Override
    public List<IMESRtPhase> getRtPhases() {
        // The S88 execution service selects the runtime phases that the detach exception covers
        // for this operation.
        return ServiceFactory.getService(IS88ExecutionService.class).getRtPhasesForDetachException(rtOperation);
    }

    private PrivilegeUsage getPrivilegeUsageOfDetachableParameter() {
        return PrivilegeUsage.getValueCorrespondingToRiskClass(detachableCapabilityActionConfiguration.getExceptionRiskClass());
    }

    /**
     * The cockpit is closed before the exception view is shown, and this object is passed as the
     * requestor for that view.
     */
    private void showCockpitExceptionView() {
        this.cockpitController.closeCockpit();
        this.cockpitController.displayCockpitExceptionView(this);
    }

    // Methods for the exception record requestor interface

    @Override
    public String getSignatureName() {
        // Reads detachSignature, which the constructor sets only when exception recording is
        // enabled for the detachable capability.
        return this.detachSignature.getName();
    }

    @Override
    public String getExceptionText() {
        // Picks the message key by whether this client has a navigator for the operation; both
        // keys take the operation name as their one argument.
        String operationsText = rtOperationIsRunningOnThisClient() ? "detachExceptionText_Msg" : "detachExceptionTextNotRunning_Msg";
        String exceptionText = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", operationsText,
            new Object[] { rtOperation.getOperationName() });
        String foundExceptionText = detachableCapabilityActionConfiguration.getExceptionText();
        // A non-empty configured text goes first, then a line break, then the standard message;
        // for a configured "Check line" the result is "Check line", LINE_BREAK, then the localized
        // standard message.
        if (StringUtils.isNotEmpty(foundExceptionText)) {
            exceptionText = foundExceptionText + StringConstants.LINE_BREAK + exceptionText;
        }
        return exceptionText;
    }

    private boolean rtOperationIsRunningOnThisClient() {
        return this.navigatorController != null;
    }

    @Override
    public IMESExceptionRecord.RiskClass getRiskClass() {
        // Converts the configured risk string to the enum constant with that exact name;
        // Enum.valueOf throws IllegalArgumentException if it names no constant.
        return IMESExceptionRecord.RiskClass.valueOf(this.detachableCapabilityActionConfiguration.getExceptionRisk());
    }

    @Override
    public void exceptionSigned() {
        // Queues the unattach on the Swing event dispatch thread, so the cockpit change runs there
        // whichever thread signals the signature.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                cockpitController.unattachRtOperation(rtOperation);
            }
        });
    }

    @Override
    public void exceptionCanceled() {
        // Do nothing even in the case the cancel is triggered
    }

    @Override
    public IS88ExceptionRecordContext getExceptionRecordContext() {
        return this.rtOperation;
    }

    @Override
    public IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {
        // Builds a new handler on every call, wrapping this requestor as its source of phases and
        // context.
        return new ExceptionRecordCreationHandlerForMultiplePhases(this);
    }

    @Override
    public OrderStep getOrderStep() {
        // Returns null only when rtOperation is null.
        return this.rtOperation != null ? this.rtOperation.getOrderStep() : null;
    }
}

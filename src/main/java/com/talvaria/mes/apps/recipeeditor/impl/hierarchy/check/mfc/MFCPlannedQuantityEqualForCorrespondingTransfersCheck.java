/*
 * Flags MFC transfer links whose two ends plan different quantities, posting an INFO check message
 * (0116RS) on the target parameter when they differ or cannot be compared. checkMFCTransfer
 * handles one link by reading the planned quantities of the link's source and target parameters
 * and comparing them. The message text names the target's parent element, the link's MFC id and
 * both quantities as display strings. Messages are removed per parameter for IN parameters and per
 * incoming link for OUT parameters.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageReferenceBuilder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A check that compares the planned quantity value of In- and Out- parameters from MFC transfer
 * links. If the corresponding parties of a transfer have different planned quantity values, then an INFO
 * message is reported
 * 
 *
 */
public class MFCPlannedQuantityEqualForCorrespondingTransfersCheck extends AbstractRecipeStructureSingleMFCTransferLinkCheck {

    /**
     * Used only to note, at INFO level, quantities whose units of measure cannot be compared.
     */
    private static final Log LOGGER = LogFactory.getLog(MFCPlannedQuantityEqualForCorrespondingTransfersCheck.class);

    /**
     * Key of the message
     */
    static final String INFORMATION_MSG_PLANNED_QUANTITY_NOT_EQUAL = "mfcPlannedQuantityEqualForCorrespondingTransfersCheck_ErrorMsg";

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent evt) {
        // Only changes of the property named plannedQuantity are treated as relevant; changes to
        // any other property are ignored.
        return evt.getPropertyName().equals("plannedQuantity");
    }

    @Override
    protected boolean isRelevantParameterSubType(ParameterType.ParameterSubType parameterSubType) {
        // Every parameter subtype is relevant, so both IN and OUT parameters pass this filter.
        return true;
    }

    @Override
    protected void checkMFCTransfer(IMFCLink lnk) {
        MeasuredValue sourceParameterQuantity = lnk.getSourceParameter().getPlannedQuantity();
        MeasuredValue targetParameterQuantity = lnk.getTargetParameter().getPlannedQuantity();
        // If either side has no planned quantity, nothing is compared and no message is reported.
        if (sourceParameterQuantity != null && targetParameterQuantity != null) {
            try {
                // A result of 0 means the two quantities are equal, so the link passes; any other
                // result falls through to the report below.
                if (MeasuredValueUtilities.compare(sourceParameterQuantity, targetParameterQuantity) == 0) {
                    return;
                }
            } catch (MESIncompatibleUoMException ex) {
                // The guard skips building the log text when INFO logging is off.
                if (LOGGER.isInfoEnabled()) {
                    IUnitOfMeasure sourceUoM = sourceParameterQuantity.getUnitOfMeasure();
                    // A missing unit is shown as a fixed placeholder, so the log line still has a
                    // symbol on each side.
                    String sourceUoMSymbol = sourceUoM != null ? sourceUoM.getSymbol() : "<No UoM>";
                    IUnitOfMeasure targetUoM = targetParameterQuantity.getUnitOfMeasure();
                    String targetUoMSymbol = targetUoM != null ? targetUoM.getSymbol() : "<No UoM>";
                    LOGGER.info("Cannot compare UoM of source quantity:'" + sourceUoMSymbol + "' with UoM of target quantity:'"
                            + targetUoMSymbol + "'");
                }
            }
            // Reached both for unequal values and for quantities whose units could not be
            // compared.
            reportQuantityMismatchError(lnk, sourceParameterQuantity, targetParameterQuantity);
        }
    }

    /**
     * Reports the INFO message of quantity mismatch
     * 
     * @param transferLink
     *            the MFC transfer link
     * @param sourceQuantity
     *            the planned quantity of the source parameter
     * @param targetQuantity
     *            the planned quantity of the target parameter
     */
    private void reportQuantityMismatchError(IMFCLink transferLink, MeasuredValue sourceQuantity, MeasuredValue targetQuantity) {
        // The message is attached to the target parameter, not the source, and refers to its
        // plannedQuantity attribute and to the link.
        IMaterialParameter targetParameter = transferLink.getTargetParameter();
        // The parent's name identifies, in the message text, the element that owns the target
        // parameter.
        IRecipeElement parent = targetParameter.getParent();
        String paramQuantityString = MeasuredValueUtilities.toDisplayString(sourceQuantity);
        String calculatedParamString = MeasuredValueUtilities.toDisplayString(targetQuantity);
        // Arguments go to the localized text in this order: parent name, MFC id, target quantity,
        // then source quantity.
        String errorMessage = getLocalizedMessage(INFORMATION_MSG_PLANNED_QUANTITY_NOT_EQUAL, parent.getName(),
                transferLink.getMFCId(), calculatedParamString, paramQuantityString);
        // @formatter:off
        ICheckMessageReference transferLinkRef = new CheckMessageReferenceBuilder()
                .kind(RDMessageReferenceKind.PARAMETER)
                .referToParameter(targetParameter)
                .referToAttribute("plannedQuantity")
                .referToMFCElement(transferLink)
                .build();
        // @formatter:on
        getCheckMessagesModel().addMessage(errorMessage, "0116RS", CheckMessageLevel.INFO, transferLinkRef, this);
    }

    @Override
    protected void removeAllMessagesForMFCLinksOrParameter(Collection<IMFCLink> incomingLinks, IMaterialParameter materialParameter) {
        // An IN parameter carries its messages directly, so they are removed through the
        // parameter. For an OUT parameter, the messages are removed through each incoming link
        // instead.
        switch (materialParameter.getSubType()) {
        case IN:
            getCheckMessagesModel().removeAll(this, materialParameter);
            break;
        case OUT:
            for (IMFCLink mfcLink : incomingLinks) {
                getCheckMessagesModel().removeAll(this, mfcLink);
            }
            break;
        default:
            // Any subtype other than IN or OUT is not expected here and aborts with a runtime
            // exception.
            throw new MESRuntimeException("Unexpected material parameter sub type: " + materialParameter.getSubType());
        }
    }

}

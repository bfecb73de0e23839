/*
 * Identifies a scanned sublot or container for the produced-material model, switches the model to
 * weighing mode, and can reverse that step. call() saves the model's previous operation mode
 * before changing anything, so undo() is meant to run after call(). For a sublot, the model
 * records it as identified, takes the container holding it as the current target and sets its
 * output status to recording. A container is accepted only if the container service reports it as
 * prepared for the model's order step output. If the recording status cannot be set, a localized
 * runtime exception is thrown after the model has already been updated.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.OWOperationMode0610;

import java.util.concurrent.Callable;

/**
 * Performs the identification of a sublot
 * or {@link IMESContainerEquipment} for the produce material order work instruction.
 */
public class OWManProdMatPerformIdentification0610 implements Callable<Void> {

    /**
     * Filled by call() and read by undo() to restore the mode the model had before identification.
     */
    private OWOperationMode0610 oldOWOperationMode;
    private final IOWManProdMatModel0610 model;
    private final IIdentifiedItem0610 item;

    public OWManProdMatPerformIdentification0610(final IIdentifiedItem0610 itemIn, final IOWManProdMatModel0610 modelIn) {
        this.model = modelIn;
        this.item = itemIn;

    }

    @Override
    public Void call() throws DatasweepException {
        if (item == null) {
            throw new IllegalArgumentException("Identified item must not be null");
        }
        // Captured before the branches, so an item that is neither kind, or a container that is
        // not prepared, still leaves a mode that undo() can restore.
        oldOWOperationMode = model.getOWOperationMode();
        if (item.isSublot()) {
            final Sublot sublot = item.getSublot();
            model.setIdentifiedSublot(sublot);
            model.setOWOperationMode(OWOperationMode0610.WEIGH);
            // The target container follows the sublot: it is set when a container holds the
            // sublot, otherwise it is reset so an earlier target is not kept.
            handleContainer(sublot);
            try {
                model.setSublotOutputStatusToRecording(sublot);
                // Reached only when the status change succeeds; a rejected change leaves this flag
                // unset.
                model.setPreparedSublotIdentified(true);
            } catch (final MESSublotOperationNotAllowedException e) {
                final String localizedMessage =
                        I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "setSublotOutputStatusRecording_ErrorMsg");
                throw new MESRuntimeException(localizedMessage, e);
            }
        } else if (item.isContainer()) {
            IMESContainerEquipment container = item.getContainer();
            boolean containerPrepared = isContainerPrepared(container);
            // An unprepared container leaves the model unchanged, and call() returns normally.
            if (containerPrepared) {
                model.setIdentifiedContainer(container);
                model.setCurrentTargetContainer(container);
                model.setOWOperationMode(OWOperationMode0610.WEIGH);
            }
        }
        return null;
    }

    /**
     * @param container Container to be checked
     * @return {@code true} if the container is prepared for the order step output of the model
     */
    private boolean isContainerPrepared(IMESContainerEquipment container) {
        final IMESContainerEquipmentService service = ServiceFactory.getService(IMESContainerEquipmentService.class);
        // Whether the container is prepared is judged against the order step output currently held
        // by the model.
        boolean containerPrepared = service.isContainerPreparedForOSO(container, model.getOrderStepOutput());
        return containerPrepared;
    }

    private void handleContainer(Sublot sublot) {
        final IMESContainerEquipmentService service = ServiceFactory.getService(IMESContainerEquipmentService.class);
        IMESContainerEquipment container = service.findContainerForSublot(sublot);
        if (container != null) {
            model.setCurrentTargetContainer(container);
        } else {
            model.resetCurrentTargetContainer();
        }
    }

    public void undo() {
        model.setOWOperationMode(oldOWOperationMode);
        model.setIdentifiedSublot(null);
        model.resetCurrentTargetContainer();
        // Only a sublot item is refreshed, so its in-memory state is reloaded after call() changed
        // its output status.
        final Sublot sublot = item.isSublot() ? item.getSublot() : null;
        if (sublot != null) {
            try {
                sublot.refresh();
            } catch (DatasweepException e) {
                throw new MESRuntimeException("Unexpected exception while refresh.", e);
            }
        }
    }
}

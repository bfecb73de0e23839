/*
 * Adapts a stateful object in a named relationship to the intermediate stateful-object-with-UDA
 * base. Loading the class registers a UDA mapping from IntermediateBatch to Batch. It supplies
 * "Batch_Label" as its type message ID and rejects every status transition request by throwing.
 */
package com.talvaria.mes.apps.inventory.impl.model;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.clientfw.pmc.ifc.model.IntermediateStatefulObjectWithUDA;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

/**
 * {@link IntermediateStatefulObjectWithUDA} for {@link Batch}
 *
 */
public class IntermediateBatch extends IntermediateStatefulObjectWithUDA {
    static {
        // Runs once on class load, so the mapping exists before any instance is created.
        registerUDASupport();
    }

    /**
     * Registers IntermediateBatch as supporting UDAs
     */
    public static void registerUDASupport() {
        UDAUtility.registerMappingForViewModelWithUDASupport(IntermediateBatch.class, Batch.class);
    }

    /**
     * Creates intermediate object for {@link Batch}
     * 
     * @param statefulObject
     *            see base class
     * @param relationship
     *            see base class
     */
    public IntermediateBatch(final IStatefulObject statefulObject, final String relationship) {
        super(statefulObject, relationship);
    }

    @Override
    public TransitionReturnData applyStatusTransitionExc(String transitionName, boolean testOnly, IESignatureExecutor signatureExe) throws MESTransitionFailedException {
        // Thrown unchecked for every argument combination, including testOnly calls, instead of a
        // MESTransitionFailedException.
        throw new UnsupportedOperationException("Class 'IntermediateBatch' supports no batch status transition.");
    }

    @Override
    public String getTypeMsgID() {
        // Returns a message ID, not the display text itself.
        return "Batch_Label";
    }
}

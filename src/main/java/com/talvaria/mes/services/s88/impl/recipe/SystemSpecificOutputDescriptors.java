/*
 * Each constant pairs an output name from RuntimeEntityOutputRetrieval with a display name and the
 * Java type of the value, e.g. Long for the instance count and Time for the start and completion
 * times. Only the instance count takes its display name from RuntimeEntityOutputRetrieval; the
 * other three use literal English labels. The descriptors are created once when the class loads
 * and are shared by every user.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.execution.RuntimeEntityOutputRetrieval;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.impl.library.BuildingBlockOutputDescriptor;

/**
 * Output descriptors that the system provides for every recipe element of a kind, independent of
 * its building block. The names are the output names that RuntimeEntityOutputRetrieval resolves.
 */
public final class SystemSpecificOutputDescriptors {

    /** Number of reuses of the runtime entity. */
    public static final IBuildingBlockOutputDescriptor OUTPUT_DESCR_INSTANCE_COUNT = new BuildingBlockOutputDescriptor(
            RuntimeEntityOutputRetrieval.INPUT_OUTPUT_NAME_INSTANCE_COUNT,
            RuntimeEntityOutputRetrieval.OUTPUT_DISPLAY_NAME_INSTANCE_COUNT, Long.class);

    /** Start time of a runtime phase. */
    public static final IBuildingBlockOutputDescriptor OUTPUT_DESCR_START_TIME = new BuildingBlockOutputDescriptor(
            RuntimeEntityOutputRetrieval.OUTPUT_NAME_START_TIME, "Start time", Time.class);

    /** Completion time of a runtime phase. */
    public static final IBuildingBlockOutputDescriptor OUTPUT_DESCR_COMPLETION_TIME = new BuildingBlockOutputDescriptor(
            RuntimeEntityOutputRetrieval.OUTPUT_NAME_COMPLETION_TIME, "Completion time", Time.class);

    /** Identifier of a runtime phase. */
    public static final IBuildingBlockOutputDescriptor OUTPUT_DESCR_PHASE_IDENTIFIER = new BuildingBlockOutputDescriptor(
            RuntimeEntityOutputRetrieval.OUTPUT_NAME_PHASE_IDENTIFIER, "Phase identifier", String.class);

    /**
     * The private constructor keeps the class from being instantiated; it only exposes static
     * descriptors.
     */
    private SystemSpecificOutputDescriptors() {
    }
}

/*
 * Builds queries over the rows of the AT definition that holds upload image phase outputs. A
 * filter is narrowed by chaining for* methods, each adding one column condition, and
 * getFilteredObjects then turns the matching rows into MESRtPhaseOutputUploadImage0100 objects. It
 * offers conditions only on the parent phase, the image path and the image timestamp, the two
 * value columns read by the output class.
 */
package com.talvaria.mes.phase.uploadimage;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 *  This file contains all mandatory elements required for any recipe output filter.
 *  The file is automatically generated from the corresponding XML file.
 */
@SuppressFBWarnings(value= "BC_UNCONFIRMED_CAST_OF_RETURN_VALUE", justification = "Generated class")
public class MESGeneratedRtPhaseOutputUploadImage0100Filter extends ATRowFilter
{
    private static final long serialVersionUID = 1L;
    /**
     * Must equal the definition name of the generated output class, so the filter searches the
     * rows that the output objects wrap.
     */
    private static final String ATDEFINITION_NAME = "RS_PhOutUploadImage0100";

    // ================================================================================
    // Constructors
    // --------------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param server  Tag Management server connection
     */
    public MESGeneratedRtPhaseOutputUploadImage0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor using the current server connection.
     */
    public MESGeneratedRtPhaseOutputUploadImage0100Filter() {
        // Takes the connection from PCContext instead of from the caller.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }


    // ================================================================================
    // Object retrieval
    // --------------------------------------------------------------------------------

    /**
     * Returns a list of objects.
     *
     * @return list of objects
     */
    public java.util.List<MESRtPhaseOutputUploadImage0100> getFilteredObjects() {
        // Runs this filter with every condition added so far and builds each result as the
        // concrete output subclass.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputUploadImage0100.class);
    }

    // ================================================================================
    // Filter operations
    // --------------------------------------------------------------------------------

    public MESRtPhaseOutputUploadImage0100Filter forParentEqualTo(IMESRtPhase object) throws DatasweepException {
        // Keeps only the outputs of the given runtime phase by matching X_parent against its key.
        // A null phase throws a NullPointerException at getKey. The cast succeeds only when the
        // returned filter is of the subclass type.
        return (MESRtPhaseOutputUploadImage0100Filter)forColumnNameEqualTo("X_parent", object.getKey());
    }

    public MESRtPhaseOutputUploadImage0100Filter forParentNotEqualTo(IMESRtPhase object) throws DatasweepException {
        // Excludes the outputs of the given phase.
        return (MESRtPhaseOutputUploadImage0100Filter)forColumnNameNotEqualTo("X_parent", object.getKey());
    }

    public MESRtPhaseOutputUploadImage0100Filter forImageFullPathEqualTo(String value) throws DatasweepException {
        // Exact match on the path column that getImageFullPath reads.
        return (MESRtPhaseOutputUploadImage0100Filter)forColumnNameEqualTo("RS_imageFullPath", value);
    }

    public MESRtPhaseOutputUploadImage0100Filter forImageFullPathNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseOutputUploadImage0100Filter)forColumnNameNotEqualTo("RS_imageFullPath", value);
    }

    public MESRtPhaseOutputUploadImage0100Filter forImageFullPathContaining(String value) throws DatasweepException {
        // Substring match on the stored path.
        return (MESRtPhaseOutputUploadImage0100Filter)forColumnNameContaining("RS_imageFullPath", value);
    }

    public MESRtPhaseOutputUploadImage0100Filter forImageFullPathStartingWith(String value) throws DatasweepException {
        // Prefix match on the stored path.
        return (MESRtPhaseOutputUploadImage0100Filter)forColumnNameStartingWith("RS_imageFullPath", value);
    }

    public MESRtPhaseOutputUploadImage0100Filter forImageTimestampEqualTo(Time value) throws DatasweepException {
        // Only equality checks exist for the timestamp, with no range conditions.
        return (MESRtPhaseOutputUploadImage0100Filter)forColumnNameEqualTo("RS_imageTimestamp", value);
    }

    public MESRtPhaseOutputUploadImage0100Filter forImageTimestampNotEqualTo(Time value) throws DatasweepException {
        return (MESRtPhaseOutputUploadImage0100Filter)forColumnNameNotEqualTo("RS_imageTimestamp", value);
    }

}

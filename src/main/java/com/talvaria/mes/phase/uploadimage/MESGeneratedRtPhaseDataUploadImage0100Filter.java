/*
 * Builds queries over the rows of the AT definition that holds upload image phase data. A filter
 * gets a server connection, is narrowed by chaining the for* methods, each of which adds one
 * condition on a column the data class reads, and is then run by getFilteredObjects, which turns
 * matching rows into MESRtPhaseDataUploadImage0100 objects. Conditions must therefore be added
 * before the objects are fetched.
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
 *  This file contains all mandatory elements required for any recipe phase data filter.
 *  The file is automatically generated from the corresponding XML file.  
 */
@SuppressFBWarnings(value= "BC_UNCONFIRMED_CAST_OF_RETURN_VALUE", justification = "Generated class")
public class MESGeneratedRtPhaseDataUploadImage0100Filter extends ATRowFilter
{
    /**
     * Fixed serialization version of this filter class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Must equal the definition name of the generated data class, so the filter searches the same
     * rows that the data objects wrap.
     */
    private static final String ATDEFINITION_NAME = "RS_PhDatUploadImage0100";
    
    // ================================================================================
    // Constructors
    // --------------------------------------------------------------------------------
    
    /**
     * Constructor.
     *
     * @param server  Tag Management server connection
     */
    public MESGeneratedRtPhaseDataUploadImage0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }
    
    /**
     * Constructor using the current server connection.
     */
    public MESGeneratedRtPhaseDataUploadImage0100Filter() {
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
    public java.util.List<MESRtPhaseDataUploadImage0100> getFilteredObjects() {
        // Runs this filter with every condition added so far. The results are built as the
        // concrete subclass, so members such as getTemporaryImageData can be called on them.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataUploadImage0100.class);
    }
    
    // ================================================================================
    // Filter operations
    // --------------------------------------------------------------------------------
    
    public MESRtPhaseDataUploadImage0100Filter forParentEqualTo(IMESRtPhase object) throws DatasweepException
    {
        // Matches X_parent against the key of the given runtime phase, so only data rows of that
        // phase remain. A null phase throws a NullPointerException at getKey before any condition
        // is added. The cast keeps the chain typed as the subclass, and it succeeds only when the
        // returned filter is of that subclass.
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameEqualTo("X_parent", object.getKey());
    }
    
    public MESRtPhaseDataUploadImage0100Filter forParentNotEqualTo(IMESRtPhase object) throws DatasweepException
    {
        // The inverse of forParentEqualTo: excludes the data rows of the given phase.
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameNotEqualTo("X_parent", object.getKey());
    }
    
    public MESRtPhaseDataUploadImage0100Filter forImageFullPathEqualTo(String value) throws DatasweepException
    {
        // Exact match on the column that getImageFullPath reads.
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameEqualTo("RS_imageFullPath", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forImageFullPathNotEqualTo(String value) throws DatasweepException
    {
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameNotEqualTo("RS_imageFullPath", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forImageFullPathContaining(String value) throws DatasweepException
    {
        // Matches paths that contain the given text anywhere.
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameContaining("RS_imageFullPath", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forImageFullPathStartingWith(String value) throws DatasweepException
    {
        // Matches paths that begin with the given text.
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameStartingWith("RS_imageFullPath", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forWorkcenterIdEqualTo(String value) throws DatasweepException
    {
        // The four workcenter conditions work like the image path ones, on the column that
        // getWorkcenterId reads.
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameEqualTo("RS_workcenterId", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forWorkcenterIdNotEqualTo(String value) throws DatasweepException
    {
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameNotEqualTo("RS_workcenterId", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forWorkcenterIdContaining(String value) throws DatasweepException
    {
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameContaining("RS_workcenterId", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forWorkcenterIdStartingWith(String value) throws DatasweepException
    {
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameStartingWith("RS_workcenterId", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forImageTimestampEqualTo(Time value) throws DatasweepException
    {
        // The timestamp offers only equal and not-equal conditions, so no time range can be built
        // here.
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameEqualTo("RS_imageTimestamp", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forImageTimestampNotEqualTo(Time value) throws DatasweepException
    {
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameNotEqualTo("RS_imageTimestamp", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forImageObjectEqualTo(byte[] value) throws DatasweepException
    {
        // Compares the stored image bytes with the given array.
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameEqualTo("RS_imageObject", value);
    }
    
    public MESRtPhaseDataUploadImage0100Filter forImageObjectNotEqualTo(byte[] value) throws DatasweepException
    {
        return (MESRtPhaseDataUploadImage0100Filter)forColumnNameNotEqualTo("RS_imageObject", value);
    }
    
    
}

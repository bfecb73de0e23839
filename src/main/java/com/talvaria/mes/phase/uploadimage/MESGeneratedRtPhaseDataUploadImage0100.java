package com.talvaria.mes.phase.uploadimage;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 *  This file contains all mandatory elements required for any recipe phase data class.
 *  The file is automatically generated from the corresponding XML file.  
 */
public class MESGeneratedRtPhaseDataUploadImage0100 extends MESRtPhaseData
{
    /**
     * AT definition name for phase data rows. The data filter repeats this literal, so the two
     * must change together or the filter will query a different definition.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhDatUploadImage0100";
    
    @Override
    public String getATDefinitionName() {
    	return ATDEFINITION_NAME;
    }
    
    /**
     * Constructor.
     *
     * @param key  Primary key.
     */
    public MESGeneratedRtPhaseDataUploadImage0100(long key) {
        super(key);
    }
    
    /**
     * Copy constructor.
     *
     * @param other  Another instance of MESRtPhaseDataUploadImage0100. The copied object is not automatically saved.
     */
    public MESGeneratedRtPhaseDataUploadImage0100(MESGeneratedRtPhaseDataUploadImage0100 other) {
        super(other);
    }
    
    /**
     * Constructor. Creates an instance from an AT server object.
     *
     * @param row   ATRow representation of the AT server object.
     */
    public MESGeneratedRtPhaseDataUploadImage0100(ATRow row) {
        super(row);
    }
    
    /**
     * Create a new, non-existent object. The object is not automatically saved.
     */
    public MESGeneratedRtPhaseDataUploadImage0100() {
        super();
    }
    
    /**
     * Initializes a filter object with the RtPhaseData class.
     *
     * @param server  The Tag Management connection.
     *
     * @return filter  An initiated MESRtPhaseData filter.
     */
    public static MESRtPhaseDataUploadImage0100Filter createFilter(Server server) {
        return new MESRtPhaseDataUploadImage0100Filter(server);
    }
    
    /**
     * Initializes a filter object with the RtPhaseData class.
     *
     * @return filter  An initiated MESRtPhaseData filter.
     */
    public static MESRtPhaseDataUploadImage0100Filter createFilter() {
        return new MESRtPhaseDataUploadImage0100Filter();
    }
    
    /**
     * Get a list of MESRtPhaseData objects defined by the input filter.
     *
     * @param filter  A MESRtPhaseData filter.
     *
     * @return list  A list of MESRtPhaseData objects.
     */
    public static java.util.List<MESRtPhaseDataUploadImage0100> getFilteredObjects(MESRtPhaseDataUploadImage0100Filter filter) {
        
        return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataUploadImage0100.class);
    }
    
    /**
     * Reloads the object with data from server.
     *
     * @return boolean
     */
    @Override
    public boolean refresh() {
        // Returns the base reload result unchanged. This class keeps no fields of its own that
        // would need reloading, because every getter reads straight from the row.
        if (!super.refresh()) {
            return false;
        }
        
        return true;
    }
    
    // ================================================================================
    // Getters/Setters
    // --------------------------------------------------------------------------------
    
    public String getImageFullPath() {
        // Strings are stored encoded. Reads go through decodeStringForUI and writes through
        // encodeStringForDB, so any new string accessor should use the same pair.
        return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_imageFullPath"));
    }
    
    public void setImageFullPath(String newValue) {
        // The old value is read before the row is written so that listeners get the value as it
        // was before the change.
        String oldValue = getImageFullPath();
        dgtATRow.setValue("RS_imageFullPath", StringUtilsEx.encodeStringForDB(newValue));
        pcs.firePropertyChange("imageFullPath", oldValue, newValue);
    }
    
    public String getWorkcenterId() {
        return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_workcenterId"));
    }
    
    public void setWorkcenterId(String newValue) {
        String oldValue = getWorkcenterId();
        dgtATRow.setValue("RS_workcenterId", StringUtilsEx.encodeStringForDB(newValue));
        pcs.firePropertyChange("workcenterId", oldValue, newValue);
    }
    
    public Time getImageTimestamp() {
        // Time values are stored and returned as is, without the string encoding step.
        return (Time)dgtATRow.getValue("RS_imageTimestamp");
    }
    
    public void setImageTimestamp(Time newValue) {
        Time oldValue = getImageTimestamp();
        dgtATRow.setValue("RS_imageTimestamp", newValue);
        pcs.firePropertyChange("imageTimestamp", oldValue, newValue);
    }
    
    public byte[] getImageObject() {
        // Returns the stored image bytes directly; the repeated cast has no effect at run time.
        return (byte[])(byte[])dgtATRow.getValue("RS_imageObject");
    }
    
    public void setImageObject(byte[] newValue) {
        byte[] oldValue = getImageObject();
        dgtATRow.setValue("RS_imageObject", newValue);
        pcs.firePropertyChange("imageObject", oldValue, newValue);
    }
    
    
    // ================================================================================
    // CRUD operations
    // --------------------------------------------------------------------------------
    
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
    public void Save(Time currentServerTime,
                     String comment,
                     AccessPrivilege accessPriv)
        throws DatasweepException {
        
        // A Response reporting an error stops the save with a DatasweepException before the base
        // save runs.
        Response response = new Response();
        if (response.isError()) {
            throw new DatasweepException(response);
        }
        
        // The server time, comment and privilege are passed to the base save unchanged.
        super.Save(currentServerTime, comment, accessPriv);
    }
    
}

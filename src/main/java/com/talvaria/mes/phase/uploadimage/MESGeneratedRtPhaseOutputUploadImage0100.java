package com.talvaria.mes.phase.uploadimage;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  This file contains all mandatory elements required for any recipe phase output class.
 *  The file is automatically generated from the corresponding XML file.
 */
public class MESGeneratedRtPhaseOutputUploadImage0100 extends MESRtPhaseOutput
{
    /**
     * Output rows use a different definition from phase data. Only the path and timestamp are
     * outputs; the workcenter id and image bytes stay in phase data.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhOutUploadImage0100";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Constructor.
     *
     * @param key  Primary key.
     */
    public MESGeneratedRtPhaseOutputUploadImage0100(long key) {
        super(key);
    }

    /**
     * Copy constructor.
     *
     * @param other  Another instance of MESRtPhaseOutputUploadImage0100. The copied object is not automatically saved.
     */
    public MESGeneratedRtPhaseOutputUploadImage0100(MESGeneratedRtPhaseOutputUploadImage0100 other) {
        super(other);
    }

    /**
     * Constructor. Creates an instance from an AT server object.
     *
     * @param row   ATRow representation of the AT server object.
     */
    public MESGeneratedRtPhaseOutputUploadImage0100(ATRow row) {
        super(row);
    }

    /**
     * Create a new, non-existing object. The object is not automatically saved.
     */
    public MESGeneratedRtPhaseOutputUploadImage0100() {
        super();
    }

    /**
     * Initializes a filter object with the RtPhaseOutput class.
     *
     * @param server  The Tag Management connection.
     *
     * @return filter  An initiated MESRtPhaseOutput filter.
     */
    public static MESRtPhaseOutputUploadImage0100Filter createFilter(Server server) {
        return new MESRtPhaseOutputUploadImage0100Filter(server);
    }

    /**
     * Initializes a filter object with the RtPhaseOutput class.
     *
     * @return filter  An initiated MESRtPhaseOutput filter.
     */
    public static MESRtPhaseOutputUploadImage0100Filter createFilter() {
        return new MESRtPhaseOutputUploadImage0100Filter();
    }

    /**
     * Get a list of MESRtPhaseOutput objects defined by the input filter.
     *
     * @param filter  A MESRtPhaseOutput filter.
     *
     * @return list  A list of MESRtPhaseOutput objects.
     */
    public static java.util.List<MESRtPhaseOutputUploadImage0100> getFilteredObjects(final MESRtPhaseOutputUploadImage0100Filter filter) {
        return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseOutputUploadImage0100.class);
    }

    /**
     * Reloads the object with data from server.
     *
     * @return boolean
     */
    @Override
    public boolean refresh() {
        // Returns the base reload result; every getter reads from the row, so nothing else needs
        // reloading.
        if (!super.refresh()) {
            return false;
        }

        return true;
    }

    // ================================================================================
    // Getters/Setters
    // --------------------------------------------------------------------------------
  
    public String getImageFullPath() {
        // Strings are decoded on read and encoded on write, matching the phase data class.
        return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_imageFullPath"));
    }
  
    public void setImageFullPath(String newValue) {
        // The old value is captured before the write so that the change event carries the previous
        // value.
        String oldValue = getImageFullPath();
        dgtATRow.setValue("RS_imageFullPath", StringUtilsEx.encodeStringForDB(newValue));
        pcs.firePropertyChange("imageFullPath", oldValue, newValue);
    }
  
    public Time getImageTimestamp() {
        // Time is stored without encoding.
        return (Time)dgtATRow.getValue("RS_imageTimestamp");
    }
  
    public void setImageTimestamp(Time newValue) {
        Time oldValue = getImageTimestamp();
        dgtATRow.setValue("RS_imageTimestamp", newValue);
        pcs.firePropertyChange("imageTimestamp", oldValue, newValue);
    }
  

    // ================================================================================
    // CRUD operations
    // --------------------------------------------------------------------------------

    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification = "super class")
    @Override
    public void Save(final Time currentServerTime,
                     final String comment,
                     final AccessPrivilege accessPriv)
        throws DatasweepException {

        // A Response reporting an error aborts with a DatasweepException, and the base save does
        // not run.
        Response response = new Response();
        if (response.isError()) {
            throw new DatasweepException(response);
        }

        super.Save(currentServerTime, comment, accessPriv);
    }

    // ================================================================================
    // Output descriptors
    // --------------------------------------------------------------------------------

    @SuppressFBWarnings(value="MS_MUTABLE_COLLECTION_PKGPROTECT", justification = "Generated class")
    protected final static List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();

    static {
        // imageFullPath (String)
        IBuildingBlockOutputDescriptor outputDescriptor =
            (IBuildingBlockOutputDescriptor)ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                                                                                     new Class[] {String.class, String.class, Class.class },
                                                                                     new Object[] {"imageFullPath", "Image full path", String.class });
        // Each descriptor is built through ObjectFactory from a name, a label and a type. The name
        // matches the property name the setter fires, for example "imageFullPath" for a String
        // value. The list order follows the order of these add calls.
        OUTPUT_DESCRIPTORS.add(outputDescriptor);
        // imageTimestamp (Time)
        outputDescriptor =
            (IBuildingBlockOutputDescriptor)ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                                                                                     new Class[] {String.class, String.class, Class.class },
                                                                                     new Object[] {"imageTimestamp", "Image timestamp", Time.class });
        // Second and last descriptor, so the list always holds exactly two entries: path first,
        // then timestamp.
        OUTPUT_DESCRIPTORS.add(outputDescriptor);
    }

    /**
     * Get the phase output descriptors (typed BB outputs) of the class.
     *
     * @return a list of output descriptor objects.
     */
    public static java.util.List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
        // Callers get an unmodifiable view. The underlying list remains writable by this package
        // and by subclasses, and any change there shows through the view.
        return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }

    /**
     * Get the phase output descriptors (typed BB outputs) of a phase output object.
     *
     * @return a list of output descriptor objects.
     */
    public java.util.List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
        // Every output object returns the same class-wide descriptor list; nothing here depends on
        // the instance.
        return getOutputDescriptorsOfClass();
    }
}

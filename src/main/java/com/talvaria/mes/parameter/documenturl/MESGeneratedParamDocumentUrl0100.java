package com.talvaria.mes.parameter.documenturl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * <p>
 * Generated class for wrapping the AT 'RS_ParamDocumentUrl0100'.
 * </p>
 * 
 * <p>
 * Do not modify this class as your changes will be overwritten. Instead, use the class 'MESParamDocumentUrl0100' for custom implementations.
 * </p>
 */
public class MESGeneratedParamDocumentUrl0100 extends BulkSaveableMESATObject
{
    /** The definition name of the associated AT. */
    protected static final String ATDEFINITION_NAME  = "RS_ParamDocumentUrl0100";

    /**
     * Returns the name of the associated AT definition.
     * 
     * @return the AT definition name.
     */
    public String getATDefinitionName()
    {
        // MESRtParamDocumentUrl0100 overrides this method with its own constant. Its static field
        // only hides this one, so the override is what moves subclass instances to another AT.
        return ATDEFINITION_NAME;
    }

    /**
     * Creates a ParamDocumentUrl0100 database object.
     * 
     * @param uid - the uid.
     */
    public MESGeneratedParamDocumentUrl0100(long uid)
    {
        super(uid);
    }

    /**
     * Creates a ParamDocumentUrl0100 database object.
     * 
     * @param anObject - the ParamDocumentUrl0100 object.
     */
    public MESGeneratedParamDocumentUrl0100(MESGeneratedParamDocumentUrl0100 anObject)
    {
        super(anObject);
    }

    /**
     * Creates a ParamDocumentUrl0100 database object.
     * 
     * @param anATRow - an AT row.
     */
    public MESGeneratedParamDocumentUrl0100(ATRow anATRow)
    {
        super(anATRow);
    }

    /**
     * Creates a ParamDocumentUrl0100 database object.
     */
    public MESGeneratedParamDocumentUrl0100()
    {
        super();
    }

    /**
     * Creates a ParamDocumentUrl0100 filter instance for this AT to filter instances from the database.<br>
     * 
     * Note: If the <tt>ATRowFilter</tt> object is refreshed directly, for each selected
     * <tt>ATRow</tt> represented by its business object a new corresponding object of this class will be created.
     * 
     * @param server - the server.
     * @return the newly created filter object.
     */
    public static MESParamDocumentUrl0100Filter createFilter(Server server)
    {
        // The filter is typed as the custom subclass, so the typed criteria methods can return it
        // for chaining.
        return new MESParamDocumentUrl0100Filter(server);
    }

    /**
     * Creates a ParamDocumentUrl0100 filter instance for this AT to filter instances from the database.<br>
     * 
     * Note: If the <tt>ATRowFilter</tt> object is refreshed directly, for each selected
     * <tt>ATRow</tt> represented by its business object a new corresponding object of this class will be created.
     * 
     * @return the newly created filter object.
     */
    public static MESParamDocumentUrl0100Filter createFilter()
    {
        return new MESParamDocumentUrl0100Filter();
    }

    /**
     * Creates a list with instances of this class which are delivered by the given filter.
     * 
     * @param aFilter - the filter from which to get the instances.
     * @return the newly created list.
     */
    public static List<MESParamDocumentUrl0100> getFilteredObjects(MESParamDocumentUrl0100Filter aFilter)
    {
        // Elements are created as the custom class MESParamDocumentUrl0100, not as this generated
        // class.
        return MESATObject.<MESParamDocumentUrl0100> getFilteredMESATObjectList(aFilter, MESParamDocumentUrl0100.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean refresh()
    {
        // A failed base refresh is passed on as false. Nothing else is reloaded here, so the
        // result always matches super.refresh().
        if (!super.refresh())
        {
            return false;
        }

        return true;
    }

    /**
     * Returns the attribute 'URL'.
     * 
     * @return the attribute 'URL'. <i>Note: This value may be <code>null</code>, because the corresponding attribute
     *         value has not been set yet.</i>
     */
    public String getURL()
    {
        // Null while the attribute is unset. "RS_URL" must match the column name the filter
        // methods use.
        return (String) dgtATRow.getValue("RS_URL");
    }

    /**
     * Sets the attribute 'URL'.
     * 
     * @param someURL - the new value for the attribute 'URL'.
     */
    public void setURL(String someURL)
    {
        // The old value is read before the write so the change event carries the previous URL.
        String oldURL = getURL();
        dgtATRow.setValue("RS_URL", someURL);
            // Listeners must register for the property name "uRL" exactly, not "URL".
            pcs.firePropertyChange("uRL", oldURL, someURL);
    }

}

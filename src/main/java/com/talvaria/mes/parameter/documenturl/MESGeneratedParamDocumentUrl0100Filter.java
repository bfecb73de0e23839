package com.talvaria.mes.parameter.documenturl;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * <p>
 * <code>ATRowFilter</code> for the AT 'RS_ParamDocumentUrl0100'
 * </p>
 * 
 * <p>
 * Use MESParamDocumentUrl0100Filter for customer specific implementations.
 * </p>
 * 
 */
@SuppressWarnings("checkstyle:FinalClass")
public class MESGeneratedParamDocumentUrl0100Filter extends ATRowFilter
{
    /** The serialization ID. */
    private static final long  serialVersionUID = 1L;
    /** The definition name of the associated AT. */
    private static final String ATDEFINITION_NAME = MESGeneratedParamDocumentUrl0100.ATDEFINITION_NAME;

    /**
     * Creates a filter object for the AT 'RS_ParamDocumentUrl0100'.
     * 
     * @param server - the server for the filter object.
     */
    public MESGeneratedParamDocumentUrl0100Filter(Server server)
    {
        // The AT name is taken from the object class, so the filter and the wrapped objects always
        // refer to the same AT.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Creates a filter object for the AT 'RS_ParamDocumentUrl0100'.
     */
    public MESGeneratedParamDocumentUrl0100Filter()
    {
        // Without a server argument the filter binds to the server of the current PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Creates a filter object for the given AT.
     * 
     * @param server - the server for the filter object.
     * @param atDefinitionName - the definition name of the AT.
     */
    protected MESGeneratedParamDocumentUrl0100Filter(Server server, String atDefinitionName)
    {
        // Lets subclasses keep the 'URL' criteria below but run them against another AT that has
        // the same "RS_URL" column.
        super(server, atDefinitionName);
    }
    
    /**
     * Returns instances of implementation class corresponding with this AT.
     * 
     * Note: If the <tt>ATRowFilter</tt> object is refreshed directly, for each selected
     * <tt>ATRow</tt> represented by its business object a new corresponding object of the implementation class will
     * be created.
     * 
     * @return the filtered ParamDocumentUrl0100 objects delivered by this filter.
     */
    public List<MESParamDocumentUrl0100> getFilteredObjects()
    {
        // Builds MESParamDocumentUrl0100; the runtime filter builds MESRtParamDocumentUrl0100.
        return MESATObject.<MESParamDocumentUrl0100> getFilteredMESATObjectList(this,
                MESParamDocumentUrl0100.class);
    }

    /**
     * Defines a filter for this filter object that restricts the results to those that have a value for attribute
     * 'URL' equal to the given parameter.<br>
     * 
     * A defined filter for this filter object corresponds to the 'where' clause of a SQL statement.
     * This method may add filter criteria to a previously defined filter for an
     * attribute.
     * 
     * @param aURL - the String 'URL' the attribute's value should be equal to.
     * @return the <tt>MESGeneratedParamDocumentUrl0100Filter</tt> object.
     */
    public MESGeneratedParamDocumentUrl0100Filter forURLEqualTo(String aURL) throws DatasweepException
    {
        // The result is cast to MESGeneratedParamDocumentUrl0100Filter so callers can chain further
        // criteria. The column name must stay in step with getURL and setURL.
        return (MESGeneratedParamDocumentUrl0100Filter) forColumnNameEqualTo("RS_URL", aURL);
    }


    /**
     * Defines a filter for this filter object that restricts the results to those that have no value for attribute
     * 'URL' equal to the given parameter.<br>
     * 
     * A defined filter for this filter object corresponds to the 'where' clause of a SQL statement.
     * This method may add filter criteria to a previously defined filter for an
     * attribute.
     * 
     * @param aURL - the String 'URL' the attribute's value should not be equal to.
     * @return the <tt>MESGeneratedParamDocumentUrl0100Filter</tt> object.
     */
    public MESGeneratedParamDocumentUrl0100Filter forURLNotEqualTo(String aURL) throws DatasweepException
    {
        // Adds to any criteria already defined on this filter rather than replacing them.
        return (MESGeneratedParamDocumentUrl0100Filter) forColumnNameNotEqualTo("RS_URL", aURL);
    }


    /**
     * Defines a filter for this filter object that restricts the results to those that that have a 'URL' value
     * containing the given value.<br>
     * 
     * A defined filter for this filter object corresponds to the 'where' clause of a SQL statement.
     * This method may add filter criteria to a previously defined filter for an attribute.
     * 
     * @param aURL - the String 'URL' instance the attribute's value should contain.
     * @return the <tt>MESGeneratedParamDocumentUrl0100Filter</tt> object.
     */
    public MESGeneratedParamDocumentUrl0100Filter forURLContaining(String aURL)
            throws DatasweepException
    {
        // Matches the given text anywhere in the stored URL, unlike forURLStartingWith, which
        // matches only a prefix.
        return (MESGeneratedParamDocumentUrl0100Filter) forColumnNameContaining("RS_URL", aURL);
    }


    /**
     * Defines a filter for this filter object that restricts the results to those that that have a 'URL' value
     * starting with the given value.<br>
     * 
     * A defined filter for this filter object corresponds to the 'where' clause of a SQL statement.
     * This method may add filter criteria to a previously defined filter for an attribute.
     * 
     * @param aURL - the String 'URL' instance the attribute's value should start with.
     * @return the <tt>MESGeneratedParamDocumentUrl0100Filter</tt> object.
     */
    public MESGeneratedParamDocumentUrl0100Filter forURLStartingWith(String aURL)
            throws DatasweepException
    {
        // Prefix match, for example every URL beginning with a common base path.
        return (MESGeneratedParamDocumentUrl0100Filter) forColumnNameStartingWith("RS_URL", aURL);
    }


}

package com.talvaria.mes.parameter.equipmentobject;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/** This is a customizable filter class for the AT table of the AT definition
 * RS_RtParEqObject0100 in the database. A filter class prepares a filter condition for
 * the AT definition, which restrict the search result for the corresponding
 * AT data rows.
 */
public class MESGeneratedRtParamEqObject0100Filter extends MESGeneratedParamEqObject0100Filter
{
    /** Auto-generated serial version UID  */
    private static final long serialVersionUID = 1L;

    /** The AT definition name. This constant must be static to avoid problems with
     * inheritance. Normally you will not need this constant.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParEqObject0100";  
    
    
    /** Constructor for the filter of the RS_RtParEqObject0100 AT data row 
     * for the given Server instance.
     * @param server the Server instance to create the reference to.
     */
    public MESGeneratedRtParamEqObject0100Filter(Server server)
    {
        // Goes through the protected parent constructor so the inherited equipment conditions
        // apply to RS_RtParEqObject0100. This private constant hides the parent's.
        super(server, MESGeneratedRtParamEqObject0100Filter.ATDEFINITION_NAME);
    }

    /** Constructor for the filter of the RS_RtParEqObject0100 AT data row.
     * (<code>PCContext.getServerImpl()</code> is used to get the Server instance.)
     */
    public MESGeneratedRtParamEqObject0100Filter()
    {
        // Same as the server constructor, with the server taken from PCContext.
        super(PCContext.getServerImpl(), MESGeneratedRtParamEqObject0100Filter.ATDEFINITION_NAME);
    }
    

    @Override
    public java.util.List<MESParamEqObject0100> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamEqObject0100.class);
    }
}

package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Interface for the service class of the PMM.
 * <br><br>
 */
@SuppressWarnings({"JavaDoc", "JavaDocs"})
public interface IS88StatusGraphServicePNuts extends IMESServicePNuts
{

   /**
     * @param identifier the identifier of a status graph
     * @return true if a status graph with the provided identifier exists
     */
    public Response existsGraph(String identifier);
    
    /**
     * Creates an editable status graph with the given graph identifier.
     *
     * @param graphId unique identifier for the graph
     * @return Response containing IMESS88StatusGraph
     */
    public Response createGraph(final String graphId);

    /**
     * Locate the status graph with with given id in the cache
     *
     * @param statusGraphId id of the status graph to locate
     *
     * @return Response containing IMESS88StatusGraph
     */
    public Response getGraphFromCache(final long statusGraphId);
    

    /**
     * Looks for a status graph object with the provided identifier and returns it.
     * 
     * @param   statusGraphIdentifier  identifier of the status graph
     * @return Response containing IMESS88StatusGraph
     */
    public Response loadGraphFromDB(final String statusGraphIdentifier);
    
    /**
     * Creates an instance of {@link IMESS88StatusGraphFilter}
     *
     * @return Response containing IMESS88StatusGraphFilter
     */
    public Response createEquipmentStatusGraphFilter();
    
    /**
     * Loads all status graph objects with the provided purpose and returns them as a list. 
     * 
     * @param purpose status graph purpose
     * @return Response containing List<IMESS88StatusGraph>
     */
    public Response loadGraphsFromDBByPurpose(IMESChoiceElement purpose);
}

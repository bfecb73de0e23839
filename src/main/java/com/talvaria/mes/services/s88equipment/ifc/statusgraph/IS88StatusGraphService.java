package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Interface for services in the PMM.
 * <br><br>
 */
public interface IS88StatusGraphService extends IMESService
{
    /**
     * Creates an editable status graph with the given graph identifier.
     *
     * @param graphId unique identifier for the graph
     * @return graph that can be modified and saved
     */
    public IMESS88StatusGraph createGraph(String graphId);


    /**
     * Locate the status graph with with given id in the cache
     *
     * @param statusGraphId  id of the status graph to locate
     * @return the status graph with the given id
     */
    public IMESS88StatusGraph getGraphFromCache(long statusGraphId);


    /**
     * Looks for a status graph object with the provided identifier and returns it.
     * 
     * @param   statusGraphIdentifier  identifier of the status graph
     * @return  the status graph object
     */
    public IMESS88StatusGraph loadGraphFromDB(String statusGraphIdentifier);
    
    /**
     * Loads all status graph objects with the provided purpose and returns them as a list. 
     * 
     * @param purpose status graph purpose
     * @return list of status graphs with the provided purpose.
     */
    public List<IMESS88StatusGraph> loadGraphsFromDBByPurpose(IMESChoiceElement purpose);
    
    /**
     * Checks whether a status graph with the provided identifier exists.  
     * 
     * @param identifier the identifier of the status graph to check for existence
     * @return <code>true</code> if a status graph with the provided identifier exists 
     */
    public boolean existsGraph(String identifier);

    /**
     * Creates an instance of {@link IMESS88StatusGraphFilter}
     *
     * @return IMESS88StatusGraphFilter
     */
    public IMESS88StatusGraphFilter createEquipmentStatusGraphFilter();

}

package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTransitionPNuts;

@SuppressWarnings({"JavaDoc", "JavaDocs"})
public interface IMESS88StatusGraphTransitionPNuts extends IMESGeneratedS88StatusGraphTransitionPNuts
{
    /**
     * Retrieve the status graph that owns the transition.
     * @return Response containing IMESS88StatusGraph
     */
    public Response getStatusGraph();




    /**
     * Adds a new Action to the transition. The identifier of the new action
     * will be a combination of the identifier of this transition plus a running
     * index at the end.
     * @return Response containing IMESS88StatusGraphTrnsAction
     */
    public Response addAction();


    /**
     * Adds a new Action to the transition
     * @param actionIdentifier the identifier of that Action
     * @return Response containing IMESS88StatusGraphTrnsAction
     */
    public Response addAction(String actionIdentifier);

    /**
     * Adds a new Action which is identified by the provided identifier to the transition.
     * Multiple actions of the same transition must not share the same identifier.
     * @param          actionIdentifier attached to the new Action
     * @return Response containing IMESS88StatusGraphTrnsAction
     */
    public Response addActionWithIdentifier(String actionIdentifier);




    /**
     * Returns the expression language object of the passed action.
     * @param action the action whose expression language is requested
     * @return Response containing the expression language object
     */
    public Response getExpressionLanguageForActions(IMESS88StatusGraphTrnsAction action);

    /**
     * Return an expression language object. Although the underlying value is
     * a STRING, an expression language instance is returned in order to
     * have an additional validation and for being able to instantiate an
     * initialized expression language object.
     * @return gives the expression object. May be NULL
     */
    public Response getExpressionLanguageForCondition();




    /**
     * Gives the identifier of the transition
     * @return Response containing String
     */
    public Response getIdentifier();



    /**
     * Checks the condition for this transition
     * @return Response containing TriStateBoolean
     */
    public Response checkCondition();




    /**
     * gives a list of all Actions associated to the transition
     * @return Response containing List<IMESS88StatusGraphTrnsAction>
     */
    public Response getActions();



    /**
     * removes the passed action from this transition
     * @param  action to be removed from this transition
     * @return Response containing void
     */
    public Response deleteAction(IMESS88StatusGraphTrnsAction action);
}

package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTrnsActionPNuts;

@SuppressWarnings({"JavaDoc", "JavaDocs"})
public interface IMESS88StatusGraphTrnsActionPNuts extends IMESGeneratedS88StatusGraphTrnsActionPNuts
{

    /**
     * Determines whether the action expression contains an assignment to the 
     * PNUTS object attribute <code>expiryDate</code>.
     *  
     * @return whether the action expression contains an assignment to the 
     *         PNUTS object attribute <code>expiryDate</code>.
     */
    public Response isExpiryDateWritten();

    /**
     * Determines whether the action expression contains an assignment to the 
     * PNUTS object attribute <code>propertyTypeAttribute</code>.
     *  
     * @return whether the action expression contains an assignment to the 
     *         PNUTS object attribute <code>propertyTypeAttribute</code>.
     */
    public Response isPropertyTypeAttributeWritten();

    /**
     * Returns the command type of the action
     * @return Response containing ActionCommandType
     */
    public Response getCommandType();
    
    /**
     * Return an expression language object. Atough the underlying value is
     * a STRING, an expression language instance is returned, in order to
     * have an additional validation and for being able to instantiate an
     * initialized expression language object.
     * @return gives the expression object. May be NULL
     */
    public Response getExpressionLanguage();

    /**
     * gives the identifier of the action. The identifier must be unique within
     * the owner transition
     * @return the action identifier
     */
    public Response getIdentifier();
    
    /**
     * Response is a string representation of PNUTS variable defined by expression.
     * @return the written expression part as string
     */
    public Response getWrittenPnutsVariable();
    
    /**
     * Checks the language according to the specific format
     * @return Response is a list of errors, may be empty (no errors)
     */
    public Response checkExpression();
}

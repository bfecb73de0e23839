package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageRecognitionError;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTrnsAction;

import java.util.List;

/**
 * The interface IMESS88StatusGraphTrnsAction describes an action of a transition.
 * <p>
 * Every action belongs to exactly one transition. Every transition can have N
 * actions.
 * <br>
 * <br>
 */
public interface IMESS88StatusGraphTrnsAction
                       extends IMESGeneratedS88StatusGraphTrnsAction,
                               IMESS88StatusGraphDependent
{
    /**
    * Gives the identifier of the action. The identifier must be unique within
    * the transition of this action
    * @return the action identifier
    */
    @Override
    public String getIdentifier();



    /**
    * Return a language object built from the expression string of this action.
     * @return gives the expression object. May be NULL
     */
    public IStatusGraphExpressionLanguageBase getExpressionLanguage();

    /**
     * Checks the language according to the specific format
     * @return a list of errors, may be empty (no errors).
     */
    public List<? extends ILanguageRecognitionError> checkExpression();

    /**
     * Returns the command type
     * @return the command type of the status graph transition action
     */
    public ActionCommandType getCommandType();
    
   
    /**
     * Calculates a String representation of the written PNUTS variable defined by
     * the action expression.
     * 
     * @return String representation the written attribute for a given PNUTS expression
     */
    public String getWrittenPnutsVariable();
    
    /**
     * Determines whether the action expression contains an assignment to the 
     * PNUTS object attribute <code>expiryDate</code>.
     * 
     * @return whether the action expression contains an assignment to the 
     *         PNUTS object attribute <code>expiryDate</code>.
     */
    public boolean isExpiryDateWritten();

    /**
     * Determines whether the action expression contains an assignment to the 
     * PNUTS object attribute <code>propertyTypeAttribute</code>.
     * 
     * @return whether the action expression contains an assignment to the 
     *         PNUTS object attribute <code>propertyTypeAttribute</code>.
     */
    public boolean isPropertyTypeAttributeWritten();
}

package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcessParameterInstancePNuts;

import java.util.Map;

/**
 * PNuts wrappers for IMESProcessParameterInstance, whose Boolean and String results arrive inside
 * the Response. copyRawDataFrom with a raw Map wraps the Map<String,String> overload, where a null
 * or empty map copies all attributes. Neither overload checks that source and target are
 * compatible; that is left to the caller. getAssociatedProcessParameterData(Class) wraps a method
 * that throws ClassCastException when the data is not of that class. getInputExpression yields
 * null for attributes of evaluation type CONSTANT.
 */
public interface IMESProcessParameterInstancePNuts extends IMESGeneratedProcessParameterInstancePNuts {

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#hasInputExpression(String)}
     * the result in the response is a Boolean
     */
    public Response hasInputExpression(String pAttr);

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#isDynamic()}
     * the result in the response is a Boolean
     */
    public Response isDynamic();

    /**
	 * PNuts wrapper for {@link IMESProcessParameterInstance#isSystem()}
	 * the result in the response is a Boolean
	 */
	public Response isSystem();
	
	/**
	 * PNuts wrapper for {@link IMESProcessParameterInstance#isSystemSlave()}
	 */
	public Response isSystemSlave();
    
    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#removeInputExpression(String)}
     * the result in the response is a Boolean
     */
    public Response removeInputExpression(String pAttr);

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#getAssociatedProcessParameterData()}
     */
    public Response getAssociatedProcessParameterData();

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#getAssociatedProcessParameterData(Class)}
     */
    public Response getAssociatedProcessParameterData(Class pClass);

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#getInputExpression(String)}
     */
    public Response getInputExpression(String pAttr);

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#getEvaluationType(String)}
     */
    public Response getEvaluationType(String pAttr);

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#determineParameterClassName()}
     * the result in the response is a String
     */
    public Response determineParameterClassName();

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#getDataAsString()}
     * the result in the response is a String
     */
    public Response getDataAsString();

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#getAllAttributes()}
     */
    public Response getAllAttributes();

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#getAllAttributesWithInputExpressions()}
     */
    public Response getAllAttributesWithInputExpressions();

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#addInputExpression(String,InputExpressionContainer)}
     */
    public Response addInputExpression(String pAttr, InputExpressionContainer pExpr);

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#copyRawDataFrom(IMESProcessParameterInstance)}
     */
    public Response copyRawDataFrom(IMESProcessParameterInstance pOther);

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#copyRawDataFrom(IMESProcessParameterInstance,Map)}
     */
    public Response copyRawDataFrom(IMESProcessParameterInstance pOther, Map pMapping);

    /**
     * PNuts wrapper for {@link IMESProcessParameterInstance#setAssociatedProcessParameterData(IMESProcessParameterData)}
     */
    public Response setAssociatedProcessParameterData(IMESProcessParameterData pData);

}

package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcessParameterInstance;

import java.util.Collection;
import java.util.Map;

/**
 * Parameters as part of a phase are the anchors for the required values describing
 * a phase. In case the parameter is a process parameter, than this defines the 
 * expected literal values used to define a phase in more detail - like a value for
 * a minimum temperature, a maximum rpm setting and such. The values of these literals
 * are stored in parameter data objects associated with a process parameter instance.
 * The type of the data to associate with a parameter is determined by its parameter class. 
 * For dynamically created parameters, this connection is made through a parameter class,
 * for dynamically create (generated) parameter subclasses, the respective adapter
 * determines the data class used to map a parameter to its data. In static classes
 * it is possible to preset the data to use through the "dataClass" parameter.
 * That explicitly names the class to create instances from ad use as values holder.
 *
 */
public interface IMESProcessParameterInstance extends IMESGeneratedProcessParameterInstance, IS88Parameter, ICopyable<IMESProcessParameterInstance> {
    
    /**
     * Constant identifying a property holding the data of an IMESProcessParameterData.<br>
     * The property will be manually persisted to the DB.<br>
     * The name of this property looks like <localName>.EXPR <br>
     * A property there holds the expression itself, created in the same way.<br> 
     */
    public static final String EXPRESSION_PROPERTY_MARKER = ".EXPR";
    

    /**
	 * This method generates a string representation of all data attributes
	 * in the data object. This is intended for short text listings. This method
	 * will be implemented to return values from all attributes of a parameter 
	 * data object. Non simple object type attributes will lead to "non-simple value" 
	 *
	 * @return String representation of all attributes with values
	 */
    public String getDataAsString();
    
	/**
	 * The parameter instance's basic capability is to keep the values for
	 * a value set e.g. when used as process parameter. The actual type of this 
	 * data object must not be exposed to the users ot the parameter. They should be
	 * using expressions to access and modify the values. 
	 *
	 * @return the data object holding the value sets, expressions, potential properties.
	 */
    public IMESProcessParameterData getAssociatedProcessParameterData();
    
	/**
	 * The parameter instance's basic capability is to keep the values for
	 * a value set e.g. when used as process parameter. The actual type of this 
	 * data object must not be exposed to the users ot the parameter. They should be
	 * using expressions to access and modify the values. 
	 *
	 * @param castTo The Class of the to be returned {@link IMESProcessParameterData} for casting.
	 * @return the data object holding the value sets, expressions, potential properties.
     *         Will always be of type <code>castTo</code>
     * @throws ClassCastException If the object could not be cast to type <code>castTo</code>
	 */
    public <T extends IMESProcessParameterData> T getAssociatedProcessParameterData(Class<T> castTo);
    
	/**
	 * Set the value holder which is sometimes named "data" for this parameter.
	 *
	 * @param data the new data holder for this parameter
	 */
    public void setAssociatedProcessParameterData(IMESProcessParameterData data);
    
    /**
     * Returns all attributes with evaluation types and input expressions.
     *
     * @return the collection which may be empty but not null
     */
    public Collection<String> getAllAttributesWithInputExpressions();
    
    /**
     * Returns all attributes inside an instance of IMESProcessParameterData, relevant for the UI/REST-API
     *
     * @return the collection which may be empty but not null
     */
    public Collection<String> getAllAttributes();

    /**
     * Retrieves the input expression connected to the parameter attribute name.
     * In case the evaluation type is CONSTANT (see getEvaluationType), this will
     * always return null.
     *
     * @param attributeName the name of the attribute in the parameter value holder attributes
     * @return the input expression if available, null otherwise
     */
    public InputExpressionContainer getInputExpression(String attributeName);
    
    /**
     * Checks the availability of an input expression for a given parameter attribute.
     *
     * @param attributeName the name of the attribute in the parameter value holder attributes
     * @return true if available, false otherwise
     */
    public boolean hasInputExpression(String attributeName);
    
    
    
    /**
     * Add an expression container for an attribute. This overrides potential previous definitions.
     *
     * @param attributeName the name of the attribute in the parameter value holder attributes
     * @param inputExpression the new expression container to add
     */
    public void addInputExpression(String attributeName, InputExpressionContainer inputExpression);
    
    /**
     * Remove an expression container for an attribute. This overrides potential previous definitions.
     *
     * @param attributeName the name of the attribute in the parameter value holder attributes
     * @return true if there was such a connection and it was removed
     */
    public boolean removeInputExpression(String attributeName);
    
    /**
     * The method determines whether the attribute of this parameter has connected an 
     * expression container and the evaluated value has been connected through a property
     * reference, or if the value is persisted in an actual constant value. For dynamic
     * values, the expression container will be set, the account lists all active
     * properties on the attribute, so the values for instance can be accessed
     * through the attributes property reference.
     *
     * @param attributeName the name of the attribute in the parameter value holder attributes
     * @return the evaluation type of the attribute
     */
    public ProcessParameterAttributeEvaluationType getEvaluationType(String attributeName);
    
    /**
     * Determines the parameter class, to use for casting the parameters to the
     * specialized class
     *
     * @return the full class name of the expected parameter class
     */
    public String determineParameterClassName();
    
    /**
     * Transfer data and expressions from an other parameter instance. No decisions
     * if the source and the target node are compatible are taken. This is to be
     * checked by the caller.
     *
     * @param other All data from the other node but identifiers and parent node
     * @param attributesToCopy the attributes to be copied. All if empty or null
     */
    public void copyRawDataFrom(IMESProcessParameterInstance other, Map<String,String> attributesToCopy);
    
    /**
     * Transfer data and expressions from another parameter instance. No decisions
     * if the source and the target node are compatible are taken. This is to be
     * checked by the caller. All attributes will be stored from that node into the
     * data object associate with the use the parameter.
     *
     * @param other All data and expressions to copy from
     */
    public void copyRawDataFrom(IMESProcessParameterInstance other);
    
  
    /**
	 * Indicates whether the parameter instance is a dynamically created top level
	 * element of a recipe <code>false</code> if it is a generated subclass or
	 * statically defined template or if it was created as copy of such object.
	 */
	public boolean isDynamic();
	
	/**
	 * Indicates that this Parameter is a slave to another parameter of the same Phase it is a slave of.<br />
	 * 
	 * @return <code>true</code> if this Parameter is a slave parameter, <code>false</code> otherwise.
	 */
	public boolean isSystemSlave();
	
	/**
	 * Indicates that values of this Parameter are set by the system and display mode is set to READ_ONLY.
	 * 
	 * @return <code>true</code> if values are set by the system and display mode is set to READ_ONLY, <code>false</code> otherwise.
	 */
	public boolean isSystem();

    /**
     * Exception if data types do not match when setting data attributes.
     *
     */
    public static class MismatchedDataTypesOfParameterDataAttributeException extends MESRuntimeException {

        /**
         * Fixed serialization version. Changing the serialized fields without updating it lets
         * older serialized instances load with mismatched state.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Name of the attribute whose data type did not match. It is final and set once in the
         * constructor, and it may be null if null was passed.
         */
        private final String attributeName;

        /**
         * For a mismatch without an underlying exception; the cause becomes null.
         */
        public MismatchedDataTypesOfParameterDataAttributeException(String attrName) {
            // Delegating keeps the message building and the field assignment in a single
            // constructor.
            this(attrName, null);
        }

        /**
         * The message is "data type mismatch for " plus the name, for example "data type mismatch
         * for minTemp". A null name yields "data type mismatch for null" through string
         * concatenation.
         */
        public MismatchedDataTypesOfParameterDataAttributeException(String attrName, Throwable cause) {
            // The cause is passed on for stack traces; null means there is none.
            super("data type mismatch for " + attrName, cause);
            // Stored separately so handlers can report the attribute without parsing the message.
            this.attributeName = attrName;
        }

        /**
         * Returns the name exactly as given at construction, including null.
         */
        public String getAttributeName() {
            return attributeName;
        }
    }
}

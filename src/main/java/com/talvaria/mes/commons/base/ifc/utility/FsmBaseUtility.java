package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.FSMConfiguration;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;

import java.util.List;
import java.util.Map;

/**
 * Convenience helper class that provides helper methods for retrieving FSMConfiguration objects, 
 * and for interpreting the results of various FSM-related queries.<br>
 * The functionality is delegated to FSMConfigHelper and FSMHelper.
 */
public class FsmBaseUtility {

    /**
     * The static instance which should be used to call some of the methods of this class 
     */
    public static final FsmBaseUtility FSM_UTILITY_INSTANCE = new FsmBaseUtility();
    
    /**
     * This SQL statement snippet can be used for joins with
     * objects that have a fsm, ie implement IStatefulObject.
     * Replacements to be specified are:<br>
     * <li>{stateTab} - An identifier for this (sub) join: Has to be unique and must not contain any special characters
     * or spaces. E.g. "myStateInformation"
     * <li>{objectTab} - The table of the joined object e.g. A_APPLICATION_PRODUCT
     * <li>{objectKey} - The object key of the tabled object, e.g. entity_key, therefore the column name would be
     * A_APPLICATION_PRODUCT.entity_key for our example.
     * <li>{objectType} - The object_type key of the object to be joined, e.g. 7 (for our product).
     * <li>{fsmName} - The name of the FSM used to join the FSM and its message pack.
     */
    public static final String FSM_SQL_STATEMENT = 
            " left outer join OBJECT_STATE {stateTab}_OBJ on ({objectTab}.{objectKey} = {stateTab}_OBJ.object_key and {stateTab}_OBJ.object_type = {objectType}) " +
            "inner join STATE {stateTab} on ({stateTab}.state_key = {stateTab}_OBJ.state_key) " + 
            "inner join FSM {stateTab}_FSM on ({stateTab}_FSM.fsm_key = {stateTab}_OBJ.fsm_key and {stateTab}_FSM.fsm_name = '{fsmName}') inner join MESSAGE_PACK {stateTab}_MSGPACK on ({stateTab}_MSGPACK.message_pack_key = {stateTab}_FSM.message_pack_key)"; 

    /** Key for the editability of a version object. */
    public static final String VERSION_IS_EDITABLE = "mes.versioning.Editable";

    /**
     * Protected so subclasses can extend this class; other callers use FSM_UTILITY_INSTANCE or the
     * static methods.
     */
    protected FsmBaseUtility() {
    }

    /**
     * Returns the FSMConfiguration for a given object type. Will return null if the object type is not
     * defined in the FSM configuration.   
     * @see #getFsmConfigurationByClass(Class beanClass)
     * @param objectType as defined in StatefulTypes.java 
     * @return the FSMConfiguration associated with the object type provided, or null if a FSM Configuration is not found for the object type.
     */
    public FSMConfiguration getFsmConfigurationByObjectType(short objectType) {
        // objectType is a short, so an int literal such as 7 does not compile here without a cast.
        return FSMConfigHelper.getFsmConfigurationByObjectType(objectType);
    }

    /**
     * Returns the FSMConfiguration for a given bean class. Will return null if the bean class is not 
     * defined in the FSM configuration.   
     * @see #getFsmConfigurationByObjectType(short objectType)
     * @param beanClass the bean class to be checked 
     * @return the FSMConfiguration associated with the bean class provided, or null if a FSM Configuration is not found for it.
     */    
    public FSMConfiguration getFsmConfigurationByClass(Class beanClass) {
        return FSMConfigHelper.getFsmConfigurationByClass(beanClass);
    }

    /**
     * Returns the FlexibleStateModel for the FSM-Relationship-name and FSM name provided for the specified FSMConfiguration object. 
     * 
     * @return the FlexibleStateModel for the FSM-Relationship-name provided for the specified FSMConfiguration
     */    
    public FlexibleStateModel getFsmModelByRelationship(FSMConfiguration fsmConfig, String relationshipName, String fsmName) {
        // Both names are passed straight through to the helper.
        return FSMConfigHelper.getFsmModelByRelationship(fsmConfig, relationshipName, fsmName);
    }

    /**
     * Returns the FlexibleStateModel for the FSM-Relationship-name provided for the specified FSMConfiguration object. 
     * 
     * @return the FlexibleStateModel for the FSM-Relationship-name provided for the specified FSMConfiguration
     */    
    public FlexibleStateModel getFsmModelByRelationship(FSMConfiguration fsmConfig, String relationshipName) {
        return FSMConfigHelper.getFsmModelByRelationship(fsmConfig, relationshipName);
    }
    
    /**
     * Returns the display name for the given object type.
     * 
     * @param objectType the object type
     * @return the display name of the object type
     */
    public static String getDisplayName(short objectType) {
        // Delegates to MesClassUtility, not to the FSM helpers.
        return MesClassUtility.getDisplayName(objectType);
    }
    
    /**
     * Get the FSM for a given objectType, relationship and fsmName
     * @param objectType The objectType for which the FSM should be searched
     * @param relationShipName The name of relationship to search the FSM for
     * @param fsmName the name of the fsm search
     * @return the FlexibleStateModel for the corresponding objectType and relationShipName name
     */    
    public FlexibleStateModel getFsmModelByObjectType(short objectType, String relationShipName, String fsmName) {
        return  FSMConfigHelper.getFsmModelByObjectType(objectType, relationShipName, fsmName);
    }

    /**
     * Get the FSM for a given objectType and relationship
     * @param objectType The objectType for which the FSM should be searched
     * @param relationShipName The name of relationship to search the FSM for
     * @return the FlexibleStateModel for the corresponding objectType and relationShipName name
     */    
    public FlexibleStateModel getFsmModelByObjectType(short objectType, String relationShipName) {
        // Calls the two-argument helper, unlike the bean class variant, which passes a null FSM
        // name.
        return  FSMConfigHelper.getFsmModelByObjectType(objectType, relationShipName);
    }
    
    /**
     * Get the FSM for a given bean class, relationship and fsmName
     * @param beanClass The class for which the FSM should be searched
     * @param relationShipName The name of relationship to search the FSM for
     * @param fsmName the name of the FSM
     * @return the FlexibleStateModel for the corresponding class and relationShipName name
     */    
    public FlexibleStateModel getFsmModelByClass(Class beanClass, String relationShipName, String fsmName) {
        return FSMConfigHelper.getFsmModelByClass(beanClass, relationShipName, fsmName);
    }

    /**
     * Get the FSM for a given bean class and relationship
     * @param beanClass The class for which the FSM should be searched
     * @param relationShipName The name of relationship to search the FSM for
     * @return the FlexibleStateModel for the corresponding class and relationShipName name
     */    
    public FlexibleStateModel getFsmModelByClass(Class beanClass, String relationShipName) {
        // Passes a null FSM name to the three-argument helper instead of calling a two-argument
        // one.
        return FSMConfigHelper.getFsmModelByClass(beanClass, relationShipName, null);
    }
    
    /**
     * Returns the FlexibleStateModel for the named FSM-Relationship for the specified Keyed.
     * 
     * @param keyed The Keyed which might own a flex state model
     * @param relationShipName The name of the FSM relationship
     * @return The appropriate FlexibleStateModel if available, null otherwise.
     */
    public static FlexibleStateModel getFlexibleStateModel(Keyed keyed, String relationShipName) {
        return FSMConfigHelper.getFlexibleStateModel(keyed, relationShipName);
    }
    
    /**
     * returns all names of all FSM-Relationships owned by the given class  
     * @param beanClass the bean class of the stateful beans to be checked
     * @return returns all names of all FSM-Relationships owned by the given class
     */
    public List<String> getFsmRelationshipNamesByClass(Class beanClass) {
        return FSMConfigHelper.getFsmRelationshipNamesByClass(beanClass);
    }

    /**
     * returns the states for a given object type and relationship name.
     * @param objectType object type to be checked as defined in StatefulTypes.java
     * @param relationShipName the relationship used to check for the states
     * @return the states for the given object type and relationship name
     */
    public List<State> getFsmStatesByObjectType(short objectType, String relationShipName) {
        // objectType is a short; an int value needs a cast.
        return FSMHelper.getFsmStatesByObjectType(objectType, relationShipName);
    }

    /**
     * returns the states for a given object type, relationship name and FSM name.
     * @param objectType object type to be checked as defined in StatefulTypes.java
     * @param relationShipName the relationship used to check for the states
     * @param fsmName the name of the FSM
     * @return the states for the given object type and relationship name
     */
    public List<State> getFsmStatesByObjectType(short objectType, String relationShipName, String fsmName) {
        return FSMHelper.getFsmStatesByObjectType(objectType, relationShipName, fsmName);
    }
    
    /**
     * Retrieves, from the given stateful object, a map containing the object's current status as well as
     * what the status will be after each of the possible outbound transitions executes.
     * @param stateful the thing to query.
     * @return A map containing the status values.
     */
    public Map<String, String> getStatusValues(IStatefulObject stateful) {
        return FSMHelper.getStatusValues(stateful);
    }

    /**
     * This method finds a state for the default flexible state model of a given object type and a given name.
     * @param objectType the object type to search the state for
     * @param relationShipName relationship to be used to find the State object
     * @param stateName name to obtain the StateObject for.
     * @return the state object for the given name.
     */
    public static State getStatusByName(short objectType, String relationShipName, String stateName) {
        // Static, unlike the other lookups by object type, so it needs no instance.
        return FSMHelper.getStatusByName(objectType, relationShipName, stateName);
    }

    /**
     * @param bean object to look for current versioning state
     * @return versioning state
     */
    public static ObjectState getCurrentVersioningState(Object bean) {
        return FSMHelper.getCurrentVersioningState(bean);        
    }

    /**
     * Get the named Transition from the provided IStatefulObject instance. See also {@link #getTransitionInstanceByName }.
     * @param statefulObj the object being checked
     * @param fsmRelationship the FSM relationship
     * @param transitionName the english name or localized name of the Transition being searched
     * @param isLocalized If true, it is interpreted as a localized name, otherwise, an english transition name
     * @return the Transition instance, or null if no transition can be found by the provided name.
     */
    public static Transition getTransitionByName(IStatefulObject statefulObj, String fsmRelationship, String transitionName, boolean isLocalized) {
        return FSMHelper.getTransitionByName(statefulObj, fsmRelationship, transitionName, isLocalized);
    }
    

    /**
     * Get the named Transition from the provided ObjectState instance. See also {@link #getTransitionInstanceByName }.
     * @param objectState the object state being checked
     * @param transitionName the english name or localized name of the Transition being searched
     * @param isLocalized If true, it is interpreted as a localized name, otherwise, an english transition name
     * @return the Transition instance, or null if no transition can be found by the provided name.
     */
    public static Transition getTransitionByName(ObjectState objectState, String transitionName, boolean isLocalized) {
        return FSMHelper.getTransitionByName(objectState, transitionName, isLocalized);
    }

    /**
     * Get the named TransitionInstance from the provided IVPVersionObject instance
     * @param object the object being checked
     * @param transitionName the name of the TransitionInstance being searched
     * @param isLocalized If true, it is interpreted as a localized name, otherwise, an english transition name
     * @return the TransitionInstance instance, or null if no TransitionInstance can be found by the provided name.
     */
    public static TransitionInstance getTransitionInstanceByName(IVPVersionObject object, String transitionName, boolean isLocalized) {
        // A bare null first argument matches both this overload and the ObjectState one and does
        // not compile; cast it to the intended type.
        return FSMHelper.getTransitionInstanceByName(object, transitionName, isLocalized);
    }

    /**
     * Get the named TransitionInstance from the provided ObjectState instance
     * @param objectState the objectState being checked
     * @param transitionName the name of the TransitionInstance being searched
     * @param isLocalized If true, it is interpreted as a localized name, otherwise, an english transition name
     * @return the TransitionInstance instance, or null if no TransitionInstance can be found by the provided name.
     */
    public static TransitionInstance getTransitionInstanceByName(ObjectState objectState, String transitionName, boolean isLocalized) {
        return FSMHelper.getTransitionInstanceByName(objectState, transitionName, isLocalized);
    }

    
    /**
     * Get the localized named TransitionInstance from the provided IStatefulObject instance
     * @param statefulObj the object being checked
     * @param fsmRelationship the FSM relationship
     * @param localizedTransitionName the localized name of the TransitionInstance being searched
     * @return the TransitionInstance instance, or null if no TransitionInstance can be found by the provided name.
     */
    public static TransitionInstance getTransitionInstanceByName(IStatefulObject statefulObj, String fsmRelationship, String localizedTransitionName) {
        // Three string arguments pick this localized lookup; adding a boolean selects the overload
        // below.
        return FSMHelper.getTransitionInstanceByName(statefulObj, fsmRelationship, localizedTransitionName);
    }

    /**
     * Get the named TransitionInstance from the provided IStatefulObject instance, named either in English or localized,
     * depending upon the value of isLocalized.
     * 
     * @param statefulObj the object being checked
     * @param fsmRelationship the FSM relationship
     * @param transitionName the English name OR localized name of the TransitionInstance being searched
     * @param isLocalized true if the localized name should be checked, false if only the English name
     * @return the named TransitionInstance instance, or null if no TransitionInstance can be found by the provided name.
     */
    public static TransitionInstance getTransitionInstanceByName(IStatefulObject statefulObj, String fsmRelationship, String transitionName, boolean isLocalized) {
        return FSMHelper.getTransitionInstanceByName(statefulObj, fsmRelationship, transitionName, isLocalized);
    }
    
    /**
     * Get the TransitionInstance for a given Transition from the provided IStatefulObject instance.
     *  
     * @param statefulObj the object being checked
     * @param fsmRelationship the FSM relationship
     * @param fsmTrans search criteria
     * @return the TransitionInstance, or null if none can be found for the given transition.
     */
    public static TransitionInstance getTransitionInstance(IStatefulObject statefulObj, String fsmRelationship, Transition fsmTrans) {
        return FSMHelper.getTransitionInstance(statefulObj, fsmRelationship, fsmTrans);
    }


    /**
     * Get the TransitionInstance for a given Transition from the provided IVPVersionObject instance.
     *  
     * @param object the object being checked
     * @param fsmTrans search criteria
     * @return the TransitionInstance, or null if none can be found for the given transition.
     */
    public static TransitionInstance getTransitionInstance(IVPVersionObject object, Transition fsmTrans) {
        // A bare null first argument is ambiguous among the IVPVersionObject, ObjectState and
        // State overloads; cast it.
        return FSMHelper.getTransitionInstance(object, fsmTrans);
    }

    /**
     * Get the TransitionInstance for a given Transition from the provided ObjectState instance.
     *  
     * @param objectState the objectState being checked
     * @param fsmTrans search criteria
     * @return the TransitionInstance, or null if none can be found for the given transition.
     */
    public static TransitionInstance getTransitionInstance(ObjectState objectState, Transition fsmTrans) {
        return FSMHelper.getTransitionInstance(objectState, fsmTrans);
    }
    
    /**
     * Get the TransitionInstance for a given Transition from the provided State instance.
     *  
     * @param state the state being checked
     * @param fsmTrans search criteria
     * @return the TransitionInstance, or null if none can be found for the given transition.
     */
    public static TransitionInstance getTransitionInstance(State state, Transition fsmTrans) {
        return FSMHelper.getTransitionInstance(state, fsmTrans);        
    }

    /**
     * Extracts the transition privileges by name from the supplied transition instance.
     * @param ti the object to query
     * @param semanticPropertyName the property name to search for.
     * @return the requested access privilege
     */
    public static AccessPrivilege getTransitionPrivilegeBySemanticPropertyName(TransitionInstance ti, String semanticPropertyName) {
        return FSMHelper.getTransitionPrivilegeBySemanticPropertyName(ti, semanticPropertyName);
    }


    /**
     * A utility method that may be used to retrieve a semantic property value from a transition instance.
     * @param transitionInstance The transition instance to be checked.
     * @param semanticProperty the semantic property to be retrieved.
     * @return the specific semantic property value.
     */    
    public static <T> T getSemanticPropertyValue(TransitionInstance transitionInstance, SemanticProperty semanticProperty) {
        // T is fixed by the caller's assignment; nothing here checks the type of the stored value.
        return FSMHelper.getSemanticPropertyValue(transitionInstance, semanticProperty);
    }
    
    /**
     * A utility method that may be used to retrieve a semantic property value by name from a transition instance.
     * @param transitionInstance The transition instance to be checked.
     * @param semanticPropertyName the semantic property name to be retrieved.
     * @return the specific semantic property value.
     */
    public static <T> T getSemanticPropertyValue(TransitionInstance transitionInstance, String semanticPropertyName) {
        return FSMHelper.getSemanticPropertyValue(transitionInstance, semanticPropertyName);
    }

    /**
     * Method to check if a given bean class is stateful, i.e. has one or more state models
     * 
     * @param beanClass the bean class to be checked
     * @return true if the given bean can have one or more state models
     */
     public boolean isStateful(Class beanClass) {
        // Overloads are chosen at compile time: a Class held in an Object-typed variable reaches
        // isStateful(Object), not this method.
        return FSMConfigHelper.isStateful(beanClass);
    }

    /**
     * Method to check if a given object is stateful, i.e. has one or more state models
     * 
     * @param bean the object to be checked
     * @return true if the given bean can have one or more state models
     */
     public boolean isStateful(Object bean) {
         return FSMConfigHelper.isStateful(bean);
    }
    
    /**
     * Method to check if a given bean class is version controlled
     * 
     * @param beanClass the bean class to be checked
     * @return true if the given bean is version controlled
     */
    public  boolean isVersionControlled(Class beanClass) {
        // isVersionControlled(7) with an int compiles but boxes 7 to Integer and calls the Object
        // overload; cast to short to reach the object type check.
        return FSMConfigHelper.isVersionControlled(beanClass);
    }
    
    /**
     * Method to check if a given object type is version controlled
     * 
     * @param objectType the object type to be checked
     * @return true if the given object type is version controlled
     */
     public boolean isVersionControlled(short objectType) {
         return FSMConfigHelper.isVersionControlled(objectType);
    }
    
    /**
     * Method to check if a given object is version controlled
     * 
     * @param bean the object to be checked
     * @return true if the given bean is version controlled
     */
     public boolean isVersionControlled(Object bean) {
        // Uses FSMHelper, while the Class and short overloads use FSMConfigHelper.
        return FSMHelper.isVersionControlled(bean);
    }
     
     
    /**
     * Check if a version object is editable.
     * @see #VERSION_IS_EDITABLE
     * @param bean to check
     * @return <code>true</code> if the object is editable, <code>false</code> if not.
     */
    public boolean isVersionObjectEditable(Object bean) {
        return FSMHelper.isVersionObjectEditable(bean);
    }
     
     
    /**
     * Checks whether version information should be displayed for the given object.
     * @param bean the object to check
     * @return <code>true</code> if version information should be displayed, <code>false</code> otherwise.
     */
    public boolean shouldDisplayVersionInfo(Object bean) {
        return FSMConfigHelper.shouldDisplayVersionInfo(bean);
    }
    
}

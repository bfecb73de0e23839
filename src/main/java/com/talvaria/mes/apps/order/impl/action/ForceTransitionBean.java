package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.ActivitySetTransition;

/**
 * small bean containing information about an active transition. It belongs to a certain phase that did not terminate for a longer time.
 * This bean is needed for table view to display information about such a transition
 */
public class ForceTransitionBean {
    
    /**
     * These constants must match the getter property names below, because the table columns are
     * bound by these strings. Renaming a getter without updating them breaks only the UI.
     */
    public static final String IDENTIFIER = "identifier";
    public static final String DESCRIPTION = "description";
    public static final String CONDITION = "condition";

    private String identifier;
    private String description;
    private String condition;
    private ForceTransitionHolder forceTransitionHolder;
    
    /**
     *  force that master data object to the framework
     */
    private ActivitySetTransition transition;

    /**
     * the constructor
     * @param identifierArg name
     * @param descriptionArg description
     * @param conditionArg condition
     * @param forceTransitionHolderArg father.
     * @param transitionArg the master data
     */
    public ForceTransitionBean(String identifierArg, String descriptionArg, String conditionArg, ForceTransitionHolder forceTransitionHolderArg, 
            ActivitySetTransition transitionArg) {
        // The constructor only stores its arguments. The holder passed in is the same object whose
        // transition list later contains this bean.
        this.identifier = identifierArg;
        this.description = descriptionArg;
        this.condition = conditionArg;
        this.forceTransitionHolder = forceTransitionHolderArg;
        this.transition = transitionArg;
    }

    /**
     * @return the name
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the condition
     */
    public String getCondition() {
        return condition;
    }

    /**
     * @return the father
     */
    public ForceTransitionHolder getForceTransitionHolder() {
        return forceTransitionHolder;
    }
    
    /**
     * This is the raw master-data transition that is handed to the force-transition service when
     * the user applies the bean.
     */
    public ActivitySetTransition getTransition() {
        return transition;
    }

}

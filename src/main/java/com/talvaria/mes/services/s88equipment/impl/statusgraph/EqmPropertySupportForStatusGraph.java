/*
 * Answers questions about the properties of the four kinds of objects that depend on a status
 * graph (states, triggers, transitions and transition actions). For each kind it keeps one bean
 * introspector, built for the implementation class that ObjectFactory maps to that kind's
 * interface. Each public method picks the introspector for its kind and passes it to one of three
 * lookups: whether a change event for a property is tracked, the property's type, or its display
 * name. When no descriptor is found, these lookups fall back to false, String.class or the raw
 * property name.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.commons.base.ifc.introspector.IBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphDependent;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.impl.history.EqmPropertySupportForHistoryOwner;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqmPropertySupportForStatusGraph extends EqmPropertySupportForHistoryOwner {
    private static final Log LOGGER = LogFactory.getLog(EqmPropertySupportForStatusGraph.class);

    /**
     * These four introspectors are built once, when the class is initialized, so a later change to
     * ObjectFactory's interface-to-implementation mapping is not seen here.
     */
    static final IBeanIntrospector BEAN_INTROSPECTOR_FOR_STATES = getBeanIntrospectorForDependentObjects(IMESS88StatusGraphState.class);
    static final IBeanIntrospector BEAN_INTROSPECTOR_FOR_TRIGGERS = getBeanIntrospectorForDependentObjects(IMESS88StatusGraphTrigger.class);
    static final IBeanIntrospector BEAN_INTROSPECTOR_FOR_TRANSITIONS = getBeanIntrospectorForDependentObjects(IMESS88StatusGraphTransition.class);
    static final IBeanIntrospector BEAN_INTROSPECTOR_FOR_TRANSITION_ACTIONS = getBeanIntrospectorForDependentObjects(IMESS88StatusGraphTrnsAction.class);

    /**
     * The implementation class is looked up first because the introspector is built for the
     * concrete class, not for the interface that is passed in.
     */
    private static IBeanIntrospector getBeanIntrospectorForDependentObjects(final Class<? extends IMESS88StatusGraphDependent> beanInterfaceClass) {
        final Class implementationClass = ObjectFactory.getInstance().getImplementationClass(beanInterfaceClass);
        return MESSimpleBeanIntrospectionSupport.INSTANCE.getBeanIntrospector(implementationClass);
    }

    public EqmPropertySupportForStatusGraph() {
        super(MESS88StatusGraph.class);
    }

    /**
     * Only delegates to the inherited conversion, giving it a public name.
     */
    public String mapEventPropertyNameToRealAttributeName(final String eventPropertyName) {
        return convertEventPropertyNameToRealAttributeName(eventPropertyName);
    }

    public boolean shallPropertyChangeEventForStateBeTracked(final String propertyName) {
        return shallPropertyChangeEventBeTracked(BEAN_INTROSPECTOR_FOR_STATES, propertyName);
    }

    public boolean shallPropertyChangeEventForTriggerBeTracked(final String propertyName) {
        return shallPropertyChangeEventBeTracked(BEAN_INTROSPECTOR_FOR_TRIGGERS, propertyName);
    }

    public boolean shallPropertyChangeEventForTransitionBeTracked(final String propertyName) {
        return shallPropertyChangeEventBeTracked(BEAN_INTROSPECTOR_FOR_TRANSITIONS, propertyName);
    }

    public boolean shallPropertyChangeEventForTransitionActionBeTracked(final String propertyName) {
        return shallPropertyChangeEventBeTracked(BEAN_INTROSPECTOR_FOR_TRANSITION_ACTIONS, propertyName);
    }

    /**
     * A property is tracked only when its descriptor exists and is not hidden. An unknown name,
     * such as a misspelled one, returns false silently, while the type and name lookups below log
     * a warning for the same case.
     */
    public boolean shallPropertyChangeEventBeTracked(final IBeanIntrospector beanIntrospector, final String propertyName) {
        final IMESPropertyDesciptor propertyDescriptor = beanIntrospector.getPropertyDescriptor(propertyName);
        if (propertyDescriptor == null || propertyDescriptor.isHidden()) {
            return false;
        } else {
            return true;
        }
    }

    public Class getTypeOfStatusProperty(final String propertyName) {
        return getTypeOfProperty(BEAN_INTROSPECTOR_FOR_STATES, propertyName);
    }

    public String getLocalizedPropertyNameForStatusProperty(final String propertyName) {
        return getLocalizedPropertyName(BEAN_INTROSPECTOR_FOR_STATES, propertyName);
    }

    public Class getTypeOfTriggerProperty(final String propertyName) {
        return getTypeOfProperty(BEAN_INTROSPECTOR_FOR_TRIGGERS, propertyName);
    }

    public String getLocalizedPropertyNameForTriggerProperty(final String propertyName) {
        return getLocalizedPropertyName(BEAN_INTROSPECTOR_FOR_TRIGGERS, propertyName);
    }

    public Class getTypeOfTransitionProperty(final String propertyName) {
        return getTypeOfProperty(BEAN_INTROSPECTOR_FOR_TRANSITIONS, propertyName);
    }

    public String getLocalizedPropertyNameForTransitionProperty(final String propertyName) {
        return getLocalizedPropertyName(BEAN_INTROSPECTOR_FOR_TRANSITIONS, propertyName);
    }

    public Class getTypeOfTransitionActionProperty(final String propertyName) {
        return getTypeOfProperty(BEAN_INTROSPECTOR_FOR_TRANSITION_ACTIONS, propertyName);
    }

    public String getLocalizedPropertyNameForTransitionActionProperty(final String propertyName) {
        return getLocalizedPropertyName(BEAN_INTROSPECTOR_FOR_TRANSITION_ACTIONS, propertyName);
    }

    /**
     * A missing descriptor yields String.class rather than null, so callers get a type even for a
     * property name the introspector does not know.
     */
    private static Class getTypeOfProperty(final IBeanIntrospector beanIntrospector, final String propertyName) {
        final IMESPropertyDesciptor propertyDescriptor = beanIntrospector.getPropertyDescriptor(propertyName);
        if (propertyDescriptor == null) {
            LOGGER.warn("No descriptor found for property '" + propertyName + "'.");
            return String.class;
        } else {
            return propertyDescriptor.getPropertyType();
        }
    }

    private static String getLocalizedPropertyName(final IBeanIntrospector beanIntrospector, final String propertyName) {
        final IMESPropertyDesciptor propertyDescriptor = beanIntrospector.getPropertyDescriptor(propertyName);
        if (propertyDescriptor != null) {
            final String displayName = propertyDescriptor.getDisplayName();
            // isBlank treats null, empty and whitespace-only display names alike. For example, a
            // display name of "  " is rejected, and the method ends up returning propertyName
            // after a warning.
            if (!StringUtils.isBlank(displayName)) {
                return displayName;
            } else {
                LOGGER.warn("No localized property name in descriptor found for property '" + propertyName + "'.");
            }
        } else {
            LOGGER.warn("No descriptor found for property '" + propertyName + "'.");
        }
        // Reached both when the descriptor is missing and when its display name is blank, so the
        // caller always gets at least the name it passed in.
        return propertyName;
    }
}

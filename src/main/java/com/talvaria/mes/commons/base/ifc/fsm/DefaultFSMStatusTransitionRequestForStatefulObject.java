/*
 * Fixed transition request naming a stateful object, a relationship and a transition, with no
 * callback configuration and no specific context. It is the minimal input accepted by
 * FSMBroker.applyStatusTransition and FSMBroker.testStatusTransition.
 */
package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.IStatefulObject;

import java.util.Collection;
import java.util.Collections;

public class DefaultFSMStatusTransitionRequestForStatefulObject implements IFSMStatusTransitionRequestForStatefulObject {

    private final IStatefulObject statefulObject;
    private final String          relationshipName;
    private final String          transitionName;

    public DefaultFSMStatusTransitionRequestForStatefulObject(IStatefulObject theStatefulObject, String theRelationshipName, String theTransitionName) {
        statefulObject = theStatefulObject;
        relationshipName = theRelationshipName;
        transitionName = theTransitionName;
    }

    @Override
    public IStatefulObject getStatefulObject() {
        return statefulObject;
    }

    @Override
    public String getRelationshipName() {
        return relationshipName;

    }

    @Override
    public String getTransitionName() {
        return transitionName;
    }

    @Override
    public String getCallbackConfigKey() {
        // Reports no callback configuration: a null key here, an empty list for the default config
        // and an empty string for its comment.
        return null;
    }

    @Override
    public Collection<String> getCallbackDefaultConfig() {
        return Collections.emptyList();
    }

    @Override
    public String getCallbackDefaultConfigComment() {
        return "";
    }

    @Override
    public <C> C getSpecificContext(Class<C> contextClass) {
        // Null for any class; the broker's context adaptor forwards this value unchanged, so
        // listeners asking for a specific context get null.
        return null;
    }
}

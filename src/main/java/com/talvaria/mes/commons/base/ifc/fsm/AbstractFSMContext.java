/*
 * Base transition context whose transition name, stateful object and test flag are fixed at
 * construction and exposed through final getters, so subclasses cannot change them. Subclasses
 * supply the remaining context methods, such as the relationship.
 */
package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.IStatefulObject;

public abstract class AbstractFSMContext implements IFSMContext {

    private final String transitionName;
    private final IStatefulObject statefulObject;
    private final boolean test;

    public AbstractFSMContext(String aTransitionName, IStatefulObject aStatefulObject, boolean isTest) {
        this.transitionName = aTransitionName;
        this.statefulObject = aStatefulObject;
        this.test = isTest;
    }

    @Override
    public final String getTransitionName() {
        return transitionName;
    }

    @Override
    public final IStatefulObject getStatefulObject() {
        return statefulObject;
    }

    @Override
    public <C> C getSpecificContext(Class<C> contextClass) {
        // Returns null for every requested class; a subclass that carries extra context has to
        // override this.
        return null;
    }

    @Override
    public final boolean isTest() {
        return test;
    }
}

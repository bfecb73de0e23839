package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import java.beans.PropertyChangeEvent;

/**
 * The interface IS88StatusGraphChangeListener is implement by a class that is interested in knowing about changes
 * to Status Graph, Status Graph State and Transition objects through corresponding data class changes.
 * <br>
 * <br>
 */
public interface IS88StatusGraphChangeListener
{
    /**
     * Receives notification when a {@link IMESS88StatusGraph} property changed.
     *
     * @param statusGraph  the status graph whose property has changed; never null
     * @param evt          the event describing the change; never null
     */
    void graphPropertyChanged(final IMESS88StatusGraph statusGraph, final PropertyChangeEvent evt);

    /**
     * Receives notification when a {@link IMESS88StatusGraphState} has been added to a status graph object.
     *
     * @param graphState  the passed graph state has been added to a status graph object; never null
     */
    void stateAdded(final IMESS88StatusGraphState graphState);

    /**
     * Receives notification when a {@link IMESS88StatusGraphState} has been removed from a status graph object.
     *
     * @param graphState  the passed graph state has been removed from a status graph object; never null
     */
    void stateRemoved(final IMESS88StatusGraphState graphState);

    /**
     * Receives notification when a {@link IMESS88StatusGraphState} property changed.
     *
     * @param state  the status graph state whose property has changed; never null
     * @param evt    the event describing the change; never null
     */
    void statePropertyChanged(final IMESS88StatusGraphState state, final PropertyChangeEvent evt);

    /**
     * Receives notification when a {@link IMESS88StatusGraphTrigger} has been added to a status graph object.
     *
     * @param trigger  the passed graph trigger has been added to a status graph object; never null
     */
    void triggerAdded(final IMESS88StatusGraphTrigger trigger);

    /**
     * Receives notification when a {@link IMESS88StatusGraphTrigger} has been removed from a status graph object.
     *
     * @param trigger  the passed graph trigger has been removed from a status graph object; never null
     */
    void triggerRemoved(final IMESS88StatusGraphTrigger trigger);

    /**
     * Receives notification when a {@link IMESS88StatusGraphTrigger} property changed.
     *
     * @param trigger  the status graph trigger whose property has changed; never null
     * @param evt      the event describing the change; never null
     */
    void triggerPropertyChanged(final IMESS88StatusGraphTrigger trigger, final PropertyChangeEvent evt);

    /**
     * Receives notification when a {@link IMESS88StatusGraphTransition} has been added to a status graph object.
     *
     * @param transition  the passed transition has been added to a status graph object; never null
     */
    void transitionAdded(final IMESS88StatusGraphTransition transition);

    /**
     * Receives notification when a {@link IMESS88StatusGraphTransition} has been removed from a status graph object.
     *
     * @param transition  the passed transition has been removed from a status graph object; never null
     */
    void transitionRemoved(final IMESS88StatusGraphTransition transition);

    /**
     * Receives notification when a {@link IMESS88StatusGraphTransition} property changed.
     *
     * @param transition   the status graph transition whose property has changed; never null
     * @param evt          the event describing the change; never null
     */
    void transitionPropertyChanged(final IMESS88StatusGraphTransition transition,
                                       final PropertyChangeEvent evt);

    /**
     * Receives notification when a {@link IMESS88StatusGraphTrnsAction} has been added to a status graph object.
     *
     * @param transitionAction  the passed transition action has been added to a status graph object; never null
     */
    public void transitionActionAdded(final IMESS88StatusGraphTrnsAction transitionAction);

    /**
     * Receives notification when a {@link IMESS88StatusGraphTrnsAction} has been removed from a status graph object.
     *
     * @param transitionAction  the passed transition action has been removed from a status graph object; never null
     */
    public void transitionActionRemoved(final IMESS88StatusGraphTrnsAction transitionAction);


    /**
     * Receives notification when a {@link IMESS88StatusGraphTrnsAction} property changed.
     *
     * @param action the transition action whose property has changed; never null
     * @param evt    the event describing the change; never null
     */
    public void transitionActionPropertyChanged(final IMESS88StatusGraphTrnsAction action,
                                                    final PropertyChangeEvent evt);

    /**
     * Receives notification when a {@link IMESRefPropTypeOfStatusGraph} has been added to a status graph object.
     *
     * @param propTypeRef  the passed property type reference has been added to a status graph object; never null
     */
    public void propertyTypeReferenceAdded(final IMESRefPropTypeOfStatusGraph propTypeRef);

    /**
     * Receives notification when a {@link IMESRefPropTypeOfStatusGraph} has been removed from a status graph object.
     *
     * @param propTypeRef  the passed property type reference has been removed from a status graph object; never null
     */
    public void propertyTypeReferenceRemoved(final IMESRefPropTypeOfStatusGraph propTypeRef);


    /**
     * Receives notification when a {@link IMESRefPropTypeOfStatusGraph} property changed.
     *
     * @param propTypeRef  the property type reference whose property has changed; never null
     * @param evt          the event describing the change; never null
     */
    public void propertyTypeReferencePropertyChanged(final IMESRefPropTypeOfStatusGraph propTypeRef,
                        final PropertyChangeEvent evt);
}

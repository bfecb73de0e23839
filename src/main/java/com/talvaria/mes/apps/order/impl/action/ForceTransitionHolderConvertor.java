package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetTransition;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IStaleRuntimeEntity;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class holds transition data necessary for force transition dialog
 */
public class ForceTransitionHolderConvertor {

    private static final Log LOGGER = LogFactory.getLog(ForceTransitionHolderConvertor.class);
    
    /**
     * One convertor instance describes one stale entity and its outgoing transitions. It produces
     * exactly one holder.
     */
    private final IStaleRuntimeEntity staleRtEntity;
    
    private final List<ActivitySetTransition> transitions;
    
    private final Time timestamp;
    
    private final MESDuration duration;
    
    /**
     * Orders transitions by their position in the graph: top to bottom, then left to right.
     * If item X is before/left of item Y in the graph then compare(X, Y) < 0 otherwise compare(X, Y) > 0.
     */
    private static final ActivitySetTransitionComparator ACTIVITY_SET_TRANSITION_COMPARATOR = new ActivitySetTransitionComparator();

    
    /**
     * Constructor
     * @param staleRuntimeEntity runtime entity
     * @param activeTransitions active transitions
     * @param inactiveSince inactive since
     * @param theDuration the duration
     */
    public ForceTransitionHolderConvertor(final IStaleRuntimeEntity staleRuntimeEntity,
                                          final Set<ActivitySetTransition> activeTransitions,
                                          final Time inactiveSince,
                                          final MESDuration theDuration) {
        super();
        this.staleRtEntity = staleRuntimeEntity;
        // The set is copied into a list and sorted so rows appear in a stable graph order rather
        // than in set iteration order.
        this.transitions = sortedList(activeTransitions);
        this.timestamp = inactiveSince;
        // The millisecond part of the duration is removed so the shown inactive time is in whole
        // seconds. For example, 65,250 ms becomes 65,000 ms.
        this.duration = theDuration.subtract(MESDuration.create(theDuration.getMillisecondsSection(), TimeUnit.MILLISECONDS));
        // theDuration must not be null because it is dereferenced above. The activity set name is
        // looked up only for this debug output.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(staleRtEntity.getKey() + " AS " + getActivitySetName(transitions) 
                        + " transitions: " + transitions + " timestamp " + this.timestamp + " duration " + this.duration);
        }
    }
    

    /**
     * Builds the holder with one bean per transition.
     * @return a converter bean.
     */
    public ForceTransitionHolder getForceTransitionHolder() {
        // One bean is created per sorted transition, and each bean refers back to the holder. When
        // there are no transitions the holder gets an empty list rather than null.
        final List<ForceTransitionBean>  transitionBeans = new ArrayList<ForceTransitionBean>();
        final ForceTransitionHolder result = new ForceTransitionHolder(this.staleRtEntity, this.timestamp, this.duration);
        for (final ActivitySetTransition activeTransition : this.transitions) {
            final String identifier = getTransitionID(activeTransition);
            final String description = getTransitionDescription(activeTransition);
            final String condition = getTransitionCondition(activeTransition);
            
            final ForceTransitionBean ftb = new ForceTransitionBean(identifier, description, condition, result, activeTransition);
            transitionBeans.add(ftb);
         }
        result.setTransitions(transitionBeans);
        return result;
    }
    
    /**
     * The first transition's parent is taken as the activity set for all transitions. An empty
     * list yields null, which is logged as "<null>".
     */
    private static ActivitySet getActivitySet(final List<ActivitySetTransition> transitions) {
        if (!transitions.isEmpty()) {
            return transitions.get(0).getParent();
        } else {
            return null;
        }
    }

    private static String getActivitySetName(final List<ActivitySetTransition> transitions) {
        final ActivitySet activitySet = getActivitySet(transitions);
        return ((activitySet != null) ? activitySet.getName() : "<null>");
    }
    
    /**
     * Sorts transitions by position on screen (x-y).
     *
     * @param activeTransitions list of active transitions
     * @return ordered active transitions
     */
    private static List<ActivitySetTransition> sortedList(final Set<ActivitySetTransition> activeTransitions) {

        // The caller's set is left untouched because only the copy is sorted.
        final List<ActivitySetTransition> list = new ArrayList<ActivitySetTransition>(activeTransitions);
        Collections.sort(list, ACTIVITY_SET_TRANSITION_COMPARATOR);

        return list;
    }

    /**
     * get ID for transition
     * @param ast a concrete transition
     * @return ID (if not empty) or name
     */
    private String getTransitionID(final ActivitySetTransition ast) {

        // The name is used when the ID is null or empty.
        String id = MESNamedUDAActivitySetTransition.getId(ast);
        if (!StringUtilsEx.isNotEmpty(id)) {
            // default value is the name of the transition.
            id = ast.getName();
        }
        return id;
    }

    /**
     * @param ast a concrete transition
     * @return MES Condition (EdCondition)
     */
    private String getTransitionCondition(final ActivitySetTransition ast) {

        return MESNamedUDAActivitySetTransition.getEdCondition(ast);
    }
    
    /**
     * @param ast a concrete transition
     * @return MES Description (EdDescription)
     */
    private String getTransitionDescription(final ActivitySetTransition ast) {

        // The description passes through toNotEmptyString before it is shown.
        return I18nMessageUtility.toNotEmptyString(MESNamedUDAActivitySetTransition.getEdDescription(ast));
    }

    /**
     * Compares transitions by the y, then x position of their bounds, then by their string form.
     */
    private static class ActivitySetTransitionComparator implements Comparator<ActivitySetTransition>, Serializable {

        private static final long serialVersionUID = 1L;

        @Override
        public int compare(final ActivitySetTransition first, final ActivitySetTransition second) {

            // Identical instances return 0 at once without reading their bounds.
            if (ObjectUtilsEx.isSame(first, second)) {
                return 0;
            }

            final Rectangle2D secondRect = first.getBounds();
            final Rectangle2D firstRect = second.getBounds();

            // The vertical position decides first, so smaller Y sorts earlier (top to bottom). X
            // breaks ties (left to right).
            int res = Double.compare(secondRect.getY(), firstRect.getY());

            if (res != 0) {
                return res;
            }

            res = Double.compare(secondRect.getX(), firstRect.getX());

            if (res != 0) {
                return res;
            }

            // The string form is the last tie-breaker so that transitions at the same position
            // still get a consistent order.
            return ObjectUtilsEx.compare(first.toString(), second.toString());
        }

    }
}

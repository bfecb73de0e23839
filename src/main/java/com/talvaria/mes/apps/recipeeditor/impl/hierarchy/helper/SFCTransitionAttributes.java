/*
 * Holds an immutable snapshot of an SFC transition: its name as the inherited identifier, its
 * condition as the expression, its description, and three flags stored as graph attributes under
 * the keys declared here. The static helpers read those attributes from a readable graph model and
 * write them through a graph builder. As a result, readAttributes and writeTransitionAttributes
 * form a round trip with the same keys and the same persistent encoding of the lock-freeze value.
 * Instances compare by the inherited data plus the three flags.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;

import java.util.Collection;
import java.util.Objects;

/**
 * Helper class which offers static methods to handle attributes (or properties) of an SFC transition and provides
 * access to them through an instance of this class
 */
public class SFCTransitionAttributes extends ExpressionWithDescriptionAndIdentifier {
	public static final String ATTRIBUTE_NAME_LOCKED = "locked";
	public static final String ATTRIBUTE_NAME_LOCK_FROZEN_LEVEL_AND_DEPTH = "lockFrozenLevelAndDepth";
	public static final String ATTRIBUTE_NAME_HAS_RESOLVED_REFERENCE = "hasResolvedReference";
    public static final String ATTRIBUTE_NAME_ORIGINAL_NAME = "originalName";

	/**
	 * Lists originalName as well, a key that readAttributes and writeTransitionAttributes neither
	 * read nor write.
	 */
	public static final Collection<String> NAMES_OF_TRANSITION_ATTRIBUTES_TO_COPY = CollectionUtility.createUnmodifiableListWithElements(
	        ATTRIBUTE_NAME_LOCKED,
            ATTRIBUTE_NAME_LOCK_FROZEN_LEVEL_AND_DEPTH,
            ATTRIBUTE_NAME_HAS_RESOLVED_REFERENCE,
            ATTRIBUTE_NAME_ORIGINAL_NAME
        );

    private final boolean locked;
    /**
     * A snapshot built by readAttributes holds null here exactly when isTransitionLockFrozen is
     * false for that transition.
     */
    private final LockFreezeLevelAndDepth lockFrozenLevelAndDepth;
    private final boolean hasResolvedReference;

    public SFCTransitionAttributes(String name, String condition, String description, boolean locked, LockFreezeLevelAndDepth lockFrozenLevelAndDepth, boolean hasResolvedReference) {
	    // The condition becomes the inherited expression and the name becomes the identifier. This
	    // is why getTransitionCondition returns getExpression and writeTransitionAttributes writes
	    // getIdentifier as the name.
	    super(condition, description, name);

        this.locked = locked;
        this.lockFrozenLevelAndDepth = lockFrozenLevelAndDepth;
	    this.hasResolvedReference = hasResolvedReference;
    }

	public SFCTransitionAttributes(ExpressionWithDescriptionAndIdentifier expressionWithDescription, boolean locked,
			LockFreezeLevelAndDepth lockedFrozenLevelAndDepth, boolean hasResolvedReference) {
		// Takes the expression and description from the given object and reuses its identifier as
		// the transition name.
		super(expressionWithDescription, expressionWithDescription.getIdentifier());

		this.locked = locked;
        this.lockFrozenLevelAndDepth = lockedFrozenLevelAndDepth;
        this.hasResolvedReference = hasResolvedReference;
    }

	public final String getTransitionCondition() {
    	return getExpression();
    }

	public String getLocalizedTransitionCondition() {
		return getLocalizedTransitionCondition(getTransitionCondition());
	}

	public static String getLocalizedTransitionCondition(String transitionCondition) {
    	// An empty condition is returned unchanged; any other gets a leading "=", so "a > 1" shows
    	// as "=a > 1", and a null condition yields "=null" through string concatenation.
    	return "".equals(transitionCondition) ? transitionCondition : ("=" + transitionCondition);
	}

	@Override
	public String getDisplayTextForGrid() {
		return getLocalizedTransitionCondition();
	}

	public final boolean isLocked() {
    	return locked;
    }

	public final LockFreezeLevelAndDepth getLockFrozenLevelAndDepth() {
    	return lockFrozenLevelAndDepth;
    }

	public final boolean hasResolvedReference() {
    	return hasResolvedReference;
    }


	@Override
	public int hashCode() {
		// The inherited hash stays correct because equals only adds conditions on top of
		// super.equals, so equal instances still hash alike.
		return super.hashCode();
	}


	@Override
	public boolean equals(Object otherObject) {
		if (!super.equals(otherObject)) {
			return false;
		}

		SFCTransitionAttributes otherTransitionAttributes = (SFCTransitionAttributes)otherObject;

		// The lock-freeze value may be null, so it is compared with Objects.equals rather than
		// directly.
		return locked == otherTransitionAttributes.locked
				&& Objects.equals(lockFrozenLevelAndDepth, otherTransitionAttributes.lockFrozenLevelAndDepth)
				&& hasResolvedReference == otherTransitionAttributes.hasResolvedReference;
	}


    public static boolean isTransitionLocked(ISFCReadableGraphModel graphModel, ISFCTransition transition) {
        // The stored attribute is converted with toBoolean, with false passed as the default
        // argument.
        return MesClassUtility.toBoolean(graphModel.getAttribute(transition, ATTRIBUTE_NAME_LOCKED), false);
    }

	public static boolean hasResolvedReference(ISFCReadableGraphModel graphModel, ISFCTransition transition) {
		return MesClassUtility.toBoolean(graphModel.getAttribute(transition, ATTRIBUTE_NAME_HAS_RESOLVED_REFERENCE), false);
	}

	public static LockFreezeLevelAndDepth getLockFreezeLevelAndDepth(ISFCReadableGraphModel graphModel, ISFCTransition transition) {
		// The value is stored as a Long persistent value and decoded by fromPersistentValue; a
		// stored value of another non-null type makes the cast throw ClassCastException.
		return LockFreezeLevelAndDepth.fromPersistentValue((Long)graphModel.getAttribute(transition, ATTRIBUTE_NAME_LOCK_FROZEN_LEVEL_AND_DEPTH));
	}

	public static void setLockFreezeLevelAndDepth(ISFCGraphBuilder graphBuilder, ISFCTransition transition, LockFreezeLevelAndDepth lockFreezeLevelAndDepth) {
		// Encodes with toPersistentValue, so the stored Long is what getLockFreezeLevelAndDepth
		// decodes on reading.
		graphBuilder.setAttribute(transition, ATTRIBUTE_NAME_LOCK_FROZEN_LEVEL_AND_DEPTH, LockFreezeLevelAndDepth.toPersistentValue(lockFreezeLevelAndDepth));
	}

	public static boolean isTransitionLockFrozen(ISFCReadableGraphModel graphModel, ISFCTransition transition) {
		// A transition counts as lock-frozen when its decoded lock-freeze value is non-null.
		return getLockFreezeLevelAndDepth(graphModel, transition) != null;
	}

	public static SFCTransitionAttributes readAttributes(ISFCReadableGraphModel graphModel, ISFCTransition transition) {
		// Each property is read separately from the graph model, and the three flags go through
		// the static helpers above so that reading shares their conversions.
		String transitionName = graphModel.getName(transition);
		String transitionCondition = graphModel.getTransitionCondition(transition);
		String transitionDescription = graphModel.getDescription(transition);
		boolean isTransitionLocked = isTransitionLocked(graphModel, transition);
		LockFreezeLevelAndDepth lockFreezeLevelAndDepth = getLockFreezeLevelAndDepth(graphModel, transition);
		boolean hasResolvedReference = hasResolvedReference(graphModel, transition);

		return new SFCTransitionAttributes(transitionName, transitionCondition, transitionDescription, isTransitionLocked,
				lockFreezeLevelAndDepth, hasResolvedReference);
	}

	public static void writeTransitionAttributes(SFCTransitionAttributes transitionAttributes, ISFCGraphBuilder graphBuilder, ISFCTransition transition) {
		// All six setters run inside one modification. The finally block always ends it, even when
		// a setter throws, so the builder is never left with an open modification.
		graphBuilder.beginModification();
		try {
			graphBuilder.setName(transition, transitionAttributes.getIdentifier());
			graphBuilder.setTransitionCondition(transition, transitionAttributes.getExpression());
			graphBuilder.setDescription(transition, transitionAttributes.getDescription());
			// Stored as a boolean value, which isTransitionLocked converts back through toBoolean
			// on reading.
			graphBuilder.setAttribute(transition, ATTRIBUTE_NAME_LOCKED, transitionAttributes.isLocked());
			setLockFreezeLevelAndDepth(graphBuilder, transition, transitionAttributes.getLockFrozenLevelAndDepth());
			graphBuilder.setAttribute(transition, ATTRIBUTE_NAME_HAS_RESOLVED_REFERENCE, transitionAttributes.hasResolvedReference());
		} finally {
			graphBuilder.endModification(true);
		}
	}
}

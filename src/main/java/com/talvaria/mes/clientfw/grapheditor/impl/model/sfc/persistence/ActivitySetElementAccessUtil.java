/*
 * Reads and writes layout data on activity-set elements, each of which must be a step or a
 * transition. Bounds and location go through the element's own methods. The editor center, and the
 * ID and center Y of the branching points above and below, are stored as named UDA values through
 * the step or transition helper. Every accessor repeats the same type dispatch and throws a
 * RuntimeException naming the class for any other subtype. The position-taking methods route to
 * the Above or Below variants. Presence of a branching point is judged by its ID alone, while its
 * center Y is read separately and throws when absent.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetTransition;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

public final class ActivitySetElementAccessUtil {

	/**
	 * Selects which of the two stored branching-point slots a position-taking call refers to: the
	 * one above the element or the one below it.
	 */
	public static enum BranchingPointPosition {
		ABOVE, BELOW
	}
	
	// Private standard constructor to realize static util class
	private ActivitySetElementAccessUtil() {}
	
	/**
	 * A null element fails both instanceof tests and then throws NullPointerException from
	 * getClass in the else branch, not the RuntimeException.
	 */
	public static Rectangle getBounds(ActivitySetElement activitySetElement) {
		if (activitySetElement instanceof ActivitySetStep) {
			return ((ActivitySetStep) activitySetElement).getBounds();
		} else if (activitySetElement instanceof ActivitySetTransition) {
			return ((ActivitySetTransition) activitySetElement).getBounds();
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
	}
	
	/**
	 * Only the size of the bounds is kept; the location is dropped.
	 */
	public static Dimension getSize(ActivitySetElement activitySetElement) {
		return getBounds(activitySetElement).getSize();
	}
	
	public static void setLocation(ActivitySetElement activitySetElement, Point location) {
		int x = location.x;
		int y = location.y;
		
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			activitySetStep.setLocation(x, y);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			activitySetTransition.setLocation(x, y);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
	}
	
	/**
	 * Both coordinates are narrowed from double to float before storing, so a later getCenter
	 * returns the float-rounded values.
	 */
	public static void setCenter(ActivitySetElement activitySetElement, Point2D center) {
		float centerX = (float) center.getX();
		float centerY = (float) center.getY();
		
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			MESNamedUDAActivitySetStep.setEdCenterX(activitySetStep, centerX);				
			MESNamedUDAActivitySetStep.setEdCenterY(activitySetStep, centerY);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			MESNamedUDAActivitySetTransition.setEdCenterX(activitySetTransition, centerX);				
			MESNamedUDAActivitySetTransition.setEdCenterY(activitySetTransition, centerY);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
	}
		
	public static Point2D getCenter(ActivitySetElement activitySetElement) {
		Float centerX = null;
		Float centerY = null;
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			centerX = MESNamedUDAActivitySetStep.getEdCenterX(activitySetStep);				
			centerY = MESNamedUDAActivitySetStep.getEdCenterY(activitySetStep);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			centerX = MESNamedUDAActivitySetTransition.getEdCenterX(activitySetTransition);				
			centerY = MESNamedUDAActivitySetTransition.getEdCenterY(activitySetTransition);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
		
		// If either stored coordinate is missing, both are replaced from the bounds, so a stored
		// value is never paired with a computed one. For example, bounds at (10, 20) sized 100 by
		// 40 give the center (60.0, 40.0).
		if (centerX == null || centerY == null) {
			Rectangle bounds = getBounds(activitySetElement);
			centerX = (float) bounds.getCenterX();
			centerY = (float) bounds.getCenterY();
		}
		
		return new Point2DImmutable(centerX, centerY);
	}

	public static boolean hasBranchingPoint(ActivitySetElement activitySetElement, BranchingPointPosition position) {
		// A null position makes the enum switch throw NullPointerException; with only ABOVE and
		// BELOW defined, the default branch is not reached.
		switch (position) {
		case ABOVE:
			return hasBranchingPointAbove(activitySetElement);
		case BELOW:
			return hasBranchingPointBelow(activitySetElement);
		default:
			throw new IllegalArgumentException("Unknown branching point position");
		}
	}

	public static int getIdOfBranchingPoint(ActivitySetElement activitySetElement, BranchingPointPosition position) {
		switch (position) {
		case ABOVE:
			return getIdOfBranchingPointAbove(activitySetElement);
		case BELOW:
			return getIdOfBranchingPointBelow(activitySetElement);
		default:
			throw new IllegalArgumentException("Unknown branching point position");
		}
	}

	public static double getCenterYOfBranchingPoint(ActivitySetElement activitySetElement, BranchingPointPosition position) {
		switch (position) {
		case ABOVE:
			return getCenterYOfBranchingPointAbove(activitySetElement);
		case BELOW:
			return getCenterYOfBranchingPointBelow(activitySetElement);
		default:
			throw new IllegalArgumentException("Unknown branching point position");
		}
	}

	/**
	 * True exactly when the stored ID above is non-null; the stored center Y is not consulted.
	 */
	public static boolean hasBranchingPointAbove(ActivitySetElement activitySetElement) {
		return getIdOfBranchingPointAboveInternal(activitySetElement) != null;
	}
	
	/**
	 * The stored Long is narrowed with intValue, which keeps the low 32 bits. The setter stores an
	 * int widened to long, so a value written there reads back unchanged. Check
	 * hasBranchingPointAbove first to avoid the exception.
	 */
	public static int getIdOfBranchingPointAbove(ActivitySetElement activitySetElement) {
		Long value = getIdOfBranchingPointAboveInternal(activitySetElement);
		if (value == null) {
			throw new RuntimeException("no branching point above");
		}
		return value.intValue();
	}
	
	/**
	 * Returns the raw stored value so the has and get methods share one lookup; null means no
	 * branching point above.
	 */
	private static Long getIdOfBranchingPointAboveInternal(ActivitySetElement activitySetElement) {
		Long value = null;
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			value = MESNamedUDAActivitySetStep.getEdBranchPntAboveId(activitySetStep);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			value = MESNamedUDAActivitySetTransition.getEdBranchPntAboveId(activitySetTransition);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
		return value;
	}

	/**
	 * Presence is not checked through the ID here, so an element whose ID is set but whose center
	 * Y is null still throws.
	 */
	public static double getCenterYOfBranchingPointAbove(ActivitySetElement activitySetElement) {
		Float value = null;
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			value = MESNamedUDAActivitySetStep.getEdBranchPntAboveCenterY(activitySetStep);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			value = MESNamedUDAActivitySetTransition.getEdBranchPntAboveCenterY(activitySetTransition);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}

		if (value == null) {
			throw new RuntimeException("no branching point above");
		}
		return value.doubleValue();
	}
	
	/**
	 * The int is widened to long; getIdOfBranchingPointAbove narrows it back to the same int.
	 */
	public static void setIdOfBranchingPointAbove(ActivitySetElement activitySetElement, int value) {
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			MESNamedUDAActivitySetStep.setEdBranchPntAboveId(activitySetStep, (long) value);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			MESNamedUDAActivitySetTransition.setEdBranchPntAboveId(activitySetTransition, (long) value);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
	}

	/**
	 * As in setCenter, the double is narrowed to float, so getCenterYOfBranchingPointAbove returns
	 * the float-rounded value.
	 */
	public static void setCenterYOfBranchingPointAbove(ActivitySetElement activitySetElement, double value) {
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			MESNamedUDAActivitySetStep.setEdBranchPntAboveCenterY(activitySetStep, (float)value);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			MESNamedUDAActivitySetTransition.setEdBranchPntAboveCenterY(activitySetTransition, (float)value);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
	}
	
// Branch below
	public static void setIdOfBranchingPointBelow(ActivitySetElement activitySetElement, int value) {
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			MESNamedUDAActivitySetStep.setEdBranchPntBelowId(activitySetStep, (long) value);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			MESNamedUDAActivitySetTransition.setEdBranchPntBelowId(activitySetTransition, (long) value);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
	}

	public static void setCenterYOfBranchingPointBelow(ActivitySetElement activitySetElement, double value) {
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			MESNamedUDAActivitySetStep.setEdBranchPntBelowCenterY(activitySetStep, (float)value);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			MESNamedUDAActivitySetTransition.setEdBranchPntBelowCenterY(activitySetTransition, (float)value);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
	}

	/**
	 * As above, only the stored Below ID decides presence.
	 */
	public static boolean hasBranchingPointBelow(ActivitySetElement activitySetElement) {
		return getIdOfBranchingPointBelowInternal(activitySetElement) != null;
	}
	
	/**
	 * Narrows the same way as getIdOfBranchingPointAbove and throws when no ID below is stored.
	 */
	public static int getIdOfBranchingPointBelow(ActivitySetElement activitySetElement) {
		Long value = getIdOfBranchingPointBelowInternal(activitySetElement);
		if (value == null) {
			throw new RuntimeException("no branching point below");
		}
		return value.intValue();
	}
	
	private static Long getIdOfBranchingPointBelowInternal(ActivitySetElement activitySetElement) {
		Long value = null;
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			value = MESNamedUDAActivitySetStep.getEdBranchPntBelowId(activitySetStep);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			value = MESNamedUDAActivitySetTransition.getEdBranchPntBelowId(activitySetTransition);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}
		return value;
	}

	/**
	 * Throws on a null center Y even when an ID below is stored, since presence is not checked
	 * here.
	 */
	public static double getCenterYOfBranchingPointBelow(ActivitySetElement activitySetElement) {
		Float value = null;
		if (activitySetElement instanceof ActivitySetStep) {
			ActivitySetStep activitySetStep = (ActivitySetStep) activitySetElement;
			value = MESNamedUDAActivitySetStep.getEdBranchPntBelowCenterY(activitySetStep);				
		}
		else if (activitySetElement instanceof ActivitySetTransition) {
			ActivitySetTransition activitySetTransition = (ActivitySetTransition) activitySetElement;
			value = MESNamedUDAActivitySetTransition.getEdBranchPntBelowCenterY(activitySetTransition);				
		} else {
			throw new RuntimeException("Unknown type of ActivitySetElement: " + activitySetElement.getClass().getName());
		}

		if (value == null) {
			throw new RuntimeException("no branching point below");
		}
		return value.doubleValue();
	}

	
}

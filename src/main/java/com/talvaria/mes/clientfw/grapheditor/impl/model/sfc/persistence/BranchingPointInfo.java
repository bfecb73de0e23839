/*
 * Holds the persistent id and vertical center of one branching point, as read from an activity set
 * element at a given position. The factory yields null when the element has no branching point
 * there. Applying the stored center to a live branching point changes only its vertical placement.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySetElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEditableGraphModel;

import java.awt.geom.Rectangle2D;

public class BranchingPointInfo {

	/**
	 * Returns null when hasBranchingPoint is false for this position, so callers must handle a
	 * missing point. Otherwise the id and center Y are read only after that check has passed.
	 */
	public static BranchingPointInfo createInfoForBranchingPoint(ActivitySetElement activitySetElement,
			ActivitySetElementAccessUtil.BranchingPointPosition position) {
		if (ActivitySetElementAccessUtil.hasBranchingPoint(activitySetElement, position)) {

			int id = ActivitySetElementAccessUtil.getIdOfBranchingPoint(activitySetElement, position);

			double y = ActivitySetElementAccessUtil.getCenterYOfBranchingPoint(activitySetElement, position);

			return new BranchingPointInfo(id, y);
		}
		return null;
	}

	private final int id;
	private final double centerY;

	public BranchingPointInfo(int theId, double theCenterY) {
		id = theId;
		centerY = theCenterY;
	}

	public int getId() {
		return id;
	}

	public double getCenterY() {
		return centerY;
	}

	public void restoreAttributesOfBranchingPoint(ISFCBranchingPoint branchingPoint, ISFCEditableGraphModel graphModel) {

		Rectangle2D bounds = graphModel.getBounds(branchingPoint);

		// Keeps the current center X and substitutes the stored center Y. For example, bounds
		// centered at (40, 10) with a stored centerY of 25 would be centered at (40, 25), with
		// width and height unchanged.
		graphModel.setBounds(branchingPoint, Rectangle2DImmutable.translateCenter(bounds, bounds.getCenterX(), getCenterY()));
	}

}

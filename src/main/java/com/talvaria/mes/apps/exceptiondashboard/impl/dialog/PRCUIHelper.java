/*
 * Finds the nearest Frame by walking up from a component through its parents, including the
 * component itself, and returns null if there is none.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.dialog;

import java.awt.Component;
import java.awt.Frame;

public class PRCUIHelper {
	public static Frame getEnclosingFrame(Component child) {
		Frame lParent = null;
		while (child != null) {
			if (child instanceof Frame) {
				lParent = (Frame) child;
				break;
			}

			child = child.getParent();
		}

		return lParent;
	}

}

// Stand-in for com.datasweep.plantops.swing.RoundBorder (host platform client API, not served): a rounded LineBorder, only the members the project calls.
package com.datasweep.plantops.swing;

import java.awt.Color;

import javax.swing.border.LineBorder;

public class RoundBorder extends LineBorder {
	private static final long serialVersionUID = 1L;

	public RoundBorder(int size, Color color) {
		super(color, size, true);
	}
}

// Stand-in for com.datasweep.compatibility.ui.PictureBox (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import javax.swing.ImageIcon;

public class PictureBox extends CControl {
	private static final long serialVersionUID = 1L;

	private ImageIcon image;

	public void setImage(ImageIcon image) {
		this.image = image;
	}
}

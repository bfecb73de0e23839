// Stand-in for com.datasweep.compatibility.ui.PictureBox (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import javax.swing.ImageIcon;

public class PictureBox extends CControl {
	private static final long serialVersionUID = 1L;

	private ImageIcon image;

	public void setImage(ImageIcon image) {
		this.image = image;
	}

	private int sizeMode;
	private com.datasweep.plantops.swing.ImageHolder imageHolder;

	public void setSizeMode(int sizeMode) {
		this.sizeMode = sizeMode;
	}

	public void setImageHolder(com.datasweep.plantops.swing.ImageHolder imageHolder) {
		this.imageHolder = imageHolder;
	}

	public com.datasweep.plantops.swing.ImageHolder getImageHolder() {
		return imageHolder;
	}
}

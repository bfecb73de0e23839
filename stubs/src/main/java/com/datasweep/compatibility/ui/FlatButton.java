// Stand-in for com.datasweep.compatibility.ui.FlatButton (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class FlatButton extends FlatBase {
	private static final long serialVersionUID = 1L;

	public boolean getEnabled() {
		return isEnabled();
	}

	public void performClick() {
	}

	private javax.swing.ImageIcon image;
	private com.datasweep.plantops.swing.ImageHolder imageHolder;
	private java.awt.Color rolloverColor;

	public void setImage(javax.swing.ImageIcon image) {
		this.image = image;
	}

	public void setImageHolder(com.datasweep.plantops.swing.ImageHolder imageHolder) {
		this.imageHolder = imageHolder;
	}

	public com.datasweep.plantops.swing.ImageHolder getImageHolder() {
		return imageHolder;
	}

	public java.awt.Color getRolloverColor() {
		return rolloverColor;
	}

	public void setRolloverColor(java.awt.Color rolloverColor) {
		this.rolloverColor = rolloverColor;
	}
}

/*
 * Declares the calls a slide pane worker makes to change sliding state, visibility, divider and
 * button bar.
 */
package com.talvaria.mes.clientfw.pec.ifc.concurrent;

public interface ISlidePaneWorkerCallback
{
	public void setSliding(boolean value);
	public void setVisible(boolean value);
	public void setDividerVisible(boolean value);
	public void showButtonBarAndDeviderPanel();
	public void toggleButtonBar(boolean visible);

}

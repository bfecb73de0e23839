package com.talvaria.mes.clientfw.commons.ifc.browser;

/**
 * An interface similar to {@link IWebBrowser} that makes a control reusing that interfaces.
 */
public interface IWebBrowserControl extends IWebBrowser {

	/*
	 * Note that this interface duplicates some operations of the control.
	 */
	
	/**
	 * Gives the focus to the control.
	 * 
	 * @return whether the focus was set.
	 */
	public boolean focus();
	
	/**
	 * Sets the name of the control.
	 * 
	 * @param name the name.
	 */
	public void setName(String name);
	
	/**
	 * Sets the docking of the control.
	 * 
	 * @param dock the docking.
	 */
	public void setDock(int dock);
	
	/** 
	 * Shows or hides the control.
	 * 
	 * @param visible whether the control is visible.
	 */
	public void setVisible(boolean visible);
	
	/**
	 * Gets the width of the control.
	 * 
	 * @return the width.
	 */
	public int getWidth();
	
	/**
	 * Gets the height of the control.
	 * 
	 * @return the height.
	 */
	public int getHeight();	
}

package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * Interface for objects belonging to a site
 */
public interface ISiteObject
{
	/**
	 * Name of the site_num column
	 */
	String COL_NAME_SITE_NUM = "site_num";
	
	/**
	 * Sets the site number the object belongs to
	 * 
	 * @param inSiteNum Site number to set
	 */
	void setSiteNum(long inSiteNum);
	
	/**
	 * @return The site number of the object
	 */
	long getSiteNum();
}

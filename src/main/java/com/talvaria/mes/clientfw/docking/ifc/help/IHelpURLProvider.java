package com.talvaria.mes.clientfw.docking.ifc.help;

/** Interface for providers of help URLs, see {@link MESHelpUtil#createHelpActionListener(IHelpURLProvider)} */
public interface IHelpURLProvider {

	/**
	 * Supplies the URL that help actions open for this provider.
	 */
	public String getHelpURL();
}

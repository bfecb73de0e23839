package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.awt.Component;

/**
 * Singleton obtained through SingletonProviderRecipeDesigner. The typed getters return null when
 * the focused file is of another kind.
 */
public interface IWorkAreaFocusManager extends ObjectFactory.ISingleton {

	/**
	 * @return the currently focused component in the work area
	 */
	public Component getFocusedComponentInWorkArea();

	/**
	 * @return the currently focused file
	 */
	public IRecipeDesignerFile getFocusedFile();
	
	/**
	 * @return the currently focused file as an S88 file
	 */
	public IS88File getFocusedS88File();
	
	/**
	 * @return the currently focused file as a bulk change file
	 */
	public IBulkChangeFile getFocusedBulkChangeFile();

}

package com.talvaria.mes.apps.recipeeditor.ifc.frame;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImageSupport;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;

import javax.swing.ImageIcon;

/**
 * Abstract super class to derive editor resource classes from
 * By default, configuration keys, messages and images will be loaded from the passed key prefix and messages from the default message key pack.
 */
public abstract class AbstractSFCEditorResources extends MESAbstractEditorResources {

	private static final String CONFIG_PREFIX_UI = "Form/RecipeDesigner/" ;
	/**
	 * Resolved once when the class is initialized, so every editor resource shares this image
	 * support. A different instance registered later is not picked up.
	 */
	private static IImageSupport imgSupport = SingletonProviderRecipeDesigner.getImageSupport() ;

	/**
	 * Constructor for default client type
	 */
	protected AbstractSFCEditorResources() {
		// Default client type and the RecipeDesigner configuration prefix.
		this(PharmaSuiteClientType.RECIPE_DESIGNER, CONFIG_PREFIX_UI);
	}

	/**
	 * Constructor
	 * @param pharmaSuiteClientType The client type
	 * @param configPrefixUI  The prefix when loading the configuration key
	 */
	protected AbstractSFCEditorResources(PharmaSuiteClientType pharmaSuiteClientType, String configPrefixUI) {
		super(SFCEditorMessages.getInstance(), configPrefixUI, pharmaSuiteClientType);
	}

	/**
	 * Returns the prefix for editor associated recipe element codes
	 * @return The prefix
	 */
	public String getEditorPrefix() {
		// Fixed for the base class; subclasses override it to use another prefix.
		return "red_";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ImageIcon getImageIcon(String key, boolean mustExist) {
		// Key and mustExist are forwarded unchanged to the shared image support.
		return imgSupport.getImage(key, mustExist);
	}
}

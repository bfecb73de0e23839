/*
 * Provides the master data editor's resource lookups through one shared instance, built with the
 * editor's message pack, the Form/MasterDataEditor/ configuration prefix and the data manager
 * client type. The static getImage overloads forward to that instance. Its overridden two-argument
 * image lookup goes to MDTImageSupport, which strips a file extension and adds the mdt_ prefix.
 */
package com.talvaria.mes.apps.masterdata.ifc.frame.editor;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;

import javax.swing.ImageIcon;

/**
 * Resources for building the MDT editor. Focus on localized text- and icon resources
 * Workhorse methods available as static methods for convenience
 * 
 */
public class MDTEditorResources extends MESAbstractEditorResources
{
	public static final String CONFIG_PREFIX_UI = "Form/MasterDataEditor/";
	/**
	 * Created during class initialization, so the static getImage methods work without any setup
	 * call.
	 */
	private static final MESAbstractEditorResources INSTANCE = new MDTEditorResources();
	
	/**
	 * Use {@link MDTEditorResources#getInstance()} instead.
	 */
	private MDTEditorResources()
	{
		super(MDTEditorMessages.getInstance(), CONFIG_PREFIX_UI, PharmaSuiteClientType.DATA_MANAGER);
	}
	
	public static MESAbstractEditorResources getInstance()
	{
		return INSTANCE;
	}
	
	public String getEditorPrefix()
	{
		return MDTImageSupport.MASTER_DATA_PREFIX;
	}
	
	@Override
	public ImageIcon getImageIcon(String imageName, boolean mustExist)
	{
		// For example, "icon.png" splits into "icon" and "png", so the lookup name becomes
		// "mdt_icon".
		return MDTImageSupport.getImage(imageName, mustExist);
	}
	
	public static ImageIcon getImage(final String imageName)
	{
		return INSTANCE.getImageIcon(imageName);
	}
	
	public static ImageIcon getImage(final String imageName, final boolean mustExist)
	{
		return INSTANCE.getImageIcon(imageName, mustExist);
	}
	
	public static ImageIcon getImage(final String imageName, final int width, final int height)
	{
		return INSTANCE.getScaledImageIcon(imageName, width, height);
	}
	
	public static ImageIcon getImage(final String imageName, final int width, final int height, final boolean mustExist)
	{
		return INSTANCE.getScaledImageIcon(imageName, width, height, mustExist);
	}
	
	public static ImageIcon getImage(ImageIcon iconImage, final int width, final int height)
	{
		// Scales an icon the caller has already loaded, with no lookup by name.
		return getScaledImageIcon(iconImage, width, height);
	}
}

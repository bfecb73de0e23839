/*
 * Supplies editor resources for the production execution viewer client type. The base class is
 * built with that client type and a form configuration prefix, the editor prefix comes from the
 * viewer perspective, and image lookup first tries a perspective-specific path before deferring to
 * the inherited lookup.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.AbstractSFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ImageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import javax.swing.ImageIcon;

/**
 * Resources for Production Execution Viewer.
 */
public class SFCControlRecipeEditorResources extends AbstractSFCEditorResources {

	/**
	 * Passed to the base class together with the client type; the trailing slash is part of the
	 * prefix.
	 */
	private static final String CONFIG_PREFIX_UI = "Form/ProductionExecutionViewer/";

	public SFCControlRecipeEditorResources() {
		super( PharmaSuiteClientType.PRODUCTION_EXECUTION_VIEWER, CONFIG_PREFIX_UI );
	}

	@Override
	public String getEditorPrefix() {
		return RDPerspectiveTraits.getEditorPrefix( RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE );
	}

	@Override
	public ImageIcon getImageIcon( String imageName, boolean mustExist ) {
		// The image name is resolved through ImageUtility and appended to the viewer perspective's
		// image prefix. The lookup passes false whatever the caller asked for, so a missing
		// perspective image gives null here. The caller's mustExist flag is only forwarded to the
		// inherited lookup, which runs when this attempt returns null.
		String imagePrefix = RDPerspectiveTraits.getImagePrefix( RDPerspective.PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE );
		String imagePath = imagePrefix + ImageUtility.getRealImageName( imageName );
		ImageIcon image = PCContext.getFunctions().getImage( imagePath, false );
		if( image != null ) return image;
		return super.getImageIcon( imageName, mustExist );
	}
}

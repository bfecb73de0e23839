/*
 * Base for recipe designer copy-to-clipboard dialogs. It hands the designer's shared dialog
 * support to the framework base class and resolves message ids through the SFC editor message
 * catalog.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.dialog.AbstractCopyToClipboardDialog;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;

/**
 * Adds translation for dialog texts.
 */
public abstract class RDAbstractCopyToClipboardDialog extends AbstractCopyToClipboardDialog implements IDestructible
{

	private static final long serialVersionUID = 1L;

	public RDAbstractCopyToClipboardDialog( Component parent, String dialogWindowKey )
	{
		super( parent, SingletonProviderRecipeDesigner.getDialogSupport(), dialogWindowKey );
	}

	/**
	 * Forwards the id and any arguments unchanged to SFCEditorMessages; the findings dialog uses
	 * it for its title.
	 */
	protected String getLocalizedMessage( String msgID, Object... args )
	{
		return SFCEditorMessages.getMessage( msgID, args );
	}
}

/*
 * Presents a findings container as HTML in a scrollable text pane with copy-to-clipboard support.
 * Callers go through the static show method, which builds the dialog and displays it. display sets
 * the localized title before the base display runs, and createContentPanel asks the container for
 * its HTML. destruct clears the container and drops both references, and the help link is resolved
 * per perspective.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.talvaria.mes.apps.commons.ifc.dialogs.TextPaneWithClipboardSupport;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog for showing found RecipeStructureFinding objects.
 */
public class DisplayFindingsListDialog extends RDAbstractCopyToClipboardDialog implements IHelpURLProvider
{
	private static final long serialVersionUID = 1L;
	private static final String HELP_MSG_ID = "FindingsList_Dialog";

	private static final String WINDOW_KEY = "findingsListDialog";
	private static final Dimension PREFERRED_SIZE = new Dimension( 800, 300 );

	private TextPaneWithClipboardSupport findingsTextComponent;
	/**
	 * Excluded from serialization. The dialog treats this container as its own after construction:
	 * destruct empties it, so a caller must not rely on its contents once the dialog is
	 * destructed.
	 */
	private transient IRecipeStructureFindingContainer findingsToShow;

	public static void show( Component parent, IRecipeStructureFindingContainer findingsList )
	{
		new DisplayFindingsListDialog( parent, findingsList ).display();
	}

	/**
	 * Private, so instances come only from show, which displays them immediately.
	 */
	private DisplayFindingsListDialog( Component parent, IRecipeStructureFindingContainer findingsList )
	{
		super( parent, WINDOW_KEY );
		setPreferredSize( PREFERRED_SIZE );

		findingsToShow = findingsList;
	}

	@Override
	public JComponent createContentPanel()
	{
		final JPanel panel = new JPanel( new BorderLayout( 6, 6 ) );

		findingsTextComponent = new TextPaneWithClipboardSupport();
		findingsTextComponent.setName( "RecipeStructureFindingsTextArea" );

		// set findings text
		final String html = buildHtmlString();
		findingsTextComponent.setText( html );

		panel.add( new JScrollPane( findingsTextComponent ), BorderLayout.CENTER );
		return panel;
	}

	/**
	 * @return the HTML representation of the findings to show
	 */
	private String buildHtmlString()
	{
		// Delegates entirely to the container. The field is null after destruct, so building the
		// panel after that would throw NullPointerException.
		return findingsToShow.buildHtmlString();
	}

	@Override
	protected void copyContentToClipboard()
	{
		findingsTextComponent.copyTextToClipboard();
	}

	@Override
	public void display()
	{
		// The title is set on every display call, before the base display runs.
		setTitle( getLocalizedMessage( "RecipeStructureFindingsDialog_Title" ) );
		super.display();
	}

	@Override
	public synchronized void destruct()
	{
		if( wasDestructed() ) return;
		// remove references
		findingsTextComponent = null;
		// The field holds the caller's own container, so clearing it empties it for the caller as
		// well.
		findingsToShow.clear();
		findingsToShow = null;
		super.destruct();
	}

	// ------------------
	//       IHelpURLProvider
	// ------------------

	@Override
	public String getHelpURL()
	{
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId( this, HELP_MSG_ID );
	}
}

/*
 * Shows a fixed text, given at construction, in a scrollable text area inside a copy-to-clipboard
 * dialog, and copies that text on request. destruct drops the text area reference before running
 * the base teardown.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.talvaria.mes.apps.commons.ifc.dialogs.TextAreaWithClipboardSupport;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A dialog that presents static content to the user and offers a functionality to copy that content to the clipboard.
 */
public class CopyToClipboardDialogWithStaticContent extends RDAbstractCopyToClipboardDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Created only in createContentPanel, so copyContentToClipboard relies on that having run
	 * first. It is null again after destruct.
	 */
	private TextAreaWithClipboardSupport contentTextArea;
	private final String contentText;

	public CopyToClipboardDialogWithStaticContent( Component parent, String windowKey, String title, String content ) {
		super( parent, windowKey );
		setTitle( title );
		this.contentText = content;
	}

	@Override
	public JComponent createContentPanel() {
		JPanel panel = new JPanel( new BorderLayout( 5, 5 ) );
		contentTextArea = new TextAreaWithClipboardSupport();
		contentTextArea.setTextAndUpdateRows( contentText );
		contentTextArea.setName( "errorTextArea" );

		panel.add( new JScrollPane( contentTextArea ), BorderLayout.CENTER );

		return panel;
	}

	@Override
	protected void copyContentToClipboard() {
		contentTextArea.copyTextToClipboard();
	}

	@Override
	public synchronized void destruct() {
		// Makes a repeated destruct a no-op, so the base teardown runs at most once.
		if( wasDestructed() ) return;
		// remove references
		contentTextArea = null;

		super.destruct();
	}
}

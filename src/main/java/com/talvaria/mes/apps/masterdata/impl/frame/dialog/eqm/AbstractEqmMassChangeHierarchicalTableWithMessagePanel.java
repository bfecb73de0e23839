/*
 * Adds a read-only message area under the mass-change result table and keeps it in step with the
 * table's selection. A subclass calls addMessagePanel to build the pane and register a selection
 * listener. Each settled selection change then calls the subclass's displayMessage, which writes
 * into messageEditorPane. destruct removes that listener and empties the panel, and it may be
 * called more than once.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ContextMenuUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class AbstractEqmMassChangeHierarchicalTableWithMessagePanel extends EqmMassChangeHierarchicalTablePanel implements IDestructible 
{
	private static final long serialVersionUID = -4331625690840738712L;

	/** The selection changed listener. */
	private transient ListSelectionListener selectionChangedListener = new SelectionChangedListener();

	/**
	 * Null until addMessagePanel runs; the listener that triggers displayMessage is registered
	 * only after this is set.
	 */
	protected transient JEditorPane messageEditorPane;

	/**
	 * Becomes true only at the end of destruct, which turns later destruct calls into no-ops.
	 */
	private boolean wasDestructed;

	public AbstractEqmMassChangeHierarchicalTableWithMessagePanel(String thePanelName, List<IEqmMassChangeResult.IBaseSingleChangeResult> theMassChangeResults, String theDialogResizerHelpTopicId)
	{
		super(thePanelName, theMassChangeResults, theDialogResizerHelpTopicId);
	}

	/**
	 * Expects massChangeAffectedEntityTable to be set already, because its selection model is read
	 * at the end. Width and height become both the preferred and the maximum size of the scroll
	 * pane: for example, 400 and 150 give a 400x150 pane that layouts honouring maximum size will
	 * not stretch.
	 */
	protected void addMessagePanel(int theWidth, int theHeight, boolean isHtmlSupported, String theEditorTitleLabelMessageKey)
	{
		JPanel editorPanel = new JPanel(new BorderLayout());
		editorPanel.setBorder(BorderUtility.createEmptyBorder(6, 0, 0, 0));
		MessageEditorPane mEditorPane = new MessageEditorPane();
		messageEditorPane = mEditorPane;
		// The name is built from the panel name: a panel named Results yields
		// Results_MessageEditorPane.
		messageEditorPane.setName(panelName + "_MessageEditorPane");
		if (isHtmlSupported)
		{
			// Without this the pane keeps JEditorPane's plain-text default and shows HTML tags
			// literally.
			messageEditorPane.setContentType("text/html");
		}
		JScrollPane scrollPane = new JScrollPane(messageEditorPane);
		scrollPane.setBorder(BorderUtility.createGroupBorder(MDTEditorMessages.getMessage(theEditorTitleLabelMessageKey)));
		scrollPane.setPreferredSize(new Dimension(theWidth, theHeight));
		scrollPane.setMaximumSize(new Dimension(theWidth, theHeight));
		GUIHelper.scrollToTop(scrollPane);
		editorPanel.add(scrollPane, BorderLayout.CENTER);
		add(editorPanel, BorderLayout.SOUTH);

		// A table without a selection model gets no listener, so selection never triggers
		// displayMessage.
		if (massChangeAffectedEntityTable.getSelectionModel() != null)
		{
			massChangeAffectedEntityTable.getSelectionModel().addListSelectionListener(selectionChangedListener);
		}
	}
	
	@Override
	public void destruct()
	{
		// This guard makes repeated calls harmless.
		if (wasDestructed())
		{
			return;
		}
		ListSelectionModel selectionModel = massChangeAffectedEntityTable.getSelectionModel();
		if (selectionModel != null)
		{
			// Unregistering removes the table's reference to this panel's listener, so selection
			// changes no longer reach displayMessage after teardown.
			selectionModel.removeListSelectionListener(selectionChangedListener);
			selectionChangedListener = null;
		}
		this.removeAll();
		wasDestructed = true;
	}

	@Override
	public boolean wasDestructed()
	{
		return wasDestructed;
	}

	protected abstract void displayMessage();

	/**
	 * Read-only editor pane that displays messages.
	 */
	protected static class MessageEditorPane extends JEditorPane
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Constructs the instance.
		 * 
		 */
		public MessageEditorPane()
		{
			// Not editable, but focusable, so the user can select the text without changing it.
			setEditable(false);
			setRequestFocusEnabled(true);
			setFocusable(true);
			ContextMenuUtility.addContextMenu(this);
		}
	}

	/**
	 * Updates the displayed message once the table selection has settled.
	 */
	private final class SelectionChangedListener implements ListSelectionListener
	{
		/**
		 * Value changed.
		 * 
		 * @param theEvent
		 *            the selection event
		 */
		@Override
		public void valueChanged(final ListSelectionEvent theEvent)
		{
			// A drag across several rows fires events with valueIsAdjusting true. Only the final
			// event, where it is false, reaches displayMessage, so the message updates once per
			// gesture.
			if (!theEvent.getValueIsAdjusting())
			{
				displayMessage();
			}
		}
	}
}

/*
 * Hosts a cell editor popup panel inside a dialog that owns a JIDE docking manager. initComponents
 * rebuilds the content pane and creates the docking manager over either the standard pane's
 * content panel or an empty panel, depending on buttonPanelBelowDock. It then adds the real
 * content or the whole standard pane to the workspace. A window listener requests focus for the
 * initial focused component whenever the window is activated. destruct disposes the dialog and the
 * docking manager, and the nulled docking manager is what marks the instance as destructed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableHolder;
import com.jidesoft.docking.DockingManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Internal implementation for showing popup panel in Dialog with docking manager.
 */
@SuppressFBWarnings( value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages" )
public class DockableHolderPopupPanelDialog extends PopupPanelDialog implements DockableHolder, IDestructible
{
	private static final long serialVersionUID = 1L;

	private DockingManager dockingManager;
	/**
	 * Selects the layout in both initComponents and createContentPanel. When true, the standard
	 * pane fills the content pane, the docking manager is built over its content panel, and the
	 * base content goes into the workspace.
	 */
	private boolean buttonPanelBelowDock = false;
	/**
	 * Kept so that setInitFocusedComponent can unregister the previous listener before adding a
	 * new one.
	 */
	private WindowListener focusRequestWindowListener;

	public DockableHolderPopupPanelDialog( final Dialog dialog, final String title, final boolean modal, final MESCellEditorPopupPanel popupPanelToShow )
	{
		super( dialog, title, modal, popupPanelToShow );
		initialize();
	}

	public DockableHolderPopupPanelDialog( final Frame frame, final String title, final boolean modal, final MESCellEditorPopupPanel popupPanelToShow )
	{
		super( frame, title, modal, popupPanelToShow );
		initialize();
	}

	/**
	 * Use dummy when button panel below dock should be displayed, because this button
	 * panel will not be initialized and should not be displayed.
	 */
	@Override
	public JComponent createContentPanel()
	{
		// In below-dock mode initComponents adds the base content panel to the docking workspace
		// itself, so only an empty panel is returned here.
		if( buttonPanelBelowDock ) return new JPanel();

		return super.createContentPanel();
	}

	/**
	 * Builds the dialog components and places them in a docking manager.
	 */
	protected void initComponents()
	{
		_standardDialogPane.initComponents();

		// Disabled while the content pane is rebuilt. The finally block re-enables it even if
		// creating the docking manager throws.
		setRootPaneCheckingEnabled( false );
		try
		{
			Container contentPane = getContentPane();
			contentPane.setLayout( new BorderLayout() );
			if( buttonPanelBelowDock )
			{
				contentPane.add( _standardDialogPane, BorderLayout.CENTER );
				dockingManager = new DefaultDockingManager( this, _standardDialogPane.getContentPanel() );
			}
			else
			{
				JPanel panel = new JPanel();
				contentPane.add( panel, BorderLayout.CENTER );
				dockingManager = new DefaultDockingManager( this, panel );
			}
		}
		finally
		{
			setRootPaneCheckingEnabled( true );
		}

		// needed here, not in constructor
		dockingManager.setShowInitial( false );
		dockingManager.setShowGripper( false );
		dockingManager.setShowDividerGripper( true );

		if( buttonPanelBelowDock )
		{
			// Calls the base version directly because this class's override would return an empty
			// panel in this mode.
			dockingManager.getWorkspace().add( super.createContentPanel() );
		}
		else
		{
			dockingManager.getWorkspace().add( _standardDialogPane );
		}

		// The listener reads the focused component when the window is activated, not when the
		// listener is registered.
		if( getInitFocusedComponent() != null )
		{
			focusRequestWindowListener = new WindowAdapter()
			{
				@Override
				public void windowActivated( WindowEvent e )
				{
					getInitFocusedComponent().requestFocus();
				}
			};
			addWindowListener( focusRequestWindowListener );
		}
	}

	@Override
	public void setInitFocusedComponent( final Component initFocusedComponent )
	{
		// Removing first keeps at most one focus listener registered. Passing null removes the
		// focus behaviour, because no new listener is added in that case.
		if( focusRequestWindowListener != null )
		{
			removeWindowListener( focusRequestWindowListener );
		}

		super.setInitFocusedComponent( initFocusedComponent );

		if( getInitFocusedComponent() != null )
		{
			focusRequestWindowListener = new WindowAdapter()
			{
				@Override
				public void windowActivated( WindowEvent e )
				{
					getInitFocusedComponent().requestFocus();
				}
			};
			addWindowListener( focusRequestWindowListener );
		}
	}

	@Override
	public DockingManager getDockingManager()
	{
		return dockingManager;
	}

	@Override
	public void destruct()
	{
		if( !wasDestructed() )
		{
			// Disposes the window, then the docking manager. Nulling the docking manager makes
			// wasDestructed true, so a second call does nothing. If initComponents never created a
			// docking manager, wasDestructed is already true and nothing is disposed.
			super.dispose();
			if( dockingManager != null )
			{
				dockingManager.dispose();
				dockingManager = null;
			}
		}
	}

	@Override
	public boolean wasDestructed()
	{
		// Also true before initComponents has created the docking manager.
		return dockingManager == null;
	}
}

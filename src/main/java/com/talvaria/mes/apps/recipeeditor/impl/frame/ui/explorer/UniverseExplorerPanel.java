package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Explorer panel whose tables contain data located in the database. Thus, this
 * panel makes it possible to "click" on data objects, which is captured and
 * interpreted by specific subclasses. This class is specifically designed for
 * use with {@link UniverseModel}s in order to provide "semi-automated" change
 * handling (updates) for the tables that show data from the database.
 *
 *
 * @param <L> The listener type. Will be {@link IUniverseListener} or a subtype.
 */
public abstract class UniverseExplorerPanel<L extends IUniverseListener> extends ExplorerPanel<IUniverseObjectType> {

	private static final long serialVersionUID = 564912664308718559L;

	/** Message ID of the error shown when the selected object was deleted in the database. */
	public static final String SELECTED_OBJECT_DELETED_MSG_ID = "SelectedObjectDeletedInDatabase_ErrorMsg";

	/**
	 * Standard constructor.
	 *
	 * @param xmlConfigurationFileName The name of the XML configuration file to
	 *            be used.
	 * @param explorerHelpContextId The explorer help context ID to be used.
	 * @param defaultTabbedPaneIndex The panel index of that particular (sub)panel
	 *            which shall be displayed after opening the panel.
	 */
	public UniverseExplorerPanel(
			final String xmlConfigurationFileName,
			final String explorerHelpContextId,
			final int defaultTabbedPaneIndex) {

		// A null perspective is passed on to the universe model.
		this(xmlConfigurationFileName, explorerHelpContextId, defaultTabbedPaneIndex, null);
	}

	/**
	 * Full constructor.
	 *
	 * @param xmlConfigurationFileName The name of the XML configuration file to
	 *            be used.
	 * @param explorerHelpContextId The explorer help context ID to be used.
	 * @param defaultTabbedPaneIndex The panel index of that particular (sub)panel
	 *            which shall be displayed after opening the panel.
	 * @param perspective The <em>DesignerPart</em> perspective this panel belongs
	 *            to.
	 */
	public UniverseExplorerPanel(
			final String xmlConfigurationFileName,
			final String explorerHelpContextId,
			final int defaultTabbedPaneIndex,
			final RDPerspective perspective) {

		/*
		 * Since the constructor call must be the first statement, the universe model
		 * is created in a private static method.
		 */
		this(createUniverseModel(xmlConfigurationFileName, perspective), explorerHelpContextId, defaultTabbedPaneIndex);
	}

	/**
	 * Standard constructor for the case that a concrete model instance shall be
	 * explicitly used.
	 *
	 * @param explorerModel The explorer model to be used.
	 * @param explorerHelpContextId The explorer help context ID to be used.
	 * @param defaultTabbedPaneIndex The panel index of that particular (sub)panel
	 *            which shall be displayed after opening the panel.
	 */
	public UniverseExplorerPanel(
			final UniverseModel explorerModel,
			final String explorerHelpContextId,
			final int defaultTabbedPaneIndex) {

		super(explorerModel, explorerHelpContextId, defaultTabbedPaneIndex);
		// Every constructor chain ends here, so each panel gets exactly one refresh button.
		extendUI();
	}

	/*
	 * (non-JavaDoc)
	 * Creates the universe model used by the constructors.
	 */
	private static UniverseModel createUniverseModel(final String xmlConfigurationFileName, final RDPerspective rdPerspective) {
		return new UniverseModel(xmlConfigurationFileName, rdPerspective, 4);
	}

	/**
	 * Extends the UI with some functionality that is specific for the universe panel.
	 */
	private void extendUI() {
		final JButton refreshButton = createRefreshButton();
		addComponentToQuickSearchPanel(refreshButton);
	}

	/**
	 * @return A fully prepared "refresh" button.
	 */
	private JButton createRefreshButton() {
		final JButton button = new JButton();
		final String msgId = "RefreshUniverseButton_Hint";
		final String defaultToolTip = SFCEditorMessages.getMessage(msgId);

		final String iconName = "refresh";
		final String toggledIconName = SFCEditorFactory.getToggledIconName(iconName);
		SFCEditorFactory.setButtonIcon(button, iconName, toggledIconName, defaultToolTip, true, true, false);

		button.addActionListener(new RefreshActionListener());

		return button;
	}

	/**
	 * Re-inits all table models for all available <em>IUniverseObjectType</em> s.
	 */
	protected void refresh() {
		// Rebuilds the table models of all object types from the database, replacing the rows
		// currently shown.
		recreateTableModelsForAllObjectTypes();
	}

	protected final UniverseModel getUniverseModel() {
		// The constructors only hand a UniverseModel to the superclass, so this cast matches that
		// model.
		return (UniverseModel) super.getModel();
	}

	/**
	 * Adds the given universe listener.
	 *
	 * @param universeListener The listener to be added.
	 */
	public void addUniverseListener(final L universeListener) {
		for (final Object registeredListener : this.listenerList.getListenerList()) {
			// The listener array alternates Class entries and listeners. For a Class entry,
			// getClass() is Class.class, which never matches a listener, so only listeners are
			// compared. Equality alone counts as a duplicate.
			if (registeredListener.getClass().isInstance(universeListener) && registeredListener.equals(universeListener)) {
				// We simply cannot allow for duplicate entries...
				return;
			}
		}
		// Registered under IUniverseListener.class, not L, because the removal and notification
		// loops look for that exact class.
		this.listenerList.add(IUniverseListener.class, universeListener);
	}

	/**
	 * Removes the given universe listener again.
	 *
	 * @param universeListener The listener to be removed.
	 */
	public void removeUniverseListener(final L universeListener) {
		// EventListenerList removes one matching entry.
		this.listenerList.remove(IUniverseListener.class, universeListener);
	}

	/**
	 * Removes all universe listeners.
	 */
	@SuppressWarnings("unchecked")
	public void removeAllUniverseListeners() {
		final Object[] registeredListeners = this.listenerList.getListenerList();

		// Walks the [class, listener] pairs from the last pair backwards. Removing entries does
		// not disturb the loop, because it iterates the array taken above.
		for (int i = registeredListeners.length - 2; i >= 0; i-=2) {
			if (registeredListeners[i] == IUniverseListener.class) {
				removeUniverseListener((L) registeredListeners[i+1]);
			}
		}
	}

	/**
	 * Check method that is supposed to be run before every CUD operation in order to
	 * decide whether the current object in a universe table still exists in the database.
	 *
	 * @param universeTableModel The universe table model to be used.
	 * @param objectDescriptor The object descriptor of the object whose existence in the
	 *            database shall be verified.
	 * @return <code>true</code> if the object still exists in the database based on the
	 *         explorer cache, <code>false</code> if the object was deleted in the database
	 *         (in this case, the explorer cache will be updated accordingly).
	 */
	protected boolean checkObjectStillExistsInDatabase(final IUniverseTableModel universeTableModel, final ObjectDescriptor objectDescriptor) {
		// Order on a missing object: the subclass hook runs while the object is still in the table
		// model, then the error is shown, then the row is removed.
		final boolean result = universeTableModel.existsObjectWithKeyInDatabase(objectDescriptor.getKey());
		if (!result) {
			// Notify derived classes, show an error message and remove the object from the table model
			onUniverseObjectDeletionDetected(universeTableModel, objectDescriptor);
			SingletonProviderRecipeDesigner.getDialogSupport().errorDialog(this, SELECTED_OBJECT_DELETED_MSG_ID);
			universeTableModel.removeObjectWithKey(objectDescriptor.getKey());
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanel#onResultTableLineSelected(com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel, int)
	 */
	@Override
	protected final void onResultTableLineSelected(final IExplorerTableModel explorerTableModel, final int rowIndex) {
		// The base selection handling runs before the existence check, even for an object that
		// turns out to be deleted.
		super.onResultTableLineSelected(explorerTableModel, rowIndex);

		final IUniverseTableModel universeTableModel = (IUniverseTableModel) explorerTableModel;
		final ObjectDescriptor objectDescriptor = universeTableModel.getObjectDescriptor(rowIndex);

		// The subclass hook is reached only for objects that still exist in the database.
		if (checkObjectStillExistsInDatabase(universeTableModel, objectDescriptor)) {
			onUniverseTableLineSelected(universeTableModel, rowIndex, objectDescriptor);
		}
	}

	/*
	 * HINT: please note that derived classes may just overwrite this method INSTEAD of
	 * the method "onResultTableLineSelected" which should remain "final" in order to
	 * ensure that the following check is (and remains) implicitly part of every
	 * modify/delete operation:
	 *
	 * checkObjectStillExistsInDatabase().
	 */
	protected void onUniverseTableLineSelected(final IUniverseTableModel universeTableModel, final int rowIndex, final ObjectDescriptor objectDescriptor) {
		// By default, we just do nothing.
	}

	@Override
	protected final void onResultTableLineDoubleClicked(final IExplorerTableModel explorerTableModel, final int rowIndex) {
		super.onResultTableLineSelected(explorerTableModel, rowIndex);

		final IUniverseTableModel universeTableModel = (IUniverseTableModel) explorerTableModel;
		final ObjectDescriptor objectDescriptor = universeTableModel.getObjectDescriptor(rowIndex);

		// The subclass hook is reached only for objects that still exist in the database.
		if (checkObjectStillExistsInDatabase(universeTableModel, objectDescriptor)) {
			onUniverseTableLineDoubleClicked(universeTableModel, rowIndex, objectDescriptor);
		}
	}

	/*
	 * HINT: please note that derived classes may just overwrite this method INSTEAD of
	 * the method "onResultTableLineDoubleClicked" which should remain "final" in order to
	 * ensure that the following check is (and remains) implicitly part of every
	 * modify/delete operation:
	 *
	 * checkObjectStillExistsInDatabase().
	 */
	protected void onUniverseTableLineDoubleClicked(final IUniverseTableModel universeTableModel, final int rowIndex, final ObjectDescriptor objectDescriptor) {
		// By default, we just do nothing.
	}

	@Override
	protected final void onResultTableCellClicked(final IExplorerTableModel explorerTableModel, final int rowIndex, final int columnIndex, final MouseEvent e) {
		// Unlike the line handlers, no superclass handling runs for a cell click.
		final IUniverseTableModel universeTableModel = (IUniverseTableModel) explorerTableModel;
		final ObjectDescriptor objectDescriptor = universeTableModel.getObjectDescriptor(rowIndex);

		if (checkObjectStillExistsInDatabase(universeTableModel, objectDescriptor)) {
			onUniverseTableCellClicked(universeTableModel, rowIndex, columnIndex, e);
		}
	}

	/*
	 * HINT: please note that derived classes may just overwrite this method INSTEAD of
	 * the method "onResultTableCellClicked" which should remain "final" in order to
	 * ensure that the following check is (and remains) implicitly part of every
	 * modify/delete operation:
	 *
	 * checkObjectStillExistsInDatabase().
	 */
	protected void onUniverseTableCellClicked(final IUniverseTableModel universeTableModel, final int rowIndex, final int columnIndex, final MouseEvent e) {
		// By default, we just do nothing.
	}

	/**
	 * Called whenever an object that was supposed to exist within a particular table
	 * model was deleted in the database.
	 *
	 * HINT: this could be used to e.g. do sanity checks if a certain object is still
	 * being used.
	 *
	 * @param universeTableModel The universe table model where the object deletion
	 *            will be / was detected.
	 * @param objectDescriptor The object descriptor the deleted object.
	 */
	protected void onUniverseObjectDeletionDetected(final IUniverseTableModel universeTableModel, final ObjectDescriptor objectDescriptor) {
		// To be overwritten by derived classes...
	}


	/**
	 * Makes it possible to call all associated listeners with a status change for
	 * a specific universe object (identified by an <em>ObjectDescriptor</em>).
	 *
	 * @param objectDescriptor The object descriptor of the object in question.
	 * @param selected <code>true</code> if the object has been selected, <code>false</code> otherwise.
	 */
	@SuppressWarnings("unchecked")
	protected void fireSelectionStatusChanged(final ObjectDescriptor objectDescriptor, final boolean selected) {
		final Object[] registeredListeners = this.listenerList.getListenerList();

		// Notifies the most recently added listener first. Only entries registered under
		// IUniverseListener.class are called.
		for (int i = registeredListeners.length - 2; i >= 0; i-=2) {
			if (registeredListeners[i] == IUniverseListener.class) {
				final IUniverseListener listener = (IUniverseListener) registeredListeners[i+1];

				if (selected) {
					listener.objectSelected(objectDescriptor);
				} else {
					listener.objectDeselected(objectDescriptor);
				}
			}
		}
	}

	/**
	 * Notifies all universe listeners that the given object has been selected.
	 *
	 * @param objectDescriptor The object descriptor of the selected object.
	 */
	protected final void fireObjectSelected(final ObjectDescriptor objectDescriptor) {
		fireSelectionStatusChanged(objectDescriptor, true);
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanel#destruct()
	 */
	@Override
	public void destruct() {
		// Listeners are removed before the base tear-down, so none of them is notified from this
		// panel afterwards.
		removeAllUniverseListeners();
		super.destruct();
	}

	/**
	 * Refresh action listener that refreshes the whole explorer model table (on demand).
	 */
	private class RefreshActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent event) {
			// Calls refresh through the instance, so a subclass override of refresh is what the
			// button runs.
			UniverseExplorerPanel.this.refresh();
		}
	}
}

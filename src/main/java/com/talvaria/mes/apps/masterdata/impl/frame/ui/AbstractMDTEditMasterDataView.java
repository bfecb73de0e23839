/*
 * An abstract tabbed editor pane that edits one master data holder and keeps its docking frame in
 * step with it. The constructor binds the object and registers a status listener and a property
 * listener on it. Property changes and save or refresh events all lead to objectWasChanged, which
 * updates the frame title on the Swing event thread; save and refresh also copy the read-only
 * state and call the subclass hooks. The static editTileable chooses where a view opens, and
 * destruct removes the listeners and clears every reference.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.datasweep.client.event.KeyedStatusEvent;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameContainer;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditViewManager;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.MDTEditMasterDataWindowFactoryMethod;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorTabbedPaneWithDragNDropSupport;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.KeyedStatusAdapter;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public abstract class AbstractMDTEditMasterDataView<T extends IMasterDataHolder>
		extends MESAbstractEditorTabbedPaneWithDragNDropSupport implements IHelpURLProvider, IMDTEditMasterDataView<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * Separator between the parts of the names built by createMarathonIdentifier and
	 * createHelpIdentifier.
	 */
	public static final String MARATHON_SEP = "_";

	protected T objectToEdit;

	/**
	 * Kept in a field so destruct can remove the same instance that setEditObject added.
	 */
	private StatusChangeListener objectStatusChangeListener = new StatusChangeListener();

	private PropertyChangeListener objectPropertyChangeListener = new MasterDataHolderPropertyChangeListener();
	/**
	 * Stays null until setDockableFrame is called; while it is null, objectWasChanged does
	 * nothing.
	 */
	private DockableFrame myDockableFrame;

	public AbstractMDTEditMasterDataView(MDTEditorInstance editor, T editObject) {
		super(editor);
		// Binds the object and registers both listeners; a null editObject fails with a
		// NullPointerException inside setEditObject.
		setEditObject(editObject);
		setBackground(Color.WHITE);
		// Example: a subclass named PartView editing identifier "P1" of type "Part" gets the name
		// "PartView_P1_Part".
		setName(createMarathonIdentifier(editObject));
		setShowTabButtons(false);
	}

	@Override
	protected void applyDropTargetActions() {
		// The superclass drop target setup runs only while the editor is in edit mode.
		if (MDTEditorMasterController.getInstance().getEditor().isEditModeEnabled()) {
			super.applyDropTargetActions();
		}
	}

	@Override
	public void setDockableFrame(DockableFrame theDockableFrame) {
		this.myDockableFrame = theDockableFrame;
	}

	@Override
	public MDTEditorInstance getEditor() {
		return (MDTEditorInstance) super.getEditor();
	}

	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, "editMasterData", new String[0]);
	}

	@Override
	public JComponent asJComponent() {
		return this;
	}

	private void setEditObject(T editObject) {
		// Only the constructor calls this, so the field is still null there; the check rejects
		// binding a second object to the same pane.
		if (this.objectToEdit != null) {
			throw new MESRuntimeException("re-use of master data edit panel not supported!");
		}
		this.objectToEdit = editObject;
		this.objectToEdit.addKeyedStatusListener(objectStatusChangeListener);
		this.objectToEdit.addPropertyChangeListener(objectPropertyChangeListener);
	}

	@Override
	public T getEditObject() {
		return this.objectToEdit;
	}

	@Override
	public void objectWasRefreshed() {
		// hook for sub classes
	}

	public void objectWasSaved() {
		// hook for sub classes
	}

	/**
	 * Opens the object for editing, either in the default edit frame (if it shows no object yet) or in a new frame.
	 */
	public static DockableFrame editTileable(IMasterDataHolder objectToEdit, MDTEditorInstance editor) {
		DockableFrame frame;
		boolean editTileableInDefaultFrame;

		DockingManager dockingManager = editor.getDockableContainer().getDockingManager();
		// try-with-resources closes the wait cursor when the block ends, also when an exception
		// escapes.
		try (AutoWaitCursor cursor = new AutoWaitCursor(editor.getEditorPane())) {
			DockableFrame defaultEditDockableFrame = (DockableFrame) editor.getSettings()
					.getObject("editMasterDataWindow");
			// The frame counts as empty when it is null, when its content pane does not hold
			// exactly one edit view, or when that view's object is null.
			boolean defaultFrameIsEmpty = getEditObjectOfContainer(defaultEditDockableFrame) == null;

			if (defaultFrameIsEmpty) {
				frame = defaultEditDockableFrame;
				editTileableInDefaultFrame = editTileableInDefaultFrame(objectToEdit, dockingManager,
						defaultEditDockableFrame);
			} else {
				frame = editTileableInNewFrame(objectToEdit, editor, dockingManager, defaultEditDockableFrame);
				// In the new-frame branch the listener is always attached. In the default-frame
				// branch it is attached only when editTileableInDefaultFrame newly tagged the
				// surrounding container, so reusing that frame inside an already tagged container
				// adds no further listener.
				editTileableInDefaultFrame = true;
			}
		}

		// assure object gets focus
		editor.setFocusedObject(objectToEdit);

		if (editTileableInDefaultFrame) {
			frame.addDockableFrameListener(new MDTDockableFrameListener(editor));
		}
		return frame;
	}

	private static IMasterDataHolder getEditObjectOfContainer(DockableFrame dockableFrame) {
		if (dockableFrame == null) {
			return null;
		}

		Component component = null;
		// A content pane with zero or several children is not inspected, and the method returns
		// null.
		if (dockableFrame.getContentPane().getComponentCount() == 1) {
			component = dockableFrame.getContentPane().getComponent(0);
		}

		if (component instanceof IMDTEditMasterDataView) {
			return ((IMDTEditMasterDataView) component).getEditObject();
		} else {
			return null;
		}
	}

	/**
	 * Shows the edit view of the object in the default edit frame.
	 *
	 * @return true if the surrounding frame container was newly tagged as properties container
	 */
	private static boolean editTileableInDefaultFrame(IMasterDataHolder objectToEdit, DockingManager dockingManager,
			DockableFrame defaultEditDockableFrame) {
		boolean editTileableInTabbedPane;
		JComponent component = MDTEditorMasterController.getInstance().createEditView(objectToEdit);
		// The new view replaces whatever content the default frame held.
		defaultEditDockableFrame.getContentPane().removeAll();
		defaultEditDockableFrame.getContentPane().add(component);

		boolean editTileableShowing = defaultEditDockableFrame.isVisible() && !defaultEditDockableFrame.isHidden();
		// A hidden frame is registered with the docking manager if its key is unknown there and is
		// then shown. A frame that is already showing is only revalidated so that its new content
		// is laid out.
		if (!editTileableShowing) {
			if (null == dockingManager.getFrame(defaultEditDockableFrame.getKey())) {
				dockingManager.addFrame(defaultEditDockableFrame);
			}
			dockingManager.showFrame(defaultEditDockableFrame.getKey());
		} else {
			defaultEditDockableFrame.revalidate();
		}

		// Gives the view its frame so objectWasChanged can update the title.
		if (component instanceof IMDTEditMasterDataView) {
			((IMDTEditMasterDataView) component).setDockableFrame(defaultEditDockableFrame);
		}

		editTileableInTabbedPane = false;
		// Returns true only the first time a container receives the name "propertyTabsContainer".
		// It returns false when the container already has that name or when the frame has no
		// FrameContainer ancestor.
		Component ancestorOfClass = SwingUtilities.getAncestorOfClass(FrameContainer.class, defaultEditDockableFrame);
		if (ancestorOfClass != null) {
			editTileableInTabbedPane = !"propertyTabsContainer".equals(ancestorOfClass.getName());
			if (editTileableInTabbedPane) {
				ancestorOfClass.setName("propertyTabsContainer");
			}
		}
		return editTileableInTabbedPane;
	}

	/**
	 * Shows the edit view of the object in a new frame with the lowest unused frame number.
	 */
	private static DockableFrame editTileableInNewFrame(IMasterDataHolder objectToEdit, MDTEditorInstance editor,
			DockingManager dockingManager, DockableFrame defaultEditDockableFrame) {
		DockableFrame frame;
		Set<Integer> existingFrameNumbers = new HashSet<Integer>();
		for (String key : dockingManager.getAllFrames()) {
			// Example: keys "editMasterData", "editMasterData-0" and "editMasterData-2" give the
			// set {0, 2}, so the new number is 1. The plain key has an empty suffix and is
			// skipped. A suffix that is not numeric once hyphens are removed throws
			// NumberFormatException.
			if (key.startsWith("editMasterData")) {
				String keyWithNumber = key.replace("editMasterData", "");
				if (!keyWithNumber.isEmpty()) {
					existingFrameNumbers.add(Integer.parseInt(keyWithNumber.replace("-", "")));
				}
			}
		}
		int newFrameNumber = 0;
		while (existingFrameNumbers.contains(newFrameNumber)) {
			newFrameNumber++;
		}

		frame = MDTEditMasterDataWindowFactoryMethod.createDockableFrame(editor, objectToEdit, newFrameNumber);

		// When there is no default frame, fixed initial mode, side and index values are used
		// instead.
		if (defaultEditDockableFrame != null) {
			// take over the initial placement of the default frame
			frame.setInitMode(defaultEditDockableFrame.getInitMode());
			frame.setInitSide(defaultEditDockableFrame.getInitSide());
			frame.setInitIndex(defaultEditDockableFrame.getInitIndex());
		} else {
			// use default setting
			frame.setInitMode(4);
			frame.setInitSide(4);
			frame.setInitIndex(1);
		}
		dockingManager.addFrame(frame);
		Component defaultFrameContainer = SwingUtilities.getAncestorOfClass(FrameContainer.class,
				defaultEditDockableFrame);
		// When the default frame sits in a container, the new frame is moved to the default
		// frame's position.
		if (defaultFrameContainer != null) {
			dockingManager.moveFrame(frame.getKey(), defaultEditDockableFrame.getKey());
		}

		boolean editTileableShowing = frame.isVisible() && !frame.isHidden();
		if (!editTileableShowing) {
			dockingManager.showFrame(frame.getKey());
		}
		return frame;
	}

	private String createMarathonIdentifier(IMasterDataHolder editObject) {
		return this.getClass().getSimpleName() + MARATHON_SEP + editObject.getIdentifier() +
				MARATHON_SEP + editObject.getObjectType().getName();
	}

	protected String createMarathonIdentifier(IMasterDataObjectType objectType, String category) {
		// Example: identifier "P1", type "Part" and category "General" give "P1_Part_General".
		return this.objectToEdit.getIdentifier() +
				MARATHON_SEP + objectType.getName() +
				MARATHON_SEP + category;
	}

	protected String createHelpIdentifier(IMasterDataObjectType objectType, String category) {
		// Example: "editMasterData_Part_General". It contains no object identifier, so it is the
		// same for every object of a type and category.
		return "editMasterData" + MARATHON_SEP + objectType.getName() +
				MARATHON_SEP + category;
	}

	/** Makes the view read-only. */
	public void setReadOnly() {
		// Calls the inherited boolean overload with true.
		this.setReadOnly(true);
	}

	/*
	 * Updates the frame title on the EDT and warns against related objects with unsaved changes.
	 */
	private void objectWasChanged(final IMasterDataHolder observedObject, final boolean propertyVisible) {

		// The controller and view manager are fetched on the calling thread; the Runnable uses
		// them later on the event dispatch thread.
		final MDTEditorMasterController mdtController = MDTEditorMasterController.getInstance();
		final MDTEditViewManager editViewManager = mdtController.getEditViewManager();

		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (myDockableFrame == null) {
					return;
				}
				editViewManager.updateTitle(observedObject, myDockableFrame);

				// The warning applies only to a visible property while the object is not
				// refreshing, has unsaved changes and is the editor's focused object. The save and
				// refresh path passes false, so it never warns.
				boolean warnAgainstChanges = propertyVisible && !observedObject.isRefreshing()
						&& observedObject.hasUnsavedChanges()
						&& observedObject.equals(getEditor().getFocusedObject());

				if (warnAgainstChanges) {
					mdtController.warnAgainstOpenRelatedChangedObjects(observedObject);
				}
				getEditor().getKit().update();
			}
		});
	}

	@Override
	public void destruct() {
		// The superclass is torn down first. The null check skips listener removal when destruct
		// runs a second time.
		super.destruct();
		if (this.objectToEdit != null) {
			this.objectToEdit.removeKeyedStatusListener(this.objectStatusChangeListener);
			this.objectToEdit.removePropertyChangeListener(this.objectPropertyChangeListener);
		}
		this.objectToEdit = null;
		this.objectStatusChangeListener = null;
		this.objectPropertyChangeListener = null;
		this.myDockableFrame = null;
	}

	private class MasterDataHolderPropertyChangeListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent event) {
			// The listener is registered only on the edited holder, so the cast matches the event
			// source.
			IMasterDataHolder source = (IMasterDataHolder) event.getSource();
			boolean propertyVisible = source.isPropertyVisible(event.getPropertyName());

			AbstractMDTEditMasterDataView.this.objectWasChanged(source, propertyVisible);
		}
	}

	private class StatusChangeListener extends KeyedStatusAdapter {

		@Override
		public void objectRefreshed(KeyedStatusEvent event) {
			// The controller is notified, the read-only state is copied and the title is updated
			// before the subclass hook runs.
			observeObjectWasSavedOrRefreshed(event);
			AbstractMDTEditMasterDataView.this.objectWasRefreshed();
		}

		@Override
		public void objectSaved(KeyedStatusEvent event) {
			observeObjectWasSavedOrRefreshed(event);
			AbstractMDTEditMasterDataView.this.objectWasSaved();
		}

		private void observeObjectWasSavedOrRefreshed(KeyedStatusEvent event) {
			IMasterDataHolder source = (IMasterDataHolder) event.getSource();
			MDTEditorMasterController.getInstance().observeObjectSavedOrRefreshed(source);
			// After every save or refresh, the view's read-only state mirrors the holder's.
			AbstractMDTEditMasterDataView.this.setReadOnly(source.isReadOnly());
			AbstractMDTEditMasterDataView.this.objectWasChanged(source, false);
		}
	}
}

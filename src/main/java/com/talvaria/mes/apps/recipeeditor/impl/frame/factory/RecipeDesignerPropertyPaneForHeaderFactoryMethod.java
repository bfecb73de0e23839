/*
 * Header property pane. It shows the header of whatever file has focus and builds an
 * SFCHeaderPropertyPanel wired to a FocusedStructureHeaderListener. That listener also registers
 * as a focused-file listener, reads the focused file and structure model from
 * WorkAreaFocusManager, derives the model's root element, and passes all three to
 * FileHeaderDisplayer. The displayer switches on file type: an S88 structure shows the root's
 * header entity, a bulk-change file shows its change request, and no file or any other type clears
 * the panel. A shutdown hook detaches the listener and destructs it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedFileListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCStructureTypePropertyFilter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.SFCHeaderPropertyPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.SFCPropertyPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.NamePropertyOfRecipeElementValidator;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.FocusedSFCGraphAndRecipeStructureListenerForDockableFrame;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

import java.beans.PropertyChangeEvent;

import javax.swing.event.UndoableEditEvent;

import org.jgraph.event.GraphSelectionEvent;

/**
 * Factory method for the property pane docking window.
 */
public class RecipeDesignerPropertyPaneForHeaderFactoryMethod {

	public static final String NAME = "createPropertyPaneBuildingBlockHeader";
	public static final String KEY_PROPERTYPANE = "propertyPaneBuildingBlockHeader";
	private static final String KEY_INNER_PROPERTY_PANE = "propertyPaneBuildingBlockHeaderInner";
	private static final String DOCKING_KEY_PROPERTYPANE = "PropertyPaneHeader";

	/**
	 * The panel is stored under the inner key and the frame under KEY_PROPERTYPANE, mirroring the
	 * element pane.
	 */
	public static DockableFrame createDockableFrame(RDEditorInstance editor) {
		SFCPropertyPanel panel = new SFCHeaderPropertyPanel(KEY_PROPERTYPANE, DOCKING_KEY_PROPERTYPANE);
		panel.setShowDescriptionInExtraArea(true);
		panel.setObjectTitleMessageID("hierarchyLevel_Label");
		editor.getSettings().putObject(KEY_INNER_PROPERTY_PANE, panel);

		return createDockableFrame(editor, panel, new FileHeaderDisplayer(panel));
	}

	/**
	 * This follows the same wiring as the element pane, but with fixed keys and a header listener.
	 * The shutdown hook also calls destruct, which drops the listener's reference to the
	 * displayer.
	 */
	private static DockableFrame createDockableFrame(RDEditorInstance editor, SFCPropertyPanel propertyPanel,
	        final IFileHeaderDisplayer elementDisplayer) {

		MESDockableFrame frame = editor.getFactory().createDockableFrame(DOCKING_KEY_PROPERTYPANE, propertyPanel);

		final FocusedStructureHeaderListener focusedSFCElementListener = new FocusedStructureHeaderListener(elementDisplayer);
		focusedSFCElementListener.attachToDockableFrame(frame);
		focusedSFCElementListener.attachToFocusManager();
		editor.getSettings().putObject(KEY_PROPERTYPANE, frame);

		editor.getSettings().addShutdownHook(new MESEditorSettings.ShutdownHook() {

			@Override
			public void shutdown() {
				focusedSFCElementListener.detachFromDockableFrame();
				focusedSFCElementListener.detachFromFocusManager();
				focusedSFCElementListener.destruct();
			}
		});

		return frame;
	}

	private static class FileHeaderDisplayer implements IFileHeaderDisplayer {

		private final SFCPropertyPanel propertyPanel;

		public FileHeaderDisplayer(SFCPropertyPanel thePropertyPane) {
			this.propertyPanel = thePropertyPane;
		}

		@Override
		public void displayRecipeElement(IRecipeElement rootOfFocusedStructureModel, IRecipeStructureModel rsm, IRecipeDesignerFile file) {
			// With no focused file there is nothing to read a type from, so the panel is cleared.
			if (file == null) {
				displayEmptyHeader();
				return;
			}

			switch (file.getFileType()) {
			case S88_STRUCTURE:
				displayS88StructureHeader(rootOfFocusedStructureModel, rsm);
				break;
			case BULK_CHANGE:
				// The cast relies on a BULK_CHANGE file type being an IBulkChangeFile.
				displayBulkChangeRequest((IBulkChangeFile) file);
				break;
			default:
				displayEmptyHeader();
				break;
			}
		}

		private void displayEmptyHeader() {
			propertyPanel.setObject(null, true, null);
		}

		private void displayS88StructureHeader(IRecipeElement recipeElement, IRecipeStructureModel rsm) {
			// The header is read-only when the root is null or its properties are not editable.
			// The header entity and filter are still looked up and bound in that case.
			final boolean readOnly = !isRootEditable(recipeElement);
			Object headerEntity = EntityAccessor.getHeaderEntity(recipeElement);
			final AbstractMESBeanIntrospectionSupport.IPropertyFilter filter = SFCStructureTypePropertyFilter.createStructureTypeDependentFilter(rsm);

			propertyPanel.setObject(headerEntity, readOnly, filter);

			// Returning here when read-only also keeps a null root from reaching isNameEditable
			// below, because a null root always makes readOnly true.
			if (readOnly) {
				return;
			}
			// if properties editable, check if name editable
			if (!recipeElement.isNameEditable()) {
				propertyPanel.makePropertyReadOnly("name");
			} else {
				// A fresh validator is created for each display, unlike the element pane's single
				// shared instance.
				final NamePropertyOfRecipeElementValidator validator = new NamePropertyOfRecipeElementValidator();
				validator.setRecipeElement(recipeElement);
				propertyPanel.addValidator(validator);
			}

		}

		private void displayBulkChangeRequest(IBulkChangeFile bulkChangeFile) {
			// Bulk-change requests take their read-only state from the file itself and their
			// filter from the request's processing type rather than a structure model.
			final boolean readOnly = bulkChangeFile.isReadOnly();
			IMESBulkChangeRequest bulkChangeRequest = bulkChangeFile.getBulkChangeRequest();
			final AbstractMESBeanIntrospectionSupport.IPropertyFilter filter = SFCStructureTypePropertyFilter.createProcessingTypeDependentFilter(bulkChangeRequest);

			propertyPanel.setObject(bulkChangeRequest, readOnly, filter);

		}

		/**
		 * A null root counts as not editable, so a missing structure model yields a read-only
		 * header.
		 */
		private boolean isRootEditable(IRecipeElement rootOfFocusedStructureModel) {
			if (rootOfFocusedStructureModel == null) {
				return false;
			}

			if (!rootOfFocusedStructureModel.arePropertiesEditable()) {
				return false;
			}
			return true;
		}
	}

	protected static interface IFileHeaderDisplayer {

		public void displayRecipeElement(IRecipeElement rootOfFocusedStructureModel, IRecipeStructureModel focused, IRecipeDesignerFile file);
	}

	public static class FocusedStructureHeaderListener extends FocusedSFCGraphAndRecipeStructureListenerForDockableFrame
	        implements IDestructible, IFocusedFileListener {

		private IFileHeaderDisplayer headerDisplayer;
		/**
		 * These three fields hold the last values passed to the displayer. focusedFile and
		 * focusedRecipeStructureModel are written as a side effect of
		 * getRootRecipeElementOfFocusedStructure, not by updateDisplay directly.
		 */
		private IRecipeDesignerFile focusedFile = null;
		private IRecipeElement displayedRecipeElement = null;
		private IRecipeStructureModel focusedRecipeStructureModel = null;

		public FocusedStructureHeaderListener(IFileHeaderDisplayer theRecipeElementDisplayer) {
			headerDisplayer = theRecipeElementDisplayer;
		}

		private void updateDisplay() {
			displayedRecipeElement = getRootRecipeElementOfFocusedStructure();
			refreshDisplay();

		}

		/**
		 * Besides returning the root, this overwrites the cached file and model from the focus
		 * manager. A null model gives a null root, which the displayer treats as read-only or
		 * empty.
		 */
		private IRecipeElement getRootRecipeElementOfFocusedStructure() {
			focusedFile = WorkAreaFocusManager.getInstance().getFocusedFile();
			focusedRecipeStructureModel = WorkAreaFocusManager.getInstance().getFocusedRecipeStructureModel();

			return focusedRecipeStructureModel != null ? focusedRecipeStructureModel.getRootElement() : null;

		}

		private void refreshDisplay() {
			headerDisplayer.displayRecipeElement(displayedRecipeElement, focusedRecipeStructureModel, focusedFile);
		}

		@Override
		public void focusedFileChanged(IRecipeDesignerFile oldFocusedFile, IRecipeDesignerFile newFocusedFile) {
			updateDisplay();
		}

		@Override
		public void filePropertyChanged(IRecipeDesignerFile file, PropertyChangeEvent e) {
			// A null event, or a change to readOnly or status, redraws with the cached values,
			// since those properties feed the read-only flag and the header content.
			if (e == null || "readOnly".equals(e.getPropertyName())
			        || "status".equals(e.getPropertyName())) {
				refreshDisplay();

			}

		}

		@Override
		protected void observeFocusedGraphChanged(ISFCGraph oldFocusedGraph, ISFCGraph newFocusedGraph) {
			// Graph focus changes redraw with the cached file, model and root without querying the
			// focus manager again; only focusedFileChanged and additions recompute them.
			refreshDisplay();

		}

		@Override
		protected void observeGraphSelectionChanged(GraphSelectionEvent evt) {
			// Selection changes also only redraw the cached header.
			refreshDisplay();

		}

		@Override
		protected void observeRecipeElementAdded(IRecipeElement recipeElement, IRecipeElementContainer parentContainer,
		        Iterable<IRecipeElement> addedElements) {
			// This call refreshes the cached file and model even when the check below fails and
			// updateDisplay is not called. A later refreshDisplay therefore uses these newer
			// values with the older displayedRecipeElement.
			IRecipeElement rootRecipeElementOfFocusedStructure = getRootRecipeElementOfFocusedStructure();
			if (addedElements == null || IterationUtility.containsElement(addedElements, rootRecipeElementOfFocusedStructure)) {
				updateDisplay();
			}
		}

		@Override
		protected void observeRecipeEntityOfRecipeElementChanged(IRecipeElement recipeElement) {
			// Only entity changes of a root element, or an unspecified element, affect the header.
			if (recipeElement == null || recipeElement.isRootElement()) {
				refreshDisplay();
			}
		}

		/**
		 * Required by an implemented interface; undo events do not change the header.
		 */
		@Override
		public void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
			// Do nothing

		}

		@Override
		public void attachToFocusManager() {
			// The base-class registration comes first, then the focused-file registration that
			// delivers focusedFileChanged and filePropertyChanged; detachFromFocusManager removes
			// both.
			super.attachToFocusManager();
			WorkAreaFocusManager.getInstance().addFocusedFileListener(this);

		}

		@Override
		public void detachFromFocusManager() {
			super.detachFromFocusManager();
			WorkAreaFocusManager.getInstance().removeFocusedFileListener(this);
		}

		@Override
		public void destruct() {
			// Clearing headerDisplayer is what marks the listener as destructed, so a second call
			// does nothing.
			if (!wasDestructed()) {
				displayedRecipeElement = null;
				headerDisplayer = null;
			}
		}

		public boolean wasDestructed() {
			return headerDisplayer == null;
		}
	}
}

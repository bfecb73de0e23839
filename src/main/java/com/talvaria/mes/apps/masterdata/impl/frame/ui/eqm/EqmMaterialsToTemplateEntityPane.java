/*
 * Shows, in a sortable multi-select table, the parts that the equipment service returns for the
 * edited template entity, with one Material row per part sorted by part number. The constructor
 * builds the table, wraps it in a scroll pane and fills it, and refresh() rebuilds the model from
 * a fresh service query. The service is looked up once, into a static field, when the class is
 * initialised. destruct() clears and detaches the model and nulls the edited object;
 * wasDestructed() tests that same field, so refresh must not be called after destruct, when both
 * the table and the object are null.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.datasweep.compatibility.client.Part;
import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentTemplateEntityDataHolder;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Displays the possible materials for a template entity. 
 */
public class EqmMaterialsToTemplateEntityPane extends JPanel implements IHelpURLProvider, IDropTargetComponent, IDestructible {

	/** Generated serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The equipment service.
	 */
	private static final IS88EquipmentService S88_EQUIPMENT_SERVICE = ServiceFactory.getService(IS88EquipmentService.class);
    
	/** Link to the help page of this panel */
	private final String helpLinkId;
		
	/** The object to edit/display. */
	private IEquipmentTemplateEntityDataHolder objectToEdit;
	
	/** The table for showing the mapped materials. */
	private SortableTable materialTable;
			
	/**
	 * Constructs an EqmMaterialsToTemplateEntityPane
	 * 
	 * @param identifier the identifier of the panel used to find it later
	 * @param extendedPropertiesTypeToEdit the object to edit by the panel
	 * @param helpMessageId the identifier of the help page to open
	 */
	public EqmMaterialsToTemplateEntityPane(String identifier, IEquipmentTemplateEntityDataHolder extendedPropertiesTypeToEdit, String helpMessageId) {
		super(new BorderLayout());
		this.helpLinkId = helpMessageId;
		// The name must be set before createUI, because the table and scroll pane names are built
		// from getName().
		this.setName(identifier);
		this.objectToEdit = extendedPropertiesTypeToEdit;
		// Runs last because its final step queries the service with objectToEdit, which must
		// already be assigned.
		createUI();
	}

	private void createUI() {
		this.materialTable = createMaterialTable();
		
		JScrollPane materialTableScrollPane = new JScrollPane(this.materialTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		materialTableScrollPane.setName("MaterialTableScrollPane_" + getName()); //$NON-NLS-1$
		materialTableScrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(UIDefaultsLookup.getColor("controlShadow")), BorderFactory.createEmptyBorder(0, 0, 0, 0))); //$NON-NLS-1$
		
		this.add(materialTableScrollPane, BorderLayout.CENTER);
		this.setBorder(BorderUtility.createEmptyBorder(2));
		
		// Fills the table once at construction; later reloads go through refresh().
		refreshTableModel();
	}
	
	/**
	 * The method creates the material table.
	 */
	private SortableTable createMaterialTable() {
		
		SortableTable table = new SortableTableEx() {
			
			/** Generated serialVersionUID */
			private static final long serialVersionUID = 1L;
			
			/**
			 * @see javax.swing.Scrollable#getScrollableTracksViewportWidth()
			 */
			@Override
			public boolean getScrollableTracksViewportWidth() {
				// The table stretches to the viewport only while its preferred width is smaller.
				// With a preferred width of 400 in a 600-wide viewport it fills the space; at 800
				// it keeps its width and the horizontal scrollbar appears.
				return getPreferredSize().width < getParent().getWidth();
			}
		};
		table.setName("MaterialTable_" + getName()); //$NON-NLS-1$
		table.setTableStyleProvider(new RowStripeTableStyleProvider());
		table.setShowSortOrderNumber(false);
		table.setShowToolTips(true);
		// Columns keep their own widths instead of being squeezed to fit, which works with the
		// width rule above to allow horizontal scrolling.
		table.setColumnAutoResizable(false);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		return table;
	}

	private void refreshTableModel() {
		
		// create BeanTableModel with the correct sort order conditions 
		List<Material> result = getTableEntries();
		
		// Builds a bean-based model for the Material class over the already sorted list, so rows
		// start in part-number order.
		BasicTableModelEx tableModel = BeanTableModelCreator.createTableModel(Material.class, result, true);
		materialTable.setModel(tableModel);
		// Set after setModel, so the first call still creates columns from the default flag. Later
		// refresh calls replace only the data and keep the existing column layout.
		materialTable.setAutoCreateColumnsFromModel(false);
		materialTable.setColumnResizable(true);
	}
	
	/**
	 * Get the result of the table.
	 * 
	 * @return result list
	 */
	private List<Material> getTableEntries() {
		
		List<Material> result = new ArrayList<Material>();

		// Each part becomes one row holding its part number, its short description read through
		// MESNamedUDAPart, and its description.
		List<Part> parts = S88_EQUIPMENT_SERVICE.getPartsForTemplateEntity(this.objectToEdit.getObject());
		for (Part part : parts) {
			result.add(new Material(part.getPartNumber(), MESNamedUDAPart.getShortDescription(part), part.getDescription()));
		}
		// Sorts with Material.compareTo, which compares identifiers only; for example, parts "B-2"
		// and "A-1" end up as "A-1", "B-2".
		Collections.sort(result);
		
		return result;
	}
	
	/* **************************************************************************************************************
	 * IDropTargetComponent Interface
	 ****************************************************************************************************************/
	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent#getDropTargetComponents()
	 */
	@Override
	public Collection<Component> getDropTargetComponents() {
		List<Component> components = new ArrayList<Component>();
		// Only the panel itself is offered as a drop target; the table and scroll pane are not
		// listed.
		components.add(this);
		return components;
	}	
	
	/* **************************************************************************************************************
	 * PUBLIC INTERFACE
	 ****************************************************************************************************************/
	/**
	 * Refreshes the panel. 
	 */
	public void refresh() {
		refreshTableModel();
	}
	
	/* **************************************************************************************************************
	 * IHelpURLProvider Interface
	 ****************************************************************************************************************/
	/**
	 * @see com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider#getHelpURL()
	 */
	@Override
	public String getHelpURL() {
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, this.helpLinkId);
	}

	/* **************************************************************************************************************
	 * IDestructible Interface
	 ****************************************************************************************************************/
	/**
	 * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#destruct()
	 */
	@Override
	public void destruct() {
		// Makes destruct idempotent: once objectToEdit is null, repeat calls do nothing.
		if (wasDestructed()) {
			return;
		}
		
		if (materialTable != null) {
			// Rows are cleared from the model before it is detached from the table.
			if (materialTable.getModel() instanceof BasicTableModel) {
				((BasicTableModel)materialTable.getModel()).clear();
			}
			materialTable.setModel(null);
			materialTable = null;			
		}
		
		// Nulling this field is what wasDestructed() checks, so it marks the pane as destructed.
		this.objectToEdit = null;
	}

	/**
	 * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#wasDestructed()
	 */
	@Override
	public boolean wasDestructed() {
		return this.objectToEdit == null;
	}
	
	/**
	 * The class holds the part data for the table. 
	 */
	@SuppressWarnings("unchecked")
	public static class Material implements Comparable {

		/** The identifier of the part. */
		private String identifier;
		
		/** The short description of the part. */
		private String shortDescription;
		
		/** The description of the part. */
		private String description;
		
		/**
		 * Constructor with the the relevant data.
		 */		
		private Material(String theIdentifier, String theShortDescription, String theDescription) {
			this.identifier = theIdentifier;
			this.shortDescription = theShortDescription;
			this.description = theDescription;
		}
		
		/**
		 * @return the identifier
		 */
		public String getIdentifier() {
			return this.identifier;
		}

		/**
		 * @return the short description
		 */
		public String getShortDescription() {
			return this.shortDescription;
		}		

		/**
		 * @return the description
		 */
		public String getDescription() {
			return this.description;
		}
		
		/**
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		@Override
		public int compareTo(Object o) {
			// The cast comes before the null check: a null argument passes the cast and yields -1,
			// while an argument of another type throws ClassCastException.
			Material other = (Material)o;
			if (other == null) {
				return -1;
			}
			
			// Ordering depends on the identifier alone, matching equals and hashCode.
			return ObjectUtilsEx.compare(this.identifier, other.identifier);
		}
		
		/**
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Only the identifier feeds the hash, so two rows with the same part number but
			// different descriptions hash and compare as equal.
			result = prime * result + ((this.identifier == null) ? 0 : this.identifier.hashCode());
			return result;
		}

		/**
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			// Requires the exact same class, so a subclass instance is never equal to a Material.
			if (getClass() != obj.getClass()) {
				return false;
			}
			
			final Material other = (Material)obj;
			// Two rows whose identifiers are both null count as equal.
			if (this.identifier == null) {
				if (other.identifier != null) {
					return false;
				}
			} else if (!this.identifier.equals(other.identifier)) {
				return false;
			}
			return true;
		}		
	}
}

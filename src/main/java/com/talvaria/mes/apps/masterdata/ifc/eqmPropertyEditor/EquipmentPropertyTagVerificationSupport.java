/*
 * Builds the three verification rows of an equipment property editor popup: bad health, simulation
 * and maintenance. Each row is a combo box of verification schemes plus a tag path field. Choosing
 * a scheme asks the tag verification service for an indicator path, built from the scheme ID and
 * the text of the tag path being verified, and writes it into that row's field. Every row is
 * registered with one CurrentVerificationDataProvider, which the UI-to-object transfer reads back.
 * The add methods must run before either transfer method, because both use the combo boxes and
 * fields those methods create.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper.VerificationTagDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.ITagVerificationService;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.apache.commons.lang3.StringUtils;

public class EquipmentPropertyTagVerificationSupport {

	private static final String                                   EMPTY_VALUE                   = "---"; // Placeholder for no value selection
	private static final int                                      VERTICAL_SPACE                = 8;     // Spacer (px) between lines

	/**
	 * Obtained once per instance; supplies the scheme list for each combo box and computes
	 * indicator tag paths when a scheme is chosen.
	 */
	private ITagVerificationService                               verificationService           = ServiceFactory.getService(ITagVerificationService.class);
	/**
	 * Collects the combo box and path field of every row added; transferDataFromUIToEditedObject
	 * reads its descriptors back.
	 */
	private CurrentVerificationDataProvider                       verificationDataProvider      = new CurrentVerificationDataProvider();

	private AbstractEquipmentPropertyTypeCellEditorPopupPanel<?>  panel                         = null;
	/**
	 * Its current text, not its text at construction, is passed to the service whenever a scheme
	 * is selected.
	 */
	private TagPathField                                          tagPathToVerify               = null;

	/**
	 * These combo boxes and the fields below stay null until the matching add method runs.
	 */
	private JComboBox<?>                                          cbBadHealth                   = null;
	private JComboBox<?>                                          cbSimulation                  = null;
	private JComboBox<?>                                          cbMaintenance                 = null;

	private TagPathField                                          tagPathBadHealth              = null;
	private TagPathField                                          tagPathSimulation             = null;
	private TagPathField                                          tagPathMaintenance            = null;

	private int                                                   gridWidth                     = 0;


	public EquipmentPropertyTagVerificationSupport ( AbstractEquipmentPropertyTypeCellEditorPopupPanel<?> argPanel, TagPathField argTagPathToVerify, int argGridWidth ) {
		panel      = argPanel;
		tagPathToVerify = argTagPathToVerify;
		gridWidth  = argGridWidth;
	}


	public CurrentVerificationDataProvider getVerificationDataProvider () {
		return verificationDataProvider;
	}


	/**
	 * Adds the three rows with a spacer row before, between and after them, and returns the last
	 * row used. Example with yPos 5: spacer at 6, bad health at 7 and 8, spacer at 9, simulation
	 * at 10 and 11, spacer at 12, maintenance at 13 and 14, spacer at 15, returning 15.
	 */
	public int addAllVerificationUI ( int yPos ) {
		int newYPos = yPos;

		panel.add(panel.createSpacerPanel(VERTICAL_SPACE), 0, ++newYPos);

		newYPos++;
		newYPos = addBadHealthVerification( newYPos );
		panel.add(panel.createSpacerPanel(VERTICAL_SPACE), 0, ++newYPos);

		newYPos++;
		newYPos = addSimulationVerification( newYPos );
		panel.add(panel.createSpacerPanel(VERTICAL_SPACE), 0, ++newYPos);

		newYPos++;
		newYPos = addMaintenanceVerification( newYPos );
		panel.add(panel.createSpacerPanel(VERTICAL_SPACE), 0, ++newYPos);

		return newYPos;
	}


	/**
	 * Puts the combo box on row yPos and the tag path line on yPos + 1, and returns yPos + 1,
	 * which is the last row used rather than the next free one.
	 */
	public int addBadHealthVerification ( int yPos ) {
		int   newYPos = yPos;

		// Combobox
		cbBadHealth = createVerificationCombobox( "ComboBox_BadHealthVerification", MSG_ID_HEALTH_LABEL, VerificationSchemeTypes.HEALTH, newYPos++ );

		// Bad health path
		tagPathBadHealth = panel.createTagPathLine( newYPos, "InputField_BadHealth_TagPath", "CellEditor_TagPathBadHealth_Label", gridWidth );
		// The descriptor is also stored as a client property on the field under the automation
		// helper's key, so code holding only the field can reach its scheme data.
		VerificationTagDescriptor tagData = verificationDataProvider.addVerificationData(VerificationSchemeTypes.HEALTH, cbBadHealth, tagPathBadHealth);
		tagPathBadHealth.putClientProperty(EquipmentPropertyTypeAutomationHelper.TAG_DATA_DESCRIPTOR_CLIENT_PROPERTY_NAME, tagData);

		cbBadHealth.addItemListener( new VerificationChangeListener (tagPathBadHealth) );

		return newYPos;
	}


	/**
	 * Same layout and return value as addBadHealthVerification, for the SIMULATION scheme type.
	 */
	public int addSimulationVerification ( int yPos ) {
		int   newYPos = yPos;

		// Combobox
		cbSimulation = createVerificationCombobox( "ComboBox_SimulationVerification", MSG_ID_SIMULATION_LABEL, VerificationSchemeTypes.SIMULATION, newYPos++ );

		// Simulation path
		tagPathSimulation = panel.createTagPathLine( newYPos, "InputField_Simulation_TagPath", "CellEditor_TagPathSimulation_Label", gridWidth );
		VerificationTagDescriptor tagData = verificationDataProvider.addVerificationData(VerificationSchemeTypes.SIMULATION, cbSimulation, tagPathSimulation);
		tagPathSimulation.putClientProperty(EquipmentPropertyTypeAutomationHelper.TAG_DATA_DESCRIPTOR_CLIENT_PROPERTY_NAME, tagData);

		cbSimulation.addItemListener( new VerificationChangeListener (tagPathSimulation) );

		return newYPos;
	}


	/**
	 * Same layout and return value as addBadHealthVerification, for the MAINTENANCE scheme type.
	 */
	public int addMaintenanceVerification ( int yPos ) {
		int   newYPos = yPos;

		// Combobox
		cbMaintenance = createVerificationCombobox( "ComboBox_MaintenanceVerification", MSG_ID_MAINTENANCE_LABEL, VerificationSchemeTypes.MAINTENANCE, newYPos++ );

		// Maintenance path
		tagPathMaintenance = panel.createTagPathLine( newYPos, "InputField_Maintenance_TagPath", "CellEditor_TagPathMaintenance_Label", gridWidth );
		VerificationTagDescriptor tagData = verificationDataProvider.addVerificationData(VerificationSchemeTypes.MAINTENANCE, cbMaintenance, tagPathMaintenance);
		tagPathMaintenance.putClientProperty(EquipmentPropertyTypeAutomationHelper.TAG_DATA_DESCRIPTOR_CLIENT_PROPERTY_NAME, tagData);

		cbMaintenance.addItemListener( new VerificationChangeListener (tagPathMaintenance) );

		return newYPos;
	}


	private JComboBox<?> createVerificationCombobox ( String itemsName, String labelMsgID, VerificationSchemeTypes type, int posY ) {
		// Item 0 is always the null-keyed placeholder, which resetFields relies on; the service's
		// schemes follow in the order its map iterates. Items are the map entries themselves, so
		// the renderer and the listener cast them back to Map.Entry.
		LinkedHashMap<String, String>   items   = new LinkedHashMap<String, String>();
		items.put(null, EMPTY_VALUE);
		items.putAll (verificationService.getVerificationSchemes(type));

		final JLabel    lbla  = panel.createLabel(labelMsgID);
		final JComboBox cb    = panel.createComboBox(itemsName, items.entrySet().toArray());
		cb.setPreferredSize( new Dimension(210, 21) );
		cb.setRenderer(new VerificationRenderer());
		cb.setEnabled( !panel.isCompletelyReadOnly() );
		panel.add( lbla, 0, posY );
		panel.add( cb, panel.createUIConstraints(1, posY, 2) );

		return cb;
	}


	/**
	 * A scheme with a non-empty key sets the field to the service's path for that scheme ID and
	 * the current tag path; the placeholder, with its null key, clears the field.
	 */
	private void updateVerificationPath(final Object scheme, TagPathField verificationPathField) {
		Map.Entry<String, String> entry = (Map.Entry<String, String>) scheme;
		if( StringUtils.isNotEmpty(entry.getKey()) ) {
			verificationPathField.setText( verificationService.getVerificationTagPath(entry.getKey(), tagPathToVerify.getText()) );
		}
		else {
			verificationPathField.setText(null);
		}
	}


	/**
	 * Writes one tag verification per descriptor held by the provider, passing its scheme,
	 * verification ID and tag path to the property.
	 */
	public void transferDataFromUIToEditedObject (final IMESEquipmentProperty<?>        currentEQProperty )
	{
		for( VerificationTagDescriptor tagData : verificationDataProvider.getCurrentVerificationTagData() ) {
			currentEQProperty.setTagVerification(tagData.getVerificationScheme(), tagData.getVerificationID(), tagData.getTagPath());
		}
	}


	/**
	 * Resets all three combo boxes first, then applies each stored verification; scheme types the
	 * property does not hold stay on the placeholder.
	 */
	public void transferDataFromEditedObjectToUI (final IMESEquipmentProperty<?>        currentEQProperty )
	{
		resetFields();

		for( Map.Entry<VerificationSchemeTypes, IMESEqmPropTagVerification> entry : currentEQProperty.getTagVerification().entrySet() ) {
			String verificationSchemeID = entry.getValue().getVerificationSchemeID();
			String indicatorTagPath = entry.getValue().getIndicatorTagPath();

			switch( entry.getKey() ) {

			case HEALTH:
				// Selecting the scheme may fire the listener, which writes a computed path;
				// setting the stored indicator path afterwards makes the stored value win.
				setComboBoxSelection( cbBadHealth, verificationSchemeID );
				tagPathBadHealth.setText(indicatorTagPath);
				break;

			case SIMULATION:
				setComboBoxSelection( cbSimulation, verificationSchemeID );
				tagPathSimulation.setText(indicatorTagPath);
				break;

			case MAINTENANCE:
				setComboBoxSelection( cbMaintenance, verificationSchemeID );
				tagPathMaintenance.setText(indicatorTagPath);
				break;

			default:
				// Any scheme type other than the three rows handled here is rejected.
				throw new MESRuntimeException( "Unsupported verification scheme type" );
			}
		}
	}


	/**
	 * Index 0 is the placeholder entry; when this changes the selection, the listener clears that
	 * row's path field.
	 */
	private void resetFields() {
		cbBadHealth.setSelectedIndex( 0 );
		cbSimulation.setSelectedIndex( 0 );
		cbMaintenance.setSelectedIndex( 0 );
	}


	/**
	 * Selects the first item whose non-null key equals searchKey; with no match, or a null
	 * searchKey, the selection stays as it was.
	 */
	private void setComboBoxSelection(JComboBox<?> comboBox, String searchKey) {
		for( int i = 0; i < comboBox.getItemCount(); i++ ) {
			Map.Entry<String, String> itemEntry = (Map.Entry<String, String>) comboBox.getItemAt( i );
			if( itemEntry.getKey()!=null && itemEntry.getKey().equals(searchKey) ) {
				comboBox.setSelectedIndex(i);
				return;
			}
		}
	}


	/**
	 * Renderer class for the verification schemes combobox list items
	 */
	private static final class VerificationRenderer extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;


		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus )
		{
			// The superclass call keeps the selection and focus colours; only the text is replaced
			// with the entry's value, so the placeholder shows as the empty-value text.
			DefaultListCellRenderer ui = (DefaultListCellRenderer) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			Map.Entry<String, String> entry = (Map.Entry<String, String>) value;
			ui.setText( entry.getValue() );
			return ui;
		}
	}


	/**
	 * Internal listener reacting on verification scheme changes
	 */
	private final class VerificationChangeListener implements ItemListener {
		private TagPathField verificationPathField = null;

		public VerificationChangeListener ( TagPathField argVerificationPathField ) {
			verificationPathField = argVerificationPathField;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {

			// Swing also fires DESELECTED for the previous item, so only SELECTED events update
			// the path, once per change.
			if( e.getStateChange()==ItemEvent.SELECTED ) {
				updateVerificationPath( e.getItem(), verificationPathField );
			}
		}
	}


	// Translatable texts
	public static final String MSG_ID_HEALTH_LABEL         = "CellEditor_VerificationBadHealth_Label";
	public static final String MSG_ID_SIMULATION_LABEL     = "CellEditor_VerificationSimulation_Label";
	public static final String MSG_ID_MAINTENANCE_LABEL    = "CellEditor_VerificationMaintenance_Label";

}

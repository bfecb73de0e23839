package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersionHistoryEntry;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESCalendarConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;

import java.awt.Component;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Base dialog for all version history dialogs.
 * Subclasses define the common information shown in all versions.
 */
@SuppressWarnings("nls")
public abstract class VersionHistoryDialog extends BaseStatusHistoryDialog
{
	private static final long serialVersionUID = 1L;

	private static final String HELP_MSG_ID = "VersionHistory_Dialog";
	private static final String MSG_ID_VERSION_HISTORY_DIALOG_TITLE = "VersionHistory_Title";

	/**
	 * @param parent parent component
	 * @param file the S88 file whose version history is shown
	 */
	public VersionHistoryDialog(Component parent, IS88File file)
	{
		super(parent, MSG_ID_VERSION_HISTORY_DIALOG_TITLE, HELP_MSG_ID);
		this.file = file;
		// getVersionObject is called from this constructor, before subclass field initialisers
		// have run, so implementations may rely only on the model passed in.
		this.versionObject = getVersionObject(file.getRecipeStructureModel());
	}

	private IS88File file;
	
	private IVPVersionObject versionObject;

	/**
	 * @return the file
	 */
	protected final IS88File getFile()
	{
		return this.file;
	}

	/**
	 * get the version object for the given recipe structure model
	 * @param recipe recipe structure model
	 * @return version object
	 */
	protected abstract IVPVersionObject getVersionObject(IRecipeStructureModel recipe);

	@Override
	protected JPanel createFieldsPanel(ExtendedBeanInfo ebi)
	{
		// Fields are added in this order: status, valid from, an empty X-axis panel, valid to.
		JPanel fieldsPanel = super.createFieldsPanel(ebi, 3);
		// The status shows the localized current versioning state of the version object.
		super.addStatusPanel(fieldsPanel, ebi, VersionControlUtility.getCurrentVersioningStateLocalizedName(versionObject));
		addEffectivityStartDate(fieldsPanel, ebi);
		fieldsPanel.add(VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS));
		addEffectivityEndDate(fieldsPanel, ebi);
		return fieldsPanel;
	}
	
	@Override
	protected void addIdentifierAndDescription(JPanel fieldsPanel, ExtendedBeanInfo ebi)
	{
		fieldsPanel.add(createIdentifierPanel());
		fieldsPanel.add(createDescriptionPanel());
	}

	/**
	 * @param identifier identifier value
	 * @param label label
	 * @param revision revision label
	 * @return panel
	 */
	protected JPanel createIdentifierAndRevisionPanel(String identifier, String label, String revision)
	{
		// Fixed widths: 205 for the identifier, 74 for the revision, then a 12 pixel strut and
		// glue that takes up any spare width.
		JPanel nameAndVersnameAndVersionPanel = createIdentifierPanel(identifier, label, 205);

		nameAndVersnameAndVersionPanel.add(VersioningHelper.createTextField(revision, "revision", 74));
		nameAndVersnameAndVersionPanel.add(Box.createHorizontalStrut(12));
		nameAndVersnameAndVersionPanel.add(Box.createHorizontalGlue());

		return nameAndVersnameAndVersionPanel;
	}

	/**
	 * @return identifier panel
	 */
	protected abstract JPanel createIdentifierPanel();
	
	/**
	 * @return description panel
	 */
	protected abstract JPanel createDescriptionPanel();

	/**
	 * Adds the "Valid From" Date Label and TextField
	 *  
	 * @param fieldsPanel panel where to insert the fields
	 * @param ebi to gather description from
	 */
	private void addEffectivityStartDate(final JPanel fieldsPanel, ExtendedBeanInfo ebi)
	{
		// Add "Valid From" Date

		JPanel validFromPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
		validFromPanel.add(VersioningHelper.createLabel(VersioningHelper.getVersioningMessage("ValidFrom_Label")));
		validFromPanel.add(Box.createHorizontalStrut(2));
		ExtendedPropertyDescriptor epd = ebi.getExtendedPropertyDescriptor("effectivityStart");
		// Formatted with the data dictionary element of the "effectivityStart" property, so the
		// text follows that property's configured format.
		validFromPanel.add(VersioningHelper.createTextField(getTimeFormattedLikeDD(versionObject.getEffectivityStart(), epd), "effectivityStart", 125));

		fieldsPanel.add(validFromPanel);
	}

	/**
	 * Adds the "Valid to" Label and TextField
	 * 
	 * @param fieldsPanel to add field to
	 * @param ebi to gather description from
	 */
	private void addEffectivityEndDate(final JPanel fieldsPanel, ExtendedBeanInfo ebi)
	{
		// Add "Valid To" Date

		JPanel validFromPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
		validFromPanel.add(VersioningHelper.createLabel(VersioningHelper.getVersioningMessage("ValidTo_Label")));
		validFromPanel.add(Box.createHorizontalStrut(2));
		ExtendedPropertyDescriptor epd = ebi.getExtendedPropertyDescriptor("effectivityEnd");
		// Formatted with the data dictionary element of the "effectivityEnd" property, the same
		// way as the start date.
		validFromPanel.add(VersioningHelper.createTextField(getTimeFormattedLikeDD(versionObject.getEffectivityEnd(), epd), "effectivityEnd", 125));

		fieldsPanel.add(validFromPanel);
	}

	/**
	 * @param t time to format
	 * @param epd property descriptor providing the data dictionary element
	 * @return formatted time
	 */
	private String getTimeFormattedLikeDD(Time t, ExtendedPropertyDescriptor epd)
	{
		return MESCalendarConverter.formatTime(t, epd.getDataDictionaryElement());
	}
	
	/**
	 * @return list containing all version history entries
	 */
	protected abstract List<VersionHistoryEntry> getVersionHistory();
	
	@Override
	protected BasicTableModelEx createTableModel()
	{
		// The rows come from the subclass; columns are derived from the bean properties of
		// VersionHistoryEntry.
		List<VersionHistoryEntry> entryList = getVersionHistory();
		
		return BeanTableModelCreator.createTableModel(VersionHistoryEntry.class, entryList, true);
		
	}
	
	@Override
	public synchronized void destruct()
	{
		// Guarded so that only the first call tears down; synchronized keeps two concurrent calls
		// from both passing the check.
		if(!wasDestructed())
		{
			super.destruct();
			
			// Cleared after the superclass teardown. The field panels must not be rebuilt after
			// this, since the effectivity dates are read from versionObject.
			versionObject = null;
		}
	}
}

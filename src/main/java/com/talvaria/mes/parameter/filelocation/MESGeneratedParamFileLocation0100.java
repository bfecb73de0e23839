package com.talvaria.mes.parameter.filelocation;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Generated Class of the attribute template RS_ParamFileLocation0100 
 * Use the getter and setter methods to access the attributes of the Class.
 */
@SuppressWarnings("serial")
public class MESGeneratedParamFileLocation0100 extends BulkSaveableMESATObject {

	/**
	 * Template name for this class. Subclasses bind to another template by overriding
	 * getATDefinitionName(), because a static field cannot be overridden.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamFileLocation0100";

	/**
	 * The template this object reads and saves is taken from this method, not from the field
	 * above.
	 */
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	public MESGeneratedParamFileLocation0100(long objectId) {
		super(objectId);
	}

	public MESGeneratedParamFileLocation0100(MESGeneratedParamFileLocation0100 otherObject) {
		super(otherObject);
	}

	public MESGeneratedParamFileLocation0100(ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedParamFileLocation0100() {
		super();
	}

	/**
	 * Creates a filter requiring a Server Context. Consider
	 * <ul>
	 * <li> using {@link #createFilter()} instead
	 * <li> using {@link #getFilteredObjects(MESParamFileLocation0100Filter)} instead.
	 * </ul>
	 */
	public static MESParamFileLocation0100Filter createFilter(Server server) {
		return new MESParamFileLocation0100Filter(server);
	}

	/**
	 * Creates a filter without Server Context. The created Filter may be applied
	 * to objects from any Server on the Client. To get objects from another Server,
	 * consider using {@link #getFilteredObjects(MESParamFileLocation0100Filter)} instead.
	 */	 
	public static MESParamFileLocation0100Filter createFilter() {
		return new MESParamFileLocation0100Filter();
	}

	/**
	 * Gets a List of objects filtered by a Filter
	 */
	public static List<MESParamFileLocation0100> getFilteredObjects(MESParamFileLocation0100Filter filter) {
		// Elements are always built as MESParamFileLocation0100, whatever the filter matched.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamFileLocation0100.class);
	}

	/**
	 * Refresh the all the attributes of the current MESATObject object with the values
	 * stored in the database corresponding to the primaryKey used in the initial 
	 * construction of the object.
	 * Use this method if this MESATObject object is modified, but not saved, and you
	 * wish to revert the attributes of this object to their states in the database.
	 */
	@Override
	public boolean refresh() {
		// Returns exactly what super.refresh() returns. The getters read dgtATRow directly, so no
		// other local state needs reloading.
		if (super.refresh() == false) {
			return false;
		}
		return true;
	}
	
	
	
		/**
		 * Gets the DirectoryPath property.
		 */
		public String getDirectoryPath() {
			// The column name must match the template and the filter's column strings.
			return (String)dgtATRow.getValue("RS_DirectoryPath");
		}
		
		/**
		 * Sets the DirectoryPath property.
		 * The setter method is only used for updating/inserting an object, but not for retrieving it.
		 * This will not permanently update an object, but can be overridden by a direct call to the 
		 * server object. Therefore, a setter is usually followed by a call to the save() method for 
		 * this MESATObject object.
		 * @param directoryPath the DirectoryPath property
		 */
		public void setDirectoryPath(String directoryPath) {
			 // The old value is read before the row changes, so the change event carries the
			 // previous value.
			 String oldDirectoryPath = getDirectoryPath();
		
			// This changes only the in-memory row until save() is called.
			dgtATRow.setValue("RS_DirectoryPath", directoryPath);
		
			// Listeners key on the bean name "directoryPath", not on the column name.
			pcs.firePropertyChange("directoryPath", oldDirectoryPath, directoryPath);
		}
		
	
		/**
		 * Gets the FileName property.
		 */
		public String getFileName() {
			return (String)dgtATRow.getValue("RS_FileName");
		}
		
		/**
		 * Sets the FileName property.
		 * The setter method is only used for updating/inserting an object, but not for retrieving it.
		 * This will not permanently update an object, but can be overridden by a direct call to the 
		 * server object. Therefore, a setter is usually followed by a call to the save() method for 
		 * this MESATObject object.
		 * @param fileName the FileName property
		 */
		public void setFileName(String fileName) {
			 String oldFileName = getFileName();
		
			dgtATRow.setValue("RS_FileName", fileName);
		
			// Listeners key on "fileName", not on "RS_FileName".
			pcs.firePropertyChange("fileName", oldFileName, fileName);
		}
		

}

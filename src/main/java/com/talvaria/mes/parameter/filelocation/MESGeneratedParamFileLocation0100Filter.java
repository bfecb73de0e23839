package com.talvaria.mes.parameter.filelocation;

import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Generated filter class for objects of the Attribute Template RS_ParamFileLocation0100. 
 */
public class MESGeneratedParamFileLocation0100Filter extends com.datasweep.compatibility.client.ATRowFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Must equal the template name used by MESGeneratedParamFileLocation0100, or the filter
	 * queries a different template than the objects it returns.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamFileLocation0100"; 

    /**
     * Constructs a filter to be applied to objects from a specific Server. To get objects 
     * from another Server, consider using {@link #getFilteredObjects()} instead.
     */ 
	public MESGeneratedParamFileLocation0100Filter(com.datasweep.compatibility.client.Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Constructs a filter which can be applied to objects from any Server on the Client. 
	 * A Filter is always tied to a Server on creation, therefore, in order to create a 
	 * Filter without a Server, this Filter has to be tied to the current Server. The 
	 * created Filter may be applied to objects from any Server on the Client. To get objects
	 * from another Server, consider using {@link #getFilteredObjects()} instead.
	 */
	public MESGeneratedParamFileLocation0100Filter() {
		// Binds to the current server from PCContext, because a filter cannot be created without a
		// server.
		super(com.talvaria.mes.commons.base.ifc.services.PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
 	 * This constructor is only needed so that it can be called by the subClasses.
	 */
	protected MESGeneratedParamFileLocation0100Filter(com.datasweep.compatibility.client.Server server, String actualATDefinitionName) {
		// Lets the run-time filter reuse every column helper below under its own template name.
		super(server, actualATDefinitionName);
	}

	/**
	 * Gets a List of objects from the Server associated with this Filter. This
	 * Filter will be applied to all objects from this returned List. If, 
	 * in the returned List, there are any objects from another Server than the one
	 * associated with this Filter, this Filter may not be applied to these objects.
	 */ 
    public List<MESParamFileLocation0100> getFilteredObjects() {
		// Elements are built as MESParamFileLocation0100; the run-time subclass filter overrides
		// this to build MESRtParamFileLocation0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamFileLocation0100.class);
	}

			
	/**
	 * Convenience method which returns an object of this Class. With a call to 
	 * this method, the new Filter will be applied on the old Filter.
	 */
	public MESGeneratedParamFileLocation0100Filter forDirectoryPathEqualTo(String directoryPath) throws com.datasweep.compatibility.client.DatasweepException {
			// The cast always holds: the filter returns itself, typed as this class, which the
			// run-time filters extend too. The column string must match the one read by
			// getDirectoryPath().
			return (MESGeneratedParamFileLocation0100Filter) forColumnNameEqualTo("RS_DirectoryPath", directoryPath);
	}
	/**
		 * Convenience method which returns an object of this Class. With a call to 
		 * this method, the new Filter will be applied on the old Filter.
	 */
	public MESGeneratedParamFileLocation0100Filter forDirectoryPathNotEqualTo(String directoryPath) throws com.datasweep.compatibility.client.DatasweepException {
			return (MESGeneratedParamFileLocation0100Filter) forColumnNameNotEqualTo("RS_DirectoryPath", directoryPath);
	}
	/**
		 * Convenience method which returns an object of this Class. With a call to 
		 * this method, the new Filter will be applied on the old Filter.
	 */
	public MESGeneratedParamFileLocation0100Filter forDirectoryPathContaining(String directoryPath) throws com.datasweep.compatibility.client.DatasweepException {
			// This is a substring match on the column, unlike the exact match in
			// forDirectoryPathEqualTo.
			return (MESGeneratedParamFileLocation0100Filter) forColumnNameContaining("RS_DirectoryPath", directoryPath);
	}
	/**
		 * Convenience method which returns an object of this Class. With a call to 
		 * this method, the new Filter will be applied on the old Filter.
	 */
	public MESGeneratedParamFileLocation0100Filter forDirectoryPathStartingWith(String directoryPath) throws com.datasweep.compatibility.client.DatasweepException {
			return (MESGeneratedParamFileLocation0100Filter) forColumnNameStartingWith("RS_DirectoryPath", directoryPath);
	}
	
				
	/**
	 * Convenience method which returns an object of this Class. With a call to 
	 * this method, the new Filter will be applied on the old Filter.
	 */
	public MESGeneratedParamFileLocation0100Filter forFileNameEqualTo(String fileName) throws com.datasweep.compatibility.client.DatasweepException {
			// The column string must match the one read by getFileName(). The same cast rule
			// applies as for the directory path helpers.
			return (MESGeneratedParamFileLocation0100Filter) forColumnNameEqualTo("RS_FileName", fileName);
	}
	/**
		 * Convenience method which returns an object of this Class. With a call to 
		 * this method, the new Filter will be applied on the old Filter.
	 */
	public MESGeneratedParamFileLocation0100Filter forFileNameNotEqualTo(String fileName) throws com.datasweep.compatibility.client.DatasweepException {
			return (MESGeneratedParamFileLocation0100Filter) forColumnNameNotEqualTo("RS_FileName", fileName);
	}
	/**
		 * Convenience method which returns an object of this Class. With a call to 
		 * this method, the new Filter will be applied on the old Filter.
	 */
	public MESGeneratedParamFileLocation0100Filter forFileNameContaining(String fileName) throws com.datasweep.compatibility.client.DatasweepException {
			return (MESGeneratedParamFileLocation0100Filter) forColumnNameContaining("RS_FileName", fileName);
	}
	/**
		 * Convenience method which returns an object of this Class. With a call to 
		 * this method, the new Filter will be applied on the old Filter.
	 */
	public MESGeneratedParamFileLocation0100Filter forFileNameStartingWith(String fileName) throws com.datasweep.compatibility.client.DatasweepException {
			return (MESGeneratedParamFileLocation0100Filter) forColumnNameStartingWith("RS_FileName", fileName);
	}
	

}

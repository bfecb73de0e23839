/*
 * Keeps one shared registry of data objects, each keyed by an object type number and its key, and
 * maps each to a unique name built from its output subdirectory and file name. Client objects come
 * in through addObjectAndReferencedObjects, which first registers the objects they reference, with
 * attribute definitions first, and then unwraps and adds the object itself. Raw data objects come
 * in through addAll, which holds AT rows back until the rest are in. Adding a state model,
 * configuration, route, connectable or attribute definition also registers its children, named
 * with the parent's name as prefix. Lookups by type and key return the name or data object and
 * throw when nothing was registered, so referenced objects must be added before they are looked
 * up; clear empties all maps and sets.
 */
package com.talvaria.mes.tools.dsx;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.ChecklistDefinition;
import com.datasweep.compatibility.client.ClientUtility;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.UDADefinition;
import com.datasweep.compatibility.dsx.ImportUtility;
import com.datasweep.plantops.common.dataobjects.DATDefinition;
import com.datasweep.plantops.common.dataobjects.DATRow;
import com.datasweep.plantops.common.dataobjects.DAddOn;
import com.datasweep.plantops.common.dataobjects.DConnection;
import com.datasweep.plantops.common.dataobjects.DFSMConfiguration;
import com.datasweep.plantops.common.dataobjects.DFSMConfigurationItem;
import com.datasweep.plantops.common.dataobjects.DFlexibleStateModel;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DPort;
import com.datasweep.plantops.common.dataobjects.DRoute;
import com.datasweep.plantops.common.dataobjects.DRouteArc;
import com.datasweep.plantops.common.dataobjects.DRouteQueue;
import com.datasweep.plantops.common.dataobjects.DRouteStep;
import com.datasweep.plantops.common.dataobjects.DSemanticProperty;
import com.datasweep.plantops.common.dataobjects.DState;
import com.datasweep.plantops.common.dataobjects.IDConnectable;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.tools.dsx.disasm.DisassembleManager;
import com.talvaria.mes.tools.dsx.disasm.IDKeyedDisassembler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public enum ObjectUniverse  {
	
	/**
	 * The only instance; all non-static state below lives on it and persists until clear is
	 * called.
	 */
	INSTANCE;
	
	//add all Keyed to this set if an addition of this object or a reference of this object is done
	//used to avoid for instance sending addition of 3 Activities a,c,d with ATDefinition A
	//creating an Activity with reference to ATDefinition A will only add the complete ATDefinition A
	//trying add the 4th Activitiy E  will result in adding Activity E with ATDefinition A, but 
	//it won't push out the other 3 Activities as the are already IN this set contained
	private final Set<Keyed> objectCrossReferencesSet = new HashSet<>();
	/**
	 * Client objects whose references have already been expanded, so the reference lookup for each
	 * object runs once until clear.
	 */
	private final Set<Keyed> objectReferencesDoneSet = new HashSet<>();
	
	/**
	 * Joins subdirectory and base name with a hyphen, e.g. subdirectory Routes and base name R1
	 * give Routes-R1; the DKeyed and File overloads both build their names here.
	 */
	private static String getUniqueName(String subdirectoryName,
			String fileNameWithoutExtension) {
		StringBuilder sb = new StringBuilder(subdirectoryName);
		sb.append("-");
		sb.append(fileNameWithoutExtension);

		return sb.toString();
	}

	/**
	 * Asks the disassembler for this object where it would be written and under what file name,
	 * cuts the name at its last dot and joins the two; a file name with no dot makes lastIndexOf
	 * return -1 and substring throw.
	 */
	public static String getUniqueName(DKeyed dObject) {
		IDKeyedDisassembler disassembler = DisassembleManager.getInstance()
				.getDisassembler(dObject);

		String nameOfSubdirectoryForXMLOutputFile = disassembler
				.getNameOfSubdirectoryForXMLOutputFile(dObject);

		String xmlFilename = disassembler.getXMLOutputFileName(dObject);
		String fileNameWithoutExtension = xmlFilename.substring(0,
				xmlFilename.lastIndexOf('.'));

		return getUniqueName(nameOfSubdirectoryForXMLOutputFile,
				fileNameWithoutExtension);
	}

	/**
	 * Takes the file name up to its last dot; when the grandparent directory is ATRow the parent
	 * directory is prefixed, e.g. ATRow/Orders/42.xml yields Orders_42.
	 */
	private static String getObjectName(File objectXMLFile) {

		String objectXMLFilename = objectXMLFile.getName();
		String filenameWithoutExtension = objectXMLFilename.substring(0,
				objectXMLFilename.lastIndexOf('.'));

		String parentName = objectXMLFile.getParentFile().getName();

		String objectName;
		if (objectXMLFile.getParentFile().getParentFile().getName()
				.equals("ATRow")) {
			objectName = parentName + "_" + filenameWithoutExtension;
		} else {
			objectName = filenameWithoutExtension;
		}
		return objectName;
	}

	/**
	 * The parent directory name is the class name, except for files two levels under ATRow, where
	 * the class is ATRow itself, so getUniqueName(File) for ATRow/Orders/42.xml returns
	 * ATRow-Orders_42.
	 */
	public static String getClassName(File objectXMLFile) {
		String className = objectXMLFile.getParentFile().getName();

		String objectSubdirectory = objectXMLFile.getParentFile()
				.getParentFile().getName();
		if (objectSubdirectory.equals("ATRow")) {
			className = objectSubdirectory;
		}
		return className;

	}

	public static String getUniqueName(File objectXMLFile) {

		String objectName = getObjectName(objectXMLFile);
		String className = getClassName(objectXMLFile);

		return getUniqueName(className, objectName);
	}

	/**
	 * Activities and Libraries map to one shared fixed value; every other name goes through the
	 * type mapper.
	 */
	public static short getObjectType(String objClassName) {
		short objectType;
		if (objClassName.equals("Activities")) {
			objectType = 96;
		} else if (objClassName.equals("Libraries")) {
			objectType = 96;
		} else {
			objectType = DataTypeMapper.getObjectTypeByClassName(objClassName);
		}
		return objectType;
	}

	/**
	 * The explicit checks are tried in order before falling back to the mapper with the simple
	 * name of the resolved client class, so an object matching an earlier check never reaches the
	 * mapper; an ATRow gets its special value only when its own type field is 2.
	 */
	public static short getObjectType(DKeyed dObject) {
		Class<?> type = ImportUtility.getType(dObject);
		short objectType;

		if (type == ProcessBillOfMaterials.class) {
			objectType = 109;
		} else if (type == UDADefinition.class) {
			objectType = 46;
		} else if (type == ChecklistDefinition.class) {
			objectType = 6;
		} else if (dObject instanceof DState) {
			objectType = 133;
		} else if (dObject instanceof DFSMConfigurationItem) {
			objectType = 136;
		} else if (dObject instanceof DRouteArc) {
			objectType = 31;
		} else if (dObject instanceof DRouteQueue) {
			objectType = 33;
		} else if (dObject instanceof DRouteStep) {
			objectType = 34;
		} else if (dObject instanceof DPort) {
			objectType = 214;
		} else if (dObject instanceof DConnection) {
			objectType = 206;
		} else if (dObject instanceof DATRow
				&& ((DATRow) dObject).getType() == 2) {
			objectType = 168;
		} else {
			String objClassName = type.getSimpleName();
			objectType = DataTypeMapper.getObjectTypeByClassName(objClassName);
		}
		return objectType;
	}

	/**
	 * These three maps are filled together by the four-argument add, so a descriptor is in all of
	 * them or in none; the object info value may be null.
	 */
	private final Map<ObjectDescriptor, String> objectDescriptorToUniqueNameMapping = new HashMap<ObjectDescriptor, String>();
	private final Map<ObjectDescriptor, IObjectInfo> objectDescriptorToObjectInfoMapping = new HashMap<ObjectDescriptor, IObjectInfo>();
	private final Map<ObjectDescriptor, DKeyed> objectDescriptorToDObjectMapping = new HashMap<ObjectDescriptor, DKeyed>();

	public void clear() {
		objectDescriptorToUniqueNameMapping.clear();
		objectDescriptorToObjectInfoMapping.clear();
		objectDescriptorToDObjectMapping.clear();
		objectCrossReferencesSet.clear();
		objectReferencesDoneSet.clear();
	}

	/**
	 * Expands references only the first time a given object arrives, then adds the object itself;
	 * returns false when the same type and key are already registered, while ports and connections
	 * always report true.
	 */
	public boolean addObjectAndReferencedObjects(Keyed object) {
				
		
		if (!objectReferencesDoneSet.contains(object)) {
			addReferencedObjects(object);
			objectReferencesDoneSet.add(object);
		}
		
		return addKeyed(object);
	}

	private boolean addKeyed(Keyed object) {
		// Unwraps the client object to its inner data; the cast requires that data to be a DKeyed.
		return add((DKeyed) ClientUtility.getInnerData(object));
	}

	private void addReferencedObjects(Keyed object) {

		List<Keyed> referencedObjects = DisassembleManager.getInstance()
				.getReferencedObjects(object);
		
		List<Keyed> referencedObjectsFiltered = new ArrayList<Keyed>();
		
		// Each ATDefinition moves to the front, and if it was not seen in an earlier call its
		// dependents are inserted ahead of it, e.g. references [X, A] with A depending on B become
		// [B, A, X].
		for (Keyed referencedObject : referencedObjects) {
			if (referencedObject instanceof ATDefinition) {
				referencedObjectsFiltered.add(0, referencedObject);
				
				if (!objectCrossReferencesSet.contains(referencedObject)){
					for (Object ad : ((ATDefinition) referencedObject).getDependentATDefinitions()) {
						referencedObjectsFiltered.add(0, (ATDefinition) ad);
					}
				}
			}
			else {
				referencedObjectsFiltered.add(referencedObject);
			}			
		}
		
		// Recorded before the adds so a later call treats these definitions as seen and does not
		// insert their dependents again; duplicate entries in the list are dropped by the
		// descriptor check.
		objectCrossReferencesSet.addAll(referencedObjectsFiltered);				
		for (Keyed referencedObject : referencedObjectsFiltered) {
			addKeyed(referencedObject);
		}
	}

	private boolean add(DKeyed dKeyed) {
		// Ports and connections are not registered on their own; they get a name only as children
		// of their connectable owner.
		if (dKeyed instanceof DPort) {
			return true;
		}
		if (dKeyed instanceof DConnection) {
			return true;
		}

		ObjectDescriptor objectDescriptor = ObjectDescriptor.create(dKeyed);
		String uniqueName = getUniqueName(dKeyed);

		IObjectInfo objectInfo = createObjectInfo(dKeyed);

		// Children are registered before the parent, and the checks are independent, so an object
		// matching several types gets every matching set of children.
		if (dKeyed instanceof DFlexibleStateModel) {
			addDependentObjects((DFlexibleStateModel) dKeyed);
		}
		if (dKeyed instanceof DFSMConfiguration) {
			addDependentObjects((DFSMConfiguration) dKeyed);
		}
		if (dKeyed instanceof DRoute) {
			addDependentObjects((DRoute) dKeyed);
		}
		if (dKeyed instanceof IDConnectable) {
			addDependentObjects((IDConnectable) dKeyed);
		}
		if (dKeyed instanceof DATDefinition) {
			addDependentObjects((DATDefinition) dKeyed);
		}

		// Returns false when the parent descriptor was already present, even though its children
		// were offered again above.
		return add(objectDescriptor, uniqueName, objectInfo, dKeyed);
	}

	private boolean add(ObjectDescriptor objectDescriptor, String uniqueName,
			IObjectInfo objectInfo, DKeyed dObject) {
		// The first registration wins: a duplicate descriptor leaves all three maps unchanged,
		// keeping the earlier name and object.
		if (objectDescriptorToUniqueNameMapping.containsKey(objectDescriptor)) {
			return false;
		} else {
			objectDescriptorToUniqueNameMapping.put(objectDescriptor,
					uniqueName);
			objectDescriptorToObjectInfoMapping.put(objectDescriptor,
					objectInfo);
			objectDescriptorToDObjectMapping.put(objectDescriptor, dObject);
			return true;
		}
	}

	/**
	 * Each state is named after its model, e.g. model name Models-M1 and state Idle give
	 * Models-M1-Idle; a null state array adds nothing.
	 */
	private void addDependentObjects(DFlexibleStateModel dFlexibleStateModel) {
		DState[] stateArray = dFlexibleStateModel.getStates();

		if (stateArray != null) {
			String fsmUniqueName = getUniqueName(dFlexibleStateModel);

			for (DState dState : stateArray) {
				String uniqueName = fsmUniqueName + "-" + dState.getName();
				add(ObjectDescriptor.create(dState), uniqueName, null, dState);
			}
		}
	}

	// FSM Relationship
	private void addDependentObjects(DFSMConfiguration dObject) {
		DFSMConfigurationItem[] itemArray = dObject.getFSMConfigurationItems();

		if (itemArray != null) {
			String parentUniqueName = getUniqueName(dObject);

			for (DFSMConfigurationItem item : itemArray) {
				String uniqueName = parentUniqueName + "-"
						+ item.getFSMRelationshipName();
				add(ObjectDescriptor.create(item), uniqueName, null, item);
			}
		}
	}

	private void addDependentObjects(DRoute dRoute) {
		String parentUniqueName = getUniqueName(dRoute);

		addRouteDependentObjects(parentUniqueName, dRoute.getRouteArcs(),
				"Arc");
		addRouteDependentObjects(parentUniqueName, dRoute.getRouteQueues(),
				"Queue");
		addRouteDependentObjects(parentUniqueName, dRoute.getRouteSteps(),
				"Step");
	}

	/**
	 * The kind label keeps children of different kinds apart, e.g. an arc and a step both named
	 * S10 under Routes-R1 become Routes-R1-Arc-S10 and Routes-R1-Step-S10.
	 */
	private void addRouteDependentObjects(String parentUniqueName,
			DKeyed[] dArray, String objectType) {
		if (dArray != null) {
			for (DKeyed child : dArray) {
				String uniqueName = parentUniqueName + "-" + objectType + "-"
						+ child.getName();
				add(ObjectDescriptor.create(child), uniqueName, null, child);
			}
		}
	}

	private void addDependentObjects(IDConnectable dConnectable) {

		DPort[] ports = dConnectable.getPorts();
		DConnection[] connections = dConnectable.getConnections();

		// Returns before the parent name lookup when there is nothing to register.
		if (ports == null && connections == null) {
			return;
		}

		String parentUniqueName = getUniqueName((DKeyed) dConnectable);

		if (ports != null) {
			for (DPort port : ports) {
				String uniqueName = parentUniqueName + "-" + port.getName();
				add(ObjectDescriptor.create(port), uniqueName, null, port);
			}
		}

		if (connections != null) {
			for (DConnection connection : connections) {
				String uniqueName = parentUniqueName + "-"
						+ connection.getName();
				add(ObjectDescriptor.create(connection), uniqueName, null,
						connection);
			}
		}
	}

	private void addDependentObjects(DATDefinition dATDef) {
		DATDefinition[] dependentATDefinitions = dATDef
				.getDependentATDefinitions();
		if (dependentATDefinitions == null) {
			return;
		}
		for (DATDefinition dATDefinition : dependentATDefinitions) {
			// Dependent definitions go through the full add, so their own dependents are added in
			// turn.
			add(dATDefinition);
		}
	}

	/**
	 * Registers a batch of raw data objects and ignores a null array.
	 */
	public void addAll(DKeyed[] dObjects) {

		if (dObjects == null) {
			return;
		}

		ArrayList<DKeyed> dFGroups = new ArrayList<DKeyed>();
		for (DKeyed dkeyed : dObjects) {

			if (dkeyed instanceof DATRow) {
				dFGroups.add(dkeyed);
				continue;
			} else if (dkeyed instanceof DAddOn) {
				DAddOn addon = (DAddOn) dkeyed;
				// An add-on with blob data but an empty file path gets its name plus .jar, e.g.
				// Util becomes Util.jar; the object itself is modified before registration.
				if (StringUtils.isEmpty(addon.getFilePath())) {
					if (addon.getBlobData() != null) {
						addon.setFilePath(addon.getName() + ".jar");
					}
				}
				add(addon);
			} else {
				add(dkeyed);
			}

		}

		// add AT rows last, after all other objects
		for (DKeyed fGroup : dFGroups) {
			add(fGroup);
		}

	}

	/**
	 * Type 163 is resolved by trying three other type numbers, and any other type is looked up
	 * directly; a missing name throws with the client class name and key, so this never returns
	 * null.
	 */
	public String getUniqueName(short type, long key) {

		String uniqueName = null;
		if (163 == type) {
			uniqueName = getUniqueNameTask(key);
		} else {
			ObjectDescriptor objectDescriptor = new ObjectDescriptor(type, key);
			uniqueName = objectDescriptorToUniqueNameMapping
					.get(objectDescriptor);

		}

		if (uniqueName == null) {
			Class<?> clientClass = AbstractClient.getClientClass(type);

			throw new DSXRuntimeException("No "
					+ clientClass.getSimpleName()
					+ " with key="
					+ key
					+ ". Please open the dsx file in Process Designer  and check if the referenced object is missing and export it too.");
		}

		return uniqueName;
	}

	// looks the key up as type 160, then 159, then 158
	private String getUniqueNameTask(long key) {

		String uniqueName = null;
		ObjectDescriptor objectDescriptorT160 = new ObjectDescriptor((short) 160, key);
		uniqueName = objectDescriptorToUniqueNameMapping.get(objectDescriptorT160);

		// An empty stored name counts as a miss, so the next type is tried.
		if (StringUtils.isNotEmpty(uniqueName)) {
			return uniqueName;
		}
		
		ObjectDescriptor objectDescriptorT159 = new ObjectDescriptor((short) 159, key);
		uniqueName = objectDescriptorToUniqueNameMapping.get(objectDescriptorT159);
		if (StringUtils.isNotEmpty(uniqueName)) {
			return uniqueName;
		}
		
		ObjectDescriptor objectDescriptorT158 = new ObjectDescriptor((short) 158, key);
		uniqueName = objectDescriptorToUniqueNameMapping.get(objectDescriptorT158);	
		
		return uniqueName;
	}

	/**
	 * Unlike getUniqueName, type 163 gets no fallback here.
	 */
	public DKeyed getDObject(short type, long key) {
		ObjectDescriptor objectDescriptor = new ObjectDescriptor(type, key);
		DKeyed dObject = objectDescriptorToDObjectMapping.get(objectDescriptor);

		if (dObject == null) {
			Class<?> clientClass = AbstractClient.getClientClass(type);
			throw new DSXRuntimeException("no " + clientClass.getSimpleName()
					+ " with key=" + key);
		} else {
			return dObject;
		}
	}

	/**
	 * Returns null when the property was never added or did not have data type 8, since only those
	 * store info.
	 */
	public Short getObjectTypeOfSemanticProperty(long semanticPropertyKey) {
		ObjectDescriptor objectDescriptor = new ObjectDescriptor(
				(short) 129,
				semanticPropertyKey);
		DSemanticPropertyObjectInfo info = (DSemanticPropertyObjectInfo) objectDescriptorToObjectInfoMapping
				.get(objectDescriptor);
		if (info != null) {
			return Short.valueOf(info.getObjectType());
		} else {
			return null;
		}

	}

	/**
	 * Value key made of type and object key; equals and hashCode use both fields, so descriptors
	 * built separately for the same pair find the same map entry.
	 */
	public static class ObjectDescriptor {
		private final short type;
		private final long key;

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Folds the 64-bit key into an int by XOR of its high and low halves.
			result = prime * result + (int) (key ^ (key >>> 32));
			result = prime * result + type;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!getClass().equals(obj.getClass()))
				return false;
			ObjectDescriptor other = (ObjectDescriptor) obj;
			if (key != other.key)
				return false;
			if (type != other.type)
				return false;
			return true;
		}

		private ObjectDescriptor(short argObjectType, long argKey) {
			super();
			// type 104 is stored as type 14
			if (argObjectType == 104) {
				this.type = 14;
			}
			else {
				this.type = argObjectType;
			}
			
			this.key = argKey;
		}

		/**
		 * Uses getObjectType(DKeyed), so its special cases apply to every object registered from a
		 * data object.
		 */
		public static ObjectDescriptor create(DKeyed dObject) {

			short type = getObjectType(dObject);
			long key = dObject.getKey();

			return new ObjectDescriptor(type, key);
		}
	}

	/**
	 * Records the held object type only for semantic properties of data type 8; every other object
	 * gets null.
	 */
	private static IObjectInfo createObjectInfo(DKeyed dObject) {
		if (dObject instanceof DSemanticProperty) {
			DSemanticProperty dSemanticProperty = (DSemanticProperty) dObject;
			if (dSemanticProperty.getDataType() == 8) {
				short objectType = dSemanticProperty.getObjectType();
				return new DSemanticPropertyObjectInfo(objectType);
			}
		}
		return null;
	}

	private interface IObjectInfo {

	}

	private static class DSemanticPropertyObjectInfo implements IObjectInfo {
		private final short objectType;

		public DSemanticPropertyObjectInfo(short argObjectType) {
			super();
			this.objectType = argObjectType;
		}

		public short getObjectType() {
			return objectType;
		}
	}

}

package com.talvaria.mes.compatibility.dsx;

import com.talvaria.mes.tools.dsx.XRefAnalyzer;
import com.talvaria.mes.tools.dsx.asm.AssembleManager;
import com.talvaria.mes.tools.dsx.asm.IAssembler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds two lazily built static tables: cross-references gathered from the assemblers of the types
 * in objectTypesList, and the same data inverted so it is keyed by the referring type.
 */
public class ObjectReferenceMappings
{
	// List of all Object Types for which Cross-References are collected
    private static List<Short> objectTypesList;

    /**
     * The list order is the order in which assemblers are asked in initCrossReferenceTable. If two
     * assemblers return the same key, the later one in this list wins.
     */
    static
    {
    	objectTypesList = new ArrayList<Short>();
        objectTypesList.add((short) 98);
        objectTypesList.add((short) 1);
        objectTypesList.add((short) 123);
        objectTypesList.add((short) 124);
        objectTypesList.add((short) 126);
        objectTypesList.add((short) 125);
        objectTypesList.add((short) 127);
        objectTypesList.add((short) 72);
        objectTypesList.add((short) 194);
        objectTypesList.add((short) 195);
        objectTypesList.add((short) 93);
        objectTypesList.add((short) 94);
        objectTypesList.add((short) 95);
        objectTypesList.add((short) 171);
        objectTypesList.add((short) 60);
        objectTypesList.add((short) 2);
        objectTypesList.add((short) 3);
        objectTypesList.add((short) 5);
        objectTypesList.add((short) 67);
        objectTypesList.add((short) 6);
        objectTypesList.add((short) 83);
        objectTypesList.add((short) 75);
        objectTypesList.add((short) 155);
        objectTypesList.add((short) 141);
        objectTypesList.add((short) 142);
        objectTypesList.add((short) 8);
        objectTypesList.add((short) 82);
        objectTypesList.add((short) 12);
        objectTypesList.add((short) 68);
        objectTypesList.add((short) 15);
        objectTypesList.add((short) 14);
        objectTypesList.add((short) 100);
        objectTypesList.add((short) 101);
        objectTypesList.add((short) 102);
        objectTypesList.add((short) 16);
        objectTypesList.add((short) 17);
        objectTypesList.add((short) 88);
        objectTypesList.add((short) 18);
        objectTypesList.add((short) 107);
        objectTypesList.add((short) 108);
        objectTypesList.add((short) 20);
        objectTypesList.add((short) 66);
        objectTypesList.add((short) 234);
        objectTypesList.add((short) 21);
        objectTypesList.add((short) 69);
        objectTypesList.add((short) 109);
        objectTypesList.add((short) 110);
        objectTypesList.add((short) 23);
        objectTypesList.add((short) 78);
        objectTypesList.add((short) 24);
        objectTypesList.add((short) 115);
        objectTypesList.add((short) 117);
        objectTypesList.add((short) 26);
        objectTypesList.add((short) 25);
        objectTypesList.add((short) 28);
        objectTypesList.add((short) 29);
        objectTypesList.add((short) 30);
        objectTypesList.add((short) 31);
        objectTypesList.add((short) 32);
        objectTypesList.add((short) 33);
        objectTypesList.add((short) 34);
        objectTypesList.add((short) 198);
        objectTypesList.add((short) 170);
        objectTypesList.add((short) 38);
        objectTypesList.add((short) 41);
        objectTypesList.add((short) 46);
        objectTypesList.add((short) 48);
        objectTypesList.add((short) 49);
        objectTypesList.add((short) 51);
        objectTypesList.add((short) 166);
        objectTypesList.add((short) 53);
        objectTypesList.add((short) 199);
        objectTypesList.add((short) 128);
        objectTypesList.add((short) 130);
        objectTypesList.add((short) 129);
        objectTypesList.add((short) 131);
        objectTypesList.add((short) 136);
        objectTypesList.add((short) 143);
        objectTypesList.add((short) 152);
        objectTypesList.add((short) 153);
        objectTypesList.add((short) 91);
        objectTypesList.add((short) 163);
        objectTypesList.add((short) 161);
        objectTypesList.add((short) 162);
        objectTypesList.add((short) 164);
        objectTypesList.add((short) 165);
        objectTypesList.add((short) 172);
        objectTypesList.add((short) 173);
        objectTypesList.add((short) 96);
        objectTypesList.add((short) 147);
        objectTypesList.add((short) 87);
        objectTypesList.add((short) 13);
        objectTypesList.add((short) 158);
        objectTypesList.add((short) 159);
        objectTypesList.add((short) 160);
        objectTypesList.add((short) 208);
        objectTypesList.add((short) 211);
    }
	// Instance of Assemble Manager to Execute Assemblers which have cross-references property initialized
	private static final AssembleManager ASSEMBLE_MANAGER = AssembleManager.getInstance();
	// Cross-references of type CrossReference for all Object Types included in objectTypesList
   	private static Map<Short,CrossReference[]> mCrossReferenceTable;
    // Map of Object Type as Key with List of outgoing cross-references as value
   	private static Map<Short,List<CrossReference>> outReferencesOfObjectType;

   	/**
     * A cross-reference names the fields of an object which contain references to objects of type objectType.
     */   	
    public static class CrossReference
    {
	    /**
	     * Both arrays are copied on the way in and on the way out, so a CrossReference cannot be
	     * changed after construction. A null array stays null; it never becomes empty.
	     */
	    private short     objectType;
	    private String[]  referenceFields = null;
	    private String[]  referenceFieldsInXML = null;
	    private boolean   refersByName;
	    
    	/**
    	 * 
    	 * Constructor for Cross Reference Attributes for given Object Type
    	 * 
    	 * @param argObjectType
    	 * @param argReferenceFields
    	 * @param argReferenceFieldsInXML
    	 * @param argRefersByName
    	 */
	    public CrossReference(short       argObjectType,
	    		              String[]    argReferenceFields,
	    					  String[]    argReferenceFieldsInXML,
	    					  boolean     argRefersByName)
		{
	        this.objectType = argObjectType;
	        // A null argument leaves the field null, and getReferenceFields then returns null, not
	        // an empty array.
	        if (argReferenceFields != null)
	        {
		        this.referenceFields = argReferenceFields.clone();
	        }
	        this.refersByName = argRefersByName;
	        if (argReferenceFieldsInXML != null)
	        {
		        this.referenceFieldsInXML = argReferenceFieldsInXML.clone();
	        }
		}
	    
    	/**
    	 * 
    	 * Constructor for Cross Reference Attributes for given Object Type when references are by Key
    	 * 
    	 * @param argObjectType
    	 * @param argReferenceFields
    	 * @param argReferenceFieldsInXML
    	 */
	    public CrossReference(short       argObjectType,
	    		              String[]    argReferenceFields,
	    					  String[]    argReferenceFieldsInXML)
		{
	    	// References by key, so refersByName is false.
	    	this(argObjectType, argReferenceFields, argReferenceFieldsInXML, false);
		}
	    
    	/**
    	 * 
    	 * Constructor for Cross Reference Attributes for given Object Type when References are by Name
    	 * 
    	 * @param argObjectType
    	 * @param argReferenceFields
    	 * @param argRefersByName
    	 */
	    public CrossReference(short       argObjectType,
	    		              String[]    argReferenceFields,
	    					  boolean     argRefersByName)
		{
	    	// No XML element names are kept; getReferenceFieldsInXML returns null.
	    	this(argObjectType, argReferenceFields, null, argRefersByName);
		}

    	/**
    	 * 
    	 * Constructor for Cross Reference Attributes for given Object Type when references are by Key
    	 * 
    	 * @param argObjectType
    	 * @param argReferenceFields
    	 */
	    public CrossReference(short       argObjectType,
	    		              String[]    argReferenceFields)
		{
	    	this(argObjectType, argReferenceFields, null, false);
		}
	    
	    /**
	     * 
	     * Method to get Object Type of CrossReference
	     * 
	     * @return
	     */
	    public short getObjectType() 
	    {
			return objectType;
		}
	    
	    /**
	     * 
	     * Method to get Reference Fields of CrossReference
	     * 
	     * @return
	     */
	    public String[] getReferenceFields() 
	    {
	    	if (referenceFields != null) 
	    	{
	    		return referenceFields.clone();
	    	}
			return referenceFields;
		}
	    
	    /**
	     * 
	     * Method that gets Element Names in XML for the field Element Text contains 
	     * a value where a given Object is referred using name or key.
	     * 
	     * @return
	     */
	    public String[] getReferenceFieldsInXML() 
	    {
	    	if (referenceFieldsInXML != null) 
	    	{
	    		return referenceFieldsInXML.clone();
	    	}
			return referenceFieldsInXML;
		}
	    
	    /**
	     * 
	     * Method that indicates that objects of objectType are referenced by name
	     * 
	     * @return true when the objects of objectType are referenced by name in referencedFields
	     */
	    public boolean isRefersByName() 
	    {
			return refersByName;
		}
	        	
	}

    /**
	 * 
	 * Method that collects the cross-references of all object types in objectTypesList from their assemblers
	 * 
	 */
	private static void initCrossReferenceTable()
	{
		// Each key is a referenced type. Each entry in its array carries, as objectType, a type
		// whose fields refer to the key type. initOutReferencesMap turns this around.
		mCrossReferenceTable = new HashMap<Short, CrossReference[]>();
		// For every Object Type included in objectTypesList, Get cross-references information in appropriate Assembler Class and
		// add to Cross-Reference table
		for(Short aObjectType : objectTypesList)
		{
			// Only the simple class name selects the assembler. For example "a.b.Foo" becomes
			// "Foo". Without a dot, lastIndexOf gives -1, +1 gives 0, and the whole string is
			// used.
			String aObjTypeStr = XRefAnalyzer.classUtilityToClass(aObjectType);
			String aObjTypeSimpleName = aObjTypeStr.substring(aObjTypeStr.lastIndexOf('.') + 1);
			IAssembler assembler = ASSEMBLE_MANAGER.getAssembler(aObjTypeSimpleName);
			// putAll replaces, never merges: a key already present gets the later assembler's
			// array.
			mCrossReferenceTable.putAll(assembler.getCrossReferences());
		}
	}
	
    /**
	 * 
	 * Method that returns the outgoing cross-references for an Object Type
	 * 
	 * @param objectType
	 * @return
	 */
	public static List<CrossReference> getOutReferences(short objectType)
	{
		// Built on first call. This also builds mCrossReferenceTable if it does not exist yet.
		if( outReferencesOfObjectType == null )
		{
			initOutReferencesMap();
		}
		// The short argument is boxed to Short, which matches the map's keys. A lookup with an int
		// would box to Integer and never match.
		List<CrossReference> aOutReferenceList = outReferencesOfObjectType.get(objectType);
		if(aOutReferenceList != null)
		{
			// This is the shared internal list, so callers must not modify it.
			return aOutReferenceList;
		}
		// Types with no outgoing references get an immutable empty list, and adding to it throws
		// UnsupportedOperationException.
		return Collections.emptyList();
	}
	
	/**
	 * 
	 * Method that does the following :
	 * 		1) 	Map Object Type as Key with List of all outgoing cross-references as value using mCrossReferenceTable Data Structure
	 * 
	 */
	private static void initOutReferencesMap()
	{
		outReferencesOfObjectType = new HashMap<Short, List<CrossReference>>();
		
		if( mCrossReferenceTable == null )
		{
			initCrossReferenceTable();
		}
		
		// Iterate through Cross-Reference Table to fill List of out-references for each cross-reference
		for (Map.Entry<Short, CrossReference[]> anEntry : mCrossReferenceTable.entrySet()) 
		{
			// Each Object Type has a list of references to other object types
			for (CrossReference aCellCrossReference  : anEntry.getValue()) 
			{
				Short aSrcObjectType = aCellCrossReference.getObjectType();
				String[] aReferenceFields = aCellCrossReference.getReferenceFields();
				String[] aReferenceFieldsInXML = aCellCrossReference.getReferenceFieldsInXML();
				boolean aRefersByName = aCellCrossReference.isRefersByName();
				// Inversion: if the table maps type B to a CrossReference of type A with fields
				// {"x"}, then A's out-list gets CrossReference(B, {"x"}). That means A's field "x"
				// refers to B.
				addCrossReference(aSrcObjectType, new CrossReference(anEntry.getKey(), aReferenceFields, aReferenceFieldsInXML,  aRefersByName));
			}
		}
	}

	/**
	 * 
	 * Adds an outgoing cross-reference to the list of the given source object type
	 * 
	 * @param aSrcObjectType
	 * @param outReferenceOfSrcObjectType
	 */
    private static void addCrossReference(Short aSrcObjectType, CrossReference outReferenceOfSrcObjectType)
    {
    	// The first reference for a source type creates its list. Later ones, duplicates included,
    	// are appended in table iteration order.
    	List<CrossReference> aOutReferenceList = outReferencesOfObjectType.computeIfAbsent(aSrcObjectType, k -> new ArrayList<>());
    	aOutReferenceList.add(outReferenceOfSrcObjectType);
    }
}

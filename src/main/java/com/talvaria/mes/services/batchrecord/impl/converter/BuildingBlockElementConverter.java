/*
 * Produces B2MML references to the library building block that a recipe entity was derived from,
 * written as a name plus an optional revision joined by a separator that may be encoded. The
 * convert methods and getBuildingBlockElement take the template straight from the entity's
 * derived-from link. The deprecated getBuildingBlockName can instead read a name from an attribute
 * table column and look the template up in the S88 library by hierarchy level and unique name. All
 * names are built through composeBuildingBlockName.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBuildingBlockElementConverter;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BuildingBlockElementIDType;
import org.mesa.xml.b2MMLV0600AllExtensions.BuildingBlockElementType;

public class BuildingBlockElementConverter implements IBuildingBlockElementConverter
{	
	/**
	 * For this column name the deprecated lookup uses the derived-from link and skips both reading
	 * the column and searching the library.
	 */
	private static final String DERIVED_FROM_SOFT_REFERENCE_AT_COLUMN = "X_derivedFrom";

	public BuildingBlockElementIDType convert(final IRecipeEntity entity)
	{
		// The single-argument form leaves delimiters unencoded.
		return convert(entity, false);
	}
	
	@Override
	public BuildingBlockElementIDType convert(final IRecipeEntity entity, boolean encodeDelimiters)
	{
		// bbElementId
		BuildingBlockElementIDType bbElementId = null;
		
		// we are aware of the template it is based on - so do not do search
		ILibraryEntity libraryEntity = entity.getEntityDerivedFrom();
		if (libraryEntity == null)
		{
			return null;
		}

		String bbName = composeBuildingBlockName(libraryEntity, encodeDelimiters);
		
		// A template with an empty name gives no name, so the method returns null even though a
		// template exists.
		if (bbName == null)
		{
			return null;
		}
		
		// create identifier
		bbElementId = BuildingBlockElementIDType.Factory.newInstance();		
		bbElementId.setStringValue(bbName);
		
		return bbElementId;
	}
	
	@Override
	public BuildingBlockElementType getBuildingBlockElement(final IRecipeEntity entity, boolean encodeDelimiters)
	{
		IBuildingBlockTemplate libraryEntity = entity.getEntityDerivedFrom();
		
		// we are aware of the template it is based on - so do not do search
		if (libraryEntity == null)
		{
			return null;
		}
		
		// building block
		BuildingBlockElementType bb = BuildingBlockElementType.Factory.newInstance();
		
		// ID
		String bbName = composeBuildingBlockName(libraryEntity, encodeDelimiters);	
		
		// Unlike convert, this method still returns the element when the name is empty. The
		// element then lacks an identifier and holds at most the short description.
		if (bbName != null)
		{
			// create identifier
			bb.addNewIdentifier().setStringValue(bbName);
		}
		
		// ShortDescription of the template the entity is derived from
		String shortDescription = libraryEntity.getShortDescription();
		if(StringUtils.isNotEmpty(shortDescription))
		{
			bb.addNewShortDescription().setStringValue(shortDescription);
		}
		
		return bb;
	}

	/**
	 * only for backward compatibility
	 */
	@Deprecated
	public String getBuildingBlockName(final IRecipeEntity entity, final String softReferenceColName)
	{
		return getBuildingBlockName(entity, softReferenceColName, false);
	}
	
	/**
	 * only for backward compatibility
	 */
	@Deprecated
	public String getBuildingBlockName(final IRecipeEntity entity, final String softReferenceColName, boolean encodeDelimiters)
	{
		IBuildingBlockTemplate libraryEntity = null;

		// Any column name other than the derived-from one starts a library search that uses the
		// value stored in that column.
		if(DERIVED_FROM_SOFT_REFERENCE_AT_COLUMN.equals(softReferenceColName))
		{					
			libraryEntity = entity.getEntityDerivedFrom();
		}
		else
		{
			libraryEntity = getBuildingBlockTemplate(entity, softReferenceColName);
		}
		
		if (libraryEntity == null)
		{
			return null;
		}
		else
		{
			return composeBuildingBlockName(libraryEntity, encodeDelimiters);
		}
	}
	
	/**
	 * only for backward compatibility
	 */
	@Deprecated
	private IBuildingBlockTemplate getBuildingBlockTemplate(final IRecipeEntity entity, final String softReferenceColName)
	{
		// The column value is cast to String, so the column must hold text; a null or empty value
		// ends the lookup with null.
		String bbName = (String)this.getValue(entity, softReferenceColName);
		
		if (StringUtils.isEmpty(bbName))
		{
			return null;
		}
		else
		{
			HierarchyLevel hierLevel = entity.getHierarchyLevel();			

			// Search & filter by hierarchy level and unique name
			IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
					
			ILibraryEntityFilter libraryFilter = libraryService.createLibraryEntityFilter(hierLevel);				
			// The filter is narrowed by unique name in getBuildingBlockByUniqueName, and the
			// entity found there is cast to a template.
			return (IBuildingBlockTemplate)this.getBuildingBlockByUniqueName(libraryFilter, bbName);			
		}
	}
	
	private String composeBuildingBlockName(final IBuildingBlockTemplate libraryEntity, boolean encodeDelimiters)
	{
		return composeBuildingBlockName(libraryEntity.getName(), libraryEntity.getRevision(), encodeDelimiters);
	}

	@Override
	public String composeBuildingBlockName(final String name, final String revision, boolean encodeDelimiters)
	{
		if (StringUtils.isEmpty(name)) 
		{
			return null;
		}
		
		StringBuilder bb = new StringBuilder(name);
		
		// The revision is appended only when it is not empty. Name "Mix" with revision "2" gives
		// "Mix", then the separator, then "2", while an empty revision gives just "Mix". Which
		// separator is used depends on encodeDelimiters.
		if (StringUtils.isNotEmpty(revision)) 
		{
			String separator = B2MMLConvertorHelper.getSeparator(encodeDelimiters);
			bb.append(separator).append(revision);
		}
		
		return bb.toString();
	}
	
	public ILibraryEntity getBuildingBlockByUniqueName(ILibraryEntityFilter filter, String name)
	{
		// A null name returns early. Empty names are not checked here, but the caller in this
		// class filters them out first.
		if (name == null)
		{
			return null;
		}
		
		try
		{
			filter.forUniqueNameEqualTo(name);
		}
		catch(DatasweepException e)
		{
			// The checked DatasweepException from setting up the filter is rethrown unchecked,
			// with the searched name in the message.
			throw new MESRuntimeException("Error when filtering library entities for name: " + name, e);
		}
		
		@SuppressWarnings("unchecked")
		List<ILibraryEntity> libraryEntities = (List<ILibraryEntity>)filter.getFilteredObjects();
		// When several library entities match, the first in the filter's result order is returned;
		// no match yields null.
		if (libraryEntities.size() > 0)
		{
			//return the first
			return libraryEntities.get(0);
		}
		else
		{
			return null;
		}
	}
	
	public Object getValue(IRecipeEntity entity, String softRefColId)
	{
		ATRow row = entity.getATRow();
		// Reads the raw value of the named column from the entity's attribute table row, leaving
		// any cast to the caller.
		return row.getValue(softRefColId);
	}
}

/*
 * Holds one master recipe row read through the fast bean reader: annotated getters map columns of
 * MASTER_RECIPE and the joined UDA_MasterRecipe, PROCESS_BOM and PART tables onto plain fields,
 * and a @State getter supplies the raw versioning status. The full MasterRecipe object is fetched
 * lazily by key from the master recipe manager and cached. refresh reloads that object, copies its
 * key back, then re-reads the fields through the fast bean reader. isNew and isChanged delegate to
 * the cached object and report false when none is held, and the model always reports itself as not
 * editable.
 */
package com.talvaria.mes.apps.recipe.ifc.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.clientfw.pmc.ifc.fastbeanreader.IDataNodeFastBeanModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.ObjectType;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The {@link MasterRecipeFastBeanModel} class represents a {@link MasterRecipe} but reads its information from a
 * fastbeanreader select.
 * <p>
 * Its UID consists of the master_recipe_name and master_recipe_ext_revision.
 */

@ObjectType(type = MasterRecipe.class)
@Table(name = "MASTER_RECIPE")
public class MasterRecipeFastBeanModel implements IKeyedFastBeanModel, IDataNodeFastBeanModel {

	/**
	 * Receives the errors from failed loads and refreshes, which are logged rather than thrown.
	 */
	private static final Log LOGGER = LogFactory.getLog(MasterRecipeFastBeanModel.class);

	private long key;
	private String masterRecipeName;
	private String masterRecipeDescription;

	public static final String VV_RELATION_SHIP = "vpversion";
	private String masterRecipeVersionNumber;
	private String masterRecipeVersionStatus;

	/**
	 * Joined table that supplies the method, method description and processing type columns.
	 */
	public static final String TABLE_NAME_UDA_MASTERRECIPE = "UDA_MasterRecipe";
	public static final String COL_NAME_METHOD = "X_method_S";
	private String masterRecipeMethod;

	public static final String COL_NAME_METHODDESCRIPTION = "X_methodDesciption_S";
	private String masterRecipeMethodDescription;

	private String bomName;

	private String partNumber;
	private String partDescription;
	private Long processingType;

	/**
	 * Cached full object; it stays null until a load succeeds or setBeanObject sets it, and a
	 * failed load leaves it null so the next call tries again.
	 */
	private MasterRecipe masterRecipe = null;

	@Id
	@Column(name = "master_recipe_key")
	public long getKey() {
		return this.key;
	}

	public void setKey(long value) {
		this.key = value;
	}

	@Column(name = "master_recipe_name")
	public String getName() {
		return this.masterRecipeName;
	}

	public void setName(String name) {
		this.masterRecipeName = name;
	}

	@Column(name = "description")
	public String getDescription() {
		return this.masterRecipeDescription;
	}

	public void setDescription(String description) {
		this.masterRecipeDescription = description;
	}

	@Column(name = "master_recipe_ext_revision")
	public String getVersionNumber() {
		return this.masterRecipeVersionNumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.masterRecipeVersionNumber = versionNumber;
	}

	/**
	 * Holds the raw state value; getVersionStatus turns it into a localized name.
	 */
	@State(fsmName= VV_RELATION_SHIP, keyName ="master_recipe_key", type=107)
	public String getVersionStatusValue() {
		return this.masterRecipeVersionStatus;
	}

	public void setVersionStatusValue(String versionStatus) {
		this.masterRecipeVersionStatus = versionStatus;
	}

	public String getVersionStatus() {
		// A null or empty raw status gives an empty string without calling FSMHelper.
		if (StringUtils.isEmpty(masterRecipeVersionStatus)) {
			return "";
		}

		return FSMHelper.getLocalizedStatusName((short) 107, VV_RELATION_SHIP, this.masterRecipeVersionStatus);
	}

	/**
	 * Left outer join on object_key, so a recipe with no UDA row is still read and its method is
	 * left null.
	 */
	@Column(name = COL_NAME_METHOD)
	@JoinTable(name = TABLE_NAME_UDA_MASTERRECIPE)
	@JoinCondition(column = "master_recipe_key", table = "MASTER_RECIPE", joinColumn = "object_key", leftOuterJoin = true)
	public String getMasterRecipeMethod() {
		return this.masterRecipeMethod;
	}

	public void setMasterRecipeMethod(String method) {
		this.masterRecipeMethod = method;
	}

	@Column(name = COL_NAME_METHODDESCRIPTION)
	@JoinTable(name = TABLE_NAME_UDA_MASTERRECIPE)
	public String getMasterRecipeMethodDescription() {
		return this.masterRecipeMethodDescription;
	}

	public void setMasterRecipeMethodDescription(String masterRecipeMethodDescription) {
		this.masterRecipeMethodDescription = masterRecipeMethodDescription;
	}

	/**
	 * Joins MASTER_RECIPE.bom_key to PROCESS_BOM.bom_key; unlike the other joins it does not set
	 * leftOuterJoin.
	 */
	@Column(name = "bom_name")
	@JoinTable(name = "PROCESS_BOM")
	@JoinCondition(column = "bom_key", joinColumn = "bom_key")
	public String getBomName() {
		return bomName;
	}

	public void setBomName(String name) {
		this.bomName = name;
	}

	/**
	 * PART is reached through PROCESS_BOM.produced_part_key with a left outer join, so a BOM
	 * without a produced part keeps the row and leaves the part fields null.
	 */
	@Column(name = "part_number")
	@JoinTable(name = "PART")
	@JoinCondition(column = "produced_part_key", table = "PROCESS_BOM", joinColumn = "part_key", leftOuterJoin = true)
	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	/**
	 * The alias keeps PART.description apart from MASTER_RECIPE.description, which getDescription
	 * maps.
	 */
	@Column(name = "description", alias ="partDescription")
	@JoinTable(name = "PART")
	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	@Column(name = "X_processingType_I", alias = "processingType")
	@JoinTable(name = TABLE_NAME_UDA_MASTERRECIPE)
	public Long getProcessingType() {
		return processingType;
	}

	public void setProcessingType(Long processType) {
		this.processingType = processType;
	}

	public String getUniqueDisplayName() {
		// Combines the name and version number through VersionControlUtility.
		return VersionControlUtility.getUniqueDisplayName(this.getName(), this.getVersionNumber());
	}

	@Override
	public String toString() {
		// Uses the raw status, so name "Mix", version "2" and status "X" give "Mix.2 [X]", and a
		// null field prints as "null".
		return masterRecipeName + "." + masterRecipeVersionNumber + " [" + masterRecipeVersionStatus + "]";
	}

	/**
	 * Fetches by key only on the first call; on a DatasweepException it logs the error and returns
	 * null, and nothing is cached.
	 */
	private MasterRecipe getMasterRecipe() {
		if (null == this.masterRecipe) {
			try {
				this.masterRecipe = (MasterRecipe) PCContext.getServerImpl().getMasterRecipeManager().getObject(this.key);
			} catch (DatasweepException e) {
				String s = MESRuntimeException.buildMessage("Retrieving master recipe failed", e);
				LOGGER.error(s, e);
			}
		}
		return this.masterRecipe;
	}

	@Override
	public MasterRecipe getBeanObject() {
		return this.getMasterRecipe();
	}

	public void setBeanObject(MasterRecipe mr) {

		// The same or an equal object, or null when nothing is cached, returns without any reload.
		if (Objects.equals(mr, this.masterRecipe)) {
			return; // reset of the same instance
		}

		this.masterRecipe = mr;
		// A new recipe only has its fields re-read, while an existing one goes through refresh,
		// which also reloads it from the server.
		if (mr.isNew()) {
			refreshNodeData();
		} else {
			refresh();
		}
	}

	/**
	 * The object to lock is the full recipe, loaded on demand, and it is null when that load
	 * fails.
	 */
	public Keyed getLockableKeyed() {
		return getMasterRecipe();
	}

	/**
	 * Re-reads the annotated fields only; the cached object is not reloaded.
	 */
	public void refreshNodeData() {
		this.refreshFastBeanModel();
	}

	/**
	 * Returns false when no object can be loaded or its refresh throws; otherwise returns the
	 * result of the fast bean read.
	 */
	public boolean refresh() {
		try {
			// Loads the recipe first if none is set yet. The key is copied after the reload so that the
			// fast-bean read selects the same row.
			if (null == this.getMasterRecipe()) {
				return false;
			}
			this.masterRecipe.refresh();
			this.setKey(this.masterRecipe.getKey());

		} catch (DatasweepException e) {
			String s = MESRuntimeException.buildMessage("Refreshing master recipe failed", e);
			LOGGER.error(s, e);
			return false;
		}
		return refreshFastBeanModel();
	}

	private boolean refreshFastBeanModel() {
		// Re-reads the row for this instance in place and passes back the reader's boolean result.
		return FastBeanReaderSingletonProvider.getFastBeanReader().refreshObject(this);
	}

	public boolean isNew() {
		// Reads the field directly, without triggering a load, so it reports false until an object
		// is held.
		if (null == this.masterRecipe) {
			return false;
		}
		return this.masterRecipe.isNew();
	}

	public boolean isChanged() {
		if (null == this.masterRecipe) {
			return false;
		}
		return this.masterRecipe.isChanged();
	}

	public boolean isEditable() {
		return false; // read-only model
	}

	public String getObjectTypeName() {
		return "MasterRecipe";
	}
}

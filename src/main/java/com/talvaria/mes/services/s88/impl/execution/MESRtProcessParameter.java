/*
 * Runtime instance of a process parameter that belongs to a runtime entity such as a phase; almost
 * every descriptive attribute is read through getRefProcessParameter(), and the matching setters
 * throw UnsupportedOperationException. Its parameter data is resolved lazily by
 * getAssociatedProcessParameterData and cached in runtimeProcessParameterData, which Save, Delete,
 * isSystem and the copy constructor all rely on. Save and Delete each run inside one transaction,
 * handling the data row before the parameter row itself.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESSystemProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.ProcessParameterAttributeEvaluationType;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtProcessParameter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Process parameter instance for a runtime entity.
 *
 */
public class MESRtProcessParameter extends MESGeneratedRtProcessParameter implements IMESRtProcessParameter {

	/** Logger. */
	private final static Log LOGGER = LogFactory.getLog(MESRtProcessParameter.class);
	
	/** Length in characters the ellipsis string needs for cutting strings to fit. */
	private final static int ELLIPSIS_LENGTH = StringUtilsEx.getLocalizedEllipsis().length();

	/** Reference to runtime entity. */
	private IRuntimeEntity referencedRuntimeEntity;

	/** Associated runtime data instance. */
	private IMESProcessParameterData runtimeProcessParameterData;
	
	/** Default constructor. */
	public MESRtProcessParameter() {
		super();
	}

	/** Constructor with key. */
	public MESRtProcessParameter(long key) {
		super(key);
	}
	
	/** Constructor with ATRow. */
	public MESRtProcessParameter(ATRow baseATRow) {
		super(baseATRow);
	}

	/** Constructor for copy. */
	public MESRtProcessParameter(MESRtProcessParameter source) {
		super(source);
		// Only a data instance the source already holds is duplicated; otherwise the copy resolves
		// its data lazily like any other instance. referencedRuntimeEntity is never copied, so the
		// copy falls back to the refType/refKey lookup in getReferencedRuntimeEntity.
		if(source.runtimeProcessParameterData != null) {
			// create a copy of the source's parameter data via the copy constructor of its data class
			String className = source.determineParameterClassName();
			// The data class itself is the only constructor parameter type, so each runtime data
			// class must have a copy constructor taking its own type; an unknown class name is
			// logged and rethrown as MESRuntimeException.
			Class<?>[] classes = new Class<?>[1];
			try {
				classes[0] = Class.forName(className);
			} catch (ClassNotFoundException ex) {
				LOGGER.error(ex.getLocalizedMessage(), ex);
				throw new MESRuntimeException(ex);
			}
			// The source's getter returns its cached field here, because the enclosing check has
			// already ensured that field is not null.
			this.runtimeProcessParameterData = (IMESProcessParameterData) ReflectionUtility
				.createObject(className, classes, new Object[] { source.getAssociatedProcessParameterData() });
		}	
	}
	
	@Override
	public IMESRtProcessParameter createCopy( String newIdentifier) {
		// Goes through the copy constructor, so the parameter data is duplicated but the in-memory
		// runtime entity reference is not.
		IMESRtProcessParameter parameter = new MESRtProcessParameter(this);
				
		if(newIdentifier != null) {			
			parameter.setIdentifier(newIdentifier);
		}
		return parameter;
	}
	
	@Override
	public ParameterType getParameterType() {
		return ParameterType.PROCESS;
	}

	@Override
	public IMESProcessParameterData getAssociatedProcessParameterData() {
		// Resolution order: the cached instance, then data loaded by refDataKey, then a fresh
		// instance when the entity or the library parameter has dynamic data, and otherwise the
		// library parameter's own data. Only the first three cases store a result in the field.
		if (runtimeProcessParameterData != null) {
			return runtimeProcessParameterData;
		}
		else if (getRefDataKey() != null) {
			// load associated runtime parameter data
			runtimeProcessParameterData = (IMESProcessParameterData) ReflectionUtility.createObject(
							determineParameterClassName(), new Class<?>[] { long.class }, new Object[] { getRefDataKey() });
			// Cached, so later calls and Save work on this loaded instance instead of reading it
			// again.
			return runtimeProcessParameterData;
		}
		else if (RtRecipeParameterHelper.hasParameterWithDynamicData(getReferencedRuntimeEntity()) ||
				ParameterInputExpressionEvaluation.hasDynamicData(getRefProcessParameter())) {
			// create a runtime data instance out of library parameter
			runtimeProcessParameterData = (IMESProcessParameterData) ReflectionUtility.createObject(
							determineParameterClassName());
			// The new instance is already stored in the field at this point, so any call back into
			// this getter during evaluation returns it rather than creating another.
			ParameterInputExpressionEvaluation.evaluateRuntimeData(getRefProcessParameter(), this);
			return runtimeProcessParameterData;			
		} else {
			// Not cached: the field stays null, so Save writes no data row and Delete deletes none
			// for such a parameter.
			return getRefProcessParameter().getAssociatedProcessParameterData();
		}
	}
	
	@Override
	public void setAssociatedProcessParameterData(IMESProcessParameterData data) {
		this.runtimeProcessParameterData = data;
	}
		
	@Override
	public <T extends IMESProcessParameterData> T getAssociatedProcessParameterData(
			final Class<T> cls) {
		// cls is not used; the cast is unchecked, so a mismatched class only fails with
		// ClassCastException where the caller uses the result.
		return (T) getAssociatedProcessParameterData();
	}

	/**
	 * Determines the name of the runtime parameter data class.
	 * @return MESRtParamX.
	 */
	public String determineParameterClassName() {
		// Derives the runtime data class from the library class, e.g. "a.b.MESParamText" becomes
		// "a.b.MESRtParamText"; a name without ".MESParam" comes back unchanged.
		String className = getRefProcessParameter().getParameterClass().getInstanceClassName().replace(".MESParam", ".MESRtParam");
		return className;
	}

	@Override
	public String getDataAsString() {
		IMESProcessParameterData associatedProcessParameterData = getAssociatedProcessParameterData();
		// No data yields an empty string, not null.
		return (associatedProcessParameterData != null) ? associatedProcessParameterData.getDataAsString() : "";
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(final Time time, final String comment, final AccessPrivilege callerAP)
			throws DatasweepException {

		try {
			class SaveInTransaction implements Callable<Void> {
			
			    @Override
			    public Void call() throws DatasweepException {

			    	// Called for its side effect: it loads or creates the data instance so that a
			    	// dynamic parameter has something to save.
			    	getAssociatedProcessParameterData();
			    	
					if (runtimeProcessParameterData != null) {
						// Data that is neither new nor changed is not rewritten. Oversized strings
						// are cut before the save so the row fits its columns.
						if(runtimeProcessParameterData.isNew() || runtimeProcessParameterData.isChanged()) {
							constrainLengthOfStringAttributesIfNecessary(runtimeProcessParameterData);
							runtimeProcessParameterData.Save(time, comment, callerAP);
							// Taken only after the data save, so the parameter row stores the key
							// of the persisted data row.
							setRefDataKey(runtimeProcessParameterData.getKey());
						}						
					}
					// Requires a resolvable runtime entity; the owner's type and key are written
					// on every save, whether or not the data changed.
					setRefType(getReferencedRuntimeEntity().getRefType());
					setRefKey(getReferencedRuntimeEntity().getKey());
					
					// Parameter row is saved last, so it already carries refDataKey, refType and
					// refKey.
					MESRtProcessParameter.super.Save(time, comment, callerAP);
			    	return null;
			    }
			}
			// DatasweepException is logged and rethrown, runtime exceptions pass through
			// unchanged, and any other checked exception is wrapped in MESRuntimeException.
			TransactionInterceptor.callInTransactionImpl(new SaveInTransaction());
		} catch (final DatasweepException ex) {
			LOGGER.error(ex.getLocalizedMessage(), ex);
			throw ex;
		} catch (final RuntimeException ex) {
			throw ex;
		} catch (final Exception ex) {
			throw new MESRuntimeException(ex);
		}
	}
	
	/**
	 * Cuts each string column value of the data's AT row to the column's text length and writes
	 * the shortened value back into the row. Null values are skipped silently; non-null values
	 * that are not strings are skipped with a warning.
	 */
	private void constrainLengthOfStringAttributesIfNecessary(IMESProcessParameterData paramData) {
		ATDefinition atDef = paramData.getATDefinition();
		// data type 4 denotes string columns
		List<ATColumnDefinition> stringColumns = atDef.getATColumnDefinitions()
			.stream()
			.filter(colDef -> colDef.getColumnType().getDataType() == 4)
			.collect(Collectors.toList());
		ATRow atrow = paramData.getATRow();
		for(ATColumnDefinition strColDef : stringColumns) {
			int textLength = strColDef.getTextLength();
			String name = strColDef.getName();
			Object value = atrow.getValue(name);
			if (!(value instanceof String)) {
				if (value != null) {
					LOGGER.warn("value of string column <" + name + "> of ATDefinition <"
							+ atDef.getName() + "> to be written is not of data type String");
				}
				continue;
			}
			String str = (String) value;
			String strCut = cutToMaxLengthIfNecessary(str, textLength);
			// A shorter result means a cut happened. Only then is the full original value logged
			// and replaced.
			if (str.length() > strCut.length()) {
				String msg = "value of string column <" + name + "> of ATDefinition <"
						+ atDef.getName() + "> was adjusted to fit into the DB column"
						+ "\nOriginal value: <" + str + ">\nwas cut to " + textLength + " characters";
				LOGGER.warn(msg);
				atrow.setValue(name, strCut);
			}
		}
	}
	
	/**
	 * Too long values lose room for the ellipsis first: with textLength 40 and a three-character
	 * ellipsis, the text is fitted to 37 and the ellipsis appended, giving 40. Values that fit are
	 * returned as they are.
	 */
	private String cutToMaxLengthIfNecessary(String str, int textLength) {
		if (!DataBaseUtility.fitsIntoDatabaseColumn(str, textLength)) {
			String strCut = DataBaseUtility.fitIntoDatabaseColumn(str, textLength - ELLIPSIS_LENGTH);
			return strCut + StringUtilsEx.getLocalizedEllipsis();
		}
		return str;
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Delete(final Time time, final String comment, final AccessPrivilege callerAP)
			throws DatasweepException {
		try {
			class DeleteInTransaction implements Callable<Void> {
			
			    @Override
			    public Void call() throws DatasweepException {
			    	// Only data held in the field is deleted; data never resolved on this instance
			    	// stays in the database. Data is deleted before the parameter row, in the same
			    	// transaction.
			    	if (runtimeProcessParameterData != null) {
						runtimeProcessParameterData.Delete(time, comment, callerAP);
					}
					MESRtProcessParameter.super.Delete(time, comment, callerAP);
			    	return null;
			    }
			}
			TransactionInterceptor.callInTransactionImpl(new DeleteInTransaction());
		} catch (final DatasweepException ex) {
			LOGGER.error(ex.getLocalizedMessage(), ex);
			throw ex;
		} catch (final RuntimeException ex) {
			throw ex;
		} catch (final Exception ex) {
			throw new MESRuntimeException(ex);
		}
	}
	
	@Override
	public String getIdentifier() {
		// Identifier and the other descriptive attributes below are not stored on this instance;
		// each getter reads the referenced process parameter.
		return getRefProcessParameter().getIdentifier();
	}

	@Override
	public Collection<String> getAllAttributesWithInputExpressions() {
		return getRefProcessParameter().getAllAttributesWithInputExpressions();
	}

	@Override
	public Collection<String> getAllAttributes() {
		return getRefProcessParameter().getAllAttributes();
	}

	@Override
	public InputExpressionContainer getInputExpression(String attributeName) {
		return getRefProcessParameter().getInputExpression(attributeName);
	}

	@Override
	public boolean hasInputExpression(String attributeName) {
		return getRefProcessParameter().hasInputExpression(attributeName);
	}

	@Override
	public ProcessParameterAttributeEvaluationType getEvaluationType(String attributeName) {
		return getRefProcessParameter().getEvaluationType(attributeName);
	}

	@Override
	public Long getSortIndex() {
		return getRefProcessParameter().getSortIndex();
	}

	@Override
	public Long getCriticality() {
		return getRefProcessParameter().getCriticality();
	}

	@Override
	public String getShortDescription() {
		return getRefProcessParameter().getShortDescription();
	}

	@Override
	public Long getLockFrozen() {
		return getRefProcessParameter().getLockFrozen();
	}

	@Override
	public Boolean getLocked() {
		return getRefProcessParameter().getLocked();
	}

	@Override
	public Long getValueStatus() {
		return getRefProcessParameter().getValueStatus();
	}

	@Override
	public IMESParameterClass getParameterClass() {
		return getRefProcessParameter().getParameterClass();
	}

	@Override
	public Long getRefParamKey() {
		return getRefProcessParameter().getRefParamKey();
	}

	@Override
	public boolean isLocked() {
		return getRefProcessParameter().isLocked();
	}

	@Override
	public boolean isLockFrozen() {
		return getRefProcessParameter().isLockFrozen();
	}

	@Override
	public LockFreezeLevelAndDepth getLevelAndDepthOfLockFreeze() {
		return getRefProcessParameter().getLevelAndDepthOfLockFreeze();
	}

	@Override
	public void setIdentifier(String value) {
		// Attributes read from the referenced parameter cannot be set here; every such setter
		// throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public void copyRawDataFrom(IMESProcessParameterInstance source, Map<String, String> mapSourceAttributeToTargetAttribute) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void copyRawDataFrom(IMESProcessParameterInstance source) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addInputExpression(String attributeName, InputExpressionContainer expression) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeInputExpression(String attributeName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setSortIndex(Long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setCriticality(Long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setShortDescription(String value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLockFrozen(Long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLevelAndDepthOfLockFreeze(LockFreezeLevelAndDepth lockFreezeLevelAndDepth) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLocked(Boolean value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLocked(boolean newValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setValueStatus(Long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setParameterClass(IMESParameterClass value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setRefParamKey(Long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return "Runtime parameter for " + getRefProcessParameter().toString();
	}

	@Override
	public IRuntimeEntity getReferencedRuntimeEntity() {
		// A set reference wins. Otherwise a phase is looked up through the execution service only
		// when refType is the MESRtPhase simple name and refKey is set; the lookup result is not
		// cached, and other types yield null.
		if (referencedRuntimeEntity != null) {
			return referencedRuntimeEntity;
		} else if (MESRtPhase.class.getSimpleName().equals(getRefType()) && getRefKey() != null) {
			return ServiceFactory.getService(IS88ExecutionService.class).getRtPhase(getRefKey());
		}
		return null;
	}

	@Override
	public void setReferencedRuntimeEntity(IRuntimeEntity runtimeEntity) {
		// The old value comes from the getter, so the event may carry a phase looked up by key
		// rather than the field's null.
		IRuntimeEntity oldValue = getReferencedRuntimeEntity();
		this.referencedRuntimeEntity = runtimeEntity;
		pcs.firePropertyChange("ReferencedRuntimeEntity", oldValue, runtimeEntity);
	}
	
	@Override
	public void populateRuntimeEntity(final IRuntimeEntity runtimeEntity) {
		// Sets the reference without firing a property change event.
		this.referencedRuntimeEntity = runtimeEntity;
	}
	
	@Override
	public Long getRefProcessParameterKey() {
		// Reads the raw key column directly, without loading the referenced parameter.
		return (Long) dgtATRow.getValue("X_refProcessParameter");
	}

	@Override
	public Long getBuildingBlockKey() {
		return getRefKey();
	}

	@Override
	public String getBuildingBlockType() {
		return getRefType();
	}

	@Override
	public String getGroupingIdentifier() {
		return getRefProcessParameter().getGroupingIdentifier();
	}
	
	@Override
	public void setGroupingIdentifier(String value) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean isDynamic() {
		return getRefProcessParameter().isDynamic();
	}
	
	public boolean isSystem() {
		// Forces data resolution, so it may load or create the data instance.
		return getAssociatedProcessParameterData() instanceof IMESSystemProcessParameter;
	}

	public boolean isSystemSlave() {
		// A system parameter whose identifier differs from its grouping identifier; the one whose
		// identifier equals it is not a slave.
		return isSystem() && !getIdentifier().equals(getGroupingIdentifier());
	}

	@Override
	public Boolean getIsDynamic() {
		return getRefProcessParameter().getIsDynamic();
	}

	@Override
	public void setIsDynamic(Boolean value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getInternalBundleId() {		
		return getRefProcessParameter().getInternalBundleId();
	}

	@Override
	public void setInternalBundleId(String value) {
		throw new UnsupportedOperationException();
		
	}

	@Override
	public boolean isMutable() {
		// Mutability is not offered for runtime parameters; both isMutable and assertMutable
		// throw.
		throw new UnsupportedOperationException();
	}

	@Override
	public void assertMutable() {
		throw new UnsupportedOperationException();
	}
}

package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.PersistentPhaseDataReference;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class of phase output
 * <p>
 * Properties of derived persistence classes will be used to describe the phase output.
 * <p>
 * Object identity is determined only by its parent and its key.
 */
public abstract class MESRtPhaseOutput extends MESRtPhaseDependent implements IMESRtPhaseOutput {

  public MESRtPhaseOutput() {
  }

  public MESRtPhaseOutput(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRtPhaseOutput(long key) {
    super(key);
  }

  public MESRtPhaseOutput(MESRtPhaseOutput source) {
    super(source);
  }

  @Override
  public IBuildingBlockOutputDescriptor getOutputDescriptor(String name) {
    for (IBuildingBlockOutputDescriptor descriptor : this.getOutputDescriptors()) {
      // Linear search in which the first descriptor with a matching name wins. If nothing matches,
      // null is returned.
      if (descriptor.getName().equals(name)) {
        return descriptor;
      }
    }
    return null;
  }

  @Override
  public Object getOutputValue(String outputName) {
    // The output name is used as a property name on this object, so outputs must match the
    // properties of the subclass.
    return ReflectionUtility.getValueOfObject(this, outputName);
  }

  /**
   * Sets value of output for a given name.
   *
   * @param outputName name of the output.
   * @param value to be set for the output.
   */
  public void setOutputValue(String outputName, Object value) {
    ReflectionUtility.setValueOfObject(this, outputName, value);
  }

  @Override
  protected Response prepareATRowForSave() {
    return super.prepareATRowForSave();
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * When an already saved, changed output of a completed runtime phase is saved, the output values
   * in the data context of the phase are updated in the same transaction.
   */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // Only an already saved output that has unsaved changes and whose parent phase is completed
    // needs the data context updated. New or unchanged outputs, outputs of phases that are not yet
    // completed, and outputs without a parent take the plain save path.
    final boolean triggerOutputUpdate = !isNew() && isChanged() && this.getParent() != null && this.getParent().getCompleted() != null;
    if (triggerOutputUpdate) {
      // The save and the data context update run in one transaction, so both commit or neither
      // does.
      new AbstractDatabaseOperation(time, comment, accessPrivilege) {
        @Override
        public Void call() throws DatasweepException {
          // This calls the base class save, not this override, which avoids recursing back into
          // the transaction branch.
          MESRtPhaseOutput.super.Save(this.time, this.comment, this.accessPrivilege);
          final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
          // This runs after the save, so the data context is updated from the values just written.
          executionService.updateOutputValuesInDataContext(MESRtPhaseOutput.this.getParent());
          return null;
        }
      }.executeInTransaction();
    } else {
      // Same save as inside the transaction, but without the data context update.
      super.Save(time, comment, accessPrivilege);
    }
  }

  /**
   * Returns the static output descriptors of the class. The returned descriptors are independent
   * of any additional data. To get the descriptors also containing dynamic descriptors, use
   * {@link IDynamicRtPhaseOutput#getDynamicOutputDescriptors(IMESPhase)}
   *
   * @param rtPhaseOutputClassName full qualified class name
   * @return an empty list if the class name is blank, otherwise the descriptors of an instance of the class.
   */
  public static List<IBuildingBlockOutputDescriptor> getStaticOutputDescriptorsForClass(final String rtPhaseOutputClassName) {
    // Blank covers null, empty and whitespace-only names.
    if (StringUtils.isBlank(rtPhaseOutputClassName)) {
      return Collections.emptyList();
    } else {
      // create an instance to retrieve the property descriptors
      final IMESRtPhaseOutput rtPhaseOutputInstance = ReflectionUtility.createObject(rtPhaseOutputClassName);
      return rtPhaseOutputInstance.getOutputDescriptors();
    }
  }

  /**
   * Returns true only if the named class implements IDynamicRtPhaseOutput. A blank or unknown
   * class name yields false instead of an exception.
   */
  public static boolean hasOutputClassDynamicOutputDescriptors(final String rtPhaseOutputClassName) {
    if (StringUtils.isBlank(rtPhaseOutputClassName)) {
      return false;
    }
    try {
      final Class<?> rtPhaseOutputClass = Class.forName(rtPhaseOutputClassName);
      // Only the type is checked here; no instance is created.
      return IDynamicRtPhaseOutput.class.isAssignableFrom(rtPhaseOutputClass);
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * Returns the static output descriptors of the class and the created dynamic ones, if the class is a subtype of {@link IDynamicRtPhaseOutput}
   *
   * @param rtPhaseOutputClassName full qualified class name
   * @param phase                  the current phase of the created runtime phase
   * @return an empty list if the class name is blank, otherwise the descriptors of an instance of the class.
   */
  public static List<IBuildingBlockOutputDescriptor> getDynamicOutputDescriptorsForClass(final String rtPhaseOutputClassName, final IMESPhase phase) {
    if (StringUtils.isBlank(rtPhaseOutputClassName)) {
      return Collections.emptyList();
    } else {
      // create an instance to retrieve the property descriptors
      final IMESRtPhaseOutput rtPhaseOutputInstance = ReflectionUtility.createObject(rtPhaseOutputClassName);
      // Classes that are not dynamic fall back to their static descriptors, and the phase is
      // ignored.
      if (!(rtPhaseOutputInstance instanceof IDynamicRtPhaseOutput)) {
        return rtPhaseOutputInstance.getOutputDescriptors();
      }
      return ((IDynamicRtPhaseOutput) rtPhaseOutputInstance).getDynamicOutputDescriptors(phase);
    }
  }

  /**
   * Removes the output with the given name from the list of the output descriptors
   *
   * @throws MESRuntimeException when there is no output with the given name in the list.
   */
  protected static void removeOutputDescriptor(final List<IBuildingBlockOutputDescriptor> outputDescriptors, final String outputName) {
    // Only the first descriptor with a matching name is removed. The list must therefore support
    // removal through its iterator.
    for (Iterator<IBuildingBlockOutputDescriptor> iterator = outputDescriptors.iterator(); iterator.hasNext(); ) {
      if (iterator.next().getName().equals(outputName)) {
        iterator.remove();
        return;
      }
    }
    // An absent name is treated as an error rather than silently ignored.
    throw new MESRuntimeException("no ouput with name " + outputName);
  }

  /**
   * Creates an output descriptor based on type. The displayName is only used as
   * label in the ui components. It should be unique in comparison to the other defined outputs.
   *
   * @param displayName the label shown in the UI for this output.
   * @param name        the internal name of the output
   * @param dataType    the type of the value
   */
  protected static IBuildingBlockOutputDescriptor createOutputDescriptor(final String displayName, final String name, final Class dataType) {
    // The constructor receives the name first and the display name second, which is the reverse of
    // this method's parameter order.
    return ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[]{String.class, String.class, Class.class}, new Object[]{name, displayName, dataType});
  }

  /**
   * Creates an output descriptor based on type and custom persistence type.
   * The displayName is only used as label in the ui components. It should be unique in comparison to the other defined outputs.
   *
   * @param displayName           the label shown in the UI for this output.
   * @param name                  the internal name of the output
   * @param dataType              the type of the value
   * @param customPersistenceType type used for custom persistence
   */
  protected static IBuildingBlockOutputDescriptor createOutputDescriptor(final String displayName, final String name, final Class dataType, final Class customPersistenceType) {
    // As above, name and display name are passed in swapped order relative to the parameters.
    return ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[]{String.class, String.class, Class.class, Class.class}, new Object[]{name, displayName, dataType, customPersistenceType});
  }


  /**
   * Builds a descriptor with the fixed label "Data reference" whose PhaseDataReference value is
   * persisted as PersistentPhaseDataReference.
   */
  protected static IBuildingBlockOutputDescriptor createOutputDescriptorForPhaseDataReference(final String name) {
    return ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[]{String.class, String.class, Class.class, Class.class}, new Object[]{name, "Data reference", PhaseDataReference.class, PersistentPhaseDataReference.class});
  }
}

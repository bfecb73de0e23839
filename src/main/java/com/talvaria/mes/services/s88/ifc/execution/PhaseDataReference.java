package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A {@code PhaseDataReference} references an {@link IPhaseDataProvider} which can provide data for the particular phase
 * the data provider is referencing (in the specific execution context, i.e. execution of an operation). This object is
 * immutable. Caution: This object is <em>not</em> transient, i.e. it can be persisted without loss of information!
 */
public class PhaseDataReference
{
  /**
   * Splits the key from the class name; parsing cuts at the first occurrence.
   */
  private static final String SEPARATOR = "#";

  /** the runtime entity the provider of the reference provided data for */
  private final long runtimePhaseKey;
  /** the class implementing the phase data provider */
  private final Class<? extends IPhaseDataProvider> phaseDataProviderClass;

  /**
   * Creates a new instance.
   * 
   * @param rtPhase
   *          the runtime entity for which data is provided through the reference (must not be {@code null} and must be
   *          persistent)
   * @param phaseDataProviderCls
   *          the phase data provider class (must not be {@code null} and must implement {@code IPhaseDataProvider})
   */
  public PhaseDataReference(final IMESRtPhase rtPhase, final Class<? extends IPhaseDataProvider> phaseDataProviderCls)
  {
    if (null == rtPhase)
    {
      throw new IllegalArgumentException("rtPhase must not be null");
    }
    // Only the key of rtPhase is kept, so the phase must already be persisted for the reference to
    // survive storage.
    if (rtPhase.isNew())
    {
      throw new IllegalArgumentException("rtPhase must be persistent");
    }
    if (null == phaseDataProviderCls)
    {
      throw new IllegalArgumentException("data provider class must not be null");
    }

    // The phase object itself is not held; every later use reloads it or passes the key on.
    this.runtimePhaseKey = rtPhase.getKey();
    this.phaseDataProviderClass = phaseDataProviderCls;
  }

  /**
   * Private constructor, used by {@link #fromPersistentString(String)}.
   */
  private PhaseDataReference(final long rtPhaseKey, final Class<? extends IPhaseDataProvider> phaseDataProviderCls)
  {
    // No persistence check is possible here, because only a key read back from a string is
    // available.
    if (null == phaseDataProviderCls)
    {
      throw new IllegalArgumentException("data provider class must not be null");
    }

    this.runtimePhaseKey = rtPhaseKey;
    this.phaseDataProviderClass = phaseDataProviderCls;
  }

  /**
   * Creates the {@code IPhaseDataProvider} object the reference points to. Requires that the phase data provider class
   * has a constructor taking the runtime phase key as {@code long}.
   * 
   * @return the {@code IPhaseDataProvider} object the reference points to
   */
  public IPhaseDataProvider createPhaseDataProvider()
  {
    // Builds a new provider on every call, passing the stored key to the provider's long
    // constructor.
    return ReflectionUtility.createObject(this.phaseDataProviderClass, new Class< ? >[] { long.class },
                                          new Object[] { runtimePhaseKey });
  }

  /**
   * First three components (names of process structure, unit procedure and operation) are retrieved by navigating up
   * the phase hierarchy. So, in current implementation a runtime phase object is loaded.
   * 
   * @return a list of strings, each entry in the list identifies one level in the Phase Path hierarchy
   */
  public List<String> getPhasePath()
  {
    // Loads the runtime phase on every call, so each call costs a lookup through the execution
    // service.
    final IS88ExecutionService s88ExecutionService = ServiceFactory
      .getService(IS88ExecutionService.class);
    final IMESRtPhase rtPhase = s88ExecutionService.getRtPhase(this.runtimePhaseKey);

    if (rtPhase == null)
    {
      throw new MESRuntimeException("runtime phase with key " + this.runtimePhaseKey + " could not be determined");
    }

    // The path always has four entries, top level first: process structure, unit procedure,
    // operation, phase.
    List<String> list = new ArrayList<String>();
    list.add(rtPhase.getParent().getParent().getUnitProcedure().getParent().getName());
    list.add(rtPhase.getParent().getParent().getUnitProcedureName());
    list.add(rtPhase.getParent().getOperationName());
    list.add(rtPhase.getPhaseName());
    return list;
  }

  /**
   * Creates an object type agnostic representation of this object. The string does not contain blanks and can be used
   * within lists.
   * 
   * @return an object type agnostic representation
   */
  public String toPersistentString()
  {
    // For example, key 42 and provider class a.b.Foo give "42#a.b.Foo"; fromPersistentString
    // reverses this.
    return Long.toString(runtimePhaseKey) + SEPARATOR + phaseDataProviderClass.getName();
  }

  /**
   * Constructs a new <code>PhaseDataReference</code> from the given <code>String</code>.
   * 
   * @param string
   *          <code>String</code> containing key and class name
   * @return the new phase data reference or <code>null</code> if phase data reference is not set
   */
  public static PhaseDataReference fromPersistentString(String string)
  {
    // Null, empty and whitespace-only strings all mean "no reference", matching the empty string
    // written for null.
    if (StringUtils.isBlank(string))
    {
      return null;
    }

    // Without a '#' the index is -1 and substring throws StringIndexOutOfBoundsException; a
    // non-numeric key throws NumberFormatException.
    int separatorIndex = string.indexOf(SEPARATOR);
    long key = Long.parseLong(string.substring(0, separatorIndex));
    String className = string.substring(separatorIndex + SEPARATOR.length());

    Class cls;
    try
    {
      // The class is resolved by name, so a renamed provider class can no longer be read from
      // stored strings.
      cls = Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new MESRuntimeException(e);
    }

    return new PhaseDataReference(key, (Class< ? extends IPhaseDataProvider>) cls);
  }

  /**
   * Creates an object type agnostic representation of the given phase data reference. Returns the empty string if the
   * phase data reference is {@code null}.
   * 
   * @param phaseDataReference
   *          the phase data reference (may be {@code null})
   * @return the string representation (may be empty, but not {@code null})
   */
  public static String toPersistentString(PhaseDataReference phaseDataReference)
  {
    return phaseDataReference != null ? phaseDataReference.toPersistentString() : "";
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Folds the 64-bit key into 32 bits by XOR of its high and low halves, as Long.hashCode does.
    result = prime * result + (int) (runtimePhaseKey ^ (runtimePhaseKey >>> 32));
    result = prime * result + phaseDataProviderClass.hashCode();
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    // Requires the exact same runtime class, so a subclass instance never equals a plain
    // PhaseDataReference.
    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }
    PhaseDataReference other = (PhaseDataReference) obj;
    // Two references are equal when both the phase key and the provider class match, which is
    // consistent with hashCode.
    return (this.runtimePhaseKey == other.runtimePhaseKey) && this.phaseDataProviderClass.equals(other.phaseDataProviderClass);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString() */
  @Override
  public String toString()
  {
    // Uses the persistent form, so logs show exactly the stored text.
    return this.toPersistentString();
  }

}

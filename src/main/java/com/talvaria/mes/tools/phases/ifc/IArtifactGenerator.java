package com.talvaria.mes.tools.phases.ifc;

/**
 * Interface of a code generator. Implementation is retrieved by the object factory.
 */
public interface IArtifactGenerator {
  /**
   * Returns true on success; callers turn false into exit status 1.
   */
  public boolean mainImpl(String[] args);

  public Object getContextValue(String key);
}

package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.MaterialParameterTypeType;

/**
 * Enumeration which contains the static values, which should be used to define,
 * if a MaterialParameter is set for a Process Input/Output or for a Transfer
 * Input/Output
 * 
 *
 */
public enum MaterialParameterTypeEnum {
  /** Process Input */
  PROCESS_INPUT(MaterialParameterTypeType.PROCESS_INPUT),
  /** Process Output */
  PROCESS_OUTPUT(MaterialParameterTypeType.PROCESS_OUTPUT),
  /** Transfer Input */
  TRANSFER_INPUT(MaterialParameterTypeType.TRANSFER_INPUT),
  /** Transfer Output */
  TRANSFER_OUTPUT(MaterialParameterTypeType.TRANSFER_OUTPUT);
  /**
   * Each constant keeps its schema counterpart, so converting to the BML type needs no lookup.
   */
  private final MaterialParameterTypeType.Enum correspondingType;

  private MaterialParameterTypeEnum(MaterialParameterTypeType.Enum type) {
    this.correspondingType = type;
  }

  /**
   * Util method to get the corresponding type inside the BML schema.
   * 
   * @return The corresponding type of the schema.
   */
  public MaterialParameterTypeType.Enum getCorrespondingBMLType() {
    return this.correspondingType;
  }

  /**
   * Get the enumeration value for a specific bml type enumeration.
   * 
   * @param type Material parameter type.
   * 
   * @return The corresponding enum.
   */
  public static MaterialParameterTypeEnum getValueByType(MaterialParameterTypeType.Enum type) {
    // This is a linear scan with identity comparison, which relies on the schema enum constants
    // being shared instances.
    for (MaterialParameterTypeEnum value : MaterialParameterTypeEnum.values()) {
      if (value.correspondingType == type) {
        return value;
      }
    }
    // Returns null for a null type or one without a matching constant, so callers must check the
    // result.
    return null;
  }
}

/*
 * Declares the contract for an equipment class that collects equipment entities, validates them
 * and carries tile display settings. Membership, validation and contains methods come in overload
 * pairs, one taking the general IS88EquipmentEntityBase and one taking IMESS88Equipment. Only
 * addEquipment declares a checked exception; validate answers with a boolean, while
 * validateWithResult and validateStatusGraphsWithResult return result objects. The interface also
 * combines the generated class interface, the shared class commons and ICopyable typed on itself.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentClassStatusGraphValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.awt.Color;
import java.util.List;

public interface IMESS88EquipmentClass extends IEquipmentClassEntityCommons, IMESGeneratedS88EquipmentClass, ICopyable<IMESS88EquipmentClass> {
    /**
     * These string constants are interface fields, so they are implicitly public, static and final
     * and can be read without an instance.
     */
    String SQL_COLUMN_NAME_TILECOLOR = "X_tileColor_I";
    String SQL_COLUMN_NAME_TILETEXTCOLOR = "X_tileTextColor_I";
    String SQL_COLUMN_NAME_TILEICON = "X_tileIcon_S";
    String PROP_NAME_PROPERTIES = "equipmentClassProperties";
    String PROP_NAME_STATUSGRAPHS = "assignedClassStatusGraphs";
    String SQL_COL_NAME_STATEPROXY = "X_stateProxy_231";

    /**
     * Both addEquipment overloads declare S88EquValidationMismatchException, so callers must catch
     * or rethrow it; validate and validateWithResult accept the same argument types and declare no
     * exception.
     */
    void addEquipment(IS88EquipmentEntityBase entity) throws S88EquValidationMismatchException;

    void addEquipment(IMESS88Equipment equipment) throws S88EquValidationMismatchException;

    void removeEquipment(IS88EquipmentEntityBase entity);

    void removeEquipment(IMESS88Equipment equipment);

    boolean validate(IS88EquipmentEntityBase entity);

    boolean validate(IMESS88Equipment equipment);

    EquipmentClassValidationErrorResult validateWithResult(IS88EquipmentEntityBase entity);

    EquipmentClassValidationErrorResult validateWithResult(IMESS88Equipment equipment);

    EquipmentClassStatusGraphValidationErrorResult validateStatusGraphsWithResult(IS88EquipmentEntityBase entity);

    EquipmentClassStatusGraphValidationErrorResult validateStatusGraphsWithResult(IMESS88Equipment equipment);

    /**
     * getAssociatedEntities is typed to the general entity base, while getEquipments is typed to
     * IMESS88Equipment.
     */
    List<IS88EquipmentEntityBase> getAssociatedEntities();

    List<IMESS88Equipment> getEquipments();

    boolean contains(IS88EquipmentEntityBase entity);

    boolean contains(IMESS88Equipment equipment);


    Color getUiBackgroundColor();

    void setUiBackgroundColor(Color color);

    Color getUiForegroundColor();

    void setUiForegroundColor(Color color);

    String getUiIconName();

    void setUiIconName(String iconName);

    boolean isStyleClass(IMESS88Equipment equipment);

    boolean isChangedIgnoreStyleClass();


    List<IMESEquipmentProperty<?>> getPropertiesDisplayedOnTileable();

    List<IMESS88StatusGraphAssignment> getStatusGraphsDisplayedOnTileable();

    boolean isActive();

    boolean isAllowedForIdentification(State state);
}

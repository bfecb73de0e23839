package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**InstructionTableText filter class for derived custom business objects*/
public abstract class MESGeneratedParamInstrTableTextFilter extends MESATObjectFilter{

    /**
     * The filter is serializable through its parent, so keep this value unless the serialized form
     * changes on purpose.
     */
    private static final long serialVersionUID = 1L;
    /**Name of the ATDefinition.*/
    private static final String ATDEFINITION_NAME = "X_ParamInstrTableText";

    /**Constructor @param server Server.*/
    public MESGeneratedParamInstrTableTextFilter(Server server) {
        // Binds every query of this filter to the X_ParamInstrTableText definition. The column
        // names used below must exist as attributes there.
        super(server, ATDEFINITION_NAME);
    }

    /**Constructor for filter. The PCContext of the current thread is used to retrieve the Server object.*/
    public MESGeneratedParamInstrTableTextFilter() {
      // Needs a server already set in the current thread's PCContext; on other threads, pass a
      // Server to the other constructor.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**Constructor @param server Server @param atdefinitionName String identifying the ATDefinition*/
    protected MESGeneratedParamInstrTableTextFilter(Server server, String atdefinitionName) {
        // Lets a subclass reuse the column criteria below against another definition. That
        // definition must have the same X_Column1 to X_Column5 attributes.
        super(server, atdefinitionName);
    }

    /**
     * The cast cannot be checked at run time, so a wrong element type would show up only when the
     * list is read, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<MESParamInstrTableText> getFilteredObjects(){
        // Passing MESParamInstrTableText.class decides the element type. A subclass bound to
        // another definition still receives this type unless it overrides the method.
        return (List<MESParamInstrTableText>) MESATObject.<MESParamInstrTableText> getFilteredMESATObjectList(this, MESParamInstrTableText.class);
    }

    /**Restrict Column1 to single value.
    @param cellValueFilter String to restrict Column1 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn1EqualTo(String cellValueFilter) throws DatasweepException {
        // The cast holds only if the returned filter is a MESParamInstrTableTextFilter. Any other
        // concrete subclass of this abstract filter would get a ClassCastException from every
        // forColumn method.
        return (MESParamInstrTableTextFilter)this.forColumnNameEqualTo("X_Column1", cellValueFilter);
    }

    /**negation of forColumn1EqualTo(String cellValueFilter).
    @param cellValueFilter String to restrict Column1 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn1NotEqualTo(String cellValueFilter) throws DatasweepException {
        // Same column as forColumn1EqualTo with the opposite test. Combining both on one value is
        // allowed but selects nothing.
        return (MESParamInstrTableTextFilter)this.forColumnNameNotEqualTo("X_Column1", cellValueFilter);
    }

    /**Restrict Column1 to contain string.
    @param cellValueFilter String that Column1 has to contain
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn1Containing(String cellValueFilter) throws DatasweepException {
        // The match is on a substring of X_Column1. The pattern handling is left to the parent
        // filter.
        return (MESParamInstrTableTextFilter)this.forColumnNameContaining("X_Column1", cellValueFilter);
    }

    /**Restrict Column1 to string start.
    @param cellValueFilter String beginning of value of Column1 to filter
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn1StartingWith(String cellValueFilter) throws DatasweepException {
        // Prefix match on X_Column1. Calls on the same filter add criteria and return the same
        // chain type, so they can be chained.
        return (MESParamInstrTableTextFilter)this.forColumnNameStartingWith("X_Column1", cellValueFilter);
    }

    /**Restrict Column2 to single value.
    @param cellValueFilter String to restrict Column2 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn2EqualTo(String cellValueFilter) throws DatasweepException {
        // Columns 2 to 5 repeat the column 1 pattern. Only the attribute name changes, and it must
        // match the definition exactly.
        return (MESParamInstrTableTextFilter)this.forColumnNameEqualTo("X_Column2", cellValueFilter);
    }

    /**negation of forColumn2EqualTo(String cellValueFilter).
    @param cellValueFilter String to restrict Column2 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn2NotEqualTo(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameNotEqualTo("X_Column2", cellValueFilter);
    }

    /**Restrict Column2 to contain string.
    @param cellValueFilter String that Column2 has to contain
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn2Containing(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameContaining("X_Column2", cellValueFilter);
    }

    /**Restrict Column2 to string start.
    @param cellValueFilter String beginning of value of Column2 to filter
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn2StartingWith(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameStartingWith("X_Column2", cellValueFilter);
    }

    /**Restrict Column3 to single value.
    @param cellValueFilter String to restrict Column3 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn3EqualTo(String cellValueFilter) throws DatasweepException {
        // Attribute names are fixed strings. Renaming a column in the definition breaks these
        // filters only at run time, not at compile time.
        return (MESParamInstrTableTextFilter)this.forColumnNameEqualTo("X_Column3", cellValueFilter);
    }

    /**negation of forColumn3EqualTo(String cellValueFilter).
    @param cellValueFilter String to restrict Column3 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn3NotEqualTo(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameNotEqualTo("X_Column3", cellValueFilter);
    }

    /**Restrict Column3 to contain string.
    @param cellValueFilter String that Column3 has to contain
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn3Containing(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameContaining("X_Column3", cellValueFilter);
    }

    /**Restrict Column3 to string start.
    @param cellValueFilter String beginning of value of Column3 to filter
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn3StartingWith(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameStartingWith("X_Column3", cellValueFilter);
    }

    /**Restrict Column4 to single value.
    @param cellValueFilter String to restrict Column4 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn4EqualTo(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameEqualTo("X_Column4", cellValueFilter);
    }

    /**negation of forColumn4EqualTo(String cellValueFilter).
    @param cellValueFilter String to restrict Column4 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn4NotEqualTo(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameNotEqualTo("X_Column4", cellValueFilter);
    }

    /**Restrict Column4 to contain string.
    @param cellValueFilter String that Column4 has to contain
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn4Containing(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameContaining("X_Column4", cellValueFilter);
    }

    /**Restrict Column4 to string start.
    @param cellValueFilter String beginning of value of Column4 to filter
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn4StartingWith(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameStartingWith("X_Column4", cellValueFilter);
    }

    /**Restrict Column5 to single value.
    @param cellValueFilter String to restrict Column5 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn5EqualTo(String cellValueFilter) throws DatasweepException {
        // X_Column5 is the last column offered. A definition with more columns needs further
        // methods here.
        return (MESParamInstrTableTextFilter)this.forColumnNameEqualTo("X_Column5", cellValueFilter);
    }

    /**negation of forColumn5EqualTo(String cellValueFilter).
    @param cellValueFilter String to restrict Column5 to
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn5NotEqualTo(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameNotEqualTo("X_Column5", cellValueFilter);
    }

    /**Restrict Column5 to contain string.
    @param cellValueFilter String that Column5 has to contain
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn5Containing(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameContaining("X_Column5", cellValueFilter);
    }

    /**Restrict Column5 to string start.
    @param cellValueFilter String beginning of value of Column5 to filter
    @return MESParamInstrTableTextFilter With the new filter criteria applied.
    @throws DatasweepException*/
    public MESParamInstrTableTextFilter forColumn5StartingWith(String cellValueFilter) throws DatasweepException {
        return (MESParamInstrTableTextFilter)this.forColumnNameStartingWith("X_Column5", cellValueFilter);
    }

}

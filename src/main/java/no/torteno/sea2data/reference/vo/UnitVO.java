package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.DescriptiveVO;

/**
 * Measurement unit, grouped under a unit class through id_unitclass. Inherited DescriptiveVO
 * fields carry the usual name.
 */
public class UnitVO extends DescriptiveVO {

    private static final long serialVersionUID = 1L;
    private String id_unitclass;
    /**
     * Kept separately because the exact case of a unit name may be significant.
     */
    private String casesensitive_unitname;
    private Integer type;
    /**
     * Boolean wrapper objects, so each flag can also be null, meaning unset. This is different
     * from false.
     */
    private Boolean siunit;
    private Boolean metricunit;
    /**
     * Together with definition_unit, this defines the unit as a value in another unit. Both are
     * kept as plain strings.
     */
    private String definition_value;
    private String definition_unit;
    
    public UnitVO() {
        super("Unit", null, "1.0.7");
    }

    /**
     * Chains to the no-argument constructor before assigning the id.
     */
    public UnitVO(String Id) {
        this();
        this.setId(Id);
    }

    /**
     * @return the casesensitive_unitname
     */
    public String getCasesensitive_unitname() {
        return casesensitive_unitname;
    }

    /**
     * @param casesensitive_unitname the casesensitive_unitname to set
     */
    public void setCasesensitive_unitname(String casesensitive_unitname) {
        this.casesensitive_unitname = casesensitive_unitname;
    }

    /**
     * @return the definition_unit
     */
    public String getDefinition_unit() {
        return definition_unit;
    }

    /**
     * @param definition_unit the definition_unit to set
     */
    public void setDefinition_unit(String definition_unit) {
        this.definition_unit = definition_unit;
    }

    /**
     * @return the definition_value
     */
    public String getDefinition_value() {
        return definition_value;
    }

    /**
     * @param definition_value the definition_value to set
     */
    public void setDefinition_value(String definition_value) {
        this.definition_value = definition_value;
    }

    /**
     * @return the id_unitclass
     */
    public String getId_unitclass() {
        return id_unitclass;
    }

    /**
     * @param id_unitclass the id_unitclass to set
     */
    public void setId_unitclass(String id_unitclass) {
        this.id_unitclass = id_unitclass;
    }

    /**
     * @return the metricunit
     */
    public Boolean getMetricunit() {
        return metricunit;
    }

    /**
     * @param metricunit the metricunit to set
     */
    public void setMetricunit(Boolean metricunit) {
        this.metricunit = metricunit;
    }

    /**
     * @return the siunit
     */
    public Boolean getSiunit() {
        return siunit;
    }

    /**
     * @param siunit the siunit to set
     */
    public void setSiunit(Boolean siunit) {
        this.siunit = siunit;
    }

    /**
     * @return the type
     */
    public Integer getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(Integer type) {
        this.type = type;
    }
}

/*
 * Value object for one standard data record, labelled by a week interval id and a standard depth.
 * It holds pressure, temperature, salinity and conductivity, each with a count field and a
 * standard deviation field, plus an id reference to a method. Measured values are BigDecimal, so
 * the stored scale is kept. Counts are boxed Integers that stay null until set.
 */
package no.torteno.sea2data.reference.vo;

import java.math.BigDecimal;

import no.torteno.sea2data.core.vo.BaseVO;

public class StandardDataVO extends BaseVO {

    /**
     * Id reference string, printed as is in the label and not looked up.
     */
    private String idWeekInterval;
    /**
     * Printed with BigDecimal's toString, so the scale is kept: a depth of 10.0 prints as "10.0",
     * not "10".
     */
    private BigDecimal standardDepth;
    /**
     * Each quantity is a triple of value, Integer count and standard deviation; the three are set
     * by separate setters, and the class does not tie them together.
     */
    private BigDecimal pressure;
    private Integer nrPressure;
    private BigDecimal stdDevPressure;
    private BigDecimal temperature;
    private Integer nrTemperature;
    private BigDecimal stdDevTemperature;
    private BigDecimal salinity;
    private Integer nrSalinity;
    private BigDecimal stdDevSalinity;
    private BigDecimal conductivity;
    private Integer nrConductivity;
    private BigDecimal stdDevConductivity;
    /**
     * Method reference id; it is not used in the label.
     */
    private String idMethodStandardData;

    public StandardDataVO() {
        // Passes the title "Standard Data", no parent class and the version string; there is no id
        // constructor, so the id has to be set through the base class.
        super("Standard Data", null,"1.0.7");
    }

    public String getIdMethodStandardData() {
        return idMethodStandardData;
    }

    public void setIdMethodStandardData(String idMethodStandardData) {
        this.idMethodStandardData = idMethodStandardData;
    }

   public String getIdWeekInterval() {
        return idWeekInterval;
    }

    public void setIdWeekInterval(String idWeekInterval) {
        this.idWeekInterval = idWeekInterval;
    }

    public BigDecimal getStandardDepth() {
        return standardDepth;
    }

    public void setStandardDepth(BigDecimal standardDepth) {
        this.standardDepth = standardDepth;
    }

    public BigDecimal getPressure() {
        return pressure;
    }

    public void setPressure(BigDecimal pressure) {
        this.pressure = pressure;
    }

    public Integer getNrPressure() {
        return nrPressure;
    }

    public void setNrPressure(Integer nrPressure) {
        this.nrPressure = nrPressure;
    }

    public BigDecimal getStdDevPressure() {
        return stdDevPressure;
    }

    public void setStdDevPressure(BigDecimal stdDevPressure) {
        this.stdDevPressure = stdDevPressure;
    }

    public BigDecimal getTemperature() {
        return temperature;
    }

    public void setTemperature(BigDecimal temperature) {
        this.temperature = temperature;
    }

    public Integer getNrTemperature() {
        return nrTemperature;
    }

    public void setNrTemperature(Integer nrTemperature) {
        this.nrTemperature = nrTemperature;
    }

    public BigDecimal getStdDevTemperature() {
        return stdDevTemperature;
    }

    public void setStdDevTemperature(BigDecimal stdDevTemperature) {
        this.stdDevTemperature = stdDevTemperature;
    }

    public BigDecimal getSalinity() {
        return salinity;
    }

    public void setSalinity(BigDecimal salinity) {
        this.salinity = salinity;
    }

    public Integer getNrSalinity() {
        return nrSalinity;
    }

    public void setNrSalinity(Integer nrSalinity) {
        this.nrSalinity = nrSalinity;
    }

    public BigDecimal getStdDevSalinity() {
        return stdDevSalinity;
    }

    public void setStdDevSalinity(BigDecimal stdDevSalinity) {
        this.stdDevSalinity = stdDevSalinity;
    }

    @Override
    public String description() {
        String dscr = "";
        // Both the week interval id and the depth must be set, otherwise the label is empty; for
        // example, interval id "abc" with depth 50.5 gives "abc 50.5".
        if (idWeekInterval != null && standardDepth != null) {
            dscr = idWeekInterval + " " + standardDepth;
        }
        return dscr;
    }

    public BigDecimal getConductivity() {
        return conductivity;
    }

    public void setConductivity(BigDecimal conductivity) {
        this.conductivity = conductivity;
    }

   

    public Integer getNrConductivity() {
        return nrConductivity;
    }

    public void setNrConductivity(Integer nrConductivity) {
        this.nrConductivity = nrConductivity;
    }

    public BigDecimal getStdDevConductivity() {
        return stdDevConductivity;
    }

    public void setStdDevConductivity(BigDecimal stdDevConductivity) {
        this.stdDevConductivity = stdDevConductivity;
    }
}

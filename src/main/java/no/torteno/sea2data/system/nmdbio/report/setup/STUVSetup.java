/*
 * Settings for the station and catch sample printout: a from/to serial number pair, a species
 * string, and two Boolean fields st and v that start as true, each exposed through a getter and
 * setter. It passes -1 as the column count and, unlike the base class, returns a fixed file name
 * instead of the display name. ReportTypeFactory.fillMap registers it under REPORT_STUV but does
 * not give it ef, and this class adds no saveConfig or loadConfig override of its own.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class STUVSetup extends StationRangeSetup {
    
    private static final String SUMMARY_REPORT_NAME = "Stasjon - fangstprøve utskrift";
    private static final String SUMMARY_REPORT_URL = "/no/torteno/sea2data/system/nmdbio/report/STUV.xls"; 
    
    Integer serialNoFrom;
    Integer serialNoTo;
    String species;
    
    Boolean st = true;
    Boolean v = true;
    
    public STUVSetup() {
        super(ReportTypeFactory.REPORT_STUV, SUMMARY_REPORT_NAME, SUMMARY_REPORT_URL, -1);        
    }

    public Integer getSerialNoFrom() {
        return serialNoFrom;
    }

    public void setSerialNoFrom(Integer seialNo) {
        this.serialNoFrom = seialNo;
    }
    
    public Integer getSerialNoTo() {
        return serialNoTo;
    }

    public void setSerialNoTo(Integer serialNoTo) {
        this.serialNoTo = serialNoTo;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public Boolean getSt() {
        return st;
    }

    public void setSt(Boolean st) {
        this.st = st;
    }

    public Boolean getV() {
        return v;
    }

    public void setV(Boolean v) {
        this.v = v;
    }

    @Override
    public String getFileName() {
        return "Station_CatchSample";
    }
    
}

/*
 * Holds the settings shared by every catch journal report: header texts, gear measurements, and a
 * per-species minimum length table kept as two parallel arrays indexed by species position.
 * Subclasses fix the species, default lengths, report type, template path, column count and
 * stations per page through the constructor. The has... methods decide from the report type which
 * gear fields apply. saveConfig and loadConfig write and read a subset of the fields as XML
 * attributes after the superclass has handled its own. getSpeciesLabelName needs ef, which
 * ReportTypeFactory.fillMap assigns.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.core.util.IMRXML;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.system.nmdref.lbo.RefLBOUtils;

import org.dom4j.Element;

public class CatchJournalSetup extends StationRangeSetup {
    private IPlatformBO monitoredPlatform;
    private IRefBO equipment;
    private String purpose;
    private String area;
    private String supervisor;
    private Integer gridBarDistance;
    private Integer meshSize;
    private String netType;
    private Integer depthSeine;
    private Integer depthSeine2;
    private Integer depthSeine3;
    /**
     * Parallel to minValues: entry i is the English species name whose minimum length is
     * minValues[i], and getSpeciesLabelName looks the species up by that name.
     */
    private String[] speciesForMinValue;
    private Integer[] minValues;
    /**
     * Package-private and fixed by the constructor; only a getter is exposed.
     */
    int numStationsPerPage;

    /**
     * Boxed, but starts as false, so getPosInDecDeg returns false rather than null until a setter
     * call changes it.
     */
    private Boolean posInDecDeg = false;
    
    private static final String PROP_MONITOREDPLATFORM          = "monitoredplatform";
    private static final String PROP_EQUIPMENT                  = "equipment";
    private static final String PROP_PURPOSE                    = "purpose";
    private static final String PROP_AREA                       = "area";
    private static final String PROP_SUPERVISOR                 = "supervisor";
    private static final String PROP_GRIDBARDISTANCE            = "gridbardistance";
    private static final String PROP_MESHSIZE                   = "meshsize";
    private static final String PROP_NETTYPE                    = "nettype";
    private static final String PROP_FROMSTATION                = "fromstation";
    private static final String PROP_TOSTATION                  = "tostation";
    /**
     * Used as a prefix: saveConfig and loadConfig append the array index, so three species give
     * minlen0, minlen1 and minlen2.
     */
    private static final String PROP_MINLEN                     = "minlen";
    
    /**
     * Both arrays are stored by reference as given. They need equal lengths so that the
     * index-based accessors, getSpeciesLabelName and the save/load loops refer to the same
     * species.
     */
    public CatchJournalSetup(String[] speciesForMinValue, Integer[] minValues, Integer reportType, String name, String reportUrl, int numColumns, int numStationsPerPage) {
        super(reportType, name, reportUrl, numColumns);
        this.speciesForMinValue = speciesForMinValue;
        this.minValues = minValues;
        this.numStationsPerPage = numStationsPerPage;
    }

    public String[] getSpeciesForMinValue() {
        return speciesForMinValue;
    }

    /**
     * speciesNo is a position in the arrays, not a species code; an index outside 0..length-1
     * throws ArrayIndexOutOfBoundsException, so for HorseMackerelTrawlSetup, whose arrays are
     * empty, every index throws.
     */
    public Integer getMinValueFromSpeciesNo(Integer speciesNo) {
        return minValues[speciesNo];
    }
    
    public void setMinValueFromSpeciesNo(Integer speciesNo, Integer minValue) {
        // Writes into the array in place, so anyone holding the array returned by getMinValues
        // sees the change.
        minValues[speciesNo] = minValue;
    }

    public IPlatformBO getMonitoredPlatform() {
        return monitoredPlatform;
    }

    public void setMonitoredPlatform(IPlatformBO monitoredPlatform) {
        this.monitoredPlatform = monitoredPlatform;
    }

    public IRefBO getEquipment() {
        return equipment;
    }

    public void setEquipment(IRefBO equipment) {
        this.equipment = equipment;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public Integer getGridBarDistance() {
        return gridBarDistance;
    }

    public void setGridBarDistance(Integer gridBarDistance) {
        this.gridBarDistance = gridBarDistance;
    }

    public Integer getMeshSize() {
        return meshSize;
    }

    public void setMeshSize(Integer meshSize) {
        this.meshSize = meshSize;
    }

    public Integer[] getMinValues() {
        return minValues;
    }

    public void setMinValues(Integer[] minValues) {
        this.minValues = minValues;
    }
        
    /**
     * Seven report types use a mesh size; line, redfish, mackerel trawl and mackerel seine, for
     * example, return false.
     */
    public Boolean hasMeshSize() {
        return getReportType() == ReportTypeFactory.REPORT_COD_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_SEINE
                || getReportType() == ReportTypeFactory.REPORT_SHRIMP_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_CAPELIN_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_HERRING_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_HALIBUT_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_INDUSTRY_TRAWL;
    }

    /**
     * Same list as hasMeshSize without REPORT_SEINE, so the seine report has a mesh size but no
     * grid bar distance.
     */
    public Boolean hasGridBarDistance() {
        return getReportType() == ReportTypeFactory.REPORT_COD_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_SHRIMP_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_CAPELIN_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_HERRING_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_HALIBUT_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_INDUSTRY_TRAWL;
    }

    /**
     * Only the plain seine report type has a net type.
     */
    public Boolean hasNetType() {
        return getReportType() == ReportTypeFactory.REPORT_SEINE;
    }
    
    /**
     * Herring trawl is the only type for which this and the mesh-size and grid-bar checks are all
     * true; the other three types here have neither mesh size nor grid bar distance.
     */
    public Boolean hasDepthSeine() {
        return getReportType() == ReportTypeFactory.REPORT_HERRING_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_SAITHE_PURSE 
                || getReportType() == ReportTypeFactory.REPORT_MACKEREL_TRAWL
                || getReportType() == ReportTypeFactory.REPORT_MACKEREL_SEINE; 
    }
    
    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }
    
    @Override
    public void saveConfig(Element sElm) {
        // Lets the superclass write its own attributes on the same element before these are added.
        super.saveConfig(sElm);
        IMRXML.safeAddAttribute(sElm, PROP_PURPOSE, purpose);
        IMRXML.safeAddAttribute(sElm, PROP_AREA, area);
        IMRXML.safeAddAttribute(sElm, PROP_SUPERVISOR, supervisor);        
        // Integer fields are handed to the helper as they are; loadConfig turns the stored text
        // back into Integer with Conversion.
        IMRXML.safeAddAttribute(sElm, PROP_GRIDBARDISTANCE, gridBarDistance);
        IMRXML.safeAddAttribute(sElm, PROP_MESHSIZE, meshSize);
        IMRXML.safeAddAttribute(sElm, PROP_NETTYPE, netType);
        // For a CodTrawlSetup with unchanged defaults this writes minlen0="44", minlen1="40" and
        // minlen2="45".
        for (Integer i=0; i<minValues.length; i++) {
            IMRXML.safeAddAttribute(sElm, PROP_MINLEN+i, String.valueOf(minValues[i]));
        }
    }

    public String getSpeciesLabelName(Integer iSpec) {
        // Searches by the englishname field using ef, which must have been set through setEf
        // first; an index past the array throws, and a name with no match yields an empty label.
        ISpeciesBO sp = RefLBOUtils.getSpeciesByField(ef, "englishname", speciesForMinValue[iSpec]);
        return sp != null ? sp.getHeaderDescr() : "";
    }
    
    
    @Override
    public void loadConfig(Element sElm) {
        super.loadConfig(sElm);
        // Each read passes the current field value as the helper's fallback argument.
        purpose = IMRXML.safeAttr(sElm, PROP_PURPOSE, purpose);
        area = IMRXML.safeAttr(sElm, PROP_AREA, area);
        supervisor = IMRXML.safeAttr(sElm, PROP_SUPERVISOR, supervisor);
        gridBarDistance = Conversion.safeStringtoIntegerNULL(IMRXML.safeAttr(sElm, PROP_GRIDBARDISTANCE, gridBarDistance));
        meshSize = Conversion.safeStringtoIntegerNULL(IMRXML.safeAttr(sElm, PROP_MESHSIZE, meshSize));
        netType = IMRXML.safeAttr(sElm, PROP_NETTYPE, netType);
        // Iterates over the array length the subclass fixed, so stored minlen attributes beyond
        // that count are ignored and the array never grows. A missing attribute reaches the
        // conversion as an empty string with the current value, initially the subclass default, as
        // the fallback.
        for (Integer i=0; i<minValues.length; i++) {
            minValues[i] = Conversion.safeStringtoIntegerDef(IMRXML.safeAttr(sElm, PROP_MINLEN+i, ""), minValues[i]);
        }
    }

    public Integer getDepthSeine() {
        return depthSeine;
    }

    public void setDepthSeine(Integer depthSeine) {
        this.depthSeine = depthSeine;
    }   

    public int getNumStationsPerPage() {
        return numStationsPerPage;
    }
    
    public Integer getDepthSeine2() {
        return depthSeine2;
    }

    public void setDepthSeine2(Integer depthSeine2) {
        this.depthSeine2 = depthSeine2;
    }

    public Integer getDepthSeine3() {
        return depthSeine3;
    }

    public void setDepthSeine3(Integer depthSeine3) {
        this.depthSeine3 = depthSeine3;
    }

    public Boolean getPosInDecDeg() {
        return posInDecDeg;
    }

    public void setPosInDecDeg(Boolean posInDecDeg) {
        this.posInDecDeg = posInDecDeg;
    }
    
}

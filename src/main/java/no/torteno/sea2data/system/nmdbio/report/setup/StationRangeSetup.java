/*
 * Report setup that adds an optional from-station and to-station number to ReportSetup. Both
 * numbers are stored as attributes of the setup's configuration element and read back from it.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

import no.torteno.sea2data.core.util.IMRXML;
import no.torteno.sea2data.imrbase.util.Conversion;

import org.dom4j.Element;

/**
 * Report setup limited to an inclusive range of station numbers.
 */
public class StationRangeSetup extends ReportSetup {

    /**
     * Both bounds are boxed Integers and stay null until they are set or loaded.
     */
    private Integer fromStation;
    private Integer toStation;

    private static final String PROP_FROMSTATION = "fromstation";
    private static final String PROP_TOSTATION = "tostation";

    public StationRangeSetup(int reportType, String name, String reportUrl, int numColumns) {
        super(reportType, name, reportUrl, numColumns);
    }

    public Integer getFromStation() {
        return fromStation;
    }

    public void setFromStation(Integer fromStation) {
        this.fromStation = fromStation;
    }

    public Integer getToStation() {
        return toStation;
    }

    public void setToStation(Integer toStation) {
        this.toStation = toStation;
    }

    @Override
    public void saveConfig(Element sElm) {
        // saveConfig writes only these two attributes and does not call the superclass version.
        IMRXML.safeAddAttribute(sElm, PROP_FROMSTATION, fromStation);
        IMRXML.safeAddAttribute(sElm, PROP_TOSTATION, toStation);
    }

    @Override
    public void loadConfig(Element sElm) {
        // When an attribute is absent, the current field value is the default; the attribute text
        // is converted back to an Integer by Conversion.
        fromStation = Conversion.safeStringtoIntegerNULL(IMRXML.safeAttr(sElm, PROP_FROMSTATION, fromStation));
        toStation = Conversion.safeStringtoIntegerNULL(IMRXML.safeAttr(sElm, PROP_TOSTATION, toStation));
    }
}

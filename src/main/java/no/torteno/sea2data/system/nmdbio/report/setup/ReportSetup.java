/*
 * Base settings for one report: its type code, display name, template resource path and column
 * count, plus the entry framework handle ef, which subclasses in the package can read. saveConfig
 * and loadConfig do nothing here, so subclasses override them and call super; toString and
 * getFileName both return the name.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

import no.torteno.sea2data.guibase.entryframework.IEntryFramework;

import org.dom4j.Element;

public class ReportSetup {

    IEntryFramework ef;
    int reportType;
    String name;
    private String reportUrl;
    int numColumns;

    public ReportSetup(int reportType, String name, String reportUrl, int numColumns) {
        this.reportType = reportType;
        this.name = name;
        this.reportUrl = reportUrl;
        this.numColumns = numColumns;
    }

    public int getReportType() {
        return reportType;
    }

    public String getName() {
        return name;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @Override
    public String toString() {
        return name;
    }

    public void saveConfig(Element sElm) {
    }

    public void setEf(IEntryFramework ef) {
        this.ef = ef;
    }

    public void loadConfig(Element sElm) {
    }

    public int getNumColumns() {
        return numColumns;
    }

    public String getFileName() {
        return getName();
    }
}

/*
 * Builds reports with JasperReports. A JRXML classpath resource is loaded and compiled, then
 * filled from the given parameters and a bean collection. The result is written as PDF or XLS into
 * the system temp directory under a timestamped name, and that file is then opened through
 * IMRRuntime. Each report call recompiles the template; nothing is cached between calls.
 */
package no.torteno.sea2data.guibase.utils;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;

import no.torteno.sea2data.core.util.IMRRuntime;
import no.torteno.sea2data.imrbase.util.IMRdate;

public class IMRreport {

    public static JasperReport createReport(String jrxmlRes) throws JRException {
        // The resource path is resolved by the current thread's context class loader, relative to
        // the classpath root.
        InputStream jasperStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(jrxmlRes);
        JasperDesign jasperDesign = JRXmlLoader.load(jasperStream);
        return JasperCompileManager.compileReport(jasperDesign);
    }

    public static void reportPDF(String jrxmlRes, List<Object> items, Map<String, Object> reportParams) throws Exception {
        // The name is "report ", then the current time in yyyy-MM-dd HH-mm-ss-SS form, then
        // ".pdf". The time makes repeated reports land in separate files.
        String destfileName = System.getProperty("java.io.tmpdir") + "/report " + IMRdate.formatDate(new Date(), "yyyy-MM-dd HH-mm-ss-SS") + ".pdf";

        // Each element of items is read as a JavaBean whose properties feed the report's fields;
        // reportParams supply the report parameters.
        JasperPrint jasperPrint = JasperFillManager.fillReport(createReport(jrxmlRes), reportParams, new JRBeanCollectionDataSource(items));
        JasperExportManager.exportReportToPdfFile(jasperPrint, destfileName);

        IMRRuntime.openFile(destfileName);
    }

    public static void reportXLS(String jrxmlRes, List<Object> items, Map<String, Object> reportParams) throws Exception {
        String destfileName = System.getProperty("java.io.tmpdir") + "/report " + IMRdate.formatDate(new Date(), "yyyy-MM-dd HH-mm-ss-SS") + ".xls";

        JasperPrint jasperPrint = JasperFillManager.fillReport(createReport(jrxmlRes), reportParams, new JRBeanCollectionDataSource(items));
        JRXlsExporter exporterXLS2 = new JRXlsExporter();
        exporterXLS2.setExporterInput(new SimpleExporterInput(jasperPrint));
        exporterXLS2.setExporterOutput(new SimpleOutputStreamExporterOutput(destfileName));
        SimpleXlsReportConfiguration configuration = new SimpleXlsReportConfiguration();
        // All pages go onto one sheet, cell types are detected from the values, the white page
        // background is dropped and empty space between rows is removed.
        configuration.setOnePagePerSheet(Boolean.FALSE);
        configuration.setDetectCellType(Boolean.TRUE);
        configuration.setWhitePageBackground(Boolean.FALSE);
        configuration.setRemoveEmptySpaceBetweenRows(Boolean.TRUE);
        exporterXLS2.setConfiguration(configuration);
        exporterXLS2.exportReport();

        IMRRuntime.openFile(destfileName);
    }
}

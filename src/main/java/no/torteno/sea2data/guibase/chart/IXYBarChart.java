/*
 * Declares what an XY bar chart built on a JFreeChart ChartPanel offers: points, axis ranges and
 * labels, series name, two trend texts, clearing and repainting.
 */
package no.torteno.sea2data.guibase.chart;

import org.jfree.chart.ChartPanel;

public interface IXYBarChart {

    ChartPanel getPanel();

    void setXY(double x0, double y0);

    void setXAxisInterval(double min);

    void clear();

    void repaint();

    void setTrend1(String trend);

    void setTrend2(String trend);    

    void updateXAxisRange(int sin);
    
    void setYAxisLabel(String string);

    void setXAxisLabel(String string);
    
    void setSeriesName(String string);
}

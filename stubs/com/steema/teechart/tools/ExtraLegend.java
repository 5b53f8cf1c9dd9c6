/*
 * Stand-in for TeeChart for Java, a commercial chart renderer that no registry serves: a second
 * legend for one series, drawn by the chart that it joins.
 */
package com.steema.teechart.tools;

import com.steema.teechart.TChart;
import com.steema.teechart.legend.Legend;
import com.steema.teechart.styles.Surface;

public class ExtraLegend {

    private final Legend legend = new Legend();

    public ExtraLegend(TChart chart) {
        chart.getTools().add(this);
    }

    public void setSeries(Surface series) {
        legend.setSeries(series);
    }

    public Legend getLegend() {
        return legend;
    }
}

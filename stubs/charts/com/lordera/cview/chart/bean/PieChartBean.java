// Stand-in for the chart library's PieChartBean: one slice's value and name (read by field name)
package com.lordera.cview.chart.bean;

public class PieChartBean {
    private final float Numner;
    private final String Name;

    public PieChartBean(float Numner, String Name) {
        this.Numner = Numner;
        this.Name = Name;
    }
}

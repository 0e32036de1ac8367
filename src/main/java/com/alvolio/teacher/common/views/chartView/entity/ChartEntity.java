package com.alvolio.teacher.common.views.chartView.entity;

/**
 * One class in the line chart: its name (x axis), standard deviation and relative standard
 * deviation.
 */
public class ChartEntity {
    private String name;
    private Float stdVariance;
    private Float rltStdDeviation;

    /**
     * Either figure may be null; the line chart then draws it as 0.
     */
    public ChartEntity(String name, Float stdVariance, Float rltStdDeviation) {
        this.name = name;
        this.stdVariance = stdVariance;
        this.rltStdDeviation = rltStdDeviation;
    }

    public String getName() {
        return name;
    }

    public Float getStdVariance() {
        return stdVariance;
    }

    public Float getRltStdDeviation() {
        return rltStdDeviation;
    }
}

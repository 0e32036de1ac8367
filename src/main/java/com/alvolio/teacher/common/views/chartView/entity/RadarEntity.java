package com.alvolio.teacher.common.views.chartView.entity;

/**
 * One class in the radar chart: its average, lowest and highest score and its colour.
 */
public class RadarEntity {
    private float avgScore;
    private float minScore;
    private float maxScore;
    private String color;

    /**
     * The radar chart puts avg, max and min on its axes in that order, each clamped to between 0
     * and the axis maximum.
     */
    public RadarEntity(float avgScore, float minScore, float maxScore, String color) {
        this.avgScore = avgScore;
        this.minScore = minScore;
        this.maxScore = maxScore;
        this.color = color;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public float getMinScore() {
        return minScore;
    }

    public float getMaxScore() {
        return maxScore;
    }

    public String getColor() {
        return color;
    }
}

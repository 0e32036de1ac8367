package com.alvolio.teacher.common.views.chartView.entity;

/**
 * One slice of a {@link com.alvolio.teacher.common.views.chartView.view.PieChart}: its name,
 * value (the slice size, relative to the other slices), colour ("#rrggbb") and percent text.
 * The field names follow the server's chart JSON: name, value, color, percent.
 */
public class PieDataEntity {
    private String name;
    private float value;
    private String color;
    private String percent;

    public PieDataEntity(String name, float value, String color, float percent) {
        this.name = name;
        this.value = value;
        this.color = color;
        // Whole numbers lose the ".0" and others keep their decimals, e.g. 45f gives "45" and
        // 12.5f gives "12.5". PieChart shows this text followed by "%".
        this.percent = percent == (int) percent ? String.valueOf((int) percent) : String.valueOf(percent);
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The share as sent, e.g. "45" for 45 %.
     */
    public String getRate() {
        return percent;
    }
}

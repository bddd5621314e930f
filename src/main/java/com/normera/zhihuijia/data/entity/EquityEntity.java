/*
 * Describes one equity item, returned in lists by requestMyCenterEquity and requestRecommEquity
 * and nested in AllEquityEntity: id, name, icon, content and eCName strings, plus an isNew string
 * and a boolean effect flag.
 */
package com.normera.zhihuijia.data.entity;

public class EquityEntity {
    private String id;
    private String equityName;
    private String equityIcon;
    private String equityContent;
    private String eCName;

    /**
     * Kept as a String rather than a boolean, so callers compare text, and a null value is
     * possible.
     */
    private String isNew;
    /**
     * Starts false on every new instance and changes only through setEffect.
     */
    private boolean effect = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEquityName() {
        return equityName;
    }

    public void setEquityName(String equityName) {
        this.equityName = equityName;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getEquityIcon() {
        return equityIcon;
    }

    public void setEquityIcon(String equityIcon) {
        this.equityIcon = equityIcon;
    }

    public String getEquityContent() {
        return equityContent;
    }

    public void setEquityContent(String equityContent) {
        this.equityContent = equityContent;
    }

    public String geteCName() {
        return eCName;
    }

    public void seteCName(String eCName) {
        this.eCName = eCName;
    }

    public boolean isEffect() {
        return effect;
    }

    public void setEffect(boolean effect) {
        this.effect = effect;
    }
}

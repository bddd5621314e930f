/*
 * Carries the result of requestEquityStatus: tips, a button message, a goType and an issueId, each
 * a plain String that stays null until set, with no defaults or checks.
 */
package com.normera.zhihuijia.data.entity;

public class EquityStatusEntity {

    private String tips;
    private String btnMsg;
    private String goType;
    private String issueId;

    public String getBtnMsg() {
        return btnMsg;
    }

    public void setBtnMsg(String btnMsg) {
        this.btnMsg = btnMsg;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getGoType() {
        return goType;
    }

    public void setGoType(String goType) {
        this.goType = goType;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }
}

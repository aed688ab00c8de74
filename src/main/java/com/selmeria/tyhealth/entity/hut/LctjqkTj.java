/*
 * Holds one row of monthly figures, with month, rs, yjk and jk as plain Strings and no parsing.
 * Any totals or chart values must be converted by the caller.
 */
package com.selmeria.tyhealth.entity.hut;

public class LctjqkTj {
    private String month;
    private String rs;
    private String yjk;
    private String jk;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getYjk() {
        return yjk;
    }

    public void setYjk(String yjk) {
        this.yjk = yjk;
    }

    public String getJk() {
        return jk;
    }

    public void setJk(String jk) {
        this.jk = jk;
    }
}

/*
 * Holds one String value, HR, with a plain getter and setter.
 */
package com.selmeria.tyhealth.entity.hut;

public class HeartRate {
    private String HR;

    public String getHR() {
        return HR;
    }

    public void setHR(String HR) {
        this.HR = HR;
    }
}

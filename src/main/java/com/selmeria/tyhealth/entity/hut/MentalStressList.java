/*
 * Response built on BaseRes that wraps a list of MentalStress records in its result field, which
 * stays null until set.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

public class MentalStressList extends BaseRes {
    private List<MentalStress> result;

    public List<MentalStress> getResult() {
        return result;
    }

    public void setResult(List<MentalStress> result) {
        this.result = result;
    }
}

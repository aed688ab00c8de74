/*
 * Groups two lists of measurement records, one of BodyComposition and one of HeightWeigh entries.
 * Both lists stay null until they are set, and each setter stores the caller's list reference
 * without copying it.
 */
package com.selmeria.tyhealth.entity.hut;

import java.util.List;

public class DataBody {
    private List<BodyComposition> bodyComposition;
    private List<HeightWeigh> heightWeigh;

    public List<BodyComposition> getBodyComposition() {
        return bodyComposition;
    }

    public void setBodyComposition(List<BodyComposition> bodyComposition) {
        this.bodyComposition = bodyComposition;
    }

    public List<HeightWeigh> getHeightWeigh() {
        return heightWeigh;
    }

    public void setHeightWeigh(List<HeightWeigh> heightWeigh) {
        this.heightWeigh = heightWeigh;
    }
}

/* Stand-in for MPAndroidChart's PieDataSet (not served): keeps its entries, label and colours. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() { return entries; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    /**
     * The space is stored as given, while MPAndroidChart clamps it to 0–20 dp and keeps it in
     * pixels.
     */
    public void setSliceSpace(float space) { sliceSpace = space; }
    public float getSliceSpace() { return sliceSpace; }
}

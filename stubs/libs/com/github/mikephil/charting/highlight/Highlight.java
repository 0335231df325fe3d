// Stand-in for MPAndroidChart 3.0's Highlight: a selected value. The charts here draw no
// highlights, so it carries nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}

// Stand-in for MPAndroidChart 3.0's Description: the chart's description text, which every
// chart here turns off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

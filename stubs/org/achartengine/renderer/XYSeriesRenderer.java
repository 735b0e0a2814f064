// Stand-in for achartengine's charting library, which no package registry serves: how one series
// is drawn. The drawing uses the colour and the line width; the other setters keep nothing.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.text.NumberFormat;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	private int color = Color.BLUE;
	private float lineWidth = 1;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setDisplayChartValuesDistance(int distance) {
	}

	public void setChartValuesTextSize(float size) {
	}

	public void setChartValuesTextAlign(Paint.Align align) {
	}

	public void setChartValuesSpacing(float spacing) {
	}

	public void setChartValuesFormat(NumberFormat format) {
	}
}

// Stand-in for achartengine's charting library, which no package registry serves: how a whole
// chart is drawn. The drawing uses the series renderers, the Y title and its text size; the other
// setters keep nothing.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private String yTitle = "";
	private float axisTitleTextSize = 12;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public void removeSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.remove(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setXTitle(String title) {
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setMarginsColor(int color) {
	}

	public void setGridColor(int color) {
	}

	public void setLabelsColor(int color) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int axis, int color) {
	}

	public void setAxesColor(int color) {
	}

	public void setMargins(int[] margins) {
	}

	public void setPointSize(float size) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}

	public void setShowGridX(boolean show) {
	}

	public void setShowGridY(boolean show) {
	}

	public void setShowLegend(boolean show) {
	}

	public void setYLabelsPadding(float padding) {
	}

	public void setYLabelsAlign(Paint.Align align) {
	}

	/**
	 * The axis bounds are dropped in this stub, so its chart always spans the data; achartengine
	 * keeps them and uses them when drawing.
	 */
	public void setXAxisMin(double min) {
	}

	public void setXAxisMax(double max) {
	}

	public void setXLabels(int labels) {
	}
}

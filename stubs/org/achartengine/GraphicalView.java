// Stand-in for achartengine's charting library, which no package registry serves: a line chart
// that draws each series as a plain line in its renderer's colour and width, scaled to the view,
// with the Y title along the left edge.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public void repaint() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The range is taken from the data alone, whereas achartengine draws the range set by
		// setXAxisMin and setXAxisMax when those are given.
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		float textSize = renderer.getAxisTitleTextSize();
		float left = 2 * textSize, top = textSize, width = getWidth() - left - textSize, height = getHeight() - 2 * textSize;

		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.save();
		canvas.rotate(-90, textSize, top + height / 2);
		canvas.drawText(renderer.getYTitle(), textSize, top + height / 2, paint);
		canvas.restore();

		double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
		for (int s = 0; s < dataset.getSeriesCount() && s < renderer.getSeriesRendererCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
			paint.setColor(seriesRenderer.getColor());
			paint.setStrokeWidth(seriesRenderer.getLineWidth());
			for (int i = 1; i < series.getItemCount(); i++) {
				canvas.drawLine(left + (float) ((series.getX(i - 1) - minX) / spanX * width),
						top + (float) ((maxY - series.getY(i - 1)) / spanY * height),
						left + (float) ((series.getX(i) - minX) / spanX * width),
						top + (float) ((maxY - series.getY(i)) / spanY * height), paint);
			}
		}
	}
}

/*
 * Estimates a one-rep max from the reps, weight and RPE typed for the last set, using the formula
 * picked in a spinner, and draws an AChartEngine line chart of the weight the formula gives for 1
 * to 10 reps, with gray horizontal lines at rounded weight steps. onCreate styles the shared
 * renderer once, onActivityCreated wires the spinner and text watchers so every edit or selection
 * runs calculate, and onResume attaches the chart view that calculate later repaints. The field
 * values and spinner position are restored in onStart and saved in onStop through the "state"
 * preferences. The static rounding step follows the weight unit.
 */
package net.cyvero.nextset;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ThisSetFragment extends Fragment implements AdapterView.OnItemSelectedListener {

	/**
	 * Series and renderers are matched by index: series 0 is drawn by the first XYSeriesRenderer
	 * added in onCreate, and calculate adds one gray renderer per horizontal line series so the
	 * two counts stay equal.
	 */
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

	private XYSeries mainSeries;

	private GraphicalView mChartView;

	/**
	 * Pixel size of one scaled point on this screen; text, margin, point and line sizes are
	 * multiples of it.
	 */
	private float sp;
	@SuppressWarnings("unused")
	private float dip;

	/**
	 * Lower-cased spinner label, set in onItemSelected and mapped to a formula in calculate; empty
	 * until the spinner reports a selection.
	 */
	private String selectedFormula = "";
	private OneRepMaxFormulae.OneRepMaxFormula formula = OneRepMaxFormulae.epley;

	/**
	 * Rounding step for weights, shared by every instance and by the static helpers;
	 * onWeightUnitChanged sets 2.5 for kg and 5.0 otherwise.
	 */
	private static double nearest = 2.5;

	/**
	 * Estimate from the last calculate whose three fields all parsed; it keeps its old value when
	 * parsing fails.
	 */
	private double rm1;

	private TextView textRepsAt;

	private int intensity;

	/**
	 * The dataset and renderer are fields, so this styling survives view re-creation and later
	 * layouts reuse it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// text sizes
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float textSizeLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics);
		float textSizeMedium = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics);

		// getting size metrics
		sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, metrics);
		dip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);

		// setting up renderer controls
		mRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
		mRenderer.setAxisTitleTextSize(textSizeLarge);
		mRenderer.setChartTitleTextSize(textSizeLarge);
		mRenderer.setLabelsTextSize(textSizeMedium);

		mRenderer.setGridColor(getResources().getColor(android.R.color.darker_gray)); //gray
		mRenderer.setLabelsColor(getResources().getColor(android.R.color.black)); //black
		mRenderer.setXLabelsColor(getResources().getColor(android.R.color.black)); //black
		mRenderer.setYLabelsColor(0, getResources().getColor(android.R.color.black)); //black
		mRenderer.setAxesColor(getResources().getColor(android.R.color.black)); //black
		mRenderer.setMargins(new int[] {(int)( 20 * sp), (int)(50 * sp), (int)(12 * sp), (int)(40 * sp)} );
		


		// Add a series to the dataset
		String seriesTitle = "Series " + (mDataset.getSeriesCount() + 1);
		// This series only holds slot 0 until calculate clears the dataset and puts its own data
		// series there.
		mainSeries = new XYSeries(seriesTitle);
		mDataset.addSeries(mainSeries);

		// This renders the things on screen
		XYSeriesRenderer mainRenderer = new XYSeriesRenderer();
		mRenderer.addSeriesRenderer(mainRenderer); 

		mainRenderer.setPointStyle(PointStyle.CIRCLE);
		mainRenderer.setFillPoints(true);
		mRenderer.setPointSize(sp * 4);

		mainRenderer.setDisplayChartValues(true);
		mainRenderer.setDisplayChartValuesDistance(10);

		mainRenderer.setChartValuesTextSize(textSizeMedium);

		mainRenderer.setColor(getResources().getColor(android.R.color.holo_blue_dark)); 

		mainRenderer.setChartValuesTextAlign(Paint.Align.LEFT);
		mainRenderer.setChartValuesSpacing(sp * 5);

		mainRenderer.setLineWidth(sp * 3);
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(1);
		
		mainRenderer.setChartValuesFormat(nf);
		
		// Disable panning and zooming
		mRenderer.setPanEnabled(false, false);
		mRenderer.setZoomEnabled(false, false);

		// Show grid lines
		mRenderer.setShowGridX(false);
		mRenderer.setShowGridY(true);
		mRenderer.setGridColor(Color.BLACK);

		mRenderer.setShowLegend(false);

		// Y label alignment
		mRenderer.setYLabelsPadding(5*sp);
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);

		mRenderer.setXTitle("Reps");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_this_set, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Spinner spinner = (Spinner) getView().findViewById(R.id.formula_spinner);
		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.formula_array, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);

		spinner.setOnItemSelectedListener(this);
		
		// Runs here rather than in onCreate because it reads the inflated view for the unit label.
		onWeightUnitChanged();
		
		
        EditText etWeight = (EditText)getView().findViewById(R.id.lastset_weight);
        etWeight.setFilters(new InputFilter[]{new TextInputFilter(3, 1)});
        
        EditText etRPE = (EditText)getView().findViewById(R.id.lastset_rpe);
        etRPE.setFilters(new InputFilter[]{new TextInputFilter(TextInputFilter.patternRPE)});

        // Any edit of the three fields recalculates.
        TextWatcher recalculate = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { calculate(); }
        };
        ((EditText)getView().findViewById(R.id.lastset_reps)).addTextChangedListener(recalculate);
        etWeight.addTextChangedListener(recalculate);
        etRPE.addTextChangedListener(recalculate);
        
	}

	@Override
	public void onResume() {
		super.onResume();
		// The chart view is built and attached once per layout. Later resumes only repaint it.
		LinearLayout layout = (LinearLayout) getView().findViewById(R.id.chart);
		if (mChartView == null || mChartView.getParent() != layout) {
			// Built on the same dataset and renderer objects that calculate changes, so a repaint
			// is enough to show new data.
			mChartView = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);

			layout.addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		} else {
			mChartView.repaint();
		}

	}

	/**
	 * Rounds to the nearest multiple of nearest, e.g. with 2.5, 101 / 2.5 = 40.4 rounds to 40,
	 * giving 100.
	 */
	public static double round_nearest(double in) {
		return nearest * Math.round(in / nearest);
	}

	/**
	 * Rounds down or up to a multiple of nearest; with 2.5, 101 gives 100 when down and 102.5 when
	 * up, since the ceiling of 40.4 is 41.
	 */
	public static double round_nearest(double in, boolean up) {
		if (up) {
			return nearest * Math.ceil(in / nearest);
		} else {
			return nearest * Math.floor(in / nearest);
		}
	}

	/**
	 * Rounds d to the nearest multiple of prec, e.g. round(15, 10) gives 20.
	 */
	public static double round(double d, float prec){
		return prec * Math.round(d/prec);
	}

	public OneRepMaxFormulae.OneRepMaxFormula getFormula() {
		return formula;
	}

	public double getrm1() { 
		return rm1;
	}

	public void calculate() {

		double weightEntered;
		double repsEntered;
		double rpeEntered;
		double repsX;

		// An empty or non-numeric field ends the method, and reps must be a whole number; rm1,
		// formula and the chart then stay as they were.
		try {
			repsEntered = Integer.parseInt(((EditText) getView().findViewById(R.id.lastset_reps)).getText().toString()); 
			weightEntered = Double.parseDouble(((EditText) getView().findViewById(R.id.lastset_weight)).getText().toString());
			rpeEntered = Double.parseDouble(((EditText) getView().findViewById(R.id.lastset_rpe)).getText().toString()); 
		} catch (NumberFormatException e) {
			return;
		}

		// Adds the reps left in reserve: 5 reps at RPE 8 counts as 5 + 2 = 7 reps for the
		// estimate, while RPE 10 adds nothing.
		repsX = repsEntered + (10.0-rpeEntered);

		// Labels arrive lower-cased from onItemSelected; any other label falls back to Epley.
		if (selectedFormula.equals("epley")) {
			formula = OneRepMaxFormulae.epley;
		} else if (selectedFormula.equals("brzycki")) {
			formula = OneRepMaxFormulae.brzycki;
		} else if (selectedFormula.equals("lander")) {
			formula = OneRepMaxFormulae.lander;
		} else if (selectedFormula.equals("nsca - squat")) {
			formula = OneRepMaxFormulae.nsca_squat;
		} else if (selectedFormula.equals("nsca - bench")) {
			formula = OneRepMaxFormulae.nsca_bench;
		} else if (selectedFormula.equals("nsca - deadlift")) {
			formula = OneRepMaxFormulae.nsca_deadlift;
		} else {
			formula = OneRepMaxFormulae.epley;
		}

		rm1 = formula.eval(weightEntered, repsX);


		// clear existing data
		mDataset.clear();

		// Keep first renderer: removing child renderers
		for (int k=mRenderer.getSeriesRendererCount()-1; k>=1; k--) {
			mRenderer.removeSeriesRenderer(mRenderer.getSeriesRendererAt(k));
		}

		// create series for data points
		String seriesTitle = "Series " + (mDataset.getSeriesCount() + 1);
		XYSeries dataSeries = new XYSeries(seriesTitle);
		mDataset.addSeries(dataSeries);
		double topSpecifiedCalculated = 0;
		double bottomSpecifiedCalculated = 0;

		// create data points
		for (int i=1; i<=10; i++) {
			double yValue = formula.eval_reverse(rm1, i);
			if (i == 1) { topSpecifiedCalculated = yValue; }
			else if (i == 10) { bottomSpecifiedCalculated = yValue; }
			dataSeries.add(i, yValue);
		}


		// create horizontal lines to indicate weight increments
		mRenderer.setXAxisMin(1);
		mRenderer.setXAxisMax(10);
		mRenderer.setXLabels(11);

		// adjust regular increment depending on range of y values
		double max = topSpecifiedCalculated - bottomSpecifiedCalculated;
		double increment = ThisSetFragment.nearest;
		// At 20 steps or more the step becomes a tenth of the range rounded to a power of ten one
		// order below it: range 60 gives floor(log10 60) = 1, precision 1, step 6; range 150 gives
		// precision 10 and step 20, since 15 rounds up. Smaller ranges keep the unit step.
		if (max/nearest >= 20) {
			increment = round(max/10, (float) Math.pow(10, Math.floor(Math.log10(max))-1));
		}

		// Grid lines start at or below the bottom value and stop at or above the top; bottom 77
		// and top 101 in kg give 75 and 102.5.
		double boundary1 = round_nearest(bottomSpecifiedCalculated,false);
		double boundary2 = round_nearest(topSpecifiedCalculated, true);

		// Each grid line is its own two-point series from x 1 to 10, with a thin gray renderer
		// added at the matching index.
		for (double j = boundary1; j <= boundary2; j+=increment) { 
			String seriesTitle2 = "Series " + (mDataset.getSeriesCount() + 1);
			XYSeries horizLineSeries = new XYSeries(seriesTitle2);
			mDataset.addSeries(horizLineSeries);
			horizLineSeries.add(1, j);
			horizLineSeries.add(10, j);

			// add to renderer
			XYSeriesRenderer horizLineRenderer = new XYSeriesRenderer();
			horizLineRenderer.setColor(getResources().getColor(android.R.color.darker_gray)); 
			horizLineRenderer.setLineWidth(sp * 1);
			mRenderer.addSeriesRenderer(horizLineRenderer); 
		}

		// Null before onResume has built the view; that view reads the dataset when it is created,
		// so the new points still show.
		if (mChartView != null) {
			mChartView.repaint();

		}

	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id) {

		// Lower-cased so calculate can compare it against its fixed names.
		selectedFormula = adapterView.getItemAtPosition(pos).toString().toLowerCase(); 
		calculate();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}



	/**
	 * Updates the axis title and unit label from MainActivity.weightUnit and picks the rounding
	 * step; it does not call calculate, so the grid lines keep the old step until the next edit or
	 * selection.
	 */
	public void onWeightUnitChanged() {

		mRenderer.setYTitle("Weight ("+MainActivity.weightUnit+")");

		TextView t = (TextView) getView().findViewById(R.id.lastset_weightunit);
		t.setText(MainActivity.weightUnit);

		if ("kg".equals(MainActivity.weightUnit)) {
			nearest = 2.5;
		} else {
			nearest = 5.0;
		}

	}
	
	public void hideKeyboard(View view) {
	}

	/**
	 * Restores the fields with defaults of 5 reps, weight 100 and RPE 10; each setText fires the
	 * watchers, so calculate runs and returns early while a later field is still empty or invalid.
	 */
	@Override
	public void onStart() {
		super.onStart();
		SharedPreferences prefs = getActivity().getSharedPreferences("state", Context.MODE_PRIVATE);

		EditText etr = (EditText)getView().findViewById(R.id.lastset_reps);
		EditText etw = (EditText)getView().findViewById(R.id.lastset_weight);
		EditText etrpe = (EditText)getView().findViewById(R.id.lastset_rpe);

		Spinner sf = (Spinner) getView().findViewById(R.id.formula_spinner);

		etr.setText(prefs.getString("lastset_reps", "5"));
		etw.setText(prefs.getString("lastset_weight", "100"));
		etrpe.setText(prefs.getString("lastset_rpe", "10"));
		sf.setSelection(prefs.getInt("formula", 0));
	}

	@Override
	public void onStop() {
		super.onStop();

		SharedPreferences prefs = getActivity().getSharedPreferences("state", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		EditText etr = (EditText)getView().findViewById(R.id.lastset_reps);
		EditText etw = (EditText)getView().findViewById(R.id.lastset_weight);
		EditText etrpe = (EditText)getView().findViewById(R.id.lastset_rpe);
		Spinner sf = (Spinner) getView().findViewById(R.id.formula_spinner);
		// Saves the raw field text, parsable or not, and the spinner position under the same keys
		// that onStart reads.
		ed.putString("lastset_reps", String.valueOf(etr.getText()));
		ed.putString("lastset_weight", String.valueOf(etw.getText()));
		ed.putString("lastset_rpe", String.valueOf(etrpe.getText()));
		ed.putInt("formula", sf.getSelectedItemPosition());
		// Commit the edits!
		ed.commit();
	}
}

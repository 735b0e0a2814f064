/*
 * Robolectric tests that build MainActivity, which inflates ThisSetFragment, and drive the
 * fragment only through its views: the default fields and estimate, recalculation on edits, the
 * input filters, the formula spinner, the chart after a view rebuild, the weight-unit dialog and
 * persistence across a restart. Each test starts its own activity with setup(), which runs
 * onCreate, so with no stored unit the dialog is shown as well. The two helpers read the fragment
 * by its layout id and a field's text.
 */
package net.cyvero.nextset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Finds only the fragment declared in activity_main, not one added later by a transaction.
	 */
	private static ThisSetFragment fragment(MainActivity activity) {
		return (ThisSetFragment) activity.getSupportFragmentManager().findFragmentById(R.id.this_set_fragment);
	}

	/**
	 * Works for the EditText fields too, since EditText is a TextView.
	 */
	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startOpensTheSetWithDefaultsAndItsEstimate() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("5", text(activity, R.id.lastset_reps));
		assertEquals("100", text(activity, R.id.lastset_weight));
		assertEquals("10", text(activity, R.id.lastset_rpe));
		assertEquals(0, ((Spinner) activity.findViewById(R.id.formula_spinner)).getSelectedItemPosition());
		// With RPE 10, 5 reps at 100 give 116.5, the same value epley.eval(100, 5) gives in
		// OneRepMaxFormulaeTest, and spinner position 0 is the starting formula.
		assertEquals(116.5, fragment(activity).getrm1(), 1e-9);
	}

	@Test
	public void editsRecalculateAndAnEmptyFieldKeepsTheResult() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.lastset_reps)).setText("5");
		((EditText) activity.findViewById(R.id.lastset_weight)).setText("100");
		((EditText) activity.findViewById(R.id.lastset_rpe)).setText("8");
		// The restart test below expects reps + (10 − RPE) as the reps given to the formula; by
		// that rule, 5 reps at RPE 8 count as 7.
		assertEquals(123.1, fragment(activity).getrm1(), 1e-9);
		((EditText) activity.findViewById(R.id.lastset_weight)).setText("");
		// Clearing the weight must not reset or zero the estimate; the last valid result is
		// expected to stay.
		assertEquals(123.1, fragment(activity).getrm1(), 1e-9);
	}

	@Test
	public void aRebuiltViewShowsTheChart() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second ThisSetFragment is added under the content view. Detaching and reattaching it
		// destroys and recreates its view, so the check covers a view built again with the same
		// fragment instance.
		ThisSetFragment fragment = new ThisSetFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		activity.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		activity.getSupportFragmentManager().beginTransaction().attach(fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		ViewGroup chart = fragment.getView().findViewById(R.id.chart);
		// Exactly one child means the rebuilt view got the chart once, neither missing nor added
		// twice.
		assertEquals(1, chart.getChildCount());
		assertTrue(chart.getChildAt(0) instanceof GraphicalView);
	}

	@Test
	public void filtersRefuseEditsThatBreakThePattern() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText weight = activity.findViewById(R.id.lastset_weight);
		weight.setText("123.4");
		// Appending a second decimal digit must be refused as a whole, leaving the earlier text
		// unchanged.
		weight.getText().append("5");
		assertEquals("123.4", weight.getText().toString());
		EditText rpe = activity.findViewById(R.id.lastset_rpe);
		rpe.setText("9.5");
		assertEquals("9.5", rpe.getText().toString());
		rpe.setText("10");
		// 9.5 is accepted but 10.5 is not, so the RPE filter must reject the whole edit rather
		// than trim it.
		rpe.getText().append(".5");
		assertEquals("10", rpe.getText().toString());
	}

	@Test
	public void choosingAFormulaChangesTheEstimate() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((Spinner) activity.findViewById(R.id.formula_spinner)).setSelection(1);
		// Spinner selection callbacks reach the listener through the main looper, so the looper is
		// idled before the fragment is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Position 1 must map to brzycki, and the estimate must use that formula's own eval.
		assertSame(OneRepMaxFormulae.brzycki, fragment(activity).getFormula());
		assertEquals(OneRepMaxFormulae.brzycki.eval(100, 5), fragment(activity).getrm1(), 1e-9);
	}

	@Test
	public void pickingAWeightUnitStoresAndAppliesIt() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No unit was stored, so onCreate showed WeightUnitDialogFragment and it is the latest
		// dialog.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Item 1 is expected to store "lb" and then make the activity refresh the fragment through
		// settingsReturn.
		shadowOf(dialog).clickOnItem(1);
		assertEquals("lb", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_weightUnit", null));
		assertEquals("lb", text(activity, R.id.lastset_weightunit));
		// round_nearest is static and checked only after lb was chosen; 103 is expected to become
		// 105.
		assertEquals(105, ThisSetFragment.round_nearest(103), 1e-9);
	}

	@Test
	public void fieldsAndFormulaSurviveARestart() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		((EditText) activity.findViewById(R.id.lastset_reps)).setText("3");
		((EditText) activity.findViewById(R.id.lastset_weight)).setText("80.5");
		((EditText) activity.findViewById(R.id.lastset_rpe)).setText("9");
		((Spinner) activity.findViewById(R.id.formula_spinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// The first activity is fully destroyed before a second one is built, and stored
		// preferences persist within the same test.
		controller.pause().stop().destroy();

		MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("3", text(restarted, R.id.lastset_reps));
		assertEquals("80.5", text(restarted, R.id.lastset_weight));
		assertEquals("9", text(restarted, R.id.lastset_rpe));
		assertEquals(2, ((Spinner) restarted.findViewById(R.id.formula_spinner)).getSelectedItemPosition());
		// Position 2 maps to lander, and 3 reps at RPE 9 reach the formula as 3 + (10 − 9) = 4
		// reps.
		assertEquals(OneRepMaxFormulae.lander.eval(80.5, 4), fragment(restarted).getrm1(), 1e-9);
	}
}

package net.cyvero.nextset;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

	/**
	 * The stored unit, "kg" or "lb". ThisSetFragment reads it, so it is set before the layout.
	 */
	public static String weightUnit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weightUnit = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_weightUnit", null);
		if (weightUnit == null) {
			weightUnit = getString(R.string.pref_weightUnit_default);
			new WeightUnitDialogFragment().show(getFragmentManager(), "weightUnit");
		}
		setContentView(R.layout.activity_main);
	}

	/**
	 * Called by WeightUnitDialogFragment once a unit is stored.
	 */
	public void settingsReturn() {
		weightUnit = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_weightUnit",
				getString(R.string.pref_weightUnit_default));
		ThisSetFragment fragment = (ThisSetFragment) getSupportFragmentManager().findFragmentById(R.id.this_set_fragment);
		fragment.onWeightUnitChanged();
		fragment.calculate();
	}
}

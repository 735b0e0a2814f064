/*
 * Shows a list dialog of weight units; picking one stores the matching value under pref_weightUnit
 * in the default shared preferences, logs the choice as a Flurry event and calls settingsReturn on
 * the hosting MainActivity.
 */
package net.cyvero.nextset;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class WeightUnitDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.pref_weightUnit)

               .setItems(R.array.pref_weightUnit_entries, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                	   // Values are read with the index of the shown entry, so both arrays must
                	   // list the units in the same order.
                	   String weightUnit[] = getResources().getStringArray(R.array.pref_weightUnit_values);
                       
                       
                       SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                       
                       SharedPreferences.Editor editor = mPrefs.edit();
                       editor.putString("pref_weightUnit", weightUnit[which]);
                       editor.commit();
                       
                   	 	Map<String, String> contentParams = new HashMap<String, String>();
                	 	contentParams.put("Weight Unit", weightUnit[which]);
                	 	contentParams.put("Flavour", "free");
             			FlurryAgent.logEvent("WeightUnit_Selected", contentParams);
                        
                       // The cast requires the dialog to be shown from MainActivity.
                       MainActivity a = (MainActivity) getActivity();
                       a.settingsReturn();
                   }
               });
        return builder.create();
    }
}

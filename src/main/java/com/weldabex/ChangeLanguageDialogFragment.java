/*
 * Shows a cancelable list of languages and saves the choice. Picking a language that differs from
 * the stored one writes its tag under "language" in the private prefs and makes the game fragment
 * reload its default page. The displayed items and the tags come from two parallel arrays, so the
 * clicked index which must mean the same language in both.
 */
package com.weldabex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

public class ChangeLanguageDialogFragment extends DialogFragment {

	
	private static final String CLOSE_DIALOGFRAGMENT = "closefragmentdialog";
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
			
		
		DialogInterface.OnClickListener dialog_listener_items = new DialogInterface.OnClickListener() {
				
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				String[] lang = getResources().getStringArray(R.array.dialog_changelanguage_items_vars);
				
				SharedPreferences settings = getActivity().getSharedPreferences("prefs_weldabex", Context.MODE_PRIVATE);
				// When nothing is stored yet, the comparison falls back to R.string.language_tag,
				// so picking the language already in use changes nothing and triggers no reload.
				if (!lang[which].equals(settings.getString("language", getResources().getString(R.string.language_tag)))) {
					GameFragment gf = (GameFragment) getFragmentManager().findFragmentByTag("gamefragment");
					SharedPreferences.Editor e = settings.edit();
					e.putString("language", lang[which]);
					e.commit();
					gf.loadDefaultURL();
				}
			}
		};

		AlertDialog.Builder d = new AlertDialog.Builder(getActivity())
			.setTitle(R.string.dialog_changelanguage_title)
			.setItems(R.array.dialog_changelanguage_items, dialog_listener_items)
			.setCancelable(true);
		
		return d.create();
		
	}
	
}

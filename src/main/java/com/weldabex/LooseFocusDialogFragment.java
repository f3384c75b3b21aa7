/*
 * Asks the player to confirm quitting the game. On yes, it passes the int stored in the arguments
 * under SELECTED_ITEM to a DialogClickListener. The listener comes from the constructor or, when
 * the system recreates the dialog through the empty constructor, from the target fragment, so
 * callers must set the arguments and should set a target that implements the interface.
 */
package com.weldabex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class LooseFocusDialogFragment extends DialogFragment {

	public static final String SELECTED_ITEM = "selecteditem";
	
	public interface DialogClickListener {
		void onConfirmedClosing(int selectedItem);
	}
	
	private DialogClickListener callback;
	
	/**
	 * Used when the system restores the dialog; the callback is then the target fragment.
	 */
	public LooseFocusDialogFragment() {
	}
	
	public LooseFocusDialogFragment(DialogClickListener callback) {
		this.callback = callback;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// If the target fragment does not implement DialogClickListener, this cast throws
		// ClassCastException; a missing target leaves callback null.
		if (callback == null) callback = (DialogClickListener) getTargetFragment();
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		b.setMessage(getResources().getString(R.string.dialog_quitgame));
		b.setTitle(getResources().getString(R.string.dialog_quitgame_title));
		
		DialogInterface.OnClickListener dialog_listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					// Only yes reaches the callback, and no just closes the dialog. getInt gives 0
					// if the arguments lack SELECTED_ITEM.
					callback.onConfirmedClosing(getArguments().getInt(SELECTED_ITEM));
				}
			}
		};
		
		b.setPositiveButton(getResources().getString(R.string.dialog_yes), dialog_listener);
		b.setNegativeButton(getResources().getString(R.string.dialog_no), dialog_listener);
		
		return b.create();
		
	}
	
}

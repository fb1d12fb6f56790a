package app.contract;

import android.content.Intent;

import androidx.fragment.app.L_2;

import results.ImmediateResult;

public abstract class ActivityResultContract {
	public abstract Intent createIntent(L_2 context, Object input);

	/**
	 * Returns null unless a subclass overrides it to supply an immediate result.
	 */
	public ImmediateResult getSynchronousResult(L_2 context, Object input) {
		return null;
	}

	public abstract Object parseResult(int resultCode, Intent intent);
}

/*
 * Base contract: subclasses build a launch Intent from an input and parse a returned result code
 * and Intent into an output.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import results.ImmediateResult;

public abstract class ActivityResultContract {
	public abstract Intent createIntent(Context context, Object input);

	/**
	 * Returns null by default, meaning there is no immediate result.
	 */
	public ImmediateResult getSynchronousResult(Context context, Object input) {
		return null;
	}

	public abstract Object parseResult(int resultCode, Intent intent);
}

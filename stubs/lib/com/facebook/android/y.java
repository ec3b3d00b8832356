/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

import android.os.Bundle;

/** A dialog's outcome: done, a service error, a failure or cancelled. */
public interface y {
	void a(Bundle values);

	void a(z error);

	void a(g error);

	void a();
}

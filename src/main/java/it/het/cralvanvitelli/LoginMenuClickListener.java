/*
 * Menu-item listener that asks its DSActivity to show the login dialog and reports the click as
 * handled.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

class LoginMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final DSActivity activity;

	LoginMenuClickListener(DSActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		this.activity.showLoginDialog();
		return true;
	}
}

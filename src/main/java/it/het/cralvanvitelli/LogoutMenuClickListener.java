/*
 * Menu-item listener that asks its DSActivity to show the logout dialog and reports the click as
 * handled.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

class LogoutMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final DSActivity activity;

	LogoutMenuClickListener(DSActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		this.activity.showLogoutDialog();
		return true;
	}
}

/*
 * Shows the settings screen: it sets up a titled toolbar whose back arrow goes to a ClickHandler
 * tagged 4, then builds a fragment transaction with a new SettingsFragment for the R.id.settings
 * container.
 */
package com.galnonia.englishpoems.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.callbacks.ClickHandler;

import com.galnonia.englishpoems.R;

import g.j_2;

import fragments.SettingsFragment;

import utils.Analytics;

public class SettingsActivity extends j_2 {
	public Toolbar toolbar = null;
	public SettingsActivity activity = null;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		//set toolbar and title, back button
		try {
			// Toolbar setup has its own try, so a failure here is logged and the fragment
			// transaction below still runs.
			activity = this;
			toolbar = findViewById(R.id.toolbar_settings);
			toolbar.setTitle(getResources().getString(R.string.title_settings_screen));
			toolbar.setTitleTextColor(getResources().getColor(R.color.black));
			N(toolbar);
			toolbar.setNavigationOnClickListener(new ClickHandler(4, this));
		} catch (Exception e) {
			Analytics.logException(e);
		}
		FragmentManager fragmentManager = F();
		// The transaction is built on every onCreate call and always gets a new SettingsFragment.
		BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
		
		fragmentTransaction.e(R.id.settings, new SettingsFragment(), null, 2);
		fragmentTransaction.d(false);
	}
}

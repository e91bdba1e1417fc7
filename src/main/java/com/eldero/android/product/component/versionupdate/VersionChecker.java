/*
 * Runs version checks through a headless VersionUpdateFragment attached to an activity's support
 * fragment manager. On the first check(), a cached provider supplies the fragment: it reuses one
 * already registered under FRAGMENT_TAG or adds a new one. Each check then passes the check type
 * and progress dialog to the fragment's requestVersion.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * description: 检查版本的辅助类
 */
public class VersionChecker  {

	/**
	 * Lookup and add share this tag, so several checkers built for the same activity end up with a
	 * single fragment.
	 */
	static final String FRAGMENT_TAG = "d";

	LazyProvider<VersionUpdateFragment> fragmentProvider;

	private String checkType = "";
	private ProgressDialog progressDialog;

	public VersionChecker(FragmentActivity activity, String checkType, ProgressDialog progressDialog) {
		fragmentProvider = lazyFragment(activity.getSupportFragmentManager());
		this.checkType = checkType;
		this.progressDialog = progressDialog;
	}

	private VersionUpdateFragment findFragment(FragmentManager fm){
		return (VersionUpdateFragment) fm.findFragmentByTag(FRAGMENT_TAG);
	}

	// The headless fragment is looked up or created on first use only
	private LazyProvider<VersionUpdateFragment> lazyFragment(FragmentManager fm){
		return new LazyProvider<VersionUpdateFragment>() {
			private VersionUpdateFragment fragment;
			@Override
			public synchronized VersionUpdateFragment get() {
				if(fragment == null){
					fragment = createFragment(fm);
				}
				return fragment;
			}
		};
	}

	private VersionUpdateFragment createFragment(FragmentManager fm){
		VersionUpdateFragment fragment = findFragment(fm);
		if(fragment == null){
			fragment = new VersionUpdateFragment();
			// commitNow attaches the fragment before returning, so it is already added when
			// requestVersion is called on it.
			fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
		}
		return fragment;
	}

	public void check(){
		fragmentProvider.get().requestVersion(checkType, progressDialog);
	}

	@FunctionalInterface
	public interface LazyProvider<V>{
		V get();
	}
}

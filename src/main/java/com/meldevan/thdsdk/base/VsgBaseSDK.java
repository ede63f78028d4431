/*
 * Each onVsg* method passes its result to the VsgSDK singleton, which turns login and pay results
 * into JSON for the game's callbacks, calls the logout and switch-account listeners, and ends the
 * activity on exit.
 */
package com.meldevan.thdsdk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.vsg3.com.vsgsdk.VsgSDK;

/**
 * Base of the channel SDKs. The hub drives a channel through the abstract members; the channel
 * hands its results back through the onVsg* methods.
 */
public abstract class VsgBaseSDK {

	public abstract void init(Context activity);

	public abstract void login();

	/**
	 * A channel that does not override this ignores the flag and does a plain login.
	 */
	public void login(boolean isLoginOut) {
		login();
	}

	public abstract void logout();

	public abstract void pay(Bundle bundle);

	public abstract void achievement(Bundle bundle);

	public abstract void exitApp();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onDestroy();

	public abstract void onStop();

	public abstract void onRestart();

	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	public abstract void onNewIntent(Intent intent);

	public abstract void onStart();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * The bundle's string fields are added to the JSON the login callback gets, after result and
	 * msg.
	 */
	public void onVsgLoginSuccess(Bundle bundle) {
		VsgSDK.getInstance().onLoginResult(true, bundle);
	}

	public void onVsgLoginError(Bundle bundle) {
		VsgSDK.getInstance().onLoginResult(false, bundle);
	}

	public void onVsgLogout() {
		VsgSDK.getInstance().onLogout();
	}

	public void onVsgSwitchAccount() {
		VsgSDK.getInstance().onSwitchAccount();
	}

	public void onVsgPaySuccess(Bundle bundle) {
		VsgSDK.getInstance().onPayResult(true, bundle);
	}

	public void onVsgPayError(Bundle bundle) {
		VsgSDK.getInstance().onPayResult(false, bundle);
	}

	/**
	 * The bundle is ignored; exit success only finishes the activity that VsgSDK.init stored.
	 */
	public void onVsgExitSuccess(Bundle bundle) {
		VsgSDK.getInstance().onExit();
	}
}

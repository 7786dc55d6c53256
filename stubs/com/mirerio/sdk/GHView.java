/* Stand-in for the ad SDK's banner view (an ad service, not rebuilt): it loads and shows no ad. */
package com.mirerio.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GHView extends View {

	private String adUnitId;

	public GHView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void startLoadAd() {
	}

	public void destroy() {
	}
}

/*
 * Stand-in for the Unity Ads SDK's show parameters: the view (a) and its options (b).
 */
package com.unity3d.ads.android;

import org.json.JSONObject;

final class c {
	final String a;
	final JSONObject b;

	c(String a, JSONObject b) {
		this.a = a;
		this.b = b;
	}
}

/*
 * Posts a runnable to run on the view's next animation frame.
 */
package com.solritor.wchat.photoview;

import android.view.View;

public class SDK16
{
	public static void postOnAnimation(View view, Runnable runnable)
	{
		view.postOnAnimation(runnable);
	}
}

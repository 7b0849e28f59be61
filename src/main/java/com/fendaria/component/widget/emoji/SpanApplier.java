/*
 * A callback that attaches a span for one matched emotion tag.
 */
package com.fendaria.component.widget.emoji;

import android.content.Context;
import android.text.Spannable;

public interface SpanApplier {

	void apply(Context context, Spannable sb, String gifData, int textSize, int start, int end);
	
}

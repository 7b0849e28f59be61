/*
 * Finds every "[" + two digits + "]" tag in text and, if EmotionTable knows it, covers those
 * characters of a Spannable with an image span. When a SpanApplier is given, that applier does the
 * covering instead.
 */
package com.fendaria.component.widget.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionSpanner extends SpanBase{

	public static final Pattern EMOTION_PATTERN = Pattern.compile("\\[\\d{2}\\]");



	public static Matcher matcher(CharSequence text){
		return EMOTION_PATTERN.matcher(text);
	}  

	public static Spannable applyEmotions(Context context, Spannable sb, CharSequence text, int textSize, SpanApplier applier){
		// Match offsets come from text but are applied to sb, so both must hold the same
		// characters.
		Matcher m = matcher(text);
		if(m!=null){
			while(m.find()){
				String turl = m.group();
				Integer icon = EmotionTable.emotionIcons.get(turl);
				// tags without a known icon stay plain text
				if(icon == null){
					continue;
				}
				int index = icon.intValue();
				// Without an applier, only a positive id gets a span; an applier receives the id
				// as a decimal string.
				if(applier == null){
					if(index>0){
						applyEmotion(context, sb, index, textSize, m.start(), m.end());
					}
				}else{
					applier.apply(context, sb, index+"", textSize,  m.start(), m.end());
				}
			}
		}
		return sb;
	}


	public static void applyEmotion(Context context, Spannable sb, int gifData, int textSize, int start, int end){
		Drawable d = loadDrawable(context, gifData);
		if(d!=null){
			int height = textSize;
			int width = textSize;
			// A textSize of -1 keeps the drawable's own size; any other value gives a square of
			// that side.
			if(textSize==-1){
				height = d.getIntrinsicHeight();
				width = d.getIntrinsicWidth();
			}
			d.setBounds(0, 0, width, height);
			ImageSpan span = new EmotionSpan(d);
			// For "hi[05]" the span covers offsets 2 to 6, all four tag characters.
			sb.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}
}

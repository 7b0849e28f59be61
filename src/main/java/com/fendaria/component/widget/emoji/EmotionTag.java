/*
 * Pairs a drawable resource id with the text label that a picker cell stands for.
 */
package com.fendaria.component.widget.emoji;

public class EmotionTag {
	private int emotionId;
	private String label;
	public EmotionTag(int emotionId, String label) {
		this.emotionId = emotionId;
		this.label = label;
	}
	public int getEmotionId() {
		return emotionId;
	}
	public String getLabel() {
		return label;
	}

	
}

package com.fendaria.component.widget.emoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emotions of the smile panel, taken from EmotionTable.
 */
public class EmotionData {

    /**
     * One EmotionTag per entry of EmotionTable, in tag order ("[01]" first), each holding the
     * drawable id and the tag text that a tap inserts.
     */
    public static List<EmotionTag> getEmotions() {
        List<String> tags = new ArrayList<>(EmotionTable.emotionIcons.keySet());
        Collections.sort(tags);
        List<EmotionTag> emotions = new ArrayList<>();
        for (String tag : tags) {
            emotions.add(new EmotionTag(EmotionTable.emotionIcons.get(tag), tag));
        }
        return emotions;
    }
}

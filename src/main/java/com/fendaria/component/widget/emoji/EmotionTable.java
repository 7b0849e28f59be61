/*
 * Maps each four-character emotion tag to a drawable resource id, as one static table. The static
 * block fills it during class initialization, before any other code can read the field.
 * EmotionSpanner looks up each regex match here, so a tag counts as an emotion only if it has an
 * entry. SmileLayout's delete key removes four characters at a closing bracket, which matches the
 * length of every key.
 */
package com.fendaria.component.widget.emoji;

import com.fendaria.R;

import java.util.HashMap;

/**
 * Only static state; the table is reached through the class name.
 */
public class EmotionTable {

    /**
     * icon mapping
     */
    public static final HashMap<String, Integer> emotionIcons =
            new HashMap<String, Integer>();

    static {
        // Keys run from "[01]" to "[95]" in order, one entry each, 95 in all; the two digits
        // repeat in the drawable name, so "[07]" maps to emotion_1007.
        emotionIcons.put("[01]", R.drawable.emotion_1001);
        emotionIcons.put("[02]", R.drawable.emotion_1002);
        emotionIcons.put("[03]", R.drawable.emotion_1003);
        emotionIcons.put("[04]", R.drawable.emotion_1004);
        emotionIcons.put("[05]", R.drawable.emotion_1005);
        emotionIcons.put("[06]", R.drawable.emotion_1006);
        emotionIcons.put("[07]", R.drawable.emotion_1007);
        emotionIcons.put("[08]", R.drawable.emotion_1008);
        // The leading zero is required, because EMOTION_PATTERN accepts exactly two digits; "[9]"
        // is never matched, so it could never reach this table.
        emotionIcons.put("[09]", R.drawable.emotion_1009);
        emotionIcons.put("[10]", R.drawable.emotion_1010);
        emotionIcons.put("[11]", R.drawable.emotion_1011);
        emotionIcons.put("[12]", R.drawable.emotion_1012);
        emotionIcons.put("[13]", R.drawable.emotion_1013);
        emotionIcons.put("[14]", R.drawable.emotion_1014);
        emotionIcons.put("[15]", R.drawable.emotion_1015);
        emotionIcons.put("[16]", R.drawable.emotion_1016);
        emotionIcons.put("[17]", R.drawable.emotion_1017);
        emotionIcons.put("[18]", R.drawable.emotion_1018);
        emotionIcons.put("[19]", R.drawable.emotion_1019);
        // A tag that matches the pattern but has no entry, such as "[00]" or "[96]", gets null
        // from get and stays as plain text.
        emotionIcons.put("[20]", R.drawable.emotion_1020);
        emotionIcons.put("[21]", R.drawable.emotion_1021);
        emotionIcons.put("[22]", R.drawable.emotion_1022);
        emotionIcons.put("[23]", R.drawable.emotion_1023);
        emotionIcons.put("[24]", R.drawable.emotion_1024);
        emotionIcons.put("[25]", R.drawable.emotion_1025);
        emotionIcons.put("[26]", R.drawable.emotion_1026);
        emotionIcons.put("[27]", R.drawable.emotion_1027);
        emotionIcons.put("[28]", R.drawable.emotion_1028);
        emotionIcons.put("[29]", R.drawable.emotion_1029);
        // A new key must keep the bracket, two digits, bracket form; "[100]" could never be found,
        // because the pattern stops after two digits and needs a closing bracket there.
        emotionIcons.put("[30]", R.drawable.emotion_1030);
        emotionIcons.put("[31]", R.drawable.emotion_1031);
        emotionIcons.put("[32]", R.drawable.emotion_1032);
        emotionIcons.put("[33]", R.drawable.emotion_1033);
        emotionIcons.put("[34]", R.drawable.emotion_1034);
        emotionIcons.put("[35]", R.drawable.emotion_1035);
        emotionIcons.put("[36]", R.drawable.emotion_1036);
        emotionIcons.put("[37]", R.drawable.emotion_1037);
        emotionIcons.put("[38]", R.drawable.emotion_1038);
        emotionIcons.put("[39]", R.drawable.emotion_1039);
        // Putting a key that already exists replaces its drawable, and HashMap keeps only the last
        // value.
        emotionIcons.put("[40]", R.drawable.emotion_1040);
        emotionIcons.put("[41]", R.drawable.emotion_1041);
        emotionIcons.put("[42]", R.drawable.emotion_1042);
        emotionIcons.put("[43]", R.drawable.emotion_1043);
        emotionIcons.put("[44]", R.drawable.emotion_1044);
        emotionIcons.put("[45]", R.drawable.emotion_1045);
        emotionIcons.put("[46]", R.drawable.emotion_1046);
        emotionIcons.put("[47]", R.drawable.emotion_1047);
        emotionIcons.put("[48]", R.drawable.emotion_1048);
        emotionIcons.put("[49]", R.drawable.emotion_1049);
        // The map is public and mutable, so entries that other code adds later are also found by
        // lookups in applyEmotions.
        emotionIcons.put("[50]", R.drawable.emotion_1050);
        emotionIcons.put("[51]", R.drawable.emotion_1051);
        emotionIcons.put("[52]", R.drawable.emotion_1052);
        emotionIcons.put("[53]", R.drawable.emotion_1053);
        emotionIcons.put("[54]", R.drawable.emotion_1054);
        emotionIcons.put("[55]", R.drawable.emotion_1055);
        emotionIcons.put("[56]", R.drawable.emotion_1056);
        emotionIcons.put("[57]", R.drawable.emotion_1057);
        emotionIcons.put("[58]", R.drawable.emotion_1058);
        emotionIcons.put("[59]", R.drawable.emotion_1059);
        emotionIcons.put("[60]", R.drawable.emotion_1060);
        // With no SpanApplier, applyEmotions draws a value only if it is positive, so an id
        // entered here must be above zero.
        emotionIcons.put("[61]", R.drawable.emotion_1061);
        emotionIcons.put("[62]", R.drawable.emotion_1062);
        emotionIcons.put("[63]", R.drawable.emotion_1063);
        emotionIcons.put("[64]", R.drawable.emotion_1064);
        emotionIcons.put("[65]", R.drawable.emotion_1065);
        emotionIcons.put("[66]", R.drawable.emotion_1066);
        emotionIcons.put("[67]", R.drawable.emotion_1067);
        emotionIcons.put("[68]", R.drawable.emotion_1068);
        emotionIcons.put("[69]", R.drawable.emotion_1069);
        emotionIcons.put("[70]", R.drawable.emotion_1070);
        emotionIcons.put("[71]", R.drawable.emotion_1071);
        emotionIcons.put("[72]", R.drawable.emotion_1072);
        emotionIcons.put("[73]", R.drawable.emotion_1073);
        emotionIcons.put("[74]", R.drawable.emotion_1074);
        emotionIcons.put("[75]", R.drawable.emotion_1075);
        emotionIcons.put("[76]", R.drawable.emotion_1076);
        emotionIcons.put("[77]", R.drawable.emotion_1077);
        emotionIcons.put("[78]", R.drawable.emotion_1078);
        emotionIcons.put("[79]", R.drawable.emotion_1079);
        emotionIcons.put("[80]", R.drawable.emotion_1080);
        emotionIcons.put("[81]", R.drawable.emotion_1081);
        emotionIcons.put("[82]", R.drawable.emotion_1082);
        emotionIcons.put("[83]", R.drawable.emotion_1083);
        emotionIcons.put("[84]", R.drawable.emotion_1084);
        emotionIcons.put("[85]", R.drawable.emotion_1085);
        emotionIcons.put("[86]", R.drawable.emotion_1086);
        emotionIcons.put("[87]", R.drawable.emotion_1087);
        emotionIcons.put("[88]", R.drawable.emotion_1088);
        emotionIcons.put("[89]", R.drawable.emotion_1089);
        emotionIcons.put("[90]", R.drawable.emotion_1090);
        emotionIcons.put("[91]", R.drawable.emotion_1091);
        emotionIcons.put("[92]", R.drawable.emotion_1092);
        emotionIcons.put("[93]", R.drawable.emotion_1093);
        emotionIcons.put("[94]", R.drawable.emotion_1094);
        // The range has no gaps, so every two-digit tag from 01 to 95 resolves to an icon.
        emotionIcons.put("[95]", R.drawable.emotion_1095);
    }


}

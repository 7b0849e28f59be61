/*
 * Extends Html parsing with two tags: del strikes through its text, and size sets an absolute text
 * size in sp taken from its value attribute. An opening tag pushes the current output length, and
 * the matching closing tag pops it and spans from there to the current end. Both tags share one
 * index stack, so they must be properly nested, while size values sit on a second stack.
 */
package com.fendaria.model.user;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;

import com.fendaria.MApplication;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements  Html.TagHandler {

    private Stack<Integer> startIndices;
    private Stack<String> sizeValues;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        if (opening) {
            handleOpeningTag(tag, output, xmlReader);
        } else {
            handleClosingTag(tag, output);
        }
    }

    private void handleOpeningTag(String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("del")){
            openStrikethrough(output);

        }else if(tag.equalsIgnoreCase("size")){
            openSize(output, xmlReader);
        }
    }

    private void handleClosingTag(String tag, Editable output) {
        if(tag.equalsIgnoreCase("del")){
            closeStrikethrough(output);

        }else if(tag.equalsIgnoreCase("size")){
            closeSize(output);
        }
    }

    private void openStrikethrough(Editable output){
        if(startIndices==null){
            startIndices = new Stack<>();
        }
        startIndices.push(output.length());
    }

    private void closeStrikethrough(Editable output){
        // Pops the latest start index of either tag, so a del closed inside an open size would
        // take the size tag's index. An empty stack makes pop throw EmptyStackException, which is
        // not caught.
        output.setSpan(new StrikethroughSpan(), startIndices.pop(),
                output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    private void openSize(Editable output, XMLReader xmlReader){
        if(startIndices==null){
            startIndices = new Stack<>();
        }
        startIndices.push(output.length());

        if (sizeValues == null) {
            sizeValues = new Stack<>();
        }

        // The value is pushed even when null, keeping this stack in step with the start indices
        // for later size tags.
        sizeValues.push(readAttribute(xmlReader, "value"));
    }

    private void closeSize(Editable output){
        if(!isNullOrEmpty(sizeValues)){
            try {
                // The start index is popped before parsing, so a missing or non-numeric value
                // still consumes it. The NumberFormatException is then caught below and no span is
                // set.
                int start = startIndices.pop();
                int sizeValue = Integer.parseInt(sizeValues.pop()) ;
                output.setSpan(new AbsoluteSizeSpan(spToPx(MApplication.getContext(),sizeValue)),start,
                        output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // Reads a tag attribute through reflection on the parser's internal element
    private String readAttribute(XMLReader xmlReader, String attributeName) {
        try {
            Class<?> elementClass = xmlReader.getClass();
            Field elementField = elementClass.getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            // Attribute strings are read in groups of five per attribute, with slot 1 as the name
            // and slot 4 as the value; for the third attribute (i = 2) those are data[11] and
            // data[14].
            for (int i = 0; i < len; i++) {
                if (attributeName.equals(data[i * 5 + 1])) {
                    return data[i * 5 + 4];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null is returned when the attribute is absent or when any reflective step throws.
        return null;
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }


    public  static int spToPx ( Context context , float sp ){

        // Adding 0.5 before the int cast rounds to the nearest value: 15 sp at a scale of 1.5
        // gives 22.5 + 0.5 = 23 px.
        return ( int ) ( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f ) ;

    }
}

package com.widemouth.library.wmview;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Stand-in for the WMRichTextEditor view (com.widemouth), which no registry serves: an editable
 * text kept as HTML, pictures going in as images.
 */
public class WMTextEditor extends LinearLayout {

    public final EditText editText;

    public WMTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditable(boolean editable) {
        editText.setEnabled(editable);
    }

    public void setHtml(String html) {
        editText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    public String getHtml() {
        return Html.toHtml(editText.getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    /**
     * Adds the pictures a picker returned ("extra_result_selection_path") to the end of the text.
     */
    public void handleImageResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
        if (paths == null) {
            return;
        }
        StringBuilder html = new StringBuilder(getHtml());
        for (String path : paths) {
            html.append("<img src=\"").append(path).append("\">");
        }
        setHtml(html.toString());
    }
}

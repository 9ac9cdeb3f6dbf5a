/*
 * Draws a vertical bar in a fixed leading margin beside paragraphs held in a
 * SpannableStringBuilder. On a paragraph's first line it re-anchors the span so it covers the
 * whole paragraph, which begins with a zero-width-space marker, and it drops spans whose line
 * lacks the marker. Paragraph bounds come from the Layout, by scanning lines for a newline before
 * a line's start or at a line's end.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class BoxSpan implements MarginSpan {

	/**
	 * The margin is 100 pixels on every line, which leaves room for the bar drawn 60 pixels in.
	 */
	public int getLeadingMargin(boolean first) {

		return 100;
	}
	public static Context appContext;
	public static int findParagraphStart(Layout layout, CharSequence text,
			int location) {
		for (int i = location; i > 0; i--) {
			int dot = layout.getLineStart(i);
			if (text.charAt(dot - 1) == '\n') {
				return dot;
			}
		}
		return 0;

	}

	/**
	 * A missing layout gives line -1.
	 */
	public int getLineOfOffset(Layout layout, int offset) {
		if (layout == null) {
			return -1;
		} else {
			return layout.getLineForOffset(offset);
		}

	}

	/**
	 * 在这个位置的段落，最后一个字符的位置
	 */
	public int findParagraphEnd(Layout layout, CharSequence text, int location) {
		int paraEnd = text.length();
		// paraEnd starts at the text length, so a paragraph whose lines never end in a newline
		// runs to the end of the text.
		for (int i = location; i < layout.getLineCount(); i++) {
			paraEnd = layout.getLineEnd(i);
			if (text.charAt(paraEnd - 1) == '\n') {

				break;

			}

		}
		return paraEnd;

	}

	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
			int baseline, int bottom, CharSequence text, int start, int end,
			boolean first, Layout layout) {
		SpannableStringBuilder ssb = ((SpannableStringBuilder) text);
		// 段落的起始位置
		int start_dot = ssb.getSpanStart(this);
		int end_dot = ssb.getSpanEnd(this);

		if (first) {
		int location = getLineOfOffset(layout,
				start);

		// 包含在这个Span的Paragraph的开始于结束位置
		int paraStart = findParagraphStart(layout, text, location);
		int paraEnd = findParagraphEnd(layout, text, location);

		// 段落首字符用零宽空格作为标记
		if (paraStart != start_dot || paraEnd != end_dot) {
			// The span no longer matches its paragraph. It is removed, then either a marker
			// carrying a fresh span is inserted at the line start or, if the marker is already
			// there, a new span covers the whole paragraph.
			ssb.removeSpan(this);

			if (text.charAt(start) != '\u200b') {
				SpannableStringBuilder tmp = new SpannableStringBuilder(
						"\u200b");
				tmp.setSpan(new BoxSpan(), 0, 1,

				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				((SpannableStringBuilder) text).insert(start, tmp);
			} else {

				((SpannableStringBuilder) text).setSpan(new BoxSpan(),
						paraStart, paraEnd,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		/**
		 * 段落首字符不是标记字符时，移除本Span
		 */

		if (text.length() > 0) {

			// The length check keeps charAt from running on empty text.
			if (text.charAt(start) != '\u200b') {

				((SpannableStringBuilder) text).removeSpan(this);

			}
		}

		}

		// The bar is drawn on every line, not only the first: 5 pixels wide, 60 pixels right of x,
		// from top to bottom, in the fixed ARGB border_color.
		Paint p1 = new Paint();
		int border_color = 0xffc4c8d0;
		p1.setColor(border_color);
		c.drawRect(x + 60, top, x + 60 +5, bottom, p1);

	}
}

/*
 * Draws a bullet in the leading margin of a paragraph held in a SpannableStringBuilder, with
 * separate margins for the first line and the rest. On each first line it re-anchors the span to
 * its paragraph, which begins with a zero-width-space marker, just as BoxSpan does, and removes
 * spans whose line lacks the marker. The bullet's size and color then follow the character styles
 * on the character right after the marker. The paint used for the bullet is borrowed from the
 * text, so it is changed and then restored.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import app.ui.ScreenUtils;

public class BulletSpan implements MarginSpan {
	/**
	 * Both margins are returned by getLeadingMargin and are also used to place the bullet, so
	 * changing them moves the bullet too.
	 */
	public int firstMargin = 100;
	public int restMargin = 50;

	/**
	 * 在这个位置的段落，最开始位置
	 */
	public static int findParagraphStart(Layout layout, CharSequence text,
			int location) {
		// Same backward scan as in BoxSpan: it returns the offset after the newline that ends the
		// previous paragraph, or 0.
		for (int i = location; i > 0; i--) {
			int dot = layout.getLineStart(i);
			if (text.charAt(dot - 1) == '\n') {
				return dot;
			}
		}
		return 0;
	}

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
		for (int i = location; i < layout.getLineCount(); i++) {
			paraEnd = layout.getLineEnd(i);
			// The paraEnd > 0 check keeps charAt from reading index -1 when a line ends at offset
			// 0, as in empty text.
			if (paraEnd > 0) {
				if (text.charAt(paraEnd - 1) == '\n') {

					break;

				}
			}
		}
		return paraEnd;

	}

	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
			int baseline, int bottom, CharSequence text, int start, int end,
			boolean first, Layout layout) {

		if (first) {

			SpannableStringBuilder ssb = ((SpannableStringBuilder) text);
			// 段落的起始位置
			int start_dot = ssb.getSpanStart(this);
			int end_dot = ssb.getSpanEnd(this);

			int location = getLineOfOffset(layout, start);

			// 包含在这个Span的Paragraph的开始于结束位置
			int paraStart = findParagraphStart(layout, text, location);

			int paraEnd = findParagraphEnd(layout, text, location);

			// 段落首字符用零宽空格作为标记
			if (paraStart != start_dot || paraEnd != end_dot) {

				ssb.removeSpan(this);

				if (text.charAt(start) != '\u200b') {

					SpannableStringBuilder tmp = new SpannableStringBuilder(
							"\u200b");
					tmp.setSpan(new BulletSpan(), 0, 1,

					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					((SpannableStringBuilder) text).insert(start, tmp);
				} else {

					((SpannableStringBuilder) text).setSpan(new BulletSpan(),
							paraStart, paraEnd,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			// 段落首字符不是标记字符时，移除本Span
			if (text.length() > 0) {

				if (text.charAt(start) != '\u200b') {

					((SpannableStringBuilder) text).removeSpan(this);
				}
			}
			// The paint is shared with the text, so its style, size and color are saved here and
			// restored after drawing.
			Style ostyle = p.getStyle();
			int ocolor = p.getColor();
			float currentSize = p.getTextSize();
			// By default the bullet is filled and 18 dp in size, converted to pixels through the
			// static appContext.
			p.setStyle(Style.FILL);

			// 默认符号大小
			p.setTextSize(ScreenUtils.dp2px(appContext, 18));

			// 根据后面字符的实际属性，设置符号的属性
			SpannableStringBuilder ssb1 = (SpannableStringBuilder) text;
			// Only styles that touch the range start+1 to start+2 count. For example, an
			// AbsoluteSizeSpan of 20 gives dp2px(20) + 2 pixels, and a ForegroundColorSpan sets
			// the bullet color.
			CharacterStyle[] styles = ssb1.getSpans(start + 1, start + 2,
					CharacterStyle.class);
			for (CharacterStyle ccss : styles) {

				int spanStart = ssb1.getSpanStart(ccss);

				int spanEnd = ssb1.getSpanEnd(ccss);

				// Zero-length style spans are skipped, so they never restyle the bullet.
				if (spanStart != spanEnd) {
					if (ccss instanceof AbsoluteSizeSpan) {

						int newSize = ((AbsoluteSizeSpan) ccss).getSize();
						/**
						 * 符号的大小大于普通文本的大小
						 */

						p.setTextSize(ScreenUtils.dp2px(
								appContext, newSize)+2);

					} else if (ccss instanceof ForegroundColorSpan) {
						p.setColor(((ForegroundColorSpan) ccss)
								.getForegroundColor());
					}
				}

			}

			// With lineLeft at 0, the bullet sits restMargin past x + dir. Otherwise it moves left
			// by firstMargin - restMargin, which is 50 with the defaults. For example, x 100, dir
			// 1 and lineLeft 10 give 100+1+10+50-100+50 = 111.
			float lineLeft = layout.getLineLeft(layout.getLineForOffset(start));
			if (lineLeft != 0) {
				c.drawText("\u2022", ((x + dir + lineLeft) + restMargin)
						- firstMargin + restMargin, baseline, p);
			} else {
				c.drawText("\u2022", ((x + dir + lineLeft) + restMargin) , baseline, p);

			}

			p.setStyle(ostyle);
			p.setTextSize(currentSize);
			p.setColor(ocolor);

		}

	}

	@Override
	public int getLeadingMargin(boolean first) {
		// The paragraph's first line gets firstMargin and every other line gets restMargin.
		return first ? firstMargin : restMargin;

	}

	/**
	 * This context is static and shared by every BulletSpan, and it is used only for the
	 * dp-to-pixel conversions here.
	 */
	public static Context appContext;

}

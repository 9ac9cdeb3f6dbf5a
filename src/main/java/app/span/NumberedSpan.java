/*
 * Draws a paragraph number such as "3." in the leading margin. The count continues from a
 * NumberedSpan found on the paragraph just before. Like the bullet span, each first line
 * re-anchors the span to its paragraph, which starts with a zero-width-space marker, and drops
 * spans whose line lacks the marker. The number is drawn with the span's own paint, which is
 * restyled on every draw from the bold, italic, size and color spans on the character after the
 * marker.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.ui.ScreenUtils;

public class NumberedSpan implements MarginSpan {
	/**
	 * This paint is separate from the text paint passed to drawLeadingMargin. Only this one is
	 * restyled, so number styling never changes the text paint. The constructor sets it to fill
	 * and 16 dp through the static appContext.
	 */
	public Paint p = new Paint();
	/**
	 * The number is recomputed on every first-line draw, and the next paragraph's span reads it
	 * through getNumber().
	 */
	public int number = 1;
	public int firstMargin = 120;
	public int restMargin = 50;

	public NumberedSpan() {

		p.setStyle(Style.FILL);

		p.setTextSize(ScreenUtils.dp2px(appContext, 16));

	}

	public final int getLineOfOffset(Layout layout, int offset) {
		if (layout == null) {
			return -1;
		} else {
			return layout.getLineForOffset(offset);
		}

	}

	public final int getNumber() {
		return number;

	}

	public int findParagraphEnd(Layout layout, CharSequence text, int location) {
		int paraEnd = text.length();
		for (int i = location; i < layout.getLineCount(); i++) {
			paraEnd = layout.getLineEnd(i);
			if (paraEnd > 0) {
				if (text.charAt(paraEnd - 1) == '\n') {

					break;

				}
			}
		}
		return paraEnd;

	}

	public int findParagraphStart(Layout layout, CharSequence text,
			int location) {
		// The same backward scan as the other spans: it returns the offset after the newline that
		// ends the previous paragraph, or 0.
		for (int i = location; i != 0; --i) {
			int dot = layout.getLineStart(i);
			if (text.charAt(dot - 1) == '\n') {
				return dot;
			}
		}
		return 0;
	}

	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
			int baseline, int bottom, CharSequence text, int start, int end,
			boolean first, Layout layout) {
		if (first) {
			// 编号接着前一段落的编号
			number = 1;
			// start - 1 is the previous paragraph's newline, so start - 2 is its last character.
			// If NumberedSpans cover it, the last one found supplies the count. For example, a
			// previous number of 2 gives 3, while no span or start <= 1 keeps 1.
			if (start>1) {
				NumberedSpan spans[] =((SpannableStringBuilder) text).getSpans(start-2, start-1, NumberedSpan.class);
				
				if (spans !=null &&spans.length>0) {
					NumberedSpan nb = spans[spans.length-1];
					
					number = nb.getNumber()+1;
				}
				
			}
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

				// This is the same re-anchoring as in BoxSpan and BulletSpan. A newly created span
				// gets its number when it is drawn.
				ssb.removeSpan(this);

				if (text.charAt(start) != '\u200b') {

					SpannableStringBuilder tmp = new SpannableStringBuilder(
							"\u200b");
					tmp.setSpan(new NumberedSpan(), 0, 1,

					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					((SpannableStringBuilder) text).insert(start, tmp);
				} else {

					((SpannableStringBuilder) text).setSpan(new NumberedSpan(),
							paraStart, paraEnd,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			/**
			 * 文本为空或段落首字符不是标记字符时，移除本Span
			 */

			if (text.length() == 0 || (text.charAt(start) != '\u200b')) {
				((SpannableStringBuilder) text).removeSpan(this);
			}

			SpannableStringBuilder ssb1 = (SpannableStringBuilder) text;

			CharacterStyle[] cchh = ssb1.getSpans(start + 1, start + 2,
					CharacterStyle.class);

			// Bold and skew are reset because the paint persists between draws. Size and color are
			// not reset, so they keep the last value applied, starting from 16 dp.
			this.p.setFakeBoldText(false);
			this.p.setTextSkewX(0f);
			for (CharacterStyle ccss : cchh) {

				if (ssb1.getSpanStart(ccss) == ssb1.getSpanEnd(ccss)) {
					continue;
				}

				/**
				 * 重新设置NumberSpan的样式
				 **/
				if (ccss instanceof StyleSpan) {

					if (((StyleSpan) ccss).getStyle() == Typeface.BOLD) {

						this.p.setFakeBoldText(true);
					} else if (((StyleSpan) ccss).getStyle() == Typeface.ITALIC) {

						// Italic is faked with a -0.3 horizontal skew. A style that is neither
						// exactly BOLD nor exactly ITALIC changes nothing.
						this.p.setTextSkewX(-0.3f);
					}
				} else if (ccss instanceof AbsoluteSizeSpan) {

					this.p.setTextSize((ScreenUtils.dp2px(appContext,
							((AbsoluteSizeSpan) ccss).getSize())));

				} else if (ccss instanceof ForegroundColorSpan) {

					this.p.setColor(((ForegroundColorSpan) ccss)
							.getForegroundColor());

				}

			}

			// The number is placed by the bullet's rule: x + dir + lineLeft + restMargin, minus
			// firstMargin - restMargin (70 with the defaults) when lineLeft is nonzero. For
			// example, x 0, dir 1 and lineLeft 0 give 51.
			float lineLeft = layout.getLineLeft(layout.getLineForOffset(start));
			layout.getLineRight(layout.getLineForOffset(start));
			float left = x + dir + lineLeft;
			if (lineLeft != 0) {
				left = left + restMargin - firstMargin;
 
			}
			left = left + restMargin;

			c.drawText(number + ".", left, baseline, this.p);

		}

	}

	public int getLeadingMargin(boolean first) {

		// The first line gets firstMargin (120 by default) and every other line gets restMargin
		// (50).
		return first ? firstMargin : restMargin;

	}
	 
	/**
	 * Read in the constructor and while drawing to convert dp sizes to pixels.
	 */
	public static Context appContext;

}

package app.span;

import android.text.style.LeadingMarginSpan;

/**
 * Common type for the margin spans in this package; it adds no members.
 */
public interface MarginSpan extends LeadingMarginSpan {
	// no public members
}

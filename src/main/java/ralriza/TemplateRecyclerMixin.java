/*
 * Sets up and manages a template's RecyclerView. The constructor gives it a LinearLayoutManager
 * and a default a_2 item decoration and keeps the header of a HeaderRecyclerView.
 * initFromAttributes is called separately and loads items and divider insets. The decoration's
 * divider, taken once from j(), is wrapped in an inset drawable by updateDivider and passed back
 * through m(). This waits until the layout direction is resolved, and ensureDivider retries it.
 */
package ralriza;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.setupwizardlib.TemplateLayout;
import com.android.setupwizardlib.view.HeaderRecyclerView;

import graphics.InsetDrawableHelper;
import viewholders.ItemViewHolder;

public class TemplateRecyclerMixin implements TemplateMixin {
    public final TemplateLayout layout;

    public final RecyclerView recyclerView;
    /**
     * Attached to recyclerView from construction on; setItemDecoration swaps it in place.
     */
    public com.android.setupwizardlib.a_2 itemDecoration;
    /**
     * Only set when the RecyclerView is a HeaderRecyclerView, otherwise null.
     */
    public View header;
    /**
     * Taken from the decoration's j() on the first complete updateDivider and reused as the base
     * for every inset copy.
     */
    public Drawable divider;
    /**
     * The inset wrapper last passed to the decoration; null until updateDivider first gets past
     * its direction check.
     */
    public Drawable insetDivider;
    public int insetStart;
    public int insetEnd;

    public TemplateRecyclerMixin(TemplateLayout template, RecyclerView recyclerView) {
        layout = template;
        itemDecoration = new com.android.setupwizardlib.a_2(template.getContext());

        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(template.getContext()));

        if (this.recyclerView instanceof HeaderRecyclerView) {
            HeaderRecyclerView headerRecyclerView = (HeaderRecyclerView) recyclerView;
            header = headerRecyclerView.getHeader();
        }

        this.recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Separate from the constructor; reads the item and divider-inset attributes and applies them
     * to the RecyclerView that already exists.
     */
    public void initFromAttributes(AttributeSet attrs, int defStyle) {
        final Context context = layout.getContext();
        final TypedArray a =
                context.obtainStyledAttributes(attrs, com.android.setupwizardlib.i_2.c0, defStyle, 0);

        final int itemsRes = a.getResourceId(com.android.setupwizardlib.i_2.d0, 0);
        if (itemsRes != 0) {
            // The item resource goes through c_2(context).c and the result is wrapped in d_2.
            // Stable ids follow the h0 attribute and are false when it is absent.
            com.android.setupwizardlib.items.b_2 items = new com.android.setupwizardlib.items.c_2(context).c(itemsRes);
            RecyclerView.Adapter<ItemViewHolder> adapter = new com.android.setupwizardlib.items.d_2(items);
            adapter.setHasStableIds(
                    a.getBoolean(com.android.setupwizardlib.i_2.h0, false /* defValue */));
            setAdapter(adapter);
        }

        // -1 marks the single-inset attribute as absent. Only then are start and end read, each
        // defaulting to 0: for example 8 and 4 become insetStart 8 and insetEnd 4.
        final int dividerInset = a.getDimensionPixelSize(com.android.setupwizardlib.i_2.e0, -1);
        if (dividerInset != -1) {
            setDividerInset(dividerInset);
        } else {
            final int dividerInsetStart =
                    a.getDimensionPixelSize(com.android.setupwizardlib.i_2.g0, 0);
            final int dividerInsetEnd =
                    a.getDimensionPixelSize(com.android.setupwizardlib.i_2.f0, 0);
            setDividerInsets(dividerInsetStart, dividerInsetEnd);
        }

        a.recycle();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Drawable getDivider() {
        return insetDivider;
    }

    /**
     * @deprecated Differentiate the divider insets using {@link #getDividerInsetStart()} and
     *             {@link #getDividerInsetEnd()} instead.
     */
    @Deprecated
    public int getDividerInset() {
        return getDividerInsetStart();
    }

    public int getDividerInsetStart() {
        return insetStart;
    }

    public int getDividerInsetEnd() {
        return insetEnd;
    }

    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // For a HeaderRecyclerView.a_2 wrapper, the result of its h() is returned in place of the
        // wrapper.
        if (adapter instanceof HeaderRecyclerView.a_2) {
            return ((HeaderRecyclerView.a_2) adapter).h();
        }
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public View getHeader() {
        return header;
    }

    /**
     * Set the decoration for the RecyclerView to be used for dividers. You do not need to set this
     * if you want to use the default dividers.
     */
    public void setItemDecoration(com.android.setupwizardlib.a_2 decoration) {
        // The removal has to come before the field is overwritten, or the old decoration could no
        // longer be removed.
        recyclerView.removeItemDecoration(itemDecoration);
        itemDecoration = decoration;
        recyclerView.addItemDecoration(itemDecoration);
        // Passes the inset divider on to the new decoration through m().
        updateDivider();
    }

    public void ensureDivider() {
        if (insetDivider == null) updateDivider();
    }

    public final void updateDivider() {
        if (!layout.isLayoutDirectionResolved()) {
            // Layout direction not resolved yet
            return;
        }

        // Captured only once, so a later setItemDecoration keeps using this base drawable.
        if (divider == null) {
            divider = itemDecoration.j();
        }
        insetDivider = InsetDrawableHelper.createRelativeInsetDrawable(divider, insetStart, 0, insetEnd, 0, layout);
        itemDecoration.m((InsetDrawable) insetDivider);
    }

    /**
     * @param inset A pixel dimension. It is applied to the start side of the divider only.
     * @deprecated Use {@link #setDividerInsets(int, int)} instead.
     */
    @Deprecated
    public void setDividerInset(int inset) {
        setDividerInsets(inset, 0);
    }

    public void setDividerInsets(final int start, final int end) {
        insetStart = start;
        insetEnd = end;
        updateDivider();
    }
}

/*
 * Manages the ListView of a template layout. The constructor fills it from an optional item
 * resource and applies divider insets from the attributes. Insets are stored first and then
 * applied by updateDivider, which wraps the list's original divider in an inset drawable.
 * updateDivider returns early until the list exists and the layout direction is resolved, so an
 * early call, such as the one made during construction, can leave the divider unset until
 * ensureDivider runs.
 */
package ralriza;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.setupwizardlib.TemplateLayout;
import com.android.setupwizardlib.items.ItemGroup;

import graphics.InsetDrawableHelper;

public class TemplateListMixin implements TemplateMixin {
    public final TemplateLayout layout;

    /**
     * Filled in by findListView on its first successful lookup; stays null while no ListView is
     * found.
     */
    public ListView listView;
    /**
     * Taken from the list once, so repeated inset changes always wrap this original and never an
     * earlier inset copy.
     */
    public Drawable defaultDivider;
    public Drawable divider;
    public int insetStart;
    public int insetEnd;

    public TemplateListMixin(TemplateLayout template, AttributeSet attrs, int defStyle) {
        layout = template;

        final Context context = template.getContext();
        final TypedArray a =
                context.obtainStyledAttributes(attrs, com.android.setupwizardlib.i_2.T, defStyle, 0);

        final int itemsRes = a.getResourceId(com.android.setupwizardlib.i_2.U, 0);
        if (itemsRes != 0) {
            // The resource id goes through c_2(context).c, and the result is cast to ItemGroup and
            // wrapped in a_2 to serve as the adapter.
            ItemGroup items = (ItemGroup) new com.android.setupwizardlib.items.c_2(context).c(itemsRes);
            setAdapter(new com.android.setupwizardlib.items.a_2(items));
        }

        // -1 marks the single-inset attribute as absent. Only then are separate start and end
        // insets read, each defaulting to 0.
        final int dividerInset = a.getDimensionPixelSize(com.android.setupwizardlib.i_2.V, -1);
        if (dividerInset != -1) {
            setDividerInset(dividerInset);
        } else {
            final int dividerInsetStart =
                    a.getDimensionPixelSize(com.android.setupwizardlib.i_2.X, 0);
            final int dividerInsetEnd =
                    a.getDimensionPixelSize(com.android.setupwizardlib.i_2.W, 0);
            setDividerInsets(dividerInsetStart, dividerInsetEnd);
        }

        a.recycle();
    }

    public Drawable getDivider() {
        return divider;
    }

    /**
     * @deprecated Differentiate divider insets using {@link #getDividerInsetStart()} and {@link #getDividerInsetEnd()} instead.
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

    public ListView getListViewPublic() {
        return findListView();
    }

    public ListAdapter getAdapter() {
        final ListView listView = findListView();
        if (listView != null) {
            final ListAdapter adapter = listView.getAdapter();
            // When the list wraps its adapter in a HeaderViewListAdapter, the inner adapter is
            // returned instead of the wrapper.
            if (adapter instanceof HeaderViewListAdapter) {
                return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            return adapter;
        }

        return null;
    }

    public void setAdapter(ListAdapter adapter) {
        final ListView listView = findListView();
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * @param inset A pixel dimension. It is applied to the start side of the divider only.
     * @deprecated Use {@link #setDividerInsets(int, int)} instead.
     */
    @Deprecated
    public void setDividerInset(int inset) {
        setDividerInsets(inset, 0);
    }

    public void setDividerInsets(int start, int end) {
        insetStart = start;
        insetEnd = end;
        updateDivider();
    }

    public final ListView findListView() {
        // The lookup is repeated on each call until a ListView turns up; a result of any other
        // view type is not cached.
        if (listView == null) {
            final View listView = layout.e(android.R.id.list);
            if (listView instanceof ListView) {
                this.listView = (ListView) listView;
            }
        }

        return listView;
    }

    public void ensureDivider() {
        if (divider == null) {
            updateDivider();
        }
    }

    public final void updateDivider() {
        final ListView listView = findListView();
        if (listView == null) {
            // No list view yet
            return;
        }

        // Start and end sides depend on the resolved direction. Returning here leaves divider
        // null, so ensureDivider tries again later.
        if (!layout.isLayoutDirectionResolved()) {
            // Layout direction not resolved yet
            return;
        }

        if (defaultDivider == null) {
            defaultDivider = listView.getDivider();
        }
        // Only the horizontal sides are inset; top and bottom get 0.
        divider = InsetDrawableHelper.createRelativeInsetDrawable(defaultDivider, insetStart, 0, insetEnd, 0, layout);
        listView.setDivider(divider);
    }
}

/*
 * Pairs a ScrollRequirementMixin with a RecyclerView as a ScrollDelegate; it only stores both
 * references and registers no listener of its own.
 */
package ralriza;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollBinder implements ScrollRequirementMixin.ScrollDelegate {

    public final ScrollRequirementMixin callbacks;
    public final RecyclerView recyclerView;

    public RecyclerScrollBinder(ScrollRequirementMixin callbacks, RecyclerView recyclerView) {
        this.callbacks = callbacks;
        this.recyclerView = recyclerView;
    }
}

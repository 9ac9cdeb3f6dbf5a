/*
 * Shows a list of question strings in a drop-down PopupWindow under an anchor view, and reports
 * the tapped position and the dismissal to a QuestionListener. show() inflates the layout and
 * creates the binding and window, so it must run before setQuestions(), which installs the adapter
 * into that binding. Picking an item calls onClick, then dismisses the window, which in turn calls
 * onDismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.adapter.QuestionAadapter;

import java.util.List;

import app.binding.ListPageBinding2;
import app.ui.ScreenUtils;

public class QuestionPopup {

    public ListPageBinding2 binding;
    public PopupWindow popupWindow;
    public QuestionListener listener;
    public void show(Context context, View anchorView) {
        int screenWidth =  ScreenUtils.getScreenWidth(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null);
        binding = ListPageBinding2.bind(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.invalidateItemDecorations();
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(view);
        // The popup spans the screen width less 32dp. For example, on a 1080px screen where 32dp
        // is 96px, the popup is 984px wide.
        popupWindow.setWidth(screenWidth- ScreenUtils.dp2px(context, 32));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background set, so back press and outside touches dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.shape_r6dp_f6f6f6));

        // Places the popup 6dp below the anchor's bottom edge.
        popupWindow.showAsDropDown(anchorView, 0, ScreenUtils.dp2px(context, 6));

        // The listener field is read only when dismissal happens, so a listener set after show()
        // is still notified.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

    }

    public void setListener(QuestionListener listener) {
        this.listener = listener;
    }
    public void setQuestions(List<String> questions) {
        QuestionAadapter adapter = new QuestionAadapter();
        adapter.setNewData(questions);
        adapter.setCallback(new QuestionAadapter.Callback() {
            @Override
            public void onSele(int position) {
                if(listener != null){
                    listener.onClick(position);
                }
                popupWindow.dismiss();
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }
    public interface QuestionListener{
        void onClick(int position);
        void onDismiss();
    }
}

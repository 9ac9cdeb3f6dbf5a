/*
 * Runs first-launch passcode setup. Digit keys feed pwdList through one shared listener in
 * initData, and refreshPwdViews mirrors the list into four boxes, calling submitPwd once four
 * entries exist. When the manufacturer string contains "xiaomi", the joined code is saved and
 * HomeActivity opens at once. Otherwise showResultPage displays the code and offers eight icons,
 * whose position lands in selectedIndex. The start button needs a selection before
 * saveAndUnlockComputer stores the code, a count flag and the chosen launcher entry, then opens
 * UnlockComputerActivity. Back is swallowed, and the skip link marks the code as manually cleared
 * and goes straight home.
 */
package com.yq.privacyapp.ui.activity.camouflage;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.SetPwdBinding;
import app.clicks.AppConstants;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yqtech.common.base.CommonActivity;

import java.util.ArrayList;
import java.util.List;

import proj.base.PrivacyApplication;

import prefs.PreferenceUtils;

import util.AppConfig;

/**
 * 未设置密码时的处理流程
 */
public class AppFirstStartSetPwdActivity extends CommonActivity {

    /**
     * Assigned in initView; every other method and listener here reaches its views through it.
     */
    public SetPwdBinding binding;

    /**
     * Entered characters in key-press order; the shared key listener keeps it at four entries or
     * fewer, and delete drops the last one.
     */
    public List<String> pwdList = new ArrayList<>();

    /**
     * 当前选中了哪个图标，索引从0开始
     */
    public int selectedIndex = -1;

    /**
     * 已经设定了密码，显示密码的页面
     */
    public final void showResultPage() {
        // Joins the entries with no separator, so ["1","2","3","4"] becomes "1234".
        StringBuilder pwd = new StringBuilder();
        for(int i=0; i < pwdList.size(); i++) {
            pwd.append(pwdList.get(i));
        }

        // Hides the keypad group and shows the success group, which holds the code text and the
        // icon grid.
        this.binding.groupSetPwd.setVisibility(View.GONE);
        this.binding.groupSuccess.setVisibility(View.VISIBLE);

        //显示密码的方式
        SpannableString ss = new SpannableString("您的密码是：" + pwd.toString() + "，一定要牢记哦！");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.fontPrimary));
        // The prefix before the code is six characters long, so the code spans indices 6 to 6 plus
        // its length. For "1234" the span covers 6..10, so only those digits take the fontPrimary
        // colour.
        ss.setSpan(span, 6, 6 + pwd.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.pwdShowText.setText(ss);

        //点击开始，需先选择伪装图标
        binding.startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickThrottle reports a rapid repeat, so quick double taps do
                // not run the save-and-navigate sequence twice.
                if(ClickThrottle.isRapidClick())
                    return;

                // A value of -1 means no icon has been tapped yet. saveAndUnlockComputer uses this
                // value as an index into launcherActivities, so it must not be reached while it is
                // negative.
                if(selectedIndex < 0) {
                    ToastUtils.showLong(AppFirstStartSetPwdActivity.this, "请选择伪装图标");
                    return;
                }

                AppFirstStartSetPwdActivity.this.saveAndUnlockComputer();
            }
        });

        // Each of the eight icon listeners highlights its own view and clears the backgrounds of
        // the other seven. It sets selectedIndex to its number minus one, so imageView1 gives 0
        // and imageView8 gives 7. Only the last tap counts.
        binding.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.imageView1.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                selectedIndex = 0;
                binding.imageView2.setBackground(null);
                binding.imageView3.setBackground(null);
                binding.imageView4.setBackground(null);
                binding.imageView5.setBackground(null);
                binding.imageView6.setBackground(null);
                binding.imageView7.setBackground(null);
                binding.imageView8.setBackground(null);
            }
        });

        binding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                binding.imageView2.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.imageView1.setBackground(null);
                binding.imageView3.setBackground(null);
                binding.imageView4.setBackground(null);
                binding.imageView5.setBackground(null);
                binding.imageView6.setBackground(null);
                binding.imageView7.setBackground(null);
                binding.imageView8.setBackground(null);
            }
        });

        binding.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 3;
                binding.imageView4.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.imageView2.setBackground(null);
                binding.imageView3.setBackground(null);
                binding.imageView1.setBackground(null);
                binding.imageView5.setBackground(null);
                binding.imageView6.setBackground(null);
                binding.imageView7.setBackground(null);
                binding.imageView8.setBackground(null);
            }
        });

        binding.imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 4;
                binding.imageView5.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.imageView2.setBackground(null);
                binding.imageView3.setBackground(null);
                binding.imageView4.setBackground(null);
                binding.imageView1.setBackground(null);
                binding.imageView6.setBackground(null);
                binding.imageView7.setBackground(null);
                binding.imageView8.setBackground(null);
            }
        });

        binding.imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 5;
                binding.imageView6.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.imageView2.setBackground(null);
                binding.imageView3.setBackground(null);
                binding.imageView4.setBackground(null);
                binding.imageView5.setBackground(null);
                binding.imageView1.setBackground(null);
                binding.imageView7.setBackground(null);
                binding.imageView8.setBackground(null);
            }
        });

        binding.imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 6;
                binding.imageView7.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.imageView2.setBackground(null);
                binding.imageView3.setBackground(null);
                binding.imageView4.setBackground(null);
                binding.imageView5.setBackground(null);
                binding.imageView6.setBackground(null);
                binding.imageView1.setBackground(null);
                binding.imageView8.setBackground(null);
            }
        });

        binding.imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 7;
                binding.imageView8.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.imageView2.setBackground(null);
                binding.imageView3.setBackground(null);
                binding.imageView4.setBackground(null);
                binding.imageView5.setBackground(null);
                binding.imageView6.setBackground(null);
                binding.imageView7.setBackground(null);
                binding.imageView1.setBackground(null);
            }
        });

        binding.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                binding.imageView3.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.imageView2.setBackground(null);
                binding.imageView1.setBackground(null);
                binding.imageView4.setBackground(null);
                binding.imageView5.setBackground(null);
                binding.imageView6.setBackground(null);
                binding.imageView7.setBackground(null);
                binding.imageView8.setBackground(null);
            }
        });
    }

    /**
     * 输入密码
     */
    public final void submitPwd() {
        // String.contains is case-sensitive, so only a manufacturer value holding lowercase
        // "xiaomi" takes this branch. That path saves the code and opens home, skipping the result
        // page and the icon choice.
        if(AppConfig.manufacturer.contains("xiaomi")) {
            //直接保存密码并进入主页
            StringBuilder pwd = new StringBuilder();
            for(int i=0; i < pwdList.size(); i++) {
                pwd.append(pwdList.get(i));
            }
            // Performs the same two preference writes as saveAndUnlockComputer, but this path
            // never writes KEY_ENABLE_COMPONENT.
            PreferenceUtils.putString(this, "KEY_UNLOCK_PWD", pwd.toString());
            PreferenceUtils.putString(this, AppConstants.KEY_SET_PWD_COUNT, "1");
            startActivity(new Intent(this, HomeActivity.class));
            // finish removes this setup screen from the back stack once home has been started.
            finish();
            return;
        }

        //延迟显示密码的页面
        binding.getRoot().getHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        showResultPage();
                    }
                }
                , 300);
    }

    /**
     * 刷新密码框显示
     */
    public final void refreshPwdViews() {
        // Box i shows pwdList entry i and is checked while the list has more than i entries. With
        // a shorter list the remaining boxes are cleared and unchecked, which is how a delete
        // becomes visible.
        if(pwdList.size() > 0) {
            binding.checkedTextView1.setText(pwdList.get(0));
            binding.checkedTextView1.setChecked(true);
        } else {
            binding.checkedTextView1.setText("");
            binding.checkedTextView1.setChecked(false);
        }

        if(pwdList.size() > 1) {
            binding.checkedTextView2.setText(pwdList.get(1));
            binding.checkedTextView2.setChecked(true);
        } else {
            binding.checkedTextView2.setText("");
            binding.checkedTextView2.setChecked(false);
        }

        if(pwdList.size() > 2) {
            binding.checkedTextView3.setText(pwdList.get(2));
            binding.checkedTextView3.setChecked(true);
        } else {
            binding.checkedTextView3.setText("");
            binding.checkedTextView3.setChecked(false);
        }

        // Filling the fourth box is the only trigger for submitPwd. Because refresh runs after
        // every key press, any press made while four entries are held reaches this call again.
        if(pwdList.size() > 3) {
            binding.checkedTextView4.setText(pwdList.get(3));
            binding.checkedTextView4.setChecked(true);

            submitPwd();
        } else {
            binding.checkedTextView4.setText("");
            binding.checkedTextView4.setChecked(false);
        }
    }

    /**
     * 保存密码并跳转到解锁电脑页面
     */
    public final void saveAndUnlockComputer() {
        // Joins the entries exactly as showResultPage does, so the stored code matches the
        // displayed one.
        StringBuilder pwd = new StringBuilder();
        for(int i=0; i < pwdList.size(); i++) {
            pwd.append(pwdList.get(i));
        }
        // Stores the code under KEY_UNLOCK_PWD, sets KEY_SET_PWD_COUNT to "1", and then saves the
        // launcherActivities entry at selectedIndex under KEY_ENABLE_COMPONENT. PwdManageActivity
        // later reads KEY_UNLOCK_PWD to decide which options to show.
        PreferenceUtils.putString(this, "KEY_UNLOCK_PWD", pwd.toString());
        PreferenceUtils.putString(this, AppConstants.KEY_SET_PWD_COUNT, "1");

        //保存图标状态
        PreferenceUtils.putString(this, "KEY_ENABLE_COMPONENT", AppConstants.launcherActivities[this.selectedIndex]);

        // Indices 0–3 and 4–7 both start UnlockComputerActivity and register the same callback, so
        // any icon choice follows one path after saving.
        if(this.selectedIndex == 0
        || this.selectedIndex == 1
        || this.selectedIndex == 2
        || this.selectedIndex == 3) {
            startActivity(new Intent(this, UnlockComputerActivity.class));
            // The callback is handed to a static setter on UnlockComputerActivity. When run, it
            // builds the Intent from the activity PrivacyApplication reports as top and starts
            // HomeActivity from there, not from this activity.
            UnlockComputerActivity.setUnlockCallback(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(PrivacyApplication.getApp().getTopActivity(), HomeActivity.class);
                    PrivacyApplication.getApp().getTopActivity().startActivity(intent);
                }
            });
        }

        if(this.selectedIndex == 4
        || this.selectedIndex == 5
        || this.selectedIndex == 6
        || this.selectedIndex == 7) {
            startActivity(new Intent(this, UnlockComputerActivity.class));
            UnlockComputerActivity.setUnlockCallback(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(PrivacyApplication.getApp().getTopActivity(), HomeActivity.class);
                    PrivacyApplication.getApp().getTopActivity().startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key so it is consumed and setup cannot be left that way; every
        // other key gets the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firststartsetpwd;
    }

    @Override
    public void initData() {
        // One listener serves the ten digit keys and deleteIcon, telling them apart by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId() == binding.deleteIcon.getId()) {
                    //移除
                    if(pwdList.size() > 0) {
                        // Removes the last entry only when one exists, so delete on an empty list
                        // just refreshes the boxes.
                        pwdList.remove(pwdList.size() - 1);
                    }
                } else {
                    //添加
                    if(pwdList.size() < 4) {
                        // Every non-delete view registered below must be a TextView, because its
                        // text becomes the entry. Presses beyond four entries add nothing but
                        // still lead to a refresh.
                        TextView textView = (TextView) view;
                        pwdList.add(textView.getText().toString());
                    }
                }

                refreshPwdViews();
            }
        };

        binding.textView0.setOnClickListener(clickListener);
        binding.textView1.setOnClickListener(clickListener);
        binding.textView2.setOnClickListener(clickListener);
        binding.textView3.setOnClickListener(clickListener);
        binding.textView4.setOnClickListener(clickListener);
        binding.textView5.setOnClickListener(clickListener);
        binding.textView6.setOnClickListener(clickListener);
        binding.textView7.setOnClickListener(clickListener);
        binding.textView8.setOnClickListener(clickListener);
        binding.textView9.setOnClickListener(clickListener);
        binding.deleteIcon.setOnClickListener(clickListener);
    }

    @Override
    public void initView(View view) {
        binding = SetPwdBinding.bind(view);

        //设置密码的框高度自适应
        binding.checkedTextView1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Waits for a layout pass where the first box has a nonzero width, then
                        // removes itself so the resize happens once. Each box's height is set to
                        // its own width, which makes all four boxes square. A pass with zero width
                        // leaves the listener registered.
                        if(binding.checkedTextView1.getWidth() != 0) {
                            binding.checkedTextView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            LinearLayoutCompat.LayoutParams params1 = (LinearLayoutCompat.LayoutParams) binding.checkedTextView1.getLayoutParams();
                            params1.height = binding.checkedTextView1.getWidth();
                            binding.checkedTextView1.setLayoutParams(params1);

                            LinearLayoutCompat.LayoutParams params2 = (LinearLayoutCompat.LayoutParams) binding.checkedTextView2.getLayoutParams();
                            params2.height = binding.checkedTextView2.getWidth();
                            binding.checkedTextView2.setLayoutParams(params2);

                            LinearLayoutCompat.LayoutParams params3 = (LinearLayoutCompat.LayoutParams) binding.checkedTextView3.getLayoutParams();
                            params3.height = binding.checkedTextView3.getWidth();
                            binding.checkedTextView3.setLayoutParams(params3);

                            LinearLayoutCompat.LayoutParams params4 = (LinearLayoutCompat.LayoutParams) binding.checkedTextView4.getLayoutParams();
                            params4.height = binding.checkedTextView4.getWidth();
                            binding.checkedTextView4.setLayoutParams(params4);
                        }
                    }
                }
        );

        binding.skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickThrottle.isRapidClick())
                    return;

                // Stores KEY_MANUAL_CLEAR_PWD as "true" and opens home without saving any code, so
                // KEY_UNLOCK_PWD is not written here.
                PreferenceUtils.putString(
                        AppFirstStartSetPwdActivity.this,
                        AppConstants.KEY_MANUAL_CLEAR_PWD,
                        "true"
                );

                //跳转到应用主页
                Intent intent = new Intent(AppFirstStartSetPwdActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}

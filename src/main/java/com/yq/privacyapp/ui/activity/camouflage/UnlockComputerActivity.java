/*
 * Runs a four-function calculator that doubles as the PIN lock. Every key appends to input, and
 * the text is compared with the stored PIN. A match runs the static unlockCallback and closes the
 * screen; otherwise evaluateExpression splits the text into numbers and operators, and
 * reduceExpression evaluates them with × and ÷ before ＋ and －. The callback is registered through
 * setUnlockCallback and dropped in onDestroy, the back key is consumed, and a preference flag
 * shows a first-use dialog once.
 */
package com.yq.privacyapp.ui.activity.camouflage;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.CommonActivity;
import app.clicks.AppConstants;
import app.dialog.FirstUnlockDialog;
import prefs.PreferenceUtils;
import app.binding.CalculatorKeyboardBinding;

import java.util.ArrayList;
import java.util.List;

import proj.base.PrivacyApplication;

/**
 * 计算器密码锁
 */
public class UnlockComputerActivity extends CommonActivity {

    /**
     * Stored PIN, read once in initView and compared with the raw input text, operators included.
     */
    public String password;
    /**
     * Static, so a caller can register it without holding an instance; shared by all instances and
     * cleared in onDestroy.
     */
    public static Runnable unlockCallback;
    public CalculatorKeyboardBinding binding;

    public static void setUnlockCallback(Runnable unlockCallback) {
        UnlockComputerActivity.unlockCallback = unlockCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlockcomputer;
    }

    /**
     * Text of the current expression; the clear and take-result buttons replace it with a fresh
     * builder.
     */
    public StringBuilder input = new StringBuilder();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it cannot close this screen; the screen closes when the
        // input equals the PIN.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListeners() {
        // An empty flag means first use. The flag is stored as "1" before the dialog shows, so the
        // dialog appears only once.
        String showFlag = PreferenceUtils.getString(this, AppConstants.KEY_FIRST_UNLOCK_COMPUTER);
        if (TextUtils.isEmpty(showFlag)) {
            PreferenceUtils.putString(this, AppConstants.KEY_FIRST_UNLOCK_COMPUTER, "1");
            FirstUnlockDialog dialog = new FirstUnlockDialog(this);
            dialog.show();
        }
    }

    @Override
    public void initView(View rootView) {

        binding = CalculatorKeyboardBinding.bind(rootView);
        password = PreferenceUtils.getString(this, "KEY_UNLOCK_PWD");

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An operator cannot start an expression, so the parser always meets a number
                // first.
                if (input.length() == 0 && (v.getId() == R.id.tvchu || v.getId() == R.id.tvx
                        || v.getId() == R.id.tvadd || v.getId() == R.id.tvjian)) {//防止按下无效操作
                    return;
                }
                // Two operators never sit side by side: "12＋" followed by × becomes "12×". This
                // keeps every operator between two numbers for evaluateExpression.
                if (input.length() > 0 && "×÷＋－"
                        .contains(input.substring(input.length() - 1, input.length()))
                        && (v.getId() == R.id.tvchu || v.getId() == R.id.tvx
                        || v.getId() == R.id.tvadd || v.getId() == R.id.tvjian)) {//末尾已是运算符时再按运算符，先去掉末尾的运算符
                    input.replace(input.length() - 1, input.length(), "");
                }

                String key = ((TextView) v).getText().toString();//点击的值
                input.append(key);

                binding.tvInput.setText(input);
                //输入与密码一致时解锁并关闭页面
                if (input.toString().equals(password)) {
                    // The PIN check runs on every key press, before evaluation. With PIN "1234",
                    // pressing 1, 2, 3, 4 runs the callback and closes the screen on the fourth
                    // press.
                    if (getUnlockCallback() != null) getUnlockCallback().run();
                    finish();
                    return;
                }
                evaluateExpression();
            }
        };

        //数字按钮
        binding.tv0.setOnClickListener(clickListener);
        binding.tv1.setOnClickListener(clickListener);
        binding.tv2.setOnClickListener(clickListener);
        binding.tv3.setOnClickListener(clickListener);
        binding.tv4.setOnClickListener(clickListener);
        binding.tv5.setOnClickListener(clickListener);
        binding.tv6.setOnClickListener(clickListener);
        binding.tv7.setOnClickListener(clickListener);
        binding.tv8.setOnClickListener(clickListener);
        binding.tv9.setOnClickListener(clickListener);

        binding.tvchu.setOnClickListener(clickListener);
        binding.tvx.setOnClickListener(clickListener);
        binding.tvjian.setOnClickListener(clickListener);
        binding.tvadd.setOnClickListener(clickListener);

        //清空
        binding.tvc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空输入框内容
                input = new StringBuilder();
                binding.tvCalculate.setText("");
                binding.tvInput.setText("");
            }
        });

        //删除
        binding.tvdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting down to nothing also clears the result, because evaluateExpression
                // needs at least one character.
                if (input.length() > 0) {
                    input.replace(input.length() - 1, input.length(), "");
                }

                binding.tvInput.setText(input);

                if (input.length() > 0) {
                    evaluateExpression();
                } else {
                    binding.tvCalculate.setText(""); //清空最终的结果
                }
            }
        });

        //把计算结果作为新的输入
        binding.tvresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed result, such as "24.0", becomes the new input. It is neither
                // re-evaluated nor compared with the PIN here.
                input = new StringBuilder();
                input.append(binding.tvCalculate.getText().toString());
                binding.tvInput.setText(input);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        PrivacyApplication.getApp().clearBackgroundFlag();
    }

    /**
     * 计算结果
     */
    public final void evaluateExpression() {
        // Works on a copy of input, which is never empty here: the key listener appends before
        // calling, and delete checks the length first.
        List<Double> nums = new ArrayList<>();
        StringBuilder yunsuanfu = new StringBuilder();

        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(input);

        Log.e("tag", "stringbuilder=" + stringbuilder);

        // One trailing operator is dropped, so a half-typed "12＋" evaluates as "12".
        if ("×÷＋－".contains(stringbuilder.substring(stringbuilder.length() - 1))) {//去除末尾运算符
            stringbuilder.replace(stringbuilder.length() - 1, stringbuilder.length(), "");
            Log.e("tag", "去掉末尾操作服=" + stringbuilder);
        }

        int subScriptIndex = 0;
        int index;
        // Each operator ends the number that runs from subScriptIndex up to it, and the last
        // character ends the final number. "12＋3×4" gives nums [12, 3, 4] and operators "＋×", so
        // operator i always lies between nums i and i+1. Any piece that Double.valueOf rejects
        // shows the error text instead of a result.
        for (int ii = 0; ii < stringbuilder.length(); ii = index) {//遍历，得到算式表达式的数字和运算符
            index = ii + 1;
            String cc = stringbuilder.substring(ii, index);
            if ("×÷＋－".contains(cc)) {
                String a1 = stringbuilder.substring(subScriptIndex, ii);
                Log.e("tag", "找到数字=" + a1);
                try {
                    nums.add(Double.valueOf(a1));
                } catch (NumberFormatException e) {
                    binding.tvCalculate.setText("错误");
                    return;
                }
                yunsuanfu.append(cc);
                subScriptIndex = index;
            }

            if (ii == stringbuilder.length() - 1) {
                String a1 = stringbuilder.substring(subScriptIndex, index);
                Log.e("tag", "找到数字1=" + a1);
                try {
                    nums.add(Double.valueOf(a1));
                } catch (NumberFormatException e) {
                    binding.tvCalculate.setText("错误");
                    return;
                }
                subScriptIndex = index;
            }
        }
        String result = reduceExpression(nums, yunsuanfu.toString());
        binding.tvCalculate.setText(result);
    }

    /**
     * 有数字和运算符，运算符只有加减乘除,
     * 递归计算，最后得到结果
     */
    public final String reduceExpression(List<Double> nums, String operators) {
        // Evaluates one operator per call and recurses until none are left. The single remaining
        // number is returned through String.valueOf, so whole values show as, for example, "24.0".
        if (nums == null || nums.size() == 0) return "错误";

        if (TextUtils.isEmpty(operators)) {
            return "" + String.valueOf(nums.get(0));
        }

        int multiplyIndex = -1, divideIndex = -1, addIndex = -1, subtractIndex = -1;

        if (operators.contains("×")) multiplyIndex = operators.indexOf("×");
        if (operators.contains("÷")) divideIndex = operators.indexOf("÷");
        if (operators.contains("＋")) addIndex = operators.indexOf("＋");
        if (operators.contains("－")) subtractIndex = operators.indexOf("－");

        // Picks the leftmost × or ÷ if either exists, else the leftmost ＋ or －. This gives
        // multiply and divide precedence and keeps left-to-right order within each level. The four
        // symbols are distinct characters, so two of these indices are equal only when both are
        // -1.
        int yysindex = -100;//运算符位置，先乘除后加减
        if (multiplyIndex != -1 && divideIndex != -1 && multiplyIndex < divideIndex) {
            yysindex = multiplyIndex;
        } else if (multiplyIndex != -1 && divideIndex != -1 && multiplyIndex > divideIndex) {
            yysindex = divideIndex;
        } else if (multiplyIndex != -1 && divideIndex == -1) {
            yysindex = multiplyIndex;
        } else if (multiplyIndex == -1 && divideIndex != -1) {
            yysindex = divideIndex;
        } else if (addIndex != -1 && subtractIndex != -1 && addIndex < subtractIndex) {
            yysindex = addIndex;
        } else if (addIndex != -1 && subtractIndex != -1 && addIndex > subtractIndex) {
            yysindex = subtractIndex;
        } else if (addIndex != -1 && subtractIndex == -1) {
            yysindex = addIndex;
        } else if (addIndex == -1 && subtractIndex != -1) {
            yysindex = subtractIndex;
        }

        // Removing operator k together with nums k and k+1, then inserting their result at k,
        // keeps operators aligned with numbers. For [12, 3, 4] with "＋×", × sits at 1, so 3×4=12
        // leaves [12, 12] with "＋", and the next call gives 24.
        StringBuilder sb = new StringBuilder(operators);
        sb.replace(yysindex, yysindex + 1, "");
        double op1 = nums.remove(yysindex);
        double op2 = nums.remove(yysindex);
        Log.e("tag", "op1=" + op1 + ",op2=" + op2);
        double computeResult = 0;
        // Only the chosen operator's index equals yysindex, so exactly one branch runs. Division
        // follows double arithmetic: dividing by zero yields Infinity or NaN rather than an
        // exception.
        if (yysindex == subtractIndex) {
            computeResult = op1 - op2;
        } else if (yysindex == addIndex) {
            computeResult = op1 + op2;
        } else if (yysindex == divideIndex) {
            computeResult = op1 / op2;
        } else if (yysindex == multiplyIndex) {
            computeResult = op1 * op2;
        }
        nums.add(yysindex, computeResult);
        return reduceExpression(nums, sb.toString());
    }

    public static Runnable getUnlockCallback() {
        return unlockCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static callback stops a later instance from running a stale Runnable and
        // releases whatever that Runnable refers to.
        unlockCallback = null;
    }
}

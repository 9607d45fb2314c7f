/*
 * openFeedBack starts FeedbackActivity with the user id carried as an intent extra. The activity
 * builds a text box and a submit button in code, and a click posts the trimmed text with that id
 * as a form to FEEDBACK_URL. The call is queued on the shared HttpManager client. Its result
 * arrives on an OkHttp background thread and is moved to the UI thread for the toast. The screen
 * closes only when the response status is a success.
 */
package cn.belrivel.xcsufeedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.xiaochushuo.base.http.HttpManager;
import com.xiaochushuo.base.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The maker's feedback piece: a screen where the user writes feedback, sent with the user id to the
 * feedback server.
 */
public class XCSUFeedbackSDK {
    static final String FEEDBACK_URL = "https://api.recipes.example/pub/feedback";
    private static final String EXTRA_USER_ID = "userId";

    /**
     * Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws on
     * Android, so callers should pass an Activity here.
     */
    public static void openFeedBack(Context context, String userId) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    public static class FeedbackActivity extends Activity {

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitle("意见反馈");
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            EditText content = new EditText(this);
            content.setHint("请输入您的意见或建议");
            content.setMinLines(5);
            Button submit = new Button(this);
            submit.setText("提交");
            layout.addView(content);
            layout.addView(submit);
            setContentView(layout);
            submit.setOnClickListener(v -> {
                // The text is trimmed first, so whitespace-only input counts as empty, shows a
                // toast and sends nothing.
                String text = content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.toast("请输入反馈内容");
                    return;
                }
                // The id is read from the intent at click time; a missing extra yields null.
                send(getIntent().getStringExtra(EXTRA_USER_ID), text);
            });
        }

        private void send(String userId, String text) {
            // String.valueOf turns a null id into the four-letter text null rather than leaving
            // the field out.
            FormBody body = new FormBody.Builder().add("userId", String.valueOf(userId)).add("content", text).build();
            HttpManager.getInstance().getClient().newCall(new Request.Builder().url(FEEDBACK_URL).post(body).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure the screen stays open with the text intact, so the user
                    // can press submit again.
                    runOnUiThread(() -> ToastUtil.toast("提交失败"));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The status is read and the response closed here on the network thread. The
                    // UI lambda then captures only the boolean and never touches the response.
                    boolean ok = response.isSuccessful();
                    response.close();
                    runOnUiThread(() -> {
                        ToastUtil.toast(ok ? "感谢您的反馈" : "提交失败");
                        if (ok) {
                            finish();
                        }
                    });
                }
            });
        }
    }
}

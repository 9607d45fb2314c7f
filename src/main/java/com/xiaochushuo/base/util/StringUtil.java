/*
 * Stateless helpers that parse, format and check strings for display, and that turn keywords in a
 * text view into clickable coloured links.
 */
package com.xiaochushuo.base.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class StringUtil {

    public static int getInteger(String value) {
        try {
            // Any failure, a null value included, gives 0: " 42 " gives 42 and "4a" gives 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Counts of ten thousand and more read as "1.2万".
     */
    public static String getNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // 12345 becomes 1.2345 and prints with one decimal as "1.2万"; the format rounds, so 99999
        // prints "10.0万".
        return String.format("%.1f万", num / 10000f);
    }

    public static boolean isPhoneNum(String phone) {
        // Exactly eleven digits starting with 1, with no spaces or country code.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * The number with its middle four digits masked, e.g. 138****8000.
     */
    public static String encryPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            // Shorter or null input comes back unchanged; longer input keeps everything from the
            // eighth character on.
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Shows text with each keyword's first occurrence coloured and clickable.
     */
    public static void setCustomKeyWordClickSpan(TextView textView, String text, KeyWordClick... keyWords) {
        SpannableString span = new SpannableString(text);
        for (KeyWordClick keyWord : keyWords) {
            // A keyword missing from the text adds no span.
            int start = text.indexOf(keyWord.keyWord);
            if (start < 0) {
                continue;
            }
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    keyWord.listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(keyWord.color);
                    // Uses the caller's keyword colour and drops the default link underline.
                    ds.setUnderlineText(false);
                }
            }, start, start + keyWord.keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
        // Without a link movement method the spans are drawn but never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class KeyWordClick {
        final String keyWord;
        final int color;
        final View.OnClickListener listener;

        public KeyWordClick(String keyWord, int color, View.OnClickListener listener) {
            this.keyWord = keyWord;
            this.color = color;
            this.listener = listener;
        }
    }
}
